// Stand-in for the native scanning engine (no registry serves it): the recognition settings under
// their minified name; they keep the values set on them.
package com.scandit.recognition;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

/**
 * Only stores the settings: nothing here feeds a decoder, so no value set changes a scan result.
 * clone copies the three maps, each symbology's j and the three areas, so a scanner holding a
 * clone does not see later setter calls.
 */
public class d_2 implements Cloneable {

    /** Preset for {@link #e(int)}. */
    public static final int d = 0;
    /** Default code direction hint of the scan areas. */
    public static final int e = 0;

    private final int preset;
    private Map<Integer, Boolean> symbologies = new HashMap<Integer, Boolean>();
    private Map<Integer, j> symbologySettings = new HashMap<Integer, j>();
    private Map<String, Integer> properties = new HashMap<String, Integer>();
    private int codeCount = 1;
    private int codeTimeout;
    private int orientation;
    private int focusMode;
    private RectF searchArea;
    private RectF locationArea;
    private RectF restrictedArea;
    private int searchHint = e;
    private int locationHint = e;

    private d_2(int preset) {
        this.preset = preset;
    }

    public static d_2 e(int preset) {
        return new d_2(preset);
    }

    public void f(int symbology, boolean enabled) {
        symbologies.put(symbology, enabled);
    }

    public int k() {
        return codeCount;
    }

    /** A property never set reads -1. */
    public int l(String key) {
        Integer value = properties.get(key);
        return value == null ? -1 : value;
    }

    public j n(int symbology) {
        j settings = symbologySettings.get(symbology);
        if (settings == null) {
            settings = new j();
            symbologySettings.put(symbology, settings);
        }
        return settings;
    }

    public void q(int orientation) {
        this.orientation = orientation;
    }

    public void r(int codeTimeout) {
        this.codeTimeout = codeTimeout;
    }

    public void s(int searchHint) {
        this.searchHint = searchHint;
    }

    public void t(int locationHint) {
        this.locationHint = locationHint;
    }

    public void u(RectF searchArea) {
        this.searchArea = searchArea == null ? null : new RectF(searchArea);
    }

    public void v(RectF locationArea) {
        this.locationArea = locationArea == null ? null : new RectF(locationArea);
    }

    public void w(int focusMode) {
        this.focusMode = focusMode;
    }

    public void x(int codeCount) {
        this.codeCount = codeCount;
    }

    public void y(String key, int value) {
        properties.put(key, value);
    }

    public void z(RectF restrictedArea) {
        this.restrictedArea = restrictedArea == null ? null : new RectF(restrictedArea);
    }

    @Override
    public d_2 clone() {
        d_2 copy;
        try {
            copy = (d_2) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
        copy.symbologies = new HashMap<Integer, Boolean>(symbologies);
        copy.symbologySettings = new HashMap<Integer, j>();
        for (Map.Entry<Integer, j> entry : symbologySettings.entrySet()) {
            copy.symbologySettings.put(entry.getKey(), entry.getValue().copy());
        }
        copy.properties = new HashMap<String, Integer>(properties);
        copy.u(searchArea);
        copy.v(locationArea);
        copy.z(restrictedArea);
        return copy;
    }
}
