/*
 * Reports how many of this app's widgets are placed, as the analytics user property
 * "numberOfInstalledWidgets", whenever a widget is added, removed or updated. All three callbacks
 * build the same deferred work: a CompletableFromAction that recounts when subscribed, wrapped in
 * ErrorCompletingCompletable with SharedUtils.alwaysTrue. Nothing is counted until the caller
 * subscribes.
 */
package a_plugin

import android.appwidget.AppWidgetManager
import android.content.Context
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.core.Completable

internal class WidgetStatsReporter(
    val context: Context,
    val widgetTracker: DeviceSettingsSource,
) : SyncCallbacks,
    ConnectivityCallbacks,
    TokenRefreshHandler2 {

    override fun onWidgetAdded(): ErrorCompletingCompletable =
        ErrorCompletingCompletable(
            CompletableFromAction {
                // The count runs again on each subscription, so subscribing twice recounts and
                // reports twice.
                context.countInstalledWidgets()
            },
            SharedUtils.alwaysTrue,
        )

    override fun onWidgetRemoved(): Completable =
        ErrorCompletingCompletable(
            CompletableFromAction {
                context.countInstalledWidgets()
            },
            SharedUtils.alwaysTrue,
        )

    override fun onWidgetUpdated(): Completable =
        ErrorCompletingCompletable(
            CompletableFromAction {
                context.countInstalledWidgets()
            },
            SharedUtils.alwaysTrue,
        )

    /**
     * Keeps only the providers from this app's package, loads each provider class by name and adds
     * up its widget ids. For example, providers with 3 and 1 ids report "4". If a class cannot be
     * loaded, Class.forName throws and no property is set.
     */
    fun Context.countInstalledWidgets() {
        AppWidgetManager.getInstance(this).installedProviders
            .filter { it.provider.packageName == packageName }
            .sumOf {
                FragmentUtils.getWidgetIds(this, Class.forName(it.provider.className)).size
            }.also { nrOfInstalledWidgets ->
                widgetTracker.analytics.setUserProperty(
                    "numberOfInstalledWidgets",
                    nrOfInstalledWidgets.toString(),
                )
            }
    }
}
