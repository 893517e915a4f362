package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

import shared.PainterIcon
import shared.StyledText
import shared.themeColors
import shared.themeTypography

// Content of the "add weight" text button: a plus icon followed by the label.
internal val addWeightButtonContent: @Composable RowScope.() -> Unit = {
    PainterIcon(
        painter = painterResource(R.drawable.ic_plus),
        contentDescription = null,
        modifier = Modifier.size(DpSize(16.dp, 16.dp))
    )
    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_0_75s)))
    StyledText(
        text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_weightjourney_addweight),
        style = themeTypography().button,
        color = themeColors().text.highlight
    )
}
