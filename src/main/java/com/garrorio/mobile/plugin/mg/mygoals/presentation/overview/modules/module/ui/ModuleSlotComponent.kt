package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import a_plugin.AlignmentConstants
import a_plugin.ArrangementConstants
import a_plugin.BackgroundShapes
import a_plugin.ContextProvider
import a_plugin.DateFormatter2
import a_plugin.Exceptions
import a_plugin.ShapeFactory
import a_plugin.ThemedText
import a_plugin.c
import a_plugin.d
import a_plugin.e
import a_plugin.j
import a_plugin.roundedCorners
import a_plugin.v
import a_plugin.w
import a_plugin.withTestTag

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleSlotComponentTestTags.MODULE_SLOT_COMPONENT_PROGRESS_BAR_TAG
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleSlotComponentTestTags.MODULE_SLOT_COMPONENT_PROGRESS_TEXT_TAG

/**
 * Shows the "current/total" count beside a bar drawn from the same pair. Neither value is clamped,
 * so the text shows exactly what is passed.
 */
@Composable
fun ModuleSlotComponent(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = ArrangementConstants.a,
        verticalAlignment = AlignmentConstants.k,
    ) {
        // The end padding keeps the count text from touching the bar.
        ModuleProgress(
            current = current,
            total = total,
            modifier = Modifier.padding(end = DateFormatter2.dimenDp(id = R.dimen.spacing_1s)),
        )
        ProgressBar(
            modifier =
                Modifier
                    .align(AlignmentConstants.l)
                    .withTestTag(
                        tag = MODULE_SLOT_COMPONENT_PROGRESS_BAR_TAG,
                    ),
            current = current,
            total = total,
        )
    }
}

@Composable
private fun ModuleProgress(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
) {
    // The text is the two numbers as given, so 3 and 5 read "3/5".
    ThemedText(
        text = "${current}/$total",
        modifier =
            modifier
                .w()
                .withTestTag(
                    tag = MODULE_SLOT_COMPONENT_PROGRESS_TEXT_TAG,
                ),
        color = Exceptions.colors().content.label,
        style = ContextProvider.typography().label,
        textAlign = ContextProvider.typography().label.textAlign,
    )
}

@Composable
@FontScalePreviews
private fun ModuleSlotComponentPreview() =
    DateFormatter2.ProvideLocals {
        // Sample of 3 out of 5, so the text reads "3/5" and the fill fraction is 0.6.
        ModuleSlotComponent(current = 3, total = 5)
    }

// Track with a filled portion proportional to current / total.
@Composable
private fun ProgressBar(
    modifier: Modifier = Modifier,
    current: Int,
    total: Int,
) {
    Box(
        modifier =
            modifier
                .roundedCorners(id = R.dimen.radius_2r)
                .j(
                    color = Exceptions.colors().background.track,
                    shape = BackgroundShapes.a,
                ).e(
                    padding = DateFormatter2.dimenDp(id = R.dimen.spacing_0_5s),
                ).d(
                    perc = 1f,
                ),
        propagateMinConstraints = false,
        contentAlignment = AlignmentConstants.b,
    ) {
        Box(
            modifier =
                Modifier
                    .v(
                        shape =
                            ShapeFactory.b(
                                size = DateFormatter2.dimenDp(
                                    id = R.dimen.radius_2r,
                                ),
                            ),
                    ).j(
                        color = Exceptions.colors().background.indicator,
                        shape = BackgroundShapes.a,
                    ).c(
                        perc = 1f,
                    ).d(
                        perc =
                            when {
                                // Zero or negative progress maps to 0 before any division, so 0
                                // out of 0 never evaluates 0f / 0 (NaN). Otherwise the fraction is
                                // current / total, so 3 / 5 gives 0.6.
                                current <= 0 -> 0f
                                else -> current.toFloat() / total
                            },
                    ),
        )
    }
}
