// Stand-in for the minified name `i.a.a` of timber.log.Timber (com.jakewharton.timber:timber):
// the same static facade as `i.a.a_2`, another spelling of that name.
package i.a

typealias a = a_2
