// Stand-in for the minified name `com.google.gson.s.c_2` of Gson's
// com.google.gson.annotations.SerializedName (com.google.code.gson:gson): a typealias.
package com.google.gson.s

typealias c_2 = com.google.gson.annotations.SerializedName
