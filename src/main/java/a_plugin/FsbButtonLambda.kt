/*
 * Renders one of four themed button styles as a composable body, picked by variant: 0 gives a
 * filled Button, 1 an outlined button using the disabled-container colors, 2 a text button using
 * error colors, and any other value an outlined button with a transparent background. Each branch
 * reads colors from FsbTheme and passes a rest and pressed color pair, the shared interaction
 * source and an enabled flag to rememberPressedButtonColor. It then feeds the color held by the
 * returned state into the Material3 colors. The modifier, shape, padding and content come straight
 * from the constructor. Only variant 2 wraps the click handler in a remembered action.
 */
package a_plugin

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import com.garrorio.uicomponents.android.fsb.compose.rememberPressedButtonColor

/**
 * Implements Function2<Composer, Int, Unit>, the shape of a compiled composable body, so it can be
 * passed where composable content is expected. kind sets both enabled flags, and variant selects
 * the branch in invoke.
 */
class FsbButtonLambda(
    val interactionSource: MutableInteractionSource,
    val kind: TextFieldState,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val shape: Shape,
    val contentPadding: PaddingValues,
    val content: ComposableLambda,
    val variant: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped when nothing changed since the last composition
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as ComposerImpl
        when (variant) {
            0 ->
                if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
                    val themeLocal = ThemeLocals.local
                    val initialContainerColor = FsbTheme.current(composerImpl).buttonColors.container
                    val pressedContainerColor = FsbTheme.current(composerImpl).buttonColors.pressedContainer
                    // isEnabled is true only for Enabled, while enabled below is false only for
                    // Disabled. A kind that is neither leaves the button clickable but passes
                    // false to rememberPressedButtonColor.
                    val isEnabled = kind == Enabled
                    val containerColor = rememberPressedButtonColor(
                        interactionSource, initialContainerColor, pressedContainerColor, isEnabled, composerImpl, 0
                    )
                    val enabled = kind != Disabled
                    val elevation = FsbButtonDefaults.elevation()
                    val spacing = Spacing.current
                    // Only variant 0 gets a border: a solid outline of width argument 1. The other
                    // branches pass null.
                    val border = Borders.solid(1, FsbTheme.current(composerImpl).borders.outline)
                    val defaultPadding = ButtonColorDefaults.defaultPadding
                    // The first color is read from containerColor's state rather than fixed from
                    // the theme. The third reuses the unpressed container color.
                    val colors = ButtonColorDefaults.buttonColors(
                        (containerColor.state.value as Color).value,
                        FsbTheme.current(composerImpl).contentColors.primary,
                        FsbTheme.current(composerImpl).buttonColors.container,
                        composerImpl,
                        8
                    )
                    Button(
                        onClick, modifier, enabled, shape, colors, elevation, border,
                        contentPadding, interactionSource, content, composerImpl, 0, 0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            1 ->
                if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
                    val themeLocal = ThemeLocals.local
                    // The rest and pressed fills both come from the theme's disabled-container
                    // pair, whatever the value of kind.
                    val initialContainerColor = FsbTheme.current(composerImpl).buttonColors.disabledContainer
                    val pressedContainerColor = FsbTheme.current(composerImpl).buttonColors.disabledPressedContainer
                    val isEnabled = kind == Enabled
                    val containerColor = rememberPressedButtonColor(
                        interactionSource, initialContainerColor, pressedContainerColor, isEnabled, composerImpl, 0
                    )
                    val enabled = kind != Disabled
                    val elevation = FsbButtonDefaults.elevation()
                    val defaultPadding = ButtonColorDefaults.defaultPadding
                    val contentColor = FsbTheme.current(composerImpl).contentColors.secondaryContent
                    val animatedContainerColor = (containerColor.state.value as Color).value
                    val disabledContentColor = FsbTheme.current(composerImpl).contentColors.disabledContent
                    // The arguments are the fill read from containerColor's state, the secondary
                    // content color, then the disabled container color and the disabled content
                    // color.
                    val colors = ButtonColorDefaults.outlinedButtonColors(
                        animatedContainerColor,
                        contentColor,
                        FsbTheme.current(composerImpl).buttonColors.disabledContainer,
                        disabledContentColor,
                        composerImpl,
                        0
                    )
                    OutlinedButton(
                        onClick, modifier, enabled, shape, colors, elevation, null,
                        contentPadding, interactionSource, content, composerImpl, 0, 64
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            2 ->
                if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
                    val themeLocal = ThemeLocals.local
                    val initialContainerColor = FsbTheme.current(composerImpl).buttonColors.errorContainer
                    val pressedContainerColor = FsbTheme.current(composerImpl).buttonColors.errorPressedContainer
                    val isEnabled = kind == Enabled
                    val containerColor = rememberPressedButtonColor(
                        interactionSource, initialContainerColor, pressedContainerColor, isEnabled, composerImpl, 0
                    )
                    val enabled = kind != Disabled
                    val elevation = FsbButtonDefaults.elevation()
                    val defaultPadding = ButtonColorDefaults.defaultPadding
                    val colors = ButtonColorDefaults.textButtonColors(
                        (containerColor.state.value as Color).value,
                        FsbTheme.current(composerImpl).contentColors.errorContent,
                        FsbTheme.current(composerImpl).buttonColors.errorDisabledContainer,
                        FsbTheme.current(composerImpl).contentColors.disabledContent,
                        composerImpl,
                        0
                    )
                    // or does not short-circuit, so both changed calls run on every pass and the
                    // composer records kind and onClick each time. A new click action is built
                    // when either value differs from the last pass.
                    val kindChanged = composerImpl.changed(kind)
                    val onClick = this.onClick
                    val invalid = kindChanged or composerImpl.changed(onClick)
                    // ComposerConstants.Empty means nothing is stored yet, so the first
                    // composition also builds and stores the action.
                    var clickAction = composerImpl.rememberedValue()
                    if (invalid || clickAction === ComposerConstants.Empty) {
                        clickAction = StatefulClickAction(14, kind, onClick)
                        composerImpl.updateRememberedValue(clickAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val rememberedOnClick = clickAction as () -> Unit
                    // The remembered action is passed instead of this.onClick, so the same object
                    // is reused across passes while kind and onClick stay unchanged.
                    TextButton(
                        rememberedOnClick, modifier, enabled, shape, colors, elevation, null,
                        contentPadding, interactionSource, content, composerImpl, 0, 64
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            else ->
                if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
                    val themeLocal = ThemeLocals.local
                    // In this branch the press state drives the content color. The container stays
                    // Color.Transparent in both its enabled and disabled slots.
                    val initialContentColor = FsbTheme.current(composerImpl).contentColors.primary
                    val pressedContentColor = FsbTheme.current(composerImpl).contentColors.primaryPressed
                    val isEnabled = kind == Enabled
                    val contentColor = rememberPressedButtonColor(
                        interactionSource, initialContentColor, pressedContentColor, isEnabled, composerImpl, 0
                    )
                    val enabled = kind != Disabled
                    val elevation = FsbButtonDefaults.elevation()
                    val defaultPadding = ButtonColorDefaults.defaultPadding
                    val transparent = Color.Transparent
                    val colors = ButtonColorDefaults.outlinedButtonColors(
                        transparent,
                        (contentColor.state.value as Color).value,
                        transparent,
                        FsbTheme.current(composerImpl).contentColors.tertiaryDisabledContent,
                        composerImpl,
                        0
                    )
                    OutlinedButton(
                        onClick, modifier, enabled, shape, colors, elevation, null,
                        contentPadding, interactionSource, content, composerImpl, 0, 64
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
        }
    }
}
