package com.jalsanix.buildinfo.models;

import android.os.Build;

/**
 * This class represents a permission as it is in the {@link android.content.pm.PackageInfo} object
 */
public class Permission {
    private static final int REQUESTED_PERMISSION_REQUIRED = 1;
	private final String mPermissionName;
	/**
	 * Both stay null below API 16, so callers must treat null as unknown, not as false.
	 */
	private Boolean mRequired = null, mGranted = null;

	public Permission(String permissionName, int requestedPermissionsFlags) {
		mPermissionName = permissionName;

		if (Build.VERSION.SDK_INT >= 16) {
			// Bit 1 of the requested-permission flags marks the permission as required.
			mRequired = (requestedPermissionsFlags & REQUESTED_PERMISSION_REQUIRED) == REQUESTED_PERMISSION_REQUIRED;
			// Bit 2 marks the permission as granted
			mGranted = (requestedPermissionsFlags & 2) == 2;
		}
	}

	/**
	 * @return Whether this permission has been granted
	 */
	public Boolean getGranted() {
		return mGranted;
	}

	/**
	 * @return Name of the permission
	 */
	public String getPermissionName() {
		return mPermissionName;
	}

	/**
	 * @return Whether not granting this permission would cause the install to fail
	 */
	public Boolean getRequired() {
		return mRequired;
	}
}
