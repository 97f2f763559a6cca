package app.warning;

import android.content.Context;
import android.widget.Toast;

/**
 * A warning the engine attaches to a session, shown to the user as a toast.
 */
public class ScanWarning {
	private final Context context;
	private final String message;

	public ScanWarning(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	public void show() {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
