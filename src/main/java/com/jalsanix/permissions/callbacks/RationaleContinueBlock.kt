/*
 * Lets a rationale handler resume the paused permission request when it is done.
 */
package com.jalsanix.permissions.callbacks

interface RationaleContinueBlock {
    fun continueRequest()
}
