package com.jalsanix.m2extensions.library;

/**
 * This prevents lint warnings
 */
@SuppressWarnings("ALL")
public final class R {
	private R() {
	}
}
