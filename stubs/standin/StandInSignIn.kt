/*
 * Stand-in for the account service's sign-in (an outside service that cannot run here): a code
 * grant is a new state value on the sign-in page of the app's environment setting (the stand-in
 * server when StartApp runs with -Dstart.server=standin), with the client's code-grant callback
 * (the app's unless given); a code, or a user name and password, is exchanged for tokens at that environment's token endpoint (/token).
 */
package standin

import a_plugin.AccountRepository
import a_plugin.AuthFlowType
import a_plugin.EnvironmentStateStore
import a_plugin.ShoppingListState
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

class StandInSignIn(
    private val environment: EnvironmentStateStore,
    private val callback: String = StandInServer.CODE_GRANT_CALLBACK,
) : AccountRepository {

    override fun getCodeGrant(): Single<String> = Single.fromCallable {
        "${environment.state.value.baseUrl}/login?state=${UUID.randomUUID()}&redirect_uri=${URLEncoder.encode(callback, "UTF-8")}"
    }

    override fun exchangeCode(code: String): Single<ShoppingListState> =
        token("grant_type=authorization_code&code=${URLEncoder.encode(code, "UTF-8")}&redirect_uri=${URLEncoder.encode(callback, "UTF-8")}")

    override fun signIn(username: String, password: String): Single<ShoppingListState> =
        token("grant_type=password&username=${URLEncoder.encode(username, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}")

    /** Posts a grant to the environment's token endpoint: the tokens of the new session. */
    private fun token(body: String): Single<ShoppingListState> = Single.fromCallable {
        val connection = URL("${environment.state.value.baseUrl}/token").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
            if (connection.responseCode != 200) {
                throw IOException("token request failed: ${connection.responseCode} ${connection.errorStream?.use { it.readBytes().decodeToString() }}")
            }
            val tokens = Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
            ShoppingListState(
                accessToken = tokens.getValue("access_token").jsonPrimitive.content,
                refreshToken = tokens.getValue("refresh_token").jsonPrimitive.content,
                expiresAt = System.currentTimeMillis() + tokens.getValue("expires_in").jsonPrimitive.long * 1000L,
                sessionToken = null,
                loginType = AuthFlowType.CODE_GRANT,
            )
        } finally {
            connection.disconnect()
        }
    }
}
