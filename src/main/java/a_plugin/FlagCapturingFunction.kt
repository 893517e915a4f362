/*
 * Implements one single-argument function whose body is chosen by flag: values 0 to 6 each run
 * their own case, and 7 or any other value runs the splash token-failure routing. aux and outer
 * carry each case's captured objects, key its captured boolean, and arg the value passed to
 * invoke. Each case casts these to the types it needs, so a mismatched construction fails with
 * ClassCastException only when invoke runs.
 */
package a_plugin

import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Chronometer

import androidx.navigation.compose.`DialogHostKt$PopulateVisibleList$lambda$12$lambda$11$lambda$10$$inlined$onDispose$1`

import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.presentation.splash.SplashScreenActivity
import com.garrorio.evromex.R
import com.garrorio.mobile.core.internal.navigation2.`CoreNativeWebViewKt$CoreNativeWebView$1$3$1$1$1`
import com.garrorio.mobile.core.internal.navigation2.`CoreNativeWebViewKt$CoreNativeWebView$1$3$1$1$2$2`

import java.util.Date

/**
 * Function shared by several callers; [flag] selects the behaviour and [key] is the captured boolean.
 */
class FlagCapturingFunction : (Any?) -> Any? {
    val flag: Int
    val aux: Any?
    val key: Boolean
    val outer: Any?

    constructor(aux: Any?, key: Boolean, outer: Any?, flag: Int) {
        this.flag = flag
        this.aux = aux
        this.key = key
        this.outer = outer
    }

    /**
     * Fixes flag to 7, the splash branch, with aux as the incoming URL, which may be null, and
     * outer as the presenter.
     */
    constructor(aux: String?, outer: SplashPresenter, key: Boolean) {
        this.flag = 7
        this.aux = aux
        this.outer = outer
        this.key = key
    }

    constructor(key: Boolean, aux: Any?, outer: Any?, flag: Int) {
        this.flag = flag
        this.key = key
        this.aux = aux
        this.outer = outer
    }

