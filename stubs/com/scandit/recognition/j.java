// Stand-in for the native scanning engine (no registry serves it): one symbology's settings under
// their minified name; they keep the extensions set on them.
package com.scandit.recognition;

import java.util.HashMap;
import java.util.Map;

public class j {

    private final Map<String, Boolean> extensions = new HashMap<String, Boolean>();

    public void d(String extension, boolean enabled) {
        extensions.put(extension, enabled);
    }

    j copy() {
        j copy = new j();
        copy.extensions.putAll(extensions);
        return copy;
    }
}
