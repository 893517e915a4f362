package com.garrorio.mobile.core.internal.services.authentication.tokens.repository

/**
 * Why the core token service could not give tokens (written from its caller, `AuthRequestContext`):
 * a message of its own, or the token endpoint's error answer.
 */
sealed class TokensRepositoryError {
    data class Message(val message: String) : TokensRepositoryError()

    data class NetworkError(val response: Response) : TokensRepositoryError()

    /** The token endpoint's answer: its status and body. */
    data class Response(val statusCode: Int, val message: String)
}
