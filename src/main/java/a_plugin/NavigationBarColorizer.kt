/*
 * Applies a navigation bar color to a window and sets light or dark bar icons through
 * EdgeToEdgeHelper. With a null window, every call is skipped.
 */
package a_plugin

import android.view.View
import android.view.Window

internal class NavigationBarColorizer(
    private val view: View,
    private val window: Window?,
) : SystemBarsController {

    private val edgeToEdgeHelper = window?.let { EdgeToEdgeHelper(it, view) }

    override fun setNavigationBarColor(
        color: Color,
        darkNavigationBar: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        edgeToEdgeHelper?.setLightNavigationBar(darkNavigationBar)
        window?.setNavigationBarContrastEnforced(true)
        // The color is transformed only when darkNavigationBar is true and either no helper exists
        // or the helper's appearance is not light.
        window?.setNavigationBarColor(
            (if (darkNavigationBar &&
                (edgeToEdgeHelper == null || !edgeToEdgeHelper.appearance.isLight())
            ) transformColorForLightContent(color) else color).toArgb()
        )
    }
}
