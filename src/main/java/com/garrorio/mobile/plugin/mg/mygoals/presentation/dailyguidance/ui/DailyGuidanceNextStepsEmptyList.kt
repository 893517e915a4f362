/*
 * Shows the empty state for the daily guidance next steps: a start-aligned heading, a centred
 * illustration and a centred message. It draws on Android dimension resources, template string
 * resources, and a multiplatform drawable loaded through the compose resources painterResource.
 * The private StatusImages helper draws only the fixed-size illustration.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.empty_state_monitoring_illustration
import com.garrorio.mobile.plugin.template.R as TemplateR
import a_plugin.appColors
import a_plugin.appTypography
import org.jetbrains.compose.resources.painterResource

@Composable
fun DailyGuidanceNextStepsEmptyList(modifier: Modifier = Modifier) {
    // The caller's modifier comes first and the wrap, fill and padding calls are chained after it.
    // Only horizontal padding is added, so vertical spacing comes from the children.
    Column(
        modifier.wrapContentHeight().fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
    ) {
        // The heading aligns to the start while the other children centre. Its fixed 26.dp bottom
        // padding is the only gap between it and the illustration.
        Text(
            stringResource(TemplateR.string.tmde_mobile_mygoals_dailyguidance_title),
            modifier = Modifier.align(Alignment.Start).padding(bottom = 26.dp),
            style = appTypography().title,
            color = appColors().text.primary,
        )
        // The alignment is built here in the Column's scope and passed in, because StatusImages
        // has no ColumnScope receiver of its own.
        StatusImages(Modifier.align(Alignment.CenterHorizontally))
        // align centres the text box in the column, while TextAlign.Center centres each wrapped
        // line inside that box. Both are needed for a centred multi-line message.
        Text(
            stringResource(TemplateR.string.tmde_mobile_mygoals_dailyguidance_message_empty),
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(R.dimen.spacing_3s)),
            style = appTypography().body,
            color = appColors().text.primary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun StatusImages(modifier: Modifier = Modifier) {
    // A null contentDescription marks the illustration as decorative, so accessibility services
    // skip it. Its 144x230 dp size stays the same whatever the screen width.
    Image(
        painter = painterResource(Res.drawable.empty_state_monitoring_illustration),
        contentDescription = null,
        modifier = modifier.width(144.dp).height(230.dp)
    )
}
