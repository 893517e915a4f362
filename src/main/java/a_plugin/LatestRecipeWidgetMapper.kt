/*
 * Maps widget state to SectionInfo, copying id, recipe flag and recipe count.
 */
package a_plugin

import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue

class LatestRecipeWidgetMapper : Mapper<Any?, Any?> {
    /**
     * The cast throws on null or any other input type, so only LatestRecipeWidgetStateValue may be
     * passed.
     */
    override fun map(widgetState: Any?): Any? = Companion.map(widgetState as LatestRecipeWidgetStateValue)

    companion object {
        @JvmStatic
        fun map(dataModel: LatestRecipeWidgetStateValue): SectionInfo = SectionInfo(
            dataModel.widgetId,
            dataModel.hasRecipes,
            dataModel.amountOfRecipes
        )
    }
}
