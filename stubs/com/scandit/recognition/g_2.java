// Stand-in for the native scanning engine (no registry serves it): the code tracker bound to a
// recognition context, under its minified name.
package com.scandit.recognition;

public class g_2 {

    private final i_2 context;

    public g_2(i_2 context) {
        this.context = context;
    }
}
