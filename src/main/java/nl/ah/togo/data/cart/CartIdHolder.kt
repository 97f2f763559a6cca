package nl.ah.togo.data.cart

import nl.ah.togo.cart.sync.SyncTimestamps

/**
 * Object that wraps two local & remote identifiers used for synchronisation of the cart.
 *
 */
class CartIdHolder : SyncTimestamps {

    /**
     * Both ids are null until a setter stores a value.
     */
    private var firstId: Long? = null
    private var secondId: Long? = null

    override fun getLocalTimestamp() = firstId
    override fun getRemoteTimestamp() = secondId

    override fun setLocalTimestamp(localTimestamp: Long?) {
        firstId = localTimestamp
    }

    override fun setRemoteTimestamp(remoteTimestamp: Long?) {
        secondId = remoteTimestamp
    }
}
