package a_plugin

import android.view.Window

/**
 * Class to set the system bar properties, such as color and icon color.
 */
interface SystemBarsController {

    companion object {

        /**
         * Sets the navigation bar color with dark icons, using the default transform for
         * light content.
         *
         * @param statusBarColor The color to apply.
         */
        fun setStatusBarColorWithIcons(
            controller: SystemBarsController,
            statusBarColor: Color,
        ) {
            // Dark icons are always requested here, and the same color is passed straight to the
            // navigation bar.
            val transformColorForLightContent = com.google.accompanist.systemuicontroller.a.b
            (controller as NavigationBarColorizer).setNavigationBarColor(statusBarColor, true, transformColorForLightContent)
        }

        /**
         * Sets the status bar color and icon appearance, then applies the same color to the
         * navigation bar.
         *
         * @param statusBarColor The color to apply.
         * @param darkIcons Whether dark icons were requested. If they were requested but are not
         * in effect, the status bar color is transformed by the default transform for light content.
         */
        fun setStatusBarColor(
            controller: SystemBarsController,
            statusBarColor: Color,
            darkIcons: Boolean,
        ) {
            val transformColorForLightContent = com.google.accompanist.systemuicontroller.a.b
            // Throws ClassCastException if the controller is not a NavigationBarColorizer.
            val colorizer = controller as NavigationBarColorizer
            val insetsController = colorizer.insetsController
            // The light appearance is requested before the check below, so that check sees whether
            // it took effect.
            insetsController?.setAppearanceLightStatusBars(darkIcons)
            val window: Window? = colorizer.window
            window?.statusBarColor = (
                if (darkIcons && (insetsController == null || !insetsController.impl.isAppearanceLightStatusBars())) {
                    transformColorForLightContent.invoke(statusBarColor) as Color
                } else {
                    statusBarColor
                }
            ).toArgb()
            // The navigation bar gets the untransformed color and the same darkIcons flag.
            colorizer.setNavigationBarColor(statusBarColor, darkIcons, transformColorForLightContent)
        }

    }
}
