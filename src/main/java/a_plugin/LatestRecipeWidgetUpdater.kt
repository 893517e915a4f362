/*
 * Fills the latest-recipe widgets from the first image item of the first view model. Every widget
 * id gets the same title and tap intent, and Glide loads the image asynchronously into each
 * widget's image view. After all widgets are pushed, updateSignal is completed so that waiting
 * callers see the update finish.
 */
package a_plugin

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.garrorio.evromex.R
import com.bumptech.glide.request.target.AppWidgetTarget

/**
 *  Updates the app widgets with the latest recipe.
 */
class LatestRecipeWidgetUpdater(
    context: Context,
    appWidgetManager: AppWidgetManager,
    widgetIds: IntArray
) : BaseWidget(context, appWidgetManager, widgetIds) {

    public override fun layoutId() = R.layout.latest_recipe_widget_placeholder

    override fun update(latestRecipeWidgetViewModels: ArrayList<LatestRecipeWidgetViewModel>) {
        // Throws NoSuchElementException if either list is empty, and ClassCastException if the
        // first entry is not an ImageItem.
        val recipeImageItem: ImageItem =
            latestRecipeWidgetViewModels.first().recipeViewModels.first() as ImageItem
        val id = recipeImageItem.id
        val title = recipeImageItem.title

        // A single PendingIntent is built once and shared by all widgets.
        val pendingIntent = defaultPendingIntent(
            context,
            0,
            id,
            createRecipeIntent(context, id, title, 0)
        )
        widgetIds.forEach { widgetId ->
            val remote = RemoteViews(
                context.packageName,
                R.layout.latest_recipe_widget_recipe
            ).apply {
                setTextViewText(
                    R.id.latestRecipesTitle,
                    context.getString(R.string.tmde_mobile_widget_latestrecipes_title)
                )
                setTextViewText(R.id.recipeTitle, title)
                setOnClickPendingIntent(R.id.container, pendingIntent)
            }

            // The target is bound to this widget id alone, so the loaded bitmap updates only this
            // widget.
            val target = AppWidgetTarget(
                context,
                R.id.recipeImage,
                remote,
                *intArrayOf(widgetId)
            )
            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(recipeImageItem.url)
                .into(target)

            // Pushes the text and click intent now; the image arrives later through the target.
            appWidgetManager.updateAppWidget(widgetId, remote)
        }

        // Only the first update completes the signal, and later calls skip it.
        if (!updateSignal.hasComplete()) {
            updateSignal.onComplete()
        }
    }
}
