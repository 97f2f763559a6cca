/*
 * Declares an empty, non-final class with no members.
 */
package com.microblink.secured;

public class PlaceholderStub {
}
