/*
 * Turns an HTTP auth response into a TokenSet. A failed status becomes a thrown error state. A
 * successful response has its body read as AuthResponseDto, its optional ID token decoded into
 * UserInfo, and its lifetime turned into an absolute expiry time using the server's Date header.
 */
package a_plugin

import com.evromex.android.foundation.data.home.auth.AuthResponseDto
import com.evromex.android.foundation.data.home.auth.UserInfoDto

import java.util.concurrent.TimeUnit

import com.squareup.moshi.Moshi

class AuthTokenMapper(
    private val moshi: Moshi,
    private val userInfoMapper: TokenStore,
    private val genericErrorMapper: ApiErrorMapper
) : Mapper {

    override fun map(input: Any?): Any? = mapAuth(input as Response)

    /**
     * Throws rather than return a partial TokenSet when the status fails or the body is null.
     * userInfo stays null when there is no ID token, when the token has no second dot-separated
     * segment, or when parsing the JSON gives null.
     */
    fun mapAuth(dataModel: Response): TokenSet {
        val raw = dataModel.raw
        if (!raw.isSuccessful) {
            throw ApiErrorMapper.toErrorState(HttpException(dataModel))
        }
        val authResponseDto = dataModel.body as AuthResponseDto?
            ?: throw IllegalStateException("AuthResponseDto body should not be null")
        val date = raw.headers.getDate("date")
        val accessToken = authResponseDto.accessToken
        val refreshToken = authResponseDto.refreshToken
        val tokenType = authResponseDto.tokenType
        val idToken = authResponseDto.idToken
        var userInfo: UserInfo? = null
        if (idToken != null) {
            // The second part of the JWT holds the user info payload.
            val payload = idToken.replace("-", "+").replace("_", "/").split(".").getOrNull(1)
            val dto = if (payload != null) {
                // The payload is base64url, which is why the - and _ characters are swapped above.
                // Those swaps leave the dots alone, so the split still finds segment 1.
                val json = CommonUtils.decodeBase64(payload)
                moshi.adapter(UserInfoDto::class.java).fromJson(json)
            } else {
                null
            }
            if (dto != null) {
                userInfo = TokenStore.toUserInfo(dto)
            }
        }
        // The expiry follows the server's clock, not the device's. For example, expiresIn 3600
        // with a Date of 1,000,000 ms gives 3,600,000 + 1,000,000 = 4,600,000. With no Date header
        // the value is 0.
        val expiresAt = if (date != null) {
            TimeUnit.SECONDS.toMillis(authResponseDto.expiresIn) + date.time
        } else {
            0L
        }
        return TokenSet(accessToken, refreshToken, tokenType, userInfo, expiresAt)
    }
}
