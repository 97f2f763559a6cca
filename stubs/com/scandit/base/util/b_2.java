// Stand-in for the native scanning engine (no registry serves it): the value-change callback
// under its minified name, with only the member the code calls.
package com.scandit.base.util;

public interface b_2<T> {

    void a(T oldValue, T newValue);
}
