package nl.ah.togo.data.cart

/**
 * Thrown by [CartResponseMapper] when data from remote was empty.
 */
class EmptyShoppingCartException : Exception {

    /**
     * ShoppingCartRepository reports this as an empty cart instead of an error.
     */
    constructor() : super("Data from remote was empty")
}
