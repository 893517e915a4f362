/*
 * Receives the lifecycle callbacks for the single-recipe widget. Deletion requests a reset with
 * the flag set to true, and updates go to updateWidgets with the SINGLE type. Size changes are not
 * handled, and nothing happens when the context is null.
 */
package com.evromex.android.presentation.widget.latestrecipe.single

import a_plugin.WidgetType
import a_plugin.requestWidgetReset
import a_plugin.updateWidgets
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

class LatestRecipeWidgetProvider : AppWidgetProvider() {

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        context?.requestWidgetReset(appWidgetIds, true)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        context?.updateWidgets(appWidgetIds, WidgetType.SINGLE)
    }
}
