/*
 * Classifies a Retrofit HttpException by status code: any 5xx, 400, 409 or 404.
 */
package nl.ah.togo.base.util

import retrofit2.HttpException

fun HttpException.isServerError(): Boolean = code() in 500..599

fun HttpException.isBadRequest(): Boolean = code() == 400

fun HttpException.isConflict(): Boolean = code() == 409

fun HttpException.isNotFound(): Boolean = code() == 404
