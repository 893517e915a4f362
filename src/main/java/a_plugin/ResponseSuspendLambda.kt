package a_plugin

/**
 * Ensure data retrieval was successful before executing further operations on it.
 *
 * @param onSuccess Lambda function that is called when data retrieval is successful
 * (a 2xx or 304 status code). The function takes a [NetworkResponse] as parameter and
 * is expected to return an object of type [T].
 *
 * @throws HttpErrorException from the returned function if the response was not successful.
 */
public fun <T> checkResponse(
    onSuccess: suspend (NetworkResponse) -> T,
): suspend (NetworkResponse) -> T = { response ->
    when (response.statusCode) {
        in 200 until 300, 304 -> onSuccess(response)
        else -> throw HttpErrorException(response)
    }
}

/** Wraps [transform] so that the [Dispatcher] it returns is marked as enabled. */
public fun updateDispatcher(
    transform: suspend (RequestState) -> RequestState,
): suspend (RequestState) -> RequestState = { state ->
    transform(state).apply { (this as Dispatcher).orientation.enabled.set(true) }
}
