package com.jalsanix.permissions;

/**
 * This prevents lint warnings
 */
@SuppressWarnings("ALL")
public final class R {
	private R() {
	}
}
