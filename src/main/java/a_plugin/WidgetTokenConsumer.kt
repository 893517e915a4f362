/*
 * Handles one emission for the latest recipe widget, choosing its path by mode. Mode 0 receives a
 * triple of results, sections and a third value. Non-empty results are mapped with the sections
 * into rows for the view, while empty results just complete the view's update signal. Any other
 * mode treats the emission as a token validation failure and puts a login layout on every widget.
 */
package a_plugin

import android.widget.RemoteViews
import com.garrorio.evromex.R
import kotlin.Pair
import kotlin.Triple

class WidgetTokenConsumer(
    val presenter: LatestRecipeWidgetPresenter,
    val mode: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val triple = value as Triple<*, *, *>
                val view = presenter.view
                if (!(triple.first as Collection<*>).isEmpty()) {
                    val rows = presenter.mapper.map(Pair(triple.first as List<SearchResult>, triple.second as List<SectionInfo>))
                    view.update(rows)
                } else {
                    val completion = (view as LatestRecipeWidgetViewImpl).updateSignal
                    // The hasComplete check keeps the signal from being completed more than once
                    // across emissions.
                    if (!completion.hasComplete()) {
                        completion.onComplete()
                    }
                }
            }

            else -> {
                AppLogger.error("error while validating token")
                val view = presenter.view as LatestRecipeWidgetViewImpl
                val context = view.context
                val intent = LoginIntents.loginPendingIntent(context)
                // Each widget id gets its own RemoteViews, where both the container and the login
                // button open the login intent.
                for (widgetId in view.widgetIds) {
                    val views = RemoteViews(context.packageName, R.layout.latest_recipe_widget_login)
                    views.setOnClickPendingIntent(R.id.container, intent)
                    views.setOnClickPendingIntent(R.id.loginButton, intent)
                    views.setTextViewText(R.id.loginTitle, context.getString(R.string.tmde_meta_all_basetitle))
                    views.setTextViewText(
                        R.id.loginMessage,
                        context.getString(R.string.tmde_mobile_widget_login_calltoaction)
                    )
                    views.setTextViewText(R.id.loginButton, context.getString(R.string.tmde_general_link_login))
                    view.appWidgetManager.updateAppWidget(widgetId, views)
                }
                // Completes the signal after all widgets are updated, again only if it is not
                // already complete.
                val completion = view.updateSignal
                if (!completion.hasComplete()) {
                    completion.onComplete()
                }
            }
        }
    }
}
