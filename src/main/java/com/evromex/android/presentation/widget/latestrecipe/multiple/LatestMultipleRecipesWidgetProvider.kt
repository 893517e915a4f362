/*
 * Receives the Android lifecycle callbacks for the multiple-recipe widget and hands each one to
 * helpers, doing nothing when the context is null. A deletion requests a widget reset with the
 * flag set to true. An update broadcast goes to updateWidgets with the MULTIPLE type. A size
 * change picks how many rows to show and enqueues a LatestMultipleRecipesWidgetUpdateService job
 * for that single widget, with the count in the extra "amount of recipes".
 */
package com.evromex.android.presentation.widget.latestrecipe.multiple

import a_plugin.WidgetType
import a_plugin.enqueueWidgetUpdateJob
import a_plugin.requestWidgetReset
import a_plugin.updateWidgets
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

class LatestMultipleRecipesWidgetProvider : AppWidgetProvider() {

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        context?.requestWidgetReset(appWidgetIds, true)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        context?.updateWidgets(appWidgetIds, WidgetType.MULTIPLE)
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        if (newOptions != null && context != null) {
            // In landscape the minimum reported height is read; otherwise the maximum is read.
            val propertyToShow = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
            } else {
                AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
            }

            // four recipes from a height of 320 on, two below
            val minAmountOfItemsToShow = 4
            // Bundle.getInt returns 0 when the key is missing, so an absent height ends up as 2
            // rows.
            val height = newOptions.getInt(propertyToShow)
            val numberRows = if (height >= 320) minAmountOfItemsToShow else 2

            context.enqueueWidgetUpdateJob(
                    intArrayOf(appWidgetId),
                    LatestMultipleRecipesWidgetUpdateService::class.java,
                    35,
                    Bundle().apply { putInt("amount of recipes", numberRows) }
            )
        }
    }
}
