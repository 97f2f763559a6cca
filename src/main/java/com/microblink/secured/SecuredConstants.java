/*
 * Holds a name and a property map as constants, both set to null.
 */
package com.microblink.secured;

import java.util.Map;

public final class SecuredConstants {

    public static final String name = null;
    public static final Map<String, String> properties = null;
}
