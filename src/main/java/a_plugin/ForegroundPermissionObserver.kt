package a_plugin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Checks the notification permission each time the observed owner starts.
 *
 * Responsibilities:
 * - Triggers the permission check when the owner starts
 * - Clears the running check when the owner stops
 *
 * @property checkNotificationPermissionOnForegroundUseCase Use case invoked on each start
 */
internal class ForegroundPermissionObserver(
    private val checkNotificationPermissionOnForegroundUseCase: NotificationCategoryEnabler,
) : DefaultLifecycleObserver {

    /**
     * One composite holds the check started by each onStart; onStop empties it so a stopped owner
     * leaves no check running.
     */
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables += checkNotificationPermissionOnForegroundUseCase.enforceAllCategories()
            .applySchedulersCompletable()
            .subscribeBy(
                onError = { Logging.e(it) },
                onComplete = { Logging.d("Permission check completed successfully") },
            )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() disposes the running checks but keeps the composite usable, so the next onStart
        // can add a new one.
        disposables.clear()
    }
}
