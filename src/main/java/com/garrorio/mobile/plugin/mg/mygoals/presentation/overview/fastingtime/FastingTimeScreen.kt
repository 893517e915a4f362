package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garrorio.mobile.plugin.template.R

/**
 * RowScope receiver means this can only be called inside a Row, such as a button's content.
 * onPrimary text suits only a primary-coloured container.
 */
@Composable
internal fun RowScope.renderOkButton(){
    Text(
        text = stringResource(R.string.tmde_general_button_ok),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onPrimary,
    )
}
@Composable
internal fun RowScope.renderCancelButton(){
    Text(
        text = stringResource(R.string.tmde_general_button_cancel),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onPrimary,
    )
}
