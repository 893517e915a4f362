package a_plugin

import android.os.Parcelable

/**
 * The presenter that MvvmActivity and MvvmFragment hand to the MVP base: it runs the app's actions
 * for their screens and forwards recipe tracking to [tracker].
 */
class MyWeekViewState(
    params: MvpPresenterParams,
    view: ErrorDisplay,
    tracker: AnalyticsTracker3,
    val notificationSetupRegex: String,
) : BasePresenter(params, view), AnalyticsTracker3 by tracker {

    fun runAction(actionId: String, parcelable: Parcelable?) {
        runAction(actionId, parcelable, 0)
    }

    fun runActionWithText(actionId: String, text: String?) {
        runActionWithText(actionId, text, 0)
    }
}