    override fun invoke(arg: Any?): Any? {
        return when (flag) {
            0 -> {
                val state = aux as CookingActivityUiState
                val onTick = outer as ((String) -> Unit)?
                val chronometer = arg as Chronometer
                // A NoOpTickListener goes in before reconfiguring; TimerTickListener is attached
                // again below only when the timer runs, so a stopped chronometer keeps the no-op
                // one.
                chronometer.setOnChronometerTickListener(NoOpTickListener())
                val context = chronometer.context
                val status = state.status
                // A done timer is greyed only when no timer is active, a paused timer is always
                // greyed, and every other status uses the primary colour.
                val colorRes = when (status) {
                    TimerStatus.DONE -> if (state.activeTimer == null) {
                        R.color.contentDisabledSubtle
                    } else {
                        R.color.contentPrimary
                    }
                    TimerStatus.PAUSED -> R.color.contentDisabledSubtle
                    else -> R.color.contentPrimary
                }
                chronometer.setTextColor(context.getColor(colorRes))
                val endTime: Date? = state.endTime
                // Maps the end time onto the elapsedRealtime clock the Chronometer measures from.
                // Example: running with endTime 90 000 ms after System.currentTimeMillis gives
                // base = elapsedRealtime + 90 000. Paused measures the remaining time from
                // pausedAt instead of now, so the gap stays fixed however long the pause lasts.
                // Done, expired or no end time puts base at the current elapsedRealtime.
                val base = if (endTime != null) {
                    if (status == TimerStatus.DONE || CookingTimers.isExpired(state)) {
                        SystemClock.elapsedRealtime()
                    } else if (status == TimerStatus.PAUSED) {
                        endTime.time - state.pausedAt.time + SystemClock.elapsedRealtime()
                    } else {
                        endTime.time - System.currentTimeMillis() + SystemClock.elapsedRealtime()
                    }
                } else {
                    SystemClock.elapsedRealtime()
                }
                chronometer.base = base
                // The text read after setting base goes to onTick once, right away, only when key
                // is true and a callback exists.
                val text = chronometer.text
                if (key && onTick != null) {
                    onTick(text.toString())
                }
                // Only a running status starts the chronometer and attaches a TimerTickListener
                // built from the same key, callback and state.
                if (status.isRunning) {
                    chronometer.start()
                    chronometer.setOnChronometerTickListener(TimerTickListener(key, chronometer, onTick, state))
                } else {
                    chronometer.stop()
                }
                Unit
            }
            1 -> {
                // The view fills its parent in both dimensions (-1 is MATCH_PARENT). It has
                // JavaScript and DOM storage on, uses the configured user agent only when one is
                // set, and gets a client holding errorState. Loading starts before the view is
                // returned.
                val config = aux as CoreWebViewConfig
                val errorState = outer as ErrorMessageState
                val context = arg as Context
                val webView = `CoreNativeWebViewKt$CoreNativeWebView$1$3$1$1$1`(context, key)
                webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                val userAgent = config.userAgent
                if (userAgent != null) {
                    webView.settings.userAgentString = userAgent
                }
                webView.webViewClient = `CoreNativeWebViewKt$CoreNativeWebView$1$3$1$1$2$2`(null, errorState)
                webView.loadUrl(config.url, config.headers)
                webView
            }
            2 -> {
                val entry = aux as DialogBackStackEntry
                val entries = outer as List<*>
                // The same entry and observer go into the returned onDispose object, pairing the
                // dispose side with the observer added here.
                val observer = EntryLifecycleObserver(key, entries, entry)
                entry.lifecycleHolder.registry.addObserver(observer)
                `DialogHostKt$PopulateVisibleList$lambda$12$lambda$11$lambda$10$$inlined$onDispose$1`(entry, observer)
            }
            3 -> {
                val pagerState = aux as PagerScrollState
                val scope = outer as LaunchScope
                val receiver = arg as AccessibilityProps
                // key picks the axis: true sets pageUp and pageDown, false sets pageLeft and
                // pageRight, each to a LabeledAction with no label.
                if (key) {
                    val pageUpAction = androidx.compose.foundation.pager.b(pagerState, scope, 0)
                    receiver.set(AccessibilityActionKeys.pageUp, LabeledAction(null, pageUpAction))
                    val pageDownAction = androidx.compose.foundation.pager.b(pagerState, scope, 1)
                    receiver.set(AccessibilityActionKeys.pageDown, LabeledAction(null, pageDownAction))
                } else {
                    val pageLeftAction = androidx.compose.foundation.pager.b(pagerState, scope, 2)
                    receiver.set(AccessibilityActionKeys.pageLeft, LabeledAction(null, pageLeftAction))
                    val pageRightAction = androidx.compose.foundation.pager.b(pagerState, scope, 3)
                    receiver.set(AccessibilityActionKeys.pageRight, LabeledAction(null, pageRightAction))
                }
                Unit
            }
            4 -> {
                val presenter = aux as PlannerListPresenter
                val itemMapper = presenter.itemMapper
                val startDate = outer as Date
                val domainModel = arg as PlanFetchParams
                // The list is left untouched while any planned item still has a pending change
                val hasPendingChanges = key && domainModel.days.any { day ->
                    day.items.any { item -> item.pendingChange != null }
                }
                // With key false the pending-change check is skipped and the state is always
                // rebuilt.
                if (!hasPendingChanges) {
                    val cookToday = itemMapper.mapItems(PlanFetchParams.filter(domainModel, DayFilter.TODAY))
                    val items = itemMapper.mapItems(PlanFetchParams.filter(domainModel, DayFilter.NOT_TODAY))
                    val itemsMap = presenter.itemsGrouper.group(Pair(cookToday, items))
                    val plannedDates = domainModel.days.map { it.date }
                    val privileges = domainModel.customerRecipePrivileges
                    val hasFullAccess = domainModel.hasFullAccess
                    // True only on the load where access goes from absent to present.
                    // hadFullAccess is updated after rendering, so the next load compares against
                    // this one. Example: a false load then a true load gives true; a further true
                    // load gives false.
                    val fullAccessGained = !presenter.hadFullAccess && hasFullAccess
                    val state = PlannerListState(
                        startDate = startDate,
                        itemsMap = itemsMap,
                        items = items,
                        cookToday = cookToday,
                        plannedDates = plannedDates,
                        customerRecipePrivileges = privileges,
                        hasFullAccess = hasFullAccess,
                        fullAccessGained = fullAccessGained,
                    )
                    // The state is stored before render. The view is cast to PlannerListFragment,
                    // so any other view type throws.
                    presenter.state = state
                    (presenter.view as PlannerListFragment).render(state, false)
                    presenter.hadFullAccess = domainModel.hasFullAccess
                }
                // The debug log and the key-driven refresh run even when the pending-change check
                // skipped rendering.
                AppLogger.instance.debug("load my week success")
                if (key) {
                    presenter.refresh(true)
                }
                Unit
            }
            5 -> {
                val contentText = aux as String
                val secondaryText = outer as String
                val receiver = arg as AccessibilityProps
                // contentText is always applied; secondaryText is added only when key is true.
                androidx.compose.ui.semantics.b.h(contentText, receiver)
                if (key) {
                    androidx.compose.ui.semantics.b.q(secondaryText, receiver)
                }
                Unit
            }
            6 -> {
                val valueState = aux as ValueState<*>
                // The last placement argument is the state value plus 5 when key is true. Example:
                // value 2 with key true passes 7.0f. A non-Number value throws ClassCastException.
                val placeable = outer as androidx.compose.ui.layout.v
                (arg as androidx.compose.ui.layout.v.a).h(
                    placeable,
                    0,
                    0,
                    (valueState.value as Number).toFloat() + if (key) 5.0f else 0.0f
                )
                Unit
            }
            else -> {
                val url = aux as String?
                val presenter = outer as SplashPresenter
                val error = arg as Throwable
                AppLogger.instance.e(error, "Token validation failed")
                // A null URL goes to login, or to the app tour when the error is
                // AppTourRequiredException.
                if (url == null) {
                    presenter.startAction(
                        if (error is SplashPresenter.AppTourRequiredException) "com.garrorio.evromex.ACTION_START_APP_TOUR"
                        else "com.garrorio.evromex.ACTION_START_LOGIN",
                        onComplete = PresenterCallback(presenter, 23),
                    )
                } else {
                    val view = presenter.view
                    // The patterns are checked in order. A redirectPattern match opens redirectUrl
                    // and finishes the splash; a deepLinkPattern match starts the deep link as
                    // non-external. Anything else falls to the last check.
                    if (Regex(presenter.redirectPattern).matches(url)) {
                        (view as SplashScreenActivity).openUrl(presenter.redirectUrl)
                        view.finish()
                    } else if (Regex(presenter.deepLinkPattern).matches(url)) {
                        presenter.startActionWithArgs(
                            "com.garrorio.evromex.ACTION_START_DEEPLINK",
                            arguments = DeepLinkRequest(url, isExternal = false),
                        )
                    } else {
                        // Only a valid URL that does not match internalUrlPattern, with key true,
                        // is opened directly; the early return skips the login or app tour start.
                        // Everything else ends as in the null-URL case.
                        if (URLUtil.isValidUrl(url) && key && !Regex(presenter.internalUrlPattern).matches(url)) {
                            (view as SplashScreenActivity).openUrl(url)
                            view.finish()
                            return Unit
                        }
                        presenter.startAction(
                            if (error is SplashPresenter.AppTourRequiredException) "com.garrorio.evromex.ACTION_START_APP_TOUR"
                            else "com.garrorio.evromex.ACTION_START_LOGIN",
                            onComplete = PresenterCallback(presenter, 23),
                        )
                    }
                }
                Unit
            }
        }
    }
}
