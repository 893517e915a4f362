/*
 * Tracks a text field's selection. The value and flags live in state holders, and the companion
 * helpers convert packed ranges (start in the high 32 bits, end in the low 32) between original
 * and transformed offsets through offsetMapping. updateSelection turns a drag position into a new
 * selection, sends it through onValueChange, and updates haptics, toolbar and handle visibility on
 * textFieldState. Instance methods gate copy, cut, paste and select-all, and launch copy, cut and
 * paste as coroutines in coroutineScope. Many operations return early when textFieldState,
 * coroutineScope or clipboard is unset, so these must be assigned before the manager is used.
 */
package a_plugin

import androidx.compose.ui.text.input.VisualTransformation

class SelectionState(
  val undoManager: UndoHistory? = null,
) {
  /**
   * Maps offsets between the original and the visually transformed text. It starts as
   * IdentityConverter, so both coordinate systems match until it is replaced.
   */
  var offsetMapping: IntConverter = IdentityConverter.INSTANCE
  /**
   * Receives each new value produced here; this class never writes valueState directly, only
   * through this callback.
   */
  var onValueChange: Function1<TextSelection2, Unit> = DefaultCallbacks(10)

  val valueState: MutableState2<TextSelection2> = androidx.compose.runtime.a.h(TextSelection2())
  var visualTransformation: VisualTransformation = Transformations.NONE
  var requestAction: Function0<Unit>? = null
  var clipboard: InputHandler2? = null
  var coroutineScope: TaskScope? = null
  var clipboardMarker: ClipboardMarker? = null
  var hapticFeedback: HapticFeedbackMarker? = null
  var focusRequester: androidx.compose.ui.focus.d? = null

  val editableState: MutableState2<Boolean> = androidx.compose.runtime.a.h(true)
  val enabledState: MutableState2<Boolean> = androidx.compose.runtime.a.h(true)
  var dragBeginPosition: Long = 0L

  var savedRange: TextRangeHelper? = null

  var dragTotalDistance: Long = 0L

  val draggingHandleState: MutableState2<Any?> = androidx.compose.runtime.a.h(null)

  val currentDragPositionState: MutableState2<Any?> = androidx.compose.runtime.a.h(null)

  /**
   * Raw hit-test offset from the last accepted drag update, or -1 when there is none.
   * updateSelection passes it on as the previous handle offset while a drag continues.
   */
  var previousRawDragOffset: Int = -1

  /**
   * Copy of the value taken when enterSelectionMode runs.
   */
  var oldValue: TextSelection2 = TextSelection2()

  /**
   * Selection layout accepted by the last updateSelection; a new layout that does not differ from
   * it is ignored.
   */
  var previousLayout: SelectionGestureListener? = null

  /**
   * Last selection this class sent through onValueChange, in original offsets.
   */
  var lastSelection: TextRangeHelper? = null

  /**
   * Set by updateClipboardState; canPaste requires it.
   */
  val clipboardHasTextState: MutableState2<Boolean> = androidx.compose.runtime.a.h(false)

  val toolbarController: CollectionExportDisposable = CollectionExportDisposable()

  val touchSelectionObserver: Handler = Handler(this)

  val mouseSelectionObserver: Handler2 = Handler2(this)

  var touchMode: Boolean = false
  var textFieldState: TextLayoutState? = null

  companion object {
    @JvmStatic
    fun selectedTextWithRange(manager: SelectionState): Pair<String, TextRangeHelper>? {
      // Returns null when there is no transformed text or no lastSelection yet. Otherwise both
      // ends are mapped to transformed offsets and repacked. Example: with an identity mapping,
      // start 2 and end 5, packed as (2 shl 32) or 5, come back unchanged.
      val text = manager.transformedText()?.v ?: return null
      val range = manager.lastSelection ?: return null
      val packed = range.packed
      val transformed = RangeUtils.pack(
        manager.offsetMapping.toTransformed((packed shr 32).toInt()),
        manager.offsetMapping.toTransformed((packed and 0xffffffffL).toInt()),
      )
      return Pair(text, TextRangeHelper(transformed))
    }

    @JvmStatic
    fun launchSelectionAction(manager: SelectionState, range: TextRangeHelper?) {
      // Returns without doing anything when there is no range, clipboard marker, transformed text
      // or coroutine scope.
      if (range == null) {
        return
      }
      val packed = range.packed
      val marker = manager.clipboardMarker ?: return
      val text = manager.transformedText()?.v ?: return
      val mapping = manager.offsetMapping
      val transformed = RangeUtils.pack(
        mapping.toTransformed((packed shr 32).toInt()),
        mapping.toTransformed((packed and 0xffffffffL).toInt()),
      )
      // Only non-empty text with a non-collapsed transformed range launches SelectionTextBlock. It
      // receives both the original and the transformed range together with the mapping.
      if (text.length > 0 && !TextRangeHelper.isCollapsed(transformed)) {
        val scope = manager.coroutineScope ?: return
        CoroutineLauncher.launch(
          scope,
          null,
          null,
          SelectionTextBlock(marker, text, transformed, range, manager, mapping, null),
          3,
        )
      }
    }

    @JvmStatic
    fun updateSelection(
      manager: SelectionState,
      value: TextSelection2,
      position: Long,
      isStartOfSelection: Boolean,
      isStartHandle: Boolean,
      adjuster: SelectionAdjuster,
      isTouchSelection: Boolean,
    ): Long {
      // Without a text layout there is nothing to hit-test, so ZERO is returned rather than the
      // old selection.
      val layout = manager.textFieldState?.layoutResult() ?: return TextRangeHelper.ZERO
      val oldSelection = value.selection
      val text = value.text
      val transformedSelection = RangeUtils.pack(
        manager.offsetMapping.toTransformed((oldSelection shr 32).toInt()),
        manager.offsetMapping.toTransformed((oldSelection and 0xffffffffL).toInt()),
      )
      val rawOffset = layout.offsetForPosition(position, false)
      // Keeps the fixed end of the selection. A start-handle drag moves only the start to
      // rawOffset, an end-handle drag moves only the end, and a new selection puts both ends at
      // rawOffset. Example: selection 2..8 with the end handle dragged to offset 5 gives start 2
      // and end 5.
      val startOffset = if (!isStartHandle && !isStartOfSelection) (transformedSelection shr 32).toInt() else rawOffset
      val endOffset =
        if (isStartHandle && !isStartOfSelection) (transformedSelection and 0xffffffffL).toInt() else rawOffset
      val previous = manager.previousLayout
      var previousHandleOffset = -1
      // The previous raw offset is used only while continuing a drag that already produced a
      // layout; a new selection passes -1.
      if (!isStartOfSelection && previous != null) {
        val rawDragOffset = manager.previousRawDragOffset
        if (rawDragOffset != -1) {
          previousHandleOffset = rawDragOffset
        }
      }
      val newLayout = SelectionLayoutBuilder.build(
        layout.value,
        startOffset,
        endOffset,
        previousHandleOffset,
        transformedSelection,
        isStartOfSelection,
        isStartHandle,
      )
      // An unchanged layout skips everything below and returns the old selection, so repeated
      // events at one offset cause no callback or haptic.
      if (newLayout.differsFrom(previous)) {
        manager.previousLayout = newLayout
        // Stored before adjustment, so the next call compares against the raw hit-test offset.
        manager.previousRawDragOffset = rawOffset
        val adjusted = adjuster.adjust(newLayout)
        // The adjuster works in transformed offsets, so its ends are mapped back to original
        // offsets before being compared or sent out.
        val newSelection = RangeUtils.pack(
          manager.offsetMapping.toOriginal(adjusted.start.offset),
          manager.offsetMapping.toOriginal(adjusted.end.offset),
        )
        if (!TextRangeHelper.areEqual(newSelection, oldSelection)) {
          // Only the direction flipped: same range with swapped ends
          val onlyDirectionChanged =
            TextRangeHelper.isReversed(newSelection) != TextRangeHelper.isReversed(oldSelection) &&
              TextRangeHelper.areEqual(
                RangeUtils.pack((newSelection and 0xffffffffL).toInt(), (newSelection shr 32).toInt()),
                oldSelection,
              )
          val bothCollapsed = TextRangeHelper.isCollapsed(newSelection) && TextRangeHelper.isCollapsed(oldSelection)
          // Haptics fire only for touch on non-empty text. They are skipped when the range merely
          // swapped ends (3..7 becoming 7..3) or when a collapsed cursor moved to another
          // collapsed position.
          if (isTouchSelection && text.v.length > 0 && !onlyDirectionChanged && !bothCollapsed) {
            manager.hapticFeedback?.perform(HapticTypes.HANDLE_MOVE)
          }
          val newValue = createValue(text, newSelection)
          manager.onValueChange.invoke(newValue)
          manager.lastSelection = TextRangeHelper(newSelection)
          // Non-touch selection shows the toolbar only for a non-empty range; touch selection
          // leaves the toolbar as it is here.
          if (!isTouchSelection) {
            manager.updateFloatingToolbar(!TextRangeHelper.isCollapsed(newSelection))
          }
          manager.textFieldState?.touchModeState?.value = isTouchSelection
          // Start and end handles show only for a range, and the cursor handle only for a
          // collapsed selection, each also subject to HandleVisibility.
          manager.textFieldState?.startHandleVisibleState?.value =
            !TextRangeHelper.isCollapsed(newSelection) && HandleVisibility.isHandleVisible(manager, true)
          manager.textFieldState?.endHandleVisibleState?.value =
            !TextRangeHelper.isCollapsed(newSelection) && HandleVisibility.isHandleVisible(manager, false)
          manager.textFieldState?.cursorHandleVisibleState?.value =
            TextRangeHelper.isCollapsed(newSelection) && HandleVisibility.isHandleVisible(manager, true)
          return newSelection
        }
      }
      return oldSelection
    }

    @JvmStatic
    fun createValue(text: androidx.compose.ui.text.b, selection: Long): TextSelection2 {
      return TextSelection2(text, selection)
    }
  }

  fun updateFloatingToolbar(show: Boolean) {
    // The requested visibility is recorded even when showToolbar then declines to show the
    // toolbar.
    textFieldState?.toolbarVisibleState?.value = show
    if (show) {
      showToolbar()
    } else {
      hideToolbar()
    }
  }

  fun isCollapsedAndEditable(): Boolean {
    return isEditable() && TextRangeHelper.isCollapsed(currentValue().selection)
  }

  fun canCopy(): Boolean {
    // Copy needs a non-empty selection, a clipboard and no password mask; cut below also needs the
    // field to be editable.
    return !TextRangeHelper.isCollapsed(currentValue().selection) &&
      visualTransformation !is PasswordMask &&
      clipboard != null
  }

  fun canCut(): Boolean {
    return !TextRangeHelper.isCollapsed(currentValue().selection) &&
      isEditable() &&
      visualTransformation !is PasswordMask &&
      clipboard != null
  }

  fun canPaste(): Boolean {
    return isEditable() && clipboardHasTextState.value && clipboard != null
  }

  fun canSelectAll(): Boolean {
    // True unless the selection already spans as many characters as the text. Example: 0..10 in a
    // 10-character text gives false, and so does the reversed 10..0, because min and max are used.
    return TextRangeHelper.maxOf(currentValue().selection) - TextRangeHelper.minOf(currentValue().selection) !=
      currentValue().text.v.length
  }

  fun copy(cancelSelection: Boolean): WrappedJob? {
    // Returns null without a scope; otherwise returns the job that runs ActionCoroutine with the
    // cancelSelection flag.
    val scope = coroutineScope ?: return null
    return CoroutineLauncher.launch(
      scope,
      null,
      StartMode.UNDISPATCHED,
      ActionCoroutine(this, cancelSelection, null, 3),
      1,
    )
  }

  fun cut() {
    val scope = coroutineScope ?: return
    // Cut and paste both use ToolbarActionCoroutine and differ only in its last argument: 0 here
    // and 1 in paste.
    CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, ToolbarActionCoroutine(this, null, 0), 1)
  }

  fun deselect(position: RecipeId2?) {
    // A non-empty selection collapses to a cursor at the tapped position when both a position and
    // a layout exist, otherwise at the selection's lower end. Example: 7..3 with no position
    // becomes 3..3.
    if (!TextRangeHelper.isCollapsed(currentValue().selection)) {
      val layout = textFieldState?.layoutResult()
      val cursorIndex = if (position != null && layout != null) {
        offsetMapping.toOriginal(layout.offsetForPosition(position.packedValue, true))
      } else {
        TextRangeHelper.minOf(currentValue().selection)
      }

      val newValue = currentValue().copy(selection = RangeUtils.pack(cursorIndex, cursorIndex))

      onValueChange.invoke(newValue)
      lastSelection = TextRangeHelper(newValue.selection)
    }
    // A cursor handle is requested only for a tapped position in non-empty text, and the toolbar
    // is hidden in every case.
    setHandleState(
      if (position != null && currentValue().text.v.length > 0) FocusRequest.Cursor else FocusRequest.None,
    )
    updateFloatingToolbar(false)
  }

  fun enterSelectionMode(showFloatingToolbar: Boolean) {
    val state = textFieldState
    // If the field is present but unfocused, a set focus requester is passed to d.a before the
    // current value is saved.
    if (state != null && !state.hasFocus()) {
      val requester = focusRequester
      if (requester != null) {
        androidx.compose.ui.focus.d.a(requester)
      }
    }

    oldValue = currentValue()

    updateFloatingToolbar(showFloatingToolbar)
    setHandleState(FocusRequest.Selection)
  }

  fun currentDragPosition(): RecipeId2? {
    return currentDragPositionState.value as RecipeId2?
  }

  fun isEditable(): Boolean {
    return editableState.value as Boolean
  }

  fun isEnabled(): Boolean {
    return enabledState.value as Boolean
  }

  fun handlePosition(isStartHandle: Boolean): Long {
    val layout = textFieldState?.layoutResult()
    if (layout != null) {
      val layoutResult = layout.value
      if (layoutResult != null) {
        // Returns UNSPECIFIED when the layout, its result or the transformed text is missing, or
        // when the layout was built for text other than the current transformed text.
        val text = transformedText() ?: return RecipeId2.UNSPECIFIED
        if (text.v != layoutResult.input.text.v) {
          return RecipeId2.UNSPECIFIED
        }
        // The start handle uses the high 32 bits and the end handle the low 32, mapped to
        // transformed offsets before coordinates are computed.
        val offset =
          if (isStartHandle) currentValue().selection shr 32 else (currentValue().selection and 0xFFFFFFFFL)
        return HandlePositions.handleCoordinates(
          layoutResult,
          offsetMapping.toTransformed(offset.toInt()),
          isStartHandle,
          TextRangeHelper.isReversed(currentValue().selection),
        )
      }
    }
    return RecipeId2.UNSPECIFIED
  }

  fun transformedText(): androidx.compose.ui.text.b? {
    return textFieldState?.textDelegate?.text
  }

  fun currentValue(): TextSelection2 {
    return valueState.value as TextSelection2
  }

  fun hideToolbar() {
    toolbarController.hide()
  }

  fun paste() {
    val scope = coroutineScope ?: return
    CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, ToolbarActionCoroutine(this, null, 1), 1)
  }

  fun setSelectionHighlight(range: Long) {
    // Selection and deletion highlights exclude each other: setting one resets the other to ZERO,
    // and a non-empty highlight hides the toolbar and the handles.
    textFieldState?.updateSelectionHighlight(range)
    textFieldState?.updateDeletionHighlight(TextRangeHelper.ZERO)
    if (!TextRangeHelper.isCollapsed(range)) {
      updateFloatingToolbar(false)
      setHandleState(FocusRequest.None)
    }
  }

  fun setHandleState(handleState: FocusRequest) {
    val current = textFieldState
    // The new state is written only when it differs from the current one, and nothing happens
    // without textFieldState.
    val state =
      if (current?.handleState() == handleState) {
        null
      } else {
        current
      }
    if (state != null) {
      state.handleStateHolder.value = handleState
    }
  }

  fun setDeletionHighlight(range: Long) {
    textFieldState?.updateDeletionHighlight(range)
    textFieldState?.updateSelectionHighlight(TextRangeHelper.ZERO)
    if (!TextRangeHelper.isCollapsed(range)) {
      updateFloatingToolbar(false)
      setHandleState(FocusRequest.None)
    }
  }

  fun showToolbar() {
    // Read state without registering snapshot observers
    val previous = StateSnapshot.Companion.currentThreadSnapshot()
    val observer = previous?.readObserver()
    val snapshot = StateSnapshot.Companion.makeCurrentNonObservable(previous)
    try {
      // The toolbar is shown only when the field is enabled and, if a field state exists, in touch
      // mode. The finally block restores the previous snapshot on every path, including both early
      // returns.
      if (!isEnabled()) {
        return
      }
      val state = textFieldState
      if (state != null && !(state.touchModeState.value as Boolean)) {
        return
      }
    } finally {
      StateSnapshot.Companion.restoreNonObservable(previous, snapshot, observer)
    }

    toolbarController.show()
  }

  suspend fun updateClipboardState() {
    val handler = clipboard ?: return
    // Only the clipboard description is read, not its contents, and any text MIME type counts as
    // pasteable. The handler must be an AndroidInputHandler, or the cast throws
    // ClassCastException.
    val clipData = (handler as AndroidInputHandler).platformClipboard.clipboardManager.primaryClipDescription
    val flag = clipData != null && clipData.hasMimeType("text/*")
    clipboardHasTextState.value = flag
  }
}
