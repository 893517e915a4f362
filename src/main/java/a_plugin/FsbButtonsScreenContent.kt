/*
 * Lays out a debug column with a top row that exercises button state; the rest only forwards the
 * caller's four sequences, each to TitledButtonList under its own title. All three row buttons
 * render textState.value, so anything a tap writes into textState recomposes all three alike. Each
 * tap builds a fresh action from the caller's coroutineScope, textState and one extra argument,
 * then invokes it at once, so the work runs in that scope rather than in composition.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.evromex.android.presentation.debug.FsbButtonsAction
import com.evromex.android.presentation.debug.FsbFirstButtonAction
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import kotlinx.coroutines.CoroutineScope

/**
 * The FSB buttons demo's body (ScreenContentLambda11's kind 2 in source form): three buttons that
 * share [textState] (each tap shows it loading, then its own task resets it), then the four button
 * sections.
 */
@Composable
fun ScreenContent(
    primaryButtonsSequence: Sequence<ButtonPreviewData>,
    secondaryButtonsSequence: Sequence<ButtonPreviewData>,
    tertiaryButtonsSequence: Sequence<ButtonPreviewData>,
    transparentButtonsSequence: Sequence<ButtonPreviewData>,
    coroutineScope: CoroutineScope,
    doneText: String,
    textState: MutableState<TextFieldState>,
    padding: PaddingValues,
) {
    // Read once and reused for the outer gaps and the horizontal inset, so the label, the row and
    // the sections share one margin.
    val spacing2s = dimensionResource(id = R.dimen.spacing_2s)
    // padding comes after verticalScroll, so the given padding sits inside the scrolled content
    // and scrolls away with it instead of staying fixed.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(padding)) {
        Spacer(Modifier.height(spacing2s))
        Text(stringResource(R.string.tmde_mobile_debug_fsb_primary_multiline_label), Modifier.padding(horizontal = spacing2s))
        // The smaller spacing_1s ties the label to the row below it.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_1s)))
        Row(
            Modifier.padding(horizontal = spacing2s),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shared by the first two buttons; the third uses the plus icon instead.
            val chefHut = ImageVector.vectorResource(R.drawable.ic_chef_hut)
            // This is the only action given doneText; the two below get an Int of 0 or 1 in its
            // place.
            FSBTextIconButton(
                onClick = { FsbFirstButtonAction(coroutineScope, textState, doneText).invoke() },
                text = stringResource(R.string.tmde_mobile_debug_fsb_legacy_label),
                iconVector = chefHut,
                state = textState.value
            )
            FSBTextIconButton(
                onClick = { FsbButtonsAction(coroutineScope, textState, 0).invoke() },
                text = stringResource(R.string.tmde_mobile_debug_fsb_legacy_centered_dialog),
                iconVector = chefHut,
                state = textState.value
            )
            FSBTextIconButton(
                onClick = { FsbButtonsAction(coroutineScope, textState, 1).invoke() },
                text = stringResource(R.string.tmde_mobile_debug_fsb_legacy_very_long_label),
                iconVector = ImageVector.vectorResource(R.drawable.ic_plus),
                state = textState.value
            )
        }
        Spacer(Modifier.height(spacing2s))
        // The sections come in a fixed order, each with a gap above it, and one trailing gap
        // follows the last.
        TitledButtonList(stringResource(R.string.tmde_mobile_debug_fsb_primary_short_text_label), primaryButtonsSequence)
        Spacer(Modifier.height(spacing2s))
        TitledButtonList(stringResource(R.string.tmde_mobile_debug_fsb_secondary_text_label), secondaryButtonsSequence)
        Spacer(Modifier.height(spacing2s))
        TitledButtonList(stringResource(R.string.tmde_mobile_debug_fsb_tertiary_text_label), tertiaryButtonsSequence)
        Spacer(Modifier.height(spacing2s))
        TitledButtonList(stringResource(R.string.tmde_mobile_debug_fsb_transparent_text_label), transparentButtonsSequence)
        Spacer(Modifier.height(spacing2s))
    }
}
