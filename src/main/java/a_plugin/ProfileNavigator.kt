package a_plugin

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.StringRes
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.profile.data.community.model.PrivateProfileResponseDto
import com.evromex.android.profile.presentation.deleteaccount.DeleteAccountActivity
import com.garrorio.evromex.R
import com.squareup.moshi.Moshi
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.http.isSuccess
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import kotlinx.coroutines.runBlocking

/**
 * The main profile screen's presenter, which the screen holds as its navigator: on each start it
 * loads the user's community profile into the screen, and it opens what the header and the menu
 * lead to.
 */
class ProfileNavigator(
    private val view: ProfileMainView,
    private val privateProfileSource: PrivateProfileSource,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    fun onViewStarted() {
        view.setProgressVisible(true)
        disposables.add(
            privateProfileSource.loadPrivateProfile()
                .applySchedulers()
                .doFinally { view.setProgressVisible(false) }
                .subscribe(
                    { profile ->
                        // The screen shows the signed-in user's own profile, so the user owns it.
                        view.render(
                            ProfileMainViewState(
                                name = profile.userInfo?.username,
                                imageUrl = profile.userInfo?.picture,
                                isOwner = true,
                                isAdmin = false,
                                placeholderImageRes = R.drawable.illu_avatar_chefshat,
                                addIconRes = R.drawable.ic_camera,
                                menuItems = ProfileMenuItem.entries,
                            )
                        )
                    },
                    { error ->
                        AppLogger.error("profile not loaded", throwable = error)
                        view.showError(R.string.tmde_mobile_error_default_title)
                    },
                )
        )
    }

    fun navigateWithData(action: String, data: Parcelable) = runAction(action, data)

    /** The screen of [action], its toolbar titled [titleRes]. */
    fun navigate(action: String, @StringRes titleRes: Int? = null) =
        view.startActivity(ActionIntents.createIntent(view.getApplicationContext(), action, null, titleRes))

    /** The page the home document of [area] links as [key] ("lib:key"). */
    fun openPage(key: String, area: String?) =
        runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", "$area.$key")

    /** The page linked as [key] in the home document of its own area (the key's "lib"). */
    fun openPageByKey(key: String) = openPage(key, key.substringBefore(':'))

    fun openDeleteAccount() = view.startActivity(Intent(view.getApplicationContext(), DeleteAccountActivity::class.java))
}

/**
 * The signed-in user's community profile (name, description, picture) on the app's server: the
 * community profile area's "community-profile:user-private-profile".
 */
class PrivateProfileSource(private val requestClient: RequestClient) {

    private val adapter = Moshi.Builder().build().adapter(PrivateProfileResponseDto::class.java)

    fun loadPrivateProfile(): Single<PrivateProfileResponseDto> = Single.fromCallable {
        requireNotNull(adapter.fromJson(requestClient.send(requestClient.url("community-profile:user-private-profile"))))
    }

    /** Writes [profile] back in place of the one on the server (a PUT of the whole document). */
    fun savePrivateProfile(profile: PrivateProfileResponseDto): Completable = Completable.fromAction {
        val url = requestClient.url("community-profile:user-private-profile")
        runBlocking {
            requestClient.request(url, body = {
                method = HttpMethod.Put
                setBody(TextContent(adapter.toJson(profile), ContentType.Application.Json))
            }) {
                if (!response.status.isSuccess()) throw IOException("$url: HTTP ${response.status.value} ${response.bodyAsText()}")
            }
        }
    }
}
