/*
 * Holds fixed composable lambdas: a section heading for a lazy list, an info icon, and OK and
 * Cancel button labels. Each is a val on a singleton object, so it is created once and callers
 * pass the same lambda instance on every recomposition instead of building a new one.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

@Suppress("ktlint:standard:filename")
object ComposableSingletonsAdditionalPhotoInformationScreen {
    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item's content.
     * Padding is spacing_2s on both sides, zero on top and spacing_1s below.
     */
    internal val identifiedItemsLabel: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text =
                    stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_label_identifieditems),
                modifier =
                    Modifier.padding(
                        start = dimensionResource(id = R.dimen.spacing_2s),
                        top = 0.dp,
                        end = dimensionResource(id = R.dimen.spacing_2s),
                        bottom = dimensionResource(id = R.dimen.spacing_1s),
                    ),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }

    /**
     * Takes no receiver, so it fits any plain composable slot.
     */
    internal val infoIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = "Info",
            )
        }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this can be passed
     * as a button's content.
     */
    internal val okButtonText: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_ok),
            )
        }

    /**
     * Same RowScope shape as okButtonText, for use as a cancel button's content.
     */
    internal val cancelButtonText: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_cancel),
            )
        }
}
