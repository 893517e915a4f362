/*
 * An RxJava Action whose run picks one of thirteen jobs by type and applies it to target, cast to
 * the class that job needs. A target of another class throws ClassCastException when run. Jobs
 * include reloading a web view from its intent, finishing the planner screen after a move, a
 * delayed timer, closing a billing client and clearing shared preferences.
 */
package a_plugin

import com.evromex.android.accountweb.presentation.login.webview.LoginWebViewFragment
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.functions.Action
import java.util.Objects
import java.util.concurrent.TimeUnit

class DispatchRunnable2(
    val target: Any,
    val type: Int
) : Action {

    override fun run() {
        // Any type outside 0 to 11 falls through to the last branch, which clears the
        // SharedPrefsStore preferences.
        when (type) {
            0 -> ((target as AbstractWebViewFragment).loadFromIntent(null))

            1 -> {
            ((target as AddToPlannerPresenter).view2).apply {
                // The success message is shown before finishWithResult(true) closes the screen;
                // view2 must be an AddToPlannerActivity or the cast throws.
                show(this, R.string.tmde_mobile_planning_message_success_move)
                (this as AddToPlannerActivity).finishWithResult(true)
            }
        }
            2 -> run {
            val view = target as EvromexWebView
            // Nothing is posted when restoreState is null; otherwise a TaskRunnable3 with code 14
            // runs after that state's own delay.
            view.restoreState?.let {
                view.postDelayed(TaskRunnable3(14, view, it), it.delay)
            }
        }

            3 -> {
            (target as () -> Unit).invoke()
        }

            4 -> (target as CustomerRecipeEditPresenter).refreshPrivileges()

            5 -> {
            val subscriber = target as DebouncedSubscriber
            val unit = TimeUnit.MILLISECONDS
            val scheduler = RxSchedulers.computation
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            // Waits 700 ms on the computation scheduler; the disposable is kept in
            // subscriber.disposables so it can be disposed with the rest.
            val timer = TimerCompletable(700L, unit, scheduler)
            val disposable = io.reactivex.rxjava3.kotlin.b.e(
                timer.applySchedulersCompletable(),
                io.reactivex.rxjava3.kotlin.b.b,
                SubscriberAction(subscriber, 0)
            )
            subscriber.disposables.add(disposable)
        }

            6 -> {
            val wrapper = target as BillingClientWrapper
            // A null client is skipped, but the field is still cleared and purchaseSubject
            // completed either way.
            wrapper.billingClient?.endConnection()
            wrapper.billingClient = null
            wrapper.purchaseSubject.complete()
        }

            7 -> ((target as LoginViewModel).holder.syncStarter as PluginMarker4).start()

            8 -> ((target as LoginWebViewFragment).loadFromIntent(null))

            9 -> (target as ProfileViewModel2).resetLogOutState()

            10 -> run {
            val localNotificationsProvider = target as LocalNotificationsProvider

            val useCase = (localNotificationsProvider.useCase.value as CreateLocalNotificationsUseCase)

            // Errors are logged with DEVICES_CHANGED_NOTIFICATIONS before RxDefaults.errorFilter
            // is applied; the work runs on the computation scheduler.
            val completable = useCase.createLocalNotifications(UserRegistered)
                .doOnError(LoggingConsumer.DEVICES_CHANGED_NOTIFICATIONS)
            SwitchFunction3(completable, RxDefaults.errorFilter)
                .subscribeOn(RxSchedulers.computation)
                .subscribe(AtomicDisposableObserver())
        }

            11 -> ((target as PlannerListPresenter).runActionWithText("com.garrorio.evromex.ACTION_START_SEARCH"))

            else -> (target as SharedPrefsStore).prefs.edit().clear().apply()
        }
    }
}
