// Stand-in: the minified name `d_2` the code implements for the gms tasks OnFailureListener;
// its `c(Exception)` is onFailure.
package com.google.android.gms.tasks

interface d_2 : OnFailureListener {
    fun c(e: Exception)

    override fun onFailure(e: Exception) = c(e)
}
