/*
 * Shows a centred completion state: an illustration, then a title message, then a body message
 * below it. Either message may be passed in, and when one is null the matching string resource is
 * shown instead.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import a_plugin.dimenDp

import a_plugin.appTypography


import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garrorio.evromex.R

@Composable
public fun ModulesDone(
    modifier: Modifier = Modifier,
    completedMessage: String? = null,
    newContentMessage: String? = null,
) {
    // Only null falls back to the resource; an empty string passed in is kept and shown as it is.
    val completedMessageText =
        completedMessage
            ?: stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_modules_message_allcompleted)
    val newContentMessageText =
        newContentMessage
            ?: stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_modules_message_newcontentsoon)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // size is applied before padding, so the layout slot stays 144dp square and the bottom
        // spacing is taken from inside it. The picture is therefore drawn smaller rather than
        // having space added under it.
        Image(
            painter = painterResource(id = R.drawable.illu_detailed_tutorials),
            modifier =
                Modifier
                    .size(
                        144.dp,
                    ).padding(
                        bottom = dimenDp(id = R.dimen.spacing_2s),
                    ),
            contentDescription = "Tutorial",
        )
        Text(
            modifier =
                Modifier.padding(bottom = dimenDp(id = R.dimen.spacing_1s)),
            text = completedMessageText,
            style = appTypography().title,
            textAlign = TextAlign.Center,
        )
        // The body text has no bottom padding, so the column ends right at this line.
        Text(
            text = newContentMessageText,
            style = appTypography().body,
            textAlign = TextAlign.Center,
        )
    }
}
