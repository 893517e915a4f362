/*
 * Classifies a status code by half-open ranges of its numeric value.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import io.ktor.http.HttpStatusCode


/**
 * So 299 is a success and 300 is not.
 */
fun HttpStatusCode.isSuccess(): Boolean =
    value in HttpStatusCode.OK.value until HttpStatusCode.MultipleChoices.value

fun HttpStatusCode.isClientError(): Boolean =
    value in HttpStatusCode.BadRequest.value until HttpStatusCode.InternalServerError.value

fun HttpStatusCode.isRedirection(): Boolean =
    value in HttpStatusCode.MultipleChoices.value until HttpStatusCode.BadRequest.value
