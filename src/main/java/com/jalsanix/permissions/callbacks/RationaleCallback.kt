package com.jalsanix.permissions.callbacks

/**
 * Called with false before the first system prompt. Called with true after a denial Android wants
 * explained. No prompt is shown until continueRequest is called.
 */
interface RationaleCallback {

    /**
     * Override this method to be notified on how permission request should conduct itself
     *
     * @param shouldShowRationale true if the user denies the requested permission and Android
     *                            recommends to show a rationale. In this case its is your duty to show the message or activity.
     *                            In general you should show a rationale when the user denies a permission and false when the permission was
     *                            denied permanently.
     * @param continueBlock callback used to notify that the permission request should continue
     */
    fun onShowRationale(shouldShowRationale: Boolean, continueBlock: RationaleContinueBlock)
}
