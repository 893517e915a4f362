/*
 * Supplies two reusable composable lambdas for the cooked meals section. One draws the chef hut
 * icon inside a box scope, tinted with the theme's onSurface colour and with no content
 * description. The other lays out the whole section with fixed preview data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.garrorio.evromex.R

/**
 * Each lambda is held in a val of this object, so it is built once when the object is first used
 * and the same instance is reused afterwards.
 */
internal object `ComposableSingletons$CookedMealsSectionKt` {
    // Chef hut icon shown inside the badged box.
    val `lambda$1818029385`: @Composable BoxScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_chef_hut),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface,
        )
    }

    // Cooked meals section filled with the preview data.
    val `lambda$-1322351958`: @Composable () -> Unit = {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
        ) {
            // Arguments are positional and follow the order of the preview state's fields, so
            // swapping two of them would send a value to the wrong parameter.
            CookedMealsSection(
                cookedMealsPreviewData.cookedMealsProgressPercentage,
                cookedMealsPreviewData.current,
                cookedMealsPreviewData.goal,
                cookedMealsPreviewData.uiDayOfWeeks,
            )
        }
    }
}
