/*
 * Packs the captured values of several composable lambdas into one four-argument function object,
 * with screenId choosing at call time which body runs. Each constructor stores its arguments in
 * the seven shared fields and either fixes or takes the screenId. invoke casts those fields back
 * to the types the chosen body needs, and casts its four call arguments too. Bodies 0 to 2 forward
 * everything, plus a modifier, insets, the Composer and a change mask, to a screen-content
 * function. Any other id draws a confirm button whose click handler is remembered in the
 * composer's slot table. A field stored as one type must be read as that type by the matching
 * branch, or the cast throws.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.evromex.android.recipe.presentation.notes.composable.ConfirmClickAction
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.invokeMealsScreenContentLambda4
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.renderFlexOptionScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.screenContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.models.UiIdentify
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonForState

// Shared composable function object; [screenId] selects which body runs.
@Suppress("UNCHECKED_CAST")
class ComposableLambdaDispatcher2 : Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * Set by the constructors: 3 for the notes constructor, 0 for the photo-information one, or any
   * value passed as kind. Every value other than 0, 1 and 2 reaches the else branch.
   */
  @JvmField
  val screenId: Int
  /**
   * Holds a value state, a notes input state or a UI state, depending on the constructor that
   * filled it.
   */
  @JvmField
  val viewModel: Any?
  @JvmField
  val onAction: Any?
  @JvmField
  val onEvent: Function<*>
  /**
   * Holds a String in the else branch, a UiIdentify in branch 0, and a function in branches 1 and
   * 2.
   */
  @JvmField
  val identifier: Any?
  @JvmField
  val onResult: Any?
  @JvmField
  val visibleState: Any?
  @JvmField
  val extraState: Any?

  public constructor(
    visible: MutableValueState,
    notes: NotesInputState,
    scope: LaunchScope,
    event: Function2<*, *, *>,
    id: String,
    result: Function1<*, *>,
    extra: MutableValueState,
  ) {
    // 3 matches none of 0, 1 or 2, so objects built here always run the confirm-button branch.
    screenId = 3
    visibleState = visible
    viewModel = notes
    onAction = scope
    onEvent = event
    identifier = id
    onResult = result
    extraState = extra
  }

  /**
   * The state goes into viewModel and the photo view model into onAction, and branch 0 reads them
   * back in that same crossed order.
   */
  public constructor(
    state: MutableValueState,
    vm: AdditionalPhotoInformationViewModel,
    event: Function0<*>,
    id: UiIdentify,
    result: PhotoInfoHandler,
    visible: MutableValueState,
    extra: MutableValueState,
  ) {
    screenId = 0
    viewModel = state
    onAction = vm
    onEvent = event
    identifier = id
    onResult = result
    visibleState = visible
    extraState = extra
  }

  /**
   * kind becomes screenId. With 1 or 2 it selects the flex-options or meals body, which read every
   * field except vm as a function.
   */
  public constructor(
    event: Function0<*>,
    vm: Any?,
    action: Function0<*>,
    id: Function<*>,
    result: Function<*>,
    visible: Function<*>,
    extra: Function<*>,
    kind: Int,
  ) {
    screenId = kind
    onEvent = event
    viewModel = vm
    onAction = action
    identifier = id
    onResult = result
    visibleState = visible
    extraState = extra
  }

  /**
   * The four arguments differ per branch: modifier, insets, Composer and change mask for bodies 0
   * to 2, but an animated-content receiver, button state, Composer and mask for the else branch.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
    when (screenId) {
      0 -> {
        val state = viewModel as ValueState
        val photoViewModel = onAction as AdditionalPhotoInformationViewModel
        val event = onEvent as (() -> Unit)
        val id = identifier as UiIdentify
        val result = onResult as PhotoInfoHandler
        val visible = visibleState as MutableValueState
        val extra = extraState as MutableValueState
        val modifier = (p1 as Modifier)
        val insets = (p2 as ContentInsets)
        val composer = (p3 as Composer)
        val changed = (p4 as Int)
        screenContent(state, photoViewModel, event, id, result, visible, extra, modifier, insets, composer, changed)
      }
      1 -> {
        val event = onEvent as (() -> Unit)
        val uiState = viewModel as FlexOptionsUiState
        val action = onAction as (() -> Unit)
        val id = identifier as ((Any?) -> Unit)
        val result = onResult as ((Any?) -> Unit)
        val visible = visibleState as ((Any?, Any?) -> Unit)
        val extra = extraState as (() -> Unit)
        val modifier = (p1 as Modifier)
        val insets = (p2 as ContentInsets)
        val composer = (p3 as Composer)
        val changed = (p4 as Int)
        renderFlexOptionScaffold(event, uiState, action, id, result, visible, extra, modifier, insets, composer, changed)
      }
      2 -> {
        val event = onEvent as (() -> Unit)
        val uiState = viewModel as MealsUiState
        val action = onAction as (() -> Unit)
        val id = identifier as (() -> Unit)
        val result = onResult as (() -> Unit)
        val visible = visibleState as ((Any?) -> Unit)
        val extra = extraState as ((Any?) -> Unit)
        val modifier = (p1 as Modifier)
        val insets = (p2 as ContentInsets)
        val composer = (p3 as Composer)
        val changed = (p4 as Int)
        invokeMealsScreenContentLambda4(event, uiState, action, id, result, visible, extra, modifier, insets, composer, changed)
      }
      else -> run {
        val visible: ValueState = visibleState as MutableValueState
        val notes = viewModel as NotesInputState
        val scope = onAction as LaunchScope
        val function = onEvent as Function2<*, *, *>
        val s = identifier as String
        val function1 = onResult as Function1<*, *>
        val extra = extraState as MutableValueState
        val animatedScope = p1 as AnimatedContentReceiver
        val buttonState = p2 as ConfirmButtonState
        val composer = p3 as Composer
        val changed = p4 as Int
        val defaultContent = ComposableSingletons2.defaultContent
        // Derives the displayed state from buttonState, with the second argument false and the
        // third taken from visible's current value, which must be a Boolean or the cast throws.
        val adjustedState = ConfirmButtonState.copyWith(buttonState, false, visible.value as Boolean, 3)
        val slotComposer = composer as SlotComposer
        // Recomputes the click handler when any captured input changed. Bitwise or evaluates every
        // check, so each changed call runs on every pass. For buttonState, changed = 32 gives (32
        // and 0x30) == 32, so it counts as changed without asking the composer. changed = 0 gives
        // 0 xor 0x30 = 48 > 32, so the composer compares the value.
        val invalid = slotComposer.changedInstance(notes) or
          ((((changed and 0x70) xor 0x30) > 32 && slotComposer.changed(buttonState)) || (changed and 0x30) == 32) or
          slotComposer.changedInstance(scope) or
          slotComposer.changedInstance(function) or
          slotComposer.changed(s) or
          slotComposer.changed(function1)
        var remembered = slotComposer.rememberedValue()
        // A new handler is built on change or when the slot holds SlotMarkers.empty. Otherwise the
        // stored instance is reused.
        if (invalid || remembered === SlotMarkers.empty) {
          // Captures the raw buttonState rather than adjustedState, along with notes, extra,
          // scope, function, s and function1.
          val action = ConfirmClickAction(notes, extra, buttonState, scope, function, s, function1)
          slotComposer.updateRememberedValue(action)
          remembered = action
        }
        val onClick = remembered as Function0<*>
        // The button modifier is built from the innermost call out: side padding with spacing_1s
        // as its second value, axis padding with spacing_2s, full width at fraction 1.0, then
        // wrapped height.
        val topSpacing = dimenDp(slotComposer, R.dimen.spacing_1s)
        FSBButtonForState(
          adjustedState,
          onClick,
          wrapHeight(
            fillWidth(
              paddingAxes(
                paddingSides(BaseModifier.instance, 0f, topSpacing, 0f, 0f, 13),
                dimenDp(slotComposer, R.dimen.spacing_2s),
                0f,
                2,
              ),
              1.0f,
            )
          ),
          stringFromResource(slotComposer, R.string.tmde_general_button_confirm),
          null,
          0L,
          false,
          null,
          slotComposer,
          0,
          496,
        )
        // Returns Unit so this branch yields a value for the Any? result like the others.
        Unit
      }
    }
}
