package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import a_plugin.AlignmentConstants
import a_plugin.ArrangementConstants
import a_plugin.ContextProvider
import a_plugin.DateFormatter2
import a_plugin.PainterResources
import a_plugin.ThemedText
import a_plugin.getStringRes
import a_plugin.n
import a_plugin.rnc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garrorio.evromex.R

/**
 * Shows an illustration, then a completion heading, then a body message about new content.
 */
@Composable
public fun ModulesDone(
    modifier: Modifier = Modifier,
    completedMessage: String? = null,
    newContentMessage: String? = null,
) {
    // Only null falls back to the bundled string. Any non-null value passed in, even an empty one,
    // is shown unchanged.
    val completedMessageText =
        completedMessage
            ?: getStringRes(
                id = com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_modules_message_allcompleted,
            )
    // The new-content message uses the same null-only fallback.
    val newContentMessageText =
        newContentMessage
            ?: getStringRes(
                id = com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_modules_message_newcontentsoon,
            )
    Column(
        modifier = modifier,
        verticalArrangement = ArrangementConstants.c,
        horizontalAlignment = AlignmentConstants.o,
    ) {
        Image(
            painter = PainterResources.resolvePainter(id = R.drawable.illu_detailed_tutorials),
            modifier =
                Modifier
                    .n(
                        size = 144,
                    ).padding(
                        bottom = DateFormatter2.dimenDp(id = R.dimen.spacing_2s),
                    ),
            contentDescription = "Tutorial",
        )
        // The completion message uses the heading style and sits above the new-content message in
        // the body style.
        ThemedText(
            modifier =
                Modifier.padding(bottom = DateFormatter2.dimenDp(id = R.dimen.spacing_1s)),
            text = completedMessageText,
            style = ContextProvider.typography().heading,
            textAlign = rnc.e,
        )
        ThemedText(
            text = newContentMessageText,
            style = ContextProvider.typography().body,
            textAlign = rnc.e,
        )
    }
}
