package com.microblink.recognition;

/**
 * Rights a licence may grant.
 */
public enum Right {
    ALLOW_CUSTOM_UI
}
