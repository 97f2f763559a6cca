/*
 * Reads and writes the remote and local sync timestamps; either may be null.
 */
package nl.ah.togo.cart.sync

interface SyncTimestamps {
    fun getRemoteTimestamp(): Long?
    fun setRemoteTimestamp(timestamp: Long?)

    fun getLocalTimestamp(): Long?
    fun setLocalTimestamp(timestamp: Long?)
}
