/*
 * Renders preview rows of design-system buttons. TitledButtonList draws a title above a
 * horizontally scrolling row and picks one button composable for each entry by its type key.
 * ButtonGroupScreen keeps a text-field state and a coroutine scope across recompositions, and
 * resolves a string resource. It passes these, the four button sequences and the Scaffold's inner
 * padding to ScreenContent. Every button here gets an empty click handler, so tapping one does
 * nothing.
 */
package a_plugin

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBOutlinedTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBShapedButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import kotlin.sequences.Sequence

/**
 * With an empty sequence, only the title and spacer appear.
 */
@Composable
fun TitledButtonList(
    title: String,
    buttons: Sequence<ButtonPreviewData>,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_2s)),
            text = title
        )
        // Sets the vertical gap between the title and the button row.
        Spacer(Modifier.height(height = dimensionResource(id = R.dimen.spacing_1s)))
        // Scroll comes before padding in this chain, so the side padding sits inside the
        // scrollable content and moves with the buttons. Only the space between buttons comes from
        // spacedBy.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_2s)),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Destructuring follows ButtonPreviewData's component order: type, text, icon resource
            // id, state. The sequence is walked again on every recomposition of this row.
            buttons.forEach { (type, text, icon, state) ->
                when (type) {
                    // The entry's icon may be null. In that case vectorResource is skipped and the
                    // button gets a null iconVector.
                    ButtonTypeKey.TEXT_ICON -> FSBTextIconButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {},
                        text = text,
                        iconVector = icon?.let { ImageVector.vectorResource(id = it) },
                        state = state
                    )
                    ButtonTypeKey.TEXT -> FSBTextButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {},
                        text = text,
                        iconVector = icon?.let { ImageVector.vectorResource(id = it) },
                        state = state
                    )
                    ButtonTypeKey.SECONDARY_TEXT_ICON -> FSBSecondaryTextIconButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {},
                        text = text,
                        iconVector = icon?.let { ImageVector.vectorResource(id = it) },
                        state = state
                    )
                    ButtonTypeKey.OUTLINED_TEXT_ICON -> FSBOutlinedTextIconButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {},
                        text = text,
                        iconVector = icon?.let { ImageVector.vectorResource(id = it) },
                        state = state
                    )
                    // This is the only branch that ignores the entry's text, icon and state.
                    ButtonTypeKey.SHAPED -> FSBShapedButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {}
                    )
                }
            }
        }
    }
}

@Composable
fun ButtonGroupScreen(
    primaryButtonsSequence: Sequence<ButtonPreviewData>,
    secondaryButtonsSequence: Sequence<ButtonPreviewData>,
    tertiaryButtonsSequence: Sequence<ButtonPreviewData>,
    transparentButtonsSequence: Sequence<ButtonPreviewData>
) {
    // Starts as Enabled. The MutableState itself is passed on, not its value, so ScreenContent can
    // both read and replace it, and remember keeps it across recompositions.
    val textState = remember { mutableStateOf<TextFieldState>(Enabled) }
    // Resolved here during composition, because stringResource can only be read inside a
    // composable.
    val doneText = stringResource(id = R.string.tmde_mobile_debug_fsb_primary_done_text)
    // Tied to this composition, so its coroutines are cancelled when ButtonGroupScreen leaves the
    // tree.
    val coroutineScope = rememberCoroutineScope()
    // With safeDrawing insets, the content padding accounts for system bars, the cutout and the
    // IME.
    Scaffold(
        contentWindowInsets = WindowInsets.safeDrawing
    ) {
        // `it` is the PaddingValues that Scaffold computes from the insets.
        ScreenContent(
            primaryButtonsSequence = primaryButtonsSequence,
            secondaryButtonsSequence = secondaryButtonsSequence,
            tertiaryButtonsSequence = tertiaryButtonsSequence,
            transparentButtonsSequence = transparentButtonsSequence,
            coroutineScope = coroutineScope,
            doneText = doneText,
            textState = textState,
            padding = it
        )
    }
}
