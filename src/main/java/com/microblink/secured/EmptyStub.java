/*
 * Declares a final class with no members.
 */
package com.microblink.secured;

public final class EmptyStub {
}
