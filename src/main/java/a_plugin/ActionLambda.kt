/*
 * Bundles many unrelated callbacks into one Function1 object. Each instance holds three captured
 * values and a branch number, and invoke casts those captures and its single argument to the types
 * that branch expects, then runs only that branch. The branches cover content drawn under a gap
 * clip, recipe menu, file and link handling, saved-state registration, lazy list items, drag and
 * selection handling, text-field key commands with undo and redo, size tracking, layout recording
 * and image fallback choice. The captures are fixed at construction, so any state kept between
 * calls lives in the captured refs and state holders.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import com.evromex.android.recipe.presentation.servingsize.`ScalingPresentationKt$ScalingButtonArea$lambda$3$0$$inlined$itemsIndexed$default$2`
import com.evromex.android.recipe.presentation.servingsize.`ScalingPresentationKt$ScalingButtonArea$lambda$3$0$$inlined$itemsIndexed$default$3`
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.SingleChoiceUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.SingleChoiceViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.onUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.onStepperUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.onMealTimesError
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

// One function object shared by many call sites; branchIndex selects which behaviour runs.
class ActionLambda : Function1<Any?, Any?> {

    /**
     * Captures are untyped and each branch casts them itself. The meaning of firstCapture,
     * secondCapture and thirdCapture therefore differs per branch and must match what the creator
     * passed for that branchIndex; a mismatch fails as a ClassCastException.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?
    val branchIndex: Int

    /**
     * Always selects branch 17 and stores the arguments out of parameter order: action becomes
     * firstCapture and callback becomes secondCapture. Branch 17 reads them back in that layout,
     * taking invalidate from firstCapture and addAfterCallback from secondCapture.
     */
    constructor(callback: Function1<*, *>, mealTimes: UseCaseMealTimes, action: Function0<*>) {
        firstCapture = action
        secondCapture = callback
        thirdCapture = mealTimes
        branchIndex = 17
    }

    /**
     * General form. The caller must pass captures in the order and types that the chosen branch
     * casts them to; nothing is checked here, so a mismatch only shows up as a cast failure on the
     * first invoke.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        branch: Int
    ) {
        firstCapture = first
        secondCapture = second
        thirdCapture = third
        branchIndex = branch
    }

    override fun invoke(p: Any?): Any? {
        // Locals shared by two branches. Branch 13 collects its undo or redo result in
        // restoredValue, and branch 16 leaves layoutSize at 0 when no layout result is available.
        var restoredValue: EditorValue? = null
        var layoutSize = 0L
        when (branchIndex) {
            0 -> {
                val productionBorderWidth = firstCapture as () -> PackedSize
                val productionBorderShape = secondCapture as ButtonShape
                val borderBrush = thirdCapture as HorizontalAligner
                val drawScope = p as CallbackInterface
                // The packed value keeps the width's float bits in the high 32 bits and the
                // height's float bits in the low 32. For example, 0x40A0000041200000 gives a width
                // of 5.0 and a height of 10.0.
                val border = productionBorderWidth.invoke().packedValue
                val borderWidthPx = Float.fromBits((border shr 32).toInt())
                // A width of zero, a negative width or NaN skips all clipping and just draws the
                // content.
                if (borderWidthPx > 0f) {
                    val scopeImpl = drawScope as DrawScopeImpl
                    // borderInset is a fixed value converted to pixels, and it becomes the extra
                    // space kept on each side of the gap. Both paddings are resolved against the
                    // current layout direction before they are converted.
                    val borderInset = scopeImpl.toPx_0680j_4(androidx.compose.material3.i1.a_4)
                    val canvasScope = scopeImpl.canvasDrawScope
                    val leftPadding = scopeImpl.toPx_0680j_4(
                        productionBorderShape.calculateLeftPadding_u2uoSUM(
                            scopeImpl.layoutDirection
                        )
                    )
                    val rightPadding = scopeImpl.toPx_0680j_4(
                        productionBorderShape.calculateRightPadding_u2uoSUM(
                            scopeImpl.layoutDirection
                        )
                    )
                    // The canvas width comes from the high 32 bits of its packed size and bounds
                    // the gap's right edge.
                    val contentWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                    // The aligner places a gap of the rounded width inside the space left between
                    // the two paddings, and adding leftPadding shifts that offset back into canvas
                    // coordinates. Example with contentWidth 200, paddings of 16 and 16, a width
                    // of 40 and a centring aligner: align(40, 168) is 64, so contentStart is 80.
                    val contentStart = borderBrush.align(
                        borderWidthPx.roundToInt(),
                        (contentWidth - leftPadding - rightPadding).roundToInt(),
                        scopeImpl.layoutDirection
                    ) + leftPadding
                    // gapCenter minus half the width is contentStart again. The gap therefore
                    // spans contentStart to contentStart plus the width, widened by borderInset on
                    // each side and clamped to 0..contentWidth. Continuing the example with an
                    // inset of 4, gapLeft is 76 and gapRight is 124.
                    val gapPaddingPx = borderWidthPx / 2f
                    val gapCenter = contentStart + gapPaddingPx
                    val gapLeft = (gapCenter - gapPaddingPx - borderInset).coerceAtLeast(0f)
                    val gapRight =
                        (gapCenter + gapPaddingPx + borderInset).coerceAtMost(contentWidth)

                    // The low 32 bits of the same packed value give the height that sets the clip
                    // band.
                    val borderHeightPx = Float.fromBits((border and 0xffffffffL).toInt())

                    val drawContext = canvasScope.drawContext
                    // The size is read and the canvas saved before the clip. The finally block
                    // hands the saved size to restoreCanvas, so that call runs even if drawContent
                    // throws.
                    val previousSize = drawContext.size()
                    drawContext.canvas().save()

                    // Half the height, so the clip rectangle is a band borderHeightPx tall centred
                    // on y = 0, the top edge of the drawing area.
                    val d = borderHeightPx / 2f

                    try {
                        drawContext.transform.clipRect_N_I0leg(gapLeft, -d, gapRight, d, 0)
                        scopeImpl.drawContent()
                    } finally {
                        DrawContextUtils.restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    (drawScope as DrawScopeImpl).drawContent()
                }
                return Unit
            }
            1 -> {
                val activity: RecipeDetailActivity = firstCapture as RecipeDetailActivity
                val primaryText: String = secondCapture as String
                val secondaryText: String = thirdCapture as String
                val enabled: Boolean = p as Boolean

                activity.viewModel()

                // Builds one ActionItem per RecipeAction constant, in the enum's declaration
                // order, before the enabled flag is applied.
                val menuItems = ArrayList<ActionItem>().apply {
                    for (action in RecipeAction.values()) {
                        add(ActionItem(action))
                    }
                }
                // applyFlag receives the enabled argument and runs before finalizeItems, so the
                // list handed to showMenu has passed through both calls.
                ThemeAccessor.applyFlag(menuItems, enabled, 0, 6)
                ThemeAccessor.finalizeItems(menuItems)

                // The selection callback is built from the activity plus both captured texts,
                // while the second callback gets only the activity. The remaining arguments are
                // nulls and fixed integers passed as they stand.
                MvpActivity.showMenu(
                    activity,
                    null,
                    menuItems,
                    null,
                    ActivityCallback(activity, primaryText, secondaryText, 2),
                    ActivityAction(activity, 5),
                    null,
                    213
                )

                return Unit
            }

            2 -> {
                val activity: RecipeDetailActivity = firstCapture as RecipeDetailActivity
                val loadingView: RecipeOrigin = secondCapture as RecipeOrigin
                val recipeUrl: String = thirdCapture as String
                val file: File = p as File

                val viewModel = activity.viewModel()
                val currentState = viewModel.currentState()
                // Without a current state the file is ignored: nothing is processed and no error
                // is raised.
                if (currentState != null) {
                    viewModel.processRecipeFile(loadingView, currentState.detail, recipeUrl, file)
                }

                return Unit
            }

            3 -> {
                val viewModel = firstCapture as RecipeDetailsPresenter
                val recipeId = secondCapture as String
                val sku = thirdCapture as String
                val url = p as String

                val currentState = viewModel.currentState()
                // The safe-call chain yields null when the state or any step on the way to the
                // campaign is missing, and that null is passed on to the tracking task.
                val campaign = currentState?.content?.tracking?.campaign

                // The tracking task is handed to launch in the presenter's scope before the
                // browser action starts. It carries the presenter, recipe id, clicked url, sku and
                // campaign.
                CoroutineBuilders.launch(
                    viewModel.scope(),
                    null,
                    null,
                    TrackLinkTask(viewModel, recipeId, url, sku, campaign, null),
                    3
                )

                // Opens the clicked url by passing the parsed uri to the browser action, with the
                // default error title resource. The remaining arguments are nulls, a zero and a
                // fixed integer.
                ViewModelActions.startAction(
                    viewModel,
                    "com.garrorio.evromex.ACTION_START_WEB_BROWSER",
                    DetailInfoParser.parseUri(url),
                    0,
                    null,
                    null,
                    com.garrorio.evromex.R.string.tmde_mobile_error_default_title,
                    null,
                    null,
                    220
                )

                return Unit
            }
            4 -> {
                val outer = firstCapture as KeyedStateStore
                // The key is used uncast, so both maps compare it with equals and hashCode.
                val key = secondCapture
                val registry = thirdCapture as SavedStateOwnerWrapper
                val view = p as AndroidViewHolderAction

                // The check runs before any change, so registering the same key twice throws and
                // leaves both maps as they were.
                if (outer.registries.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }

                // Any saved state stored under the key is dropped, and the registry takes the key
                // in registries. The returned RegistryDisposer is built from the same store, key
                // and registry.
                outer.savedStates.remove(key)
                outer.registries.put(key, registry)

                return RegistryDisposer(outer, key, registry)
            }
            5 -> {
                val itemStates = firstCapture as List<*>
                val scaleChange = secondCapture as (Any?, Any?) -> Any?
                val buttonAccessibilityState = thirdCapture as TargetInfo
                val lazyListScope = p as FoodBalanceState

                // The item count is the list size, so an empty list adds no items.
                val totalItems = itemStates.size

                // The key-label provider and the item content are both built over the same list.
                // The content also receives the scale-change callback and the accessibility state.
                val keyLabelProvider =
                    `ScalingPresentationKt$ScalingButtonArea$lambda$3$0$$inlined$itemsIndexed$default$2`(
                        itemStates
                    )

                val containerContent =
                    `ScalingPresentationKt$ScalingButtonArea$lambda$3$0$$inlined$itemsIndexed$default$3`(
                        itemStates,
                        itemStates,
                        scaleChange,
                        buttonAccessibilityState
                    )

                // The content is wrapped with a fixed integer key and true. items then gets the
                // count, null as its second argument, the key-label provider and that block.
                val composedContent = ComposableBlock(2039820996, true, containerContent)
                (lazyListScope as LazyItemsScope).items(totalItems, null, keyLabelProvider, composedContent)

                return Unit
            }
            6 -> {
                val selectionState = firstCapture as SelectionDragHandler
                val xOffset = secondCapture as DragAdjustment
                val isZeroSize = thirdCapture as Ref.BooleanRef
                val event = p as DragChange

                // The drag result decides everything: only a consumed drag consumes the pointer
                // event and sets the shared flag. The flag is never cleared here, so once any drag
                // is consumed it stays true for whoever holds the ref.
                val consumed = selectionState.onDrag_3MmeM6k(event.position, xOffset)
                return if (consumed) {
                    event.consume()
                    isZeroSize.element = true
                    Unit
                } else {
                    Unit
                }
            }
            7 -> {
                val scaffoldState = firstCapture as androidx.compose.material3.u1
                val shoppingListFragment = secondCapture as ShoppingListFragment
                val enableControlsFlow: ComposeState2 = thirdCapture as LiveStateFlow
                val error = p as Throwable

                // Acts only when scaffoldState.e() returns false and the captured controls flag
                // holds true. Otherwise the error is dropped without effect.
                if (!scaffoldState.e()) {
                    val areControlsEnabled = enableControlsFlow.value as Boolean
                    if (areControlsEnabled) {
                        val vm = shoppingListFragment.viewModel()
                        val shoppingListState = vm.controlsState

                        // Writes false through compareAndSet, rereading and retrying whenever the
                        // value changed between the read and the swap. The loop ends only after
                        // false has been stored.
                        while (true) {
                            val current = shoppingListState.value
                            if (shoppingListState.compareAndSet(current, false)) break
                        }
                    }
                }
                return Unit
            }
            8 -> {
                val clearAndApply = firstCapture as () -> Unit
                val component = secondCapture as SingleChoiceViewModel
                val onNext = thirdCapture as () -> Unit
                val event = p as SingleChoiceUiEvent

                // Hands the three captures and the event straight to onUiEvent and returns
                // whatever it returns.
                return onUiEvent(clearAndApply, component, onNext, event)
            }
            9 -> {
                val clearAndApply = firstCapture as () -> Unit
                val component = secondCapture as StepperViewModel
                val onNext = thirdCapture as () -> Unit
                val event = p as StepperUiEvent

                // Uses the same delegation for the stepper screen, through onStepperUiEvent.
                return onStepperUiEvent(clearAndApply, component, onNext, event)
            }
            10 -> {
                val updatedTimeStamp = firstCapture as Ref.BooleanRef
                val value = secondCapture as androidx.compose.ui.text.b.c<*>
                val previousStamp = thirdCapture as TokenValue?
                val currentValue = p as androidx.compose.ui.text.b.c<*>

                // Substitution needs all four conditions to hold: the flag is set, currentValue.a
                // is a TokenValue, and its b and c equal the captured value's b and c. If any
                // condition fails, currentValue is returned as is.
                val hasNewTimeStamp = currentValue.a
                val hasNewOffset = currentValue.c
                val hasPreviousValue = currentValue.b
                val newValue: androidx.compose.ui.text.b.c<*> = if (
                    !updatedTimeStamp.element || hasNewTimeStamp !is TokenValue || hasPreviousValue != value.b || hasNewOffset != value.c
                ) {
                    currentValue
                } else {
                    // When all conditions match, a new value is built with previousStamp in place
                    // of a, or with a new TokenValue when previousStamp is null. b and c are kept.
                    androidx.compose.ui.text.b.c(
                        previousStamp ?: TokenValue(), hasPreviousValue, hasNewOffset
                    )
                }

                // The flag is rewritten after the choice. It becomes true only when the captured
                // value equals the incoming one, so it gates the substitution on the next call.
                updatedTimeStamp.element = (value == currentValue)
                return newValue
            }
            11 -> {
                val cursorState = firstCapture as TextEditCommandApplier
                val setValueCallback = secondCapture as (Any?) -> Unit
                val previousReference = thirdCapture as Ref.ObjectRef<*>
                val editCommands = p as List<*>

                // The session is read from the shared ref before the commands are applied; a null
                // session means no platform update.
                val session = previousReference.element as ActiveInputSession?
                val newValue = cursorState.applyCommands(editCommands)

                // The platform input is updated only while this session is still the service's
                // current one, so a replaced session is not written to. The callback receives the
                // new value either way.
                if (session != null && session.service.currentSession.get() == session) {
                    session.platformInput.updateState(null, newValue)
                }

                setValueCallback.invoke(newValue)
                return Unit
            }
            12 -> {
                val fabState = firstCapture as androidx.compose.material3.m2
                val fabConfigState = secondCapture as ComposeState2
                val offsetState = thirdCapture as LiveStateFlow
                val fabSize = p as PackedSize

                // For the m2.a case nothing is measured or stored.
                if (fabState is androidx.compose.material3.m2.a) {
                    return Unit
                } else {
                    // Both dimensions are scaled by the current config value. For a 56 by 56 size
                    // and a scale of 0.5, the stored size is 28 by 28.
                    val fabConfigScale = (fabConfigState.value as Number).toFloat()
                    val fabWidth = Float.fromBits((fabSize.packedValue shr 32).toInt()) * fabConfigScale
                    val fabHeight = Float.fromBits((fabSize.packedValue and 0xffffffffL).toInt()) * fabConfigScale

                    val oldValue = offsetState.value
                    val oldValue2 = oldValue as PackedSize

                    val oldX = Float.fromBits((oldValue2.packedValue shr 32).toInt())
                    val oldY = Float.fromBits((oldValue2.packedValue and 0xffffffffL).toInt())

                    // Writes only when either dimension differs from the stored one, so repeated
                    // calls with the same size leave the state untouched. The new value packs the
                    // width into the high 32 bits and the height into the low 32.
                    if (oldX != fabWidth || oldY != fabHeight) {
                        offsetState.setValue(PackedSize((fabWidth.toRawBits().toLong() shl 32) or (fabHeight.toRawBits().toLong() and 0xffffffffL)))
                    }
                }

                return Unit
            }
            13 -> {
                val editCommand = firstCapture as TextKeyCommand
                val textFieldState = secondCapture as SectionPresenter
                val hasChangedCursorState = thirdCapture as Ref.BooleanRef
                val basicTextEditor = p as SelectionEditor

                // Dispatches on the key command's ordinal, with 0 through 48 each handled. Cases
                // 27 to 42 run a cursor movement followed by selectMovement, and any other ordinal
                // throws NoWhenBranchMatchedException.
                when (editCommand.ordinal) {
                    0 -> {
                        // Ordinals 0, 1, 15, 26, 33 and 43 clear cachedX here; the remaining cases
                        // do not touch it in this code.
                        basicTextEditor.cursorCache.cachedX = null
                        if (basicTextEditor.text.v.length > 0) {
                            // With a collapsed selection the cursor steps left. Otherwise the
                            // selection collapses to its left edge, which is the minimum in
                            // left-to-right text and the maximum in right-to-left text. On empty
                            // text only cachedX is cleared.
                            if (SelectionRanges.isCollapsed(basicTextEditor.selection)) {
                                basicTextEditor.moveCursorLeft()
                            } else {
                                val newCursor =
                                    if (basicTextEditor.isLtr()) SelectionRanges.min(basicTextEditor.selection) else SelectionRanges.max(
                                        basicTextEditor.selection
                                    )
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    1 -> {
                        basicTextEditor.cursorCache.cachedX = null
                        if (basicTextEditor.text.v.length > 0) {
                            if (SelectionRanges.isCollapsed(basicTextEditor.selection)) {
                                basicTextEditor.moveCursorRight()
                            } else {
                                // Mirrors the previous case: collapsing right picks the maximum in
                                // left-to-right text and the minimum otherwise.
                                val newCursor =
                                    if (basicTextEditor.isLtr()) SelectionRanges.max(basicTextEditor.selection) else SelectionRanges.min(
                                        basicTextEditor.selection
                                    )
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    2 -> {
                        basicTextEditor.moveCursorRightByWord()
                    }

                    3 -> {
                        basicTextEditor.moveCursorLeftByWord()
                    }

                    4 -> {
                        basicTextEditor.moveCursorNextByParagraph()
                    }

                    5 -> {
                        basicTextEditor.moveCursorPrevByParagraph()
                    }

                    6 -> {
                        basicTextEditor.moveCursorToLineStart()
                    }

                    7 -> {
                        basicTextEditor.moveCursorToLineEnd()
                    }

                    8 -> {
                        basicTextEditor.moveCursorToLineLeftSide()
                    }

                    9 -> {
                        basicTextEditor.moveCursorToLineRightSide()
                    }

                    10 -> {
                        if (basicTextEditor.text.v.length > 0) {
                            // Line moves need a layout result. With no layout result, or with
                            // empty text, the selection is left unchanged.
                            basicTextEditor.layoutResult?.let { layoutInput ->
                                val newCursor = basicTextEditor.lineOffset(layoutInput, -1)
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    11 -> {
                        if (basicTextEditor.text.v.length > 0) {
                            basicTextEditor.layoutResult?.let { layoutInput ->
                                val newCursor = basicTextEditor.lineOffset(layoutInput, 1)
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    12, 48 -> {
                        // no action for these commands
                    }

                    13 -> {
                        if (basicTextEditor.text.v.length > 0) {
                            // Page moves need pageSource in the same way; the arguments -1 and 1
                            // select the two opposite directions.
                            basicTextEditor.pageSource?.let { layoutInput ->
                                val newCursor = basicTextEditor.pageOffset(layoutInput, -1)
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    14 -> {
                        if (basicTextEditor.text.v.length > 0) {
                            basicTextEditor.pageSource?.let { layoutInput ->
                                val newCursor = basicTextEditor.pageOffset(layoutInput, 1)
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    15 -> {
                        basicTextEditor.cursorCache.cachedX = null
                        if (basicTextEditor.text.v.length > 0) {
                            // Moves to offset 0 only when there is text.
                            basicTextEditor.setSelection(0, 0)
                        }
                    }

                    16 -> {
                        basicTextEditor.moveCursorToEnd()
                    }

                    17 -> {
                        // Clipboard commands go to the field state's clipboard; copy is passed
                        // false.
                        textFieldState.clipboard.copy(false)
                    }

                    18 -> {
                        textFieldState.clipboard.paste()
                    }

                    19 -> {
                        textFieldState.clipboard.cut()
                    }

                    20 -> {
                        // Ordinals 20 to 25 differ only in the DeletionTarget number. A null
                        // result means nothing is deleted and no command is applied.
                        val editCommands = basicTextEditor.deleteIfSelectedOr(DeletionTarget(3))
                        if (editCommands != null) {
                            textFieldState.applyCommands(editCommands)
                        }
                    }

                    21 -> {
                        val editCommands = basicTextEditor.deleteIfSelectedOr(DeletionTarget(4))
                        if (editCommands != null) {
                            textFieldState.applyCommands(editCommands)
                        }
                    }

                    22 -> {
                        val editCommands = basicTextEditor.deleteIfSelectedOr(DeletionTarget(5))
                        if (editCommands != null) {
                            textFieldState.applyCommands(editCommands)
                        }
                    }

                    23 -> {
                        val editCommands = basicTextEditor.deleteIfSelectedOr(DeletionTarget(6))
                        if (editCommands != null) {
                            textFieldState.applyCommands(editCommands)
                        }
                    }

                    24 -> {
                        val editCommands = basicTextEditor.deleteIfSelectedOr(DeletionTarget(7))
                        if (editCommands != null) {
                            textFieldState.applyCommands(editCommands)
                        }
                    }

                    25 -> {
                        val editCommands = basicTextEditor.deleteIfSelectedOr(DeletionTarget(8))
                        if (editCommands != null) {
                            textFieldState.applyCommands(editCommands)
                        }
                    }

                    26 -> {
                        basicTextEditor.cursorCache.cachedX = null
                        val textLayoutState = basicTextEditor.text
                        if (textLayoutState.v.length > 0) {
                            // Selects the whole text, from 0 to its length; on empty text only
                            // cachedX is cleared.
                            basicTextEditor.setSelection(0, textLayoutState.v.length)
                        }
                    }

                    27 -> {
                        basicTextEditor.moveCursorLeft()
                        basicTextEditor.selectMovement()
                    }

                    28 -> {
                        basicTextEditor.moveCursorRight()
                        basicTextEditor.selectMovement()
                    }

                    29 -> {
                        if (basicTextEditor.text.v.length > 0) {
                            basicTextEditor.layoutResult?.let { layoutInput ->
                                val newCursor = basicTextEditor.lineOffset(layoutInput, -1)
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                        // Here selectMovement runs even when the text is empty or no layout is
                        // available, unlike the cursor move above it.
                        basicTextEditor.selectMovement()
                    }

                    30 -> {
                        if (basicTextEditor.text.v.length > 0) {
                            basicTextEditor.layoutResult?.let { layoutInput ->
                                val newCursor = basicTextEditor.lineOffset(layoutInput, 1)
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                        basicTextEditor.selectMovement()
                    }

                    31 -> {
                        if (basicTextEditor.text.v.length > 0) {
                            basicTextEditor.pageSource?.let { layoutInput ->
                                val newCursor = basicTextEditor.pageOffset(layoutInput, -1)
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                        basicTextEditor.selectMovement()
                    }

                    32 -> {
                        if (basicTextEditor.text.v.length > 0) {
                            basicTextEditor.pageSource?.let { layoutInput ->
                                val newCursor = basicTextEditor.pageOffset(layoutInput, 1)
                                basicTextEditor.setSelection(newCursor, newCursor)
                            }
                        }
                        basicTextEditor.selectMovement()
                    }

                    33 -> {
                        basicTextEditor.cursorCache.cachedX = null
                        if (basicTextEditor.text.v.length > 0) {
                            basicTextEditor.setSelection(0, 0)
                        }
                        basicTextEditor.selectMovement()
                    }

                    34 -> {
                        basicTextEditor.moveCursorToEnd()
                        basicTextEditor.selectMovement()
                    }

                    35 -> {
                        basicTextEditor.moveCursorLeftByWord()
                        basicTextEditor.selectMovement()
                    }

                    36 -> {
                        basicTextEditor.moveCursorRightByWord()
                        basicTextEditor.selectMovement()
                    }

                    37 -> {
                        basicTextEditor.moveCursorNextByParagraph()
                        basicTextEditor.selectMovement()
                    }

                    38 -> {
                        basicTextEditor.moveCursorPrevByParagraph()
                        basicTextEditor.selectMovement()
                    }

                    39 -> {
                        basicTextEditor.moveCursorToLineStart()
                        basicTextEditor.selectMovement()
                    }

                    40 -> {
                        basicTextEditor.moveCursorToLineEnd()
                        basicTextEditor.selectMovement()
                    }

                    41 -> {
                        basicTextEditor.moveCursorToLineLeftSide()
                        basicTextEditor.selectMovement()
                    }

                    42 -> {
                        basicTextEditor.moveCursorToLineRightSide()
                        basicTextEditor.selectMovement()
                    }

                    43 -> {
                        basicTextEditor.cursorCache.cachedX = null
                        if (basicTextEditor.text.v.length > 0) {
                            // low 32 bits of the packed selection hold its end
                            val selectionEnd = (basicTextEditor.selection.toInt())
                            // Collapses the selection onto that end offset.
                            basicTextEditor.setSelection(selectionEnd, selectionEnd)
                        }
                    }

                    44 -> {
                        if (!textFieldState.singleLine) {
                            // A multi-line field inserts a newline. A single-line field instead
                            // runs the IME action handler with the field's action and stores its
                            // Boolean result in the shared flag.
                            textFieldState.applyCommands(listOf(InsertTextCommand("\n", 1)))
                        } else {
                            val onImeAction = textFieldState.imeHandler.onImeAction
                            val immutableImeOptions = textFieldState.imeAction
                            hasChangedCursorState.element = onImeAction.invoke(ImeActionValue(immutableImeOptions)) as Boolean
                        }
                    }

                    45 -> {
                        if (!textFieldState.singleLine) {
                            textFieldState.applyCommands(listOf(InsertTextCommand("\t", 1)))
                        } else {
                            // Single-line fields insert nothing for a tab and set the shared flag
                            // to false.
                            hasChangedCursorState.element = false
                        }
                    }

                    46 -> {
                        // A snapshot of the current value is offered to the undo manager before
                        // popping, so the pop below sees any entry it adds.
                        textFieldState.undoManager?.snapshotIfNeeded(
                            EditorValue.copyOf(
                                basicTextEditor.currentValue,
                                basicTextEditor.text,
                                basicTextEditor.selection,
                                4
                            )
                        )
                        val history = textFieldState.undoManager
                        if (history != null) {
                            val undoTop = history.undoStack
                            if (undoTop != null) {
                                // Undo needs an entry below the top; with a single entry nothing
                                // moves. Example: with C on top of B on top of A, C moves onto the
                                // redo stack and B becomes the top. storedCharacters drops by the
                                // length of C's text, and B is passed to onValueChange.
                                val previous = undoTop.next
                                if (previous != null) {
                                    history.undoStack = previous
                                    history.storedCharacters -= undoTop.value.annotatedText.v.length
                                    val undoneValue = undoTop.value
                                    val redoTop = history.redoStack
                                    history.redoStack = UndoHistory.Entry(redoTop, undoneValue)
                                    restoredValue = previous.value
                                }
                            }
                            if (restoredValue != null) {
                                textFieldState.onValueChange.invoke(restoredValue)
                            }
                        }
                    }

                    // Redo has no snapshot step. It moves the redo top back onto the undo stack,
                    // adds its text length to storedCharacters and passes that value to
                    // onValueChange. An empty redo stack changes nothing.
                    47 -> {
                        val history = textFieldState.undoManager
                        if (history != null) {
                            val redoTop = history.redoStack
                            if (redoTop != null) {
                                history.redoStack = redoTop.next
                                val redoneValue = redoTop.value
                                val undoTop = history.undoStack
                                history.undoStack = UndoHistory.Entry(undoTop, redoneValue)
                                history.storedCharacters += redoTop.value.annotatedText.v.length
                                restoredValue = redoTop.value
                            }
                            if (restoredValue != null) {
                                textFieldState.onValueChange.invoke(
                                    restoredValue
                                )
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                return Unit
            }
            14 -> {
                val oldSelectionInChars = firstCapture as Ref.LongRef
                val state = secondCapture as androidx.compose.foundation.text.input.internal.selection.b
                val originalDragPosition = thirdCapture as Ref.LongRef
                val pos = p as RecipeId2

                // Stores the current selection, packed through fromRange, in the first shared ref
                // and resets the second to 0. state.G later receives that same packed selection.
                oldSelectionInChars.element = OffsetPacking.fromRange(state.q().c())
                originalDragPosition.element = 0L

                state.m.setValue(true)
                val coordinates = state.w()
                // With no coordinates, the position falls back to RecipeId2.UNSPECIFIED instead of
                // a root position.
                val position = if (coordinates != null) {
                    CoordinatesUtils.positionInRoot(coordinates)
                } else {
                    RecipeId2.UNSPECIFIED
                }
                state.p.setValue(RecipeId2(position))
                state.G(TextState.Cursor, oldSelectionInChars.element)

                return Unit
            }
            15 -> {
                val enableDrag = firstCapture as ClickAction
                val state = secondCapture as androidx.compose.foundation.text.input.internal.selection.b
                val clearViews = thirdCapture as ClipFilter
                val newPos = p as RecipeId2

                // enableDrag runs first and unconditionally, even when the checks below stop the
                // rest.
                enableDrag.invoke()

                val enabled = state.j
                val selectionRegistrar = state.b
                // The remaining steps need both state.j and state.d to be true. clearViews and
                // state.C(true) also need state.k to be false, and C runs only on non-empty text.
                if (enabled && state.d) {
                    if (!state.k) {
                        clearViews.invoke()
                        if (state.a_4.d().w.length > 0) {
                            state.C(true)
                        }
                    }
                    state.D(HandleMode.None)
                    // The cursor range comes from the offset the registrar reports for the new
                    // position.
                    state.A(Checks.cursorRange(selectionRegistrar, selectionRegistrar.offsetAt(newPos.packedValue)))
                }

                return Unit
            }
            16 -> {
                val recordTextLayoutSize = firstCapture as LiveStateFlow
                val layoutDirection = secondCapture as LiveStateFlow
                val textFieldValue = thirdCapture as LiveStateFlow
                val textLayout = p as Clock3

                val textLayoutResult = textLayout.parent()
                if (textLayoutResult != null) {
                    // When the layout has no parent result, layoutSize stays 0 and a zero size is
                    // recorded.
                    layoutSize = TextComposables.toSize(textLayoutResult.size())
                }

                recordTextLayoutSize.setValue(MeasuredSize(layoutSize))
                // Order matters here: the bounds are stored first and then read back from the same
                // flow to derive the origin written to textFieldValue.
                layoutDirection.setValue(CoordinatesUtils.bounds(textLayout))
                textFieldValue.setValue(
                    RecipeId2(
                        (((layoutDirection.value) as FocusResult).origin())
                    )
                )

                return Unit
            }
            17 -> {
                val addAfterCallback = secondCapture as (Unit) -> Unit
                val onTrim = thirdCapture as UseCaseMealTimes
                val invalidate = firstCapture as () -> Unit
                val value = p as Throwable

                // Delegates with the captures in the order onMealTimesError takes them and returns
                // its result.
                return onMealTimesError(addAfterCallback, onTrim, invalidate, value)
            }
            else -> {
                val placeholderImage = firstCapture as ImageResource?
                val fallbackImage = secondCapture as ImageResource?
                val errorImage = thirdCapture as ImageResource?
                var loadState = p as ErrorState

                // A placeholder state takes the placeholder image when one is given. A failure
                // whose cause is FallbackCause takes the fallback image, and any other failure
                // takes the error image. A null image, or any other state type, leaves the state
                // unchanged.
                if (loadState is PlaceholderState) {
                    if (placeholderImage != null) {
                        loadState = PlaceholderState(placeholderImage)
                    }
                } else if (loadState is FailureState) {
                    val result = loadState.result
                    // Example: a failure whose cause is a FallbackCause, with fallbackImage null,
                    // keeps its original image even if errorImage is set, because the error image
                    // is checked only for other causes.
                    if (result.cause is FallbackCause) {
                        if (fallbackImage != null) {
                            loadState = FailureState(fallbackImage, result)
                        }
                    } else if (errorImage != null) {
                        loadState = FailureState(errorImage, result)
                    }
                }
                // Returns either the incoming state or a rebuilt one of the same kind with the
                // chosen image; a rebuilt failure keeps its original result.
                return loadState
            }
        }
    }
}
