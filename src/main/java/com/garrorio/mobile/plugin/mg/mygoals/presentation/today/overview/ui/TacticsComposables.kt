package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.garrorio.evromex.R

/**
 * The preview is built on fastingDayPage() data.
 */
internal object TacticsComposables {

    @Composable
    fun tacticsPreview() = Tactics(
        todayPage = fastingDayPage(),
    )

    /**
     * 24x24 and untinted, unlike the 20x20 tinted AISummary icon. The string comes from template
     * R, while the drawable and dimen come from evromex R.
     */
    @Composable
    fun historyIconContent() = FSBIcon(
        painter = painterResource(R.drawable.ic_history),
        contentDescription = stringRes(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_historyicon_description),
        modifier = Modifier.size(dimensionResource(R.dimen.size_24x24), dimensionResource(R.dimen.size_24x24)),
    )
}
