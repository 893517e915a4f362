package a_plugin

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.NestedScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evromex.android.foundation.presentation.detailinfo.MailToDetailInfo
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.reactivex.rxjava3.core.Completable
import java.io.IOException
import kotlinx.coroutines.runBlocking

/** The delete account screen as its presenter sees it. */
interface DeleteAccountParams : ErrorDisplay {
    fun updateLoadingView(isLoading: Boolean)

    fun finish()
}

/**
 * The delete account screen's presenter: its button deletes the account on the app's server (the
 * user resource, the profile area's "profile:api-user", which the profile home document also names
 * for the deletion), then ends the stored session and leads to the sign-in; a failed deletion shows
 * the default error and closes the screen. A mail link in the screen's text opens a mail to it.
 */
class DeleteAccountViewModel(
    private val view: DeleteAccountParams,
    private val requestClient: RequestClient,
    private val logoutExecutor: LogoutExecutor,
    private val mailSubject: String,
    private val mailBody: String,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    fun onCtaClicked() {
        view.updateLoadingView(true)
        disposables.add(
            Completable.fromAction { deleteUser() }
                .andThen(logoutExecutor.logout())
                .applySchedulers()
                .doFinally { view.updateLoadingView(false) }
                .subscribe(
                    {
                        runAction("com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT", null)
                        view.finish()
                    },
                    { error ->
                        AppLogger.error("delete account failed", throwable = error)
                        view.showError(R.string.tmde_mobile_error_default_title)
                        view.finish()
                    },
                )
        )
    }

    fun onMailToClicked(mailTo: String) {
        runAction("com.garrorio.evromex.ACTION_START_MAIL_TO", MailToDetailInfo(mailTo, mailSubject, mailBody))
    }

    private fun deleteUser() = runBlocking {
        val url = requestClient.url("profile:api-user")
        requestClient.request(url, body = { method = HttpMethod.Delete }) {
            if (!response.status.isSuccess()) throw IOException("$url: HTTP ${response.status.value}")
        }
    }
}

/** The views of delete_account_activity that DeleteAccountActivity uses. */
class DeleteAccountActivityBinding(
    val root: CoordinatorLayout,
    val appBar: AppBarLayout,
    val toolbar: MaterialToolbar,
    val scrollView: NestedScrollView,
    val deleteAccountButton: GarrorioButton,
    val loadingView: LoadingView,
) {
    class LoadingView(val root: FrameLayout, val loadingView: ProgressBar)

    companion object {
        fun inflate(inflater: LayoutInflater): DeleteAccountActivityBinding {
            val root = inflater.inflate(R.layout.delete_account_activity, null, false) as CoordinatorLayout
            return DeleteAccountActivityBinding(
                root,
                root.requireViewById(R.id.appBar),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.scrollView),
                root.requireViewById(R.id.deleteAccountButton),
                LoadingView(root.requireViewById(R.id.loadingViewContainer), root.requireViewById(R.id.loadingView)),
            )
        }
    }
}

/** The screen shows in the dark theme whatever the device's; call before super.onCreate. */
fun AppCompatActivity.enforceDarkMode() {
    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
}
