package a_plugin

import android.os.Build
import androidx.activity.result.ActivityResultCallback
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.notificationpermission.NotificationPermissionFragment
import io.reactivex.rxjava3.kotlin.subscribeBy
import dev.chrisbanes.insetter.InsetterDsl

// The notification permission sheet's parts that NotificationPermissionFragment calls and no file
// declares (or that stand in the merged ResultListener, still out), written from their callers.

/** The sheet as its presenter sees it. */
interface PermissionRequestView : ErrorDisplay {
    /** The permission was answered (or declined before asking): the sheet is done. */
    fun onPermissionHandled()
}

/** The scroll container keeps clear of the system bars at its sides. */
class ApplyInsetsLambda5 : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647) { padding(horizontal = true) }
    }
}

/** The container keeps its buttons above the navigation bar. */
class ContainerInsetsLambda : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647) { padding(bottom = true) }
    }
}

/** Index 0 asks for the notification permission; any other index declines. */
class PermissionClickListener(private val fragment: NotificationPermissionFragment, private val index: Int) :
    android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        if (index == 0) fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        else fragment.onPermissionHandled()
    }
}

/**
 * The permission's answer (ResultListener 13): a grant triggers the push token sync; the request is
 * stored (from API 33, where the permission is asked at run time) and the sheet is done.
 */
class NotificationPermissionResult(private val fragment: NotificationPermissionFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val presenter = fragment.viewModel
        if (result) {
            AppLogger.info("Notification permission was granted")
            presenter.runAction("com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC", null)
        } else {
            AppLogger.info("Notification permission was declined")
        }
        if (Build.VERSION.SDK_INT >= 33) {
            presenter.disposables.add(
                presenter.permissionStore.completePermissions(listOf("android.permission.POST_NOTIFICATIONS"))
                    .applySchedulers().subscribeBy(onError = { AppLogger.error("Notification permission not stored", throwable = it) })
            )
        }
        fragment.onPermissionHandled()
    }
}
