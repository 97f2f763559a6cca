package com.jalsanix.lunr

/**
 * The API's JSON envelope, `{"data": …}`, read by Gson. `data` is null when the key is absent.
 */
class Response<T>(val data: T?)
