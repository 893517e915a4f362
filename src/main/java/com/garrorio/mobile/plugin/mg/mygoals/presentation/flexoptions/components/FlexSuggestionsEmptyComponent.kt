/*
 * Shows the empty state for the suggestions list: a decorative illustration above a centered title
 * and message, stacked in one column. It takes no data. The two texts come from string resources
 * in the R class imported as TemplateR, while the image and spacing come from the other R class.
 * The caller decides size and placement through the modifier.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components

import a_plugin.AppTheme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.template.R as TemplateR

@Composable
fun FlexSuggestionsEmptyComponent(modifier: Modifier = Modifier) {
    // Only horizontal padding is added. Arrangement.Center centers the content vertically only
    // when the caller gives the column more height than its children need; otherwise the column
    // just wraps them.
    Column(
        modifier =
            modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.spacing_2s),
                ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration has no content description because it is decorative. Its 144 dp size is
        // a fixed value, not a dimension resource, so it does not change with the dimens used for
        // the spacing.
        Image(
            painter =
                painterResource(
                    R.drawable.illu_detailed_no_results,
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .size(144.dp),
        )

        Spacer(
            Modifier.height(
                dimensionResource(R.dimen.spacing_2s),
            ),
        )

        // The column's centering only places the text box in the middle; TextAlign.Center is what
        // centers each line when the title wraps.
        Text(
            text =
                stringResource(
                    TemplateR.string.tmde_mobile_mygoals_flexplan_candidates_empty_title,
                ),
            style = AppTheme.typography.title,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )
        Spacer(
            Modifier.height(
                dimensionResource(R.dimen.spacing_1s),
            ),
        )
        // The message uses body style and the same TextAlign.Center as the title, so its wrapped
        // lines stay centered too.
        Text(
            text =
                stringResource(
                    TemplateR.string.tmde_mobile_mygoals_flexplan_candidates_empty_message,
                ),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Preview of the empty state with the default modifier, wrapped in AppTheme so the typography and
 * colors resolve, under the FontScalePreviews annotation.
 */
@FontScalePreviews
@Composable
private fun FlexSuggestionsEmptyComponentPreview() {
    AppTheme {
        run {
            FlexSuggestionsEmptyComponent()
        }
    }
}
