/*
 * Returns the newest last known location among the enabled providers. It returns null when there
 * is no location permission, no location service, or no fix.
 */
package engine.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * The freshest last known location of any provider, read only with a location permission.
 */
public final class LocationProvider {

	private LocationProvider() {
	}

	public static Location getLastKnownLocation(Context context) {
		// Either the fine or the coarse permission is enough; with neither, no provider is
		// queried.
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location best = null;
		try {
			// getProviders(true) lists only enabled providers, and the fix with the latest time
			// wins.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
		} catch (SecurityException e) {
			// A permission revoked between the check and the query yields null.
			return null;
		}
		return best;
	}
}
