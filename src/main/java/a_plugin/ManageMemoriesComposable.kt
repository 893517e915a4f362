/*
 * Acts as one three-argument function object whose behaviour depends on kind. Kind 0 draws a
 * button inside a visibility scope, and any other kind handles a tapped action item on the
 * memories screen. The button path remembers a click block built from the fragment and reuses it
 * until the fragment instance changes. The action path runs the given callback first, then
 * forwards feedback requests to the fragment's presenter or removal requests to its view model.
 */
package a_plugin

import androidx.compose.runtime.Composer

import com.evromex.android.foundation.presentation.webview.ManageMemoriesWebViewFragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

class ManageMemoriesComposable(@JvmField val fragment: ManageMemoriesWebViewFragment, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Any> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0x00 -> {
                val scope = p1 as VisibilityScope
                val composer = p2 as Composer
                p3 as Int
                val companion = ManageMemoriesWebViewFragment.Companion
                val defaults = ComposeDefaults.marker
                val fw = composer as ComposerImpl
                val changed = fw.changedInstance(fragment)
                var value = fw.rememberedValue()
                // Rebuilds the click block only on first composition or when changedInstance
                // reports a different fragment, so otherwise the button keeps the same callback
                // instance.
                if (changed || value === ComposerEmpty.EMPTY) {
                    value = ComposeBlock(fragment, 3)
                    fw.updateRememberedValue(value)
                }
                val function = value as Function0<*>
                LinearPlurals.button(
                    function,
                    null,
                    false,
                    null,
                    null,
                    ComposableSingletons4.iconContent,
                    fw,
                    1572864,
                    62
                )
                return Unit
            }
            else -> {
                val function = p1 as Function0<*>
                val it = p2 as ActionItem
                val recipeOrigin = p3 as RecipeOrigin?
                function.invoke()
                val action = it.action
                if (action == MemoriesAction.PROVIDE_FEEDBACK) {
                    BasePresenterImpl.runActionWithText(
                        fragment.getPresenterImpl(),
                        "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
                        "copilot.assistant:memory:feedback",
                        com.garrorio.evromex.R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_providefeedback,
                        null,
                        null,
                        0,
                        null,
                        null,
                        248
                    )
                } else if (action == MemoriesAction.TURN_OFF_AND_REMOVE_MEMORIES) {
                    val companion2 = ManageMemoriesWebViewFragment.Companion
                    // Opens the removal confirmation sheet rather than acting directly.
                    fragment.getViewModel().setVisibleSheet(MemoriesSheet.RemoveConfirmation)
                }
                return Unit
            }
        }
    }
}
