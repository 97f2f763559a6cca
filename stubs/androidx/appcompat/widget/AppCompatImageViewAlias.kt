// Stand-in: the minified name `n` the code uses for androidx AppCompatImageView.
package androidx.appcompat.widget

typealias n = AppCompatImageView
