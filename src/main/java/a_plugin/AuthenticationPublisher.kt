/*
 * Registers the authentication topics on an event hub and keeps the returned handles. It creates
 * three states, each seeded with a JSON-encoded initial value plus a schema, one event source, and
 * five sinks. All of them sit under the Core.AuthenticationService namespace with the owner name
 * AuthenticationService. The companion holds the topic names and a helper that logs publish
 * failures instead of throwing them.
 */
package a_plugin

class AuthenticationPublisher(hub: RatingSourceFactory) {
    val loggedInState: EventStreamHub.StateOwnerHandle
    val tokens: EventStreamHub.StateOwnerHandle
    val accessToken: EventStreamHub.StateOwnerHandle
    val tokenRefreshFailed: EventStreamHub.EventSourceHandle
    val login: EventStreamHub.EventSinkHandle
    val logout: EventStreamHub.EventSinkHandle
    val refreshToken: EventStreamHub.EventSinkHandle
    val updateTokens: EventStreamHub.EventSinkHandle
    val loginWithAuthorizationCode: EventStreamHub.EventSinkHandle

    companion object {
        @JvmField
        val loggedInStateKey = TopicName("Core.AuthenticationService", "LoggedInState")
        @JvmField
        val tokensKey = TopicName("Core.AuthenticationService", "Tokens")
        @JvmField
        val accessTokenKey = TopicName("Core.AuthenticationService", "AccessToken")
        @JvmField
        val tokenRefreshFailedKey =
            TopicName("Core.AuthenticationService", "TokenRefreshFailed")
        @JvmField
        val loginKey = TopicName("Core.AuthenticationService", "Login")
        @JvmField
        val logoutKey = TopicName("Core.AuthenticationService", "Logout")
        @JvmField
        val refreshTokenKey = TopicName("Core.AuthenticationService", "RefreshToken")
        @JvmField
        val updateTokensKey = TopicName("Core.AuthenticationService", "UpdateTokens")
        @JvmField
        val loginWithAuthorizationCodeKey =
            TopicName("Core.AuthenticationService", "LoginWithAuthorizationCode")

        /**
         * Catches every Throwable, Errors included, and logs the topic name with the exception
         * message, so a failed publish never reaches the caller; that message may be null.
         */
        @JvmStatic
        fun publishSafely(name: String, block: () -> Unit) {
            try {
                block()
            } catch (e: Throwable) {
                Logger2.log(6, StringUtils2.concat4("Failed to publish ", name, " to CoreCommunicationHub: ", e.message), null)
            }
        }
    }

    init {
        // The constructor takes the wider RatingSourceFactory type, so anything other than an
        // EventStreamHub throws ClassCastException here, before any topic exists.
        val pr = hub as EventStreamHub
        // Each state starts with a value encoded by the same schemaJson that builds its schema;
        // the logged-in state begins as the DTO form of PendingState.Instance.
        loggedInState = pr.createState(
            loggedInStateKey,
            "AuthenticationService",
            SchemaGenerator.schemaJson.encodeToString(
                LoggedInStateDto.serializer(),
                LoggedInStateDto.fromState(PendingState.Instance)
            ),
            SchemaGenerator.buildSchema(LoggedInStateDto.serializer())
        )

        tokens = pr.createState(
            tokensKey,
            "AuthenticationService",
            SchemaGenerator.schemaJson.encodeToString(TokensStateData.serializer(), TokensStateData.DEFAULT),
            SchemaGenerator.buildSchema(TokensStateData.serializer())
        )

        accessToken = pr.createState(
            accessTokenKey,
            "AuthenticationService",
            SchemaGenerator.schemaJson.encodeToString(AccessTokenStateData.serializer(), AccessTokenStateData("")),
            SchemaGenerator.buildSchema(AccessTokenStateData.serializer())
        )

        // The event source and the five sinks below carry only a schema, with no initial value.
        tokenRefreshFailed = pr.createSource(
            tokenRefreshFailedKey,
            "AuthenticationService",
            SchemaGenerator.buildSchema(TokenRefreshFailedEventData.serializer())
        )

        login = pr.createSink(
            loginKey,
            "AuthenticationService",
            SchemaGenerator.buildSchema(LoginActionData.serializer())
        )

        logout = pr.createSink(
            logoutKey,
            "AuthenticationService",
            SchemaGenerator.buildSchema(SerializableSettings.serializer())
        )

        refreshToken = pr.createSink(
            refreshTokenKey,
            "AuthenticationService",
            SchemaGenerator.buildSchema(HubState.serializer())
        )

        updateTokens = pr.createSink(
            updateTokensKey,
            "AuthenticationService",
            SchemaGenerator.buildSchema(UpdateTokensActionData.serializer())
        )

        loginWithAuthorizationCode = pr.createSink(
            loginWithAuthorizationCodeKey,
            "AuthenticationService",
            SchemaGenerator.buildSchema(LoginWithAuthorizationCodeActionData.serializer())
        )
    }
}
