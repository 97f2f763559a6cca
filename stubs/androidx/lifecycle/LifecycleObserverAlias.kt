// Stand-in: the minified name `k` the code uses for androidx LifecycleObserver.
package androidx.lifecycle

typealias k = LifecycleObserver
