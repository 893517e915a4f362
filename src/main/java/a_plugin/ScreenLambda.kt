/*
 * Composable lambda whose kind selects the content. Kind 0 shows the additional photo information
 * page for a view model, a tab index and a string. Any other kind draws a two-tab bar with daily
 * and week tabs over the theme background. The meaning of first and second depends on kind.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt
import com.garrorio.uicomponents.android.fsb.compose.TabBarComponents

class ScreenLambda(val first: Any?, val tabIndex: Int, val second: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        return when (kind) {
            0 -> {
                // The casts throw when first or second do not match the chosen kind.
                val catRow = first as AdditionalPhotoInformationViewModel
                val subcatRow = second as String
                AdditionalPhotoInformationScreenKt.AdditionalPhotoInformationPage(
                    catRow, tabIndex, subcatRow, receiver as Modifier, composer as Composer, changed as Int
                )
            }
            else -> {
                val onWeekTabIconClick = first as (Any?) -> Any?
                val onTabSelected = second as (Any?) -> Any?
                val scope = receiver as DefaultTopAppBarScope
                val composer2 = composer as Composer
                val flags = changed as Int
                // With flags 16 the result is false and the body may be skipped, while flags 0
                // gives true and forces it to run.
                val parametersChanged = (flags and 0x11) != 16
                val composerImpl = composer2 as PluginComposer

                if (composerImpl.shouldRun(flags and 1, parametersChanged)) {
                    val traceMarker = ComposeTrace.marker
                    val dailyTitle = ResourceStrings.stringResource(
                        composerImpl, com.garrorio.evromex.R.string.tmde_mobile_myweek_header_daily_tab
                    )
                    // The daily tab has no indicator or click handler. The week tab below shows
                    // its indicator only when selected and forwards icon clicks.
                    val dailyTab = TabItem(dailyTitle, testTag = "myWeekDailyPlanTab")
                    val weekTitle = ResourceStrings.stringResource(
                        composerImpl, com.garrorio.evromex.R.string.tmde_mobile_myweek_header_week_tab
                    )
                    val visibility = TabIndicatorVisibility.WhenSelected
                    val indicator = TabIndicator
                    val weekTab = TabItem(weekTitle, indicator, visibility, onWeekTabIconClick, testTag = "myWeekWeekTab")
                    // List order fixes the indices: 0 is daily and 1 is week, and tabIndex selects
                    // among them.
                    val tabs = listOf(dailyTab, weekTab)
                    val position = TabBarPosition.AttachedToTopAppBar
                    val background = AppTheme.theme(composerImpl).colors.background
                    val shape = RectangleShapeHolder.shape
                    val modifier = BackgroundModifiers.background(BaseModifier, background, shape)
                    TabBarComponents.TabBar(tabs, tabIndex, onTabSelected, modifier, position, null, composerImpl, 24576, 224)
                } else {
                    composerImpl.skipGroup()
                }
                // This branch always returns Unit, while kind 0 returns the page call's result.
                Unit
            }
        }
    }
}
