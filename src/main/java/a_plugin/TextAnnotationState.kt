/*
 * Holds annotated text whose annotations are rewritten once at construction, and renders an
 * interactive Compose layer for its links. The init block passes every builder annotation through
 * a transform and rebuilds the text from the results. renderAnnotations then walks the ranges
 * returned for the whole text length and treats their items as LinkAnnotation. For each non-empty
 * range it sets up hover, semantics, layout callbacks, a hand pointer icon and a click action that
 * captures the link opener. When a link carries any interaction style, an observer tracks hover,
 * focus and press state. renderSpread re-runs a disposable effect whenever those states or styles
 * change.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import kotlin.math.min

class TextAnnotationState(annotatedText: AnnotatedString) {
    val selectedState: StateHolder = androidx.compose.runtime.a.h(null)
    var annotatedText: AnnotatedString
    val linkHolder: BackStack

    init {
        // Rebuild the text with every annotation passed through the transform
        val transform = IndexedLambda(14)
        val builder = AnnotatedString.Builder(annotatedText)
        val annotations = builder.w
        val mapped = ArrayList<Any?>(annotations.size)
        for (i in 0 until annotations.size) {
            val annotation = annotations[i] as AnnotatedString.Builder.MutableRange<*>
            // The transform must return a List of AnnotatedString.Range, so one annotation may
            // turn into none, one or several.
            val ranges = transform.invoke(annotation.a(Int.MIN_VALUE)) as List<*>
            val converted = ArrayList<Any?>(ranges.size)
            for (j in 0 until ranges.size) {
                val range = ranges[j] as AnnotatedString.Range<*>
                // Item, start, end and tag are copied unchanged; only the transform decides which
                // ranges exist.
                converted.add(AnnotatedString.Builder.MutableRange(range.item, range.start, range.end, range.tag))
            }
            kotlin.collections.CollectionsKt.c(converted, mapped)
        }
        // The list is swapped out only after the loop, so it does not change while it is being
        // read.
        annotations.clear()
        annotations.addAll(mapped)
        this.annotatedText = builder.h()
        linkHolder = BackStack()
    }

    fun renderAnnotations(composer: Composer, changed: Int) {
        val tracking = composer as TrackingComposer
        tracking.startRestartGroup(1154651354)
        // Example: an unchanged instance with changed = 0 gives dirty = 2, so (dirty and 3) == 2
        // and the body may be skipped. A changed instance gives 4, which forces execution.
        val dirty = (if (tracking.changedInstance(this)) 4 else 2) or changed
        if (tracking.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val linkOpener = tracking.consume(androidx.compose.ui.platform.n.r) as LinkOpener
            val text = annotatedText
            val links = text.a(text.text.length)
            for (i in 0 until links.size) {
                val range = links[i] as AnnotatedString.Range<*>
                val start = range.start
                val item = range.item
                // Zero-length ranges get no interactive elements. They still open a replace group,
                // under the same key the no-style path uses, so every loop step closes exactly one
                // group at the end.
                if (start != range.end) {
                    tracking.startReplaceGroup(725478935)
                    var interactionsValue = tracking.rememberedValue()
                    if (interactionsValue === ComposerDefaults.EMPTY) {
                        interactionsValue = Outlines.newRememberedInteractions(tracking)
                    }
                    val interactions = interactionsValue as MutableInteractions
                    val layoutModifier = LinkModifiers.withLayoutCallback(
                        ModifierRoot.EMPTY,
                        IndexedCapturingLambda(13, this, range)
                    )
                    // The semantics lambda captures nothing, so it is remembered once and never
                    // rebuilt.
                    var semanticsProperties = tracking.rememberedValue()
                    if (semanticsProperties === ComposerDefaults.EMPTY) {
                        semanticsProperties = IndexedLambda(15)
                        tracking.updateRememberedValue(semanticsProperties)
                    }
                    val hoverModifier = HoverModifiers.hoverable(
                        SemanticsModifiers.semantics(layoutModifier, false, semanticsProperties as Function1<Any?, Any?>)
                            .then(LayoutCallbackElement(IndexedPairLambda(6, this, range))),
                        interactions
                    )
                    val iconModifier = PointerModifiers.pointerIcon(hoverModifier, PointerIconTypes.hand)
                    // The click action captures this state, the range and the opener, so it is
                    // rebuilt whenever any of the three changes.
                    val invalid = tracking.changedInstance(this) or tracking.changed(range) or
                        tracking.changedInstance(linkOpener)
                    var onClick = tracking.rememberedValue()
                    if (invalid || onClick === ComposerDefaults.EMPTY) {
                        onClick = LinkClickAction(this, range, linkOpener)
                        tracking.updateRememberedValue(onClick)
                    }
                    androidx.compose.foundation.layout.b.a(
                        androidx.compose.foundation.b.e(iconModifier, interactions, onClick as Function0<Unit>),
                        tracking,
                        0
                    )
                    val link = item as LinkAnnotation
                    val styles = link.a()
                    // The style block runs only when at least one of the four styles is set;
                    // otherwise an empty replace group keeps the group structure the same.
                    if (
                        styles != null &&
                        (styles.style != null ||
                            styles.focusedStyle != null ||
                            styles.hoveredStyle != null ||
                            styles.pressedStyle != null)
                    ) {
                        tracking.startReplaceGroup(726303039)
                        var observerValue = tracking.rememberedValue()
                        if (observerValue === ComposerDefaults.EMPTY) {
                            observerValue = InteractionStateObserver(interactions)
                            tracking.updateRememberedValue(observerValue)
                        }
                        val observer = observerValue as InteractionStateObserver
                        var collectTask = tracking.rememberedValue()
                        if (collectTask === ComposerDefaults.EMPTY) {
                            // Effects.launchedEffect is keyed on Unit, so collection into the
                            // observer starts once for this slot rather than on every
                            // recomposition.
                            collectTask = ObserverCollectTask(observer, null, 0)
                            tracking.updateRememberedValue(collectTask)
                        }
                        Effects.launchedEffect(tracking, Unit, collectTask as Function2<Any?, Any?, Any?>)
                        // The observer packs focus, hover and press into one int as bits 1, 2 and
                        // 4.
                        val isHovered = (observer.interactionState.intValue() and 2) != 0
                        val isFocused = (observer.interactionState.intValue() and 1) != 0
                        val isPressed = (observer.interactionState.intValue() and 4) != 0
                        // The three flags and four styles form the keys for renderSpread, so a
                        // change in any of them re-runs its effect.
                        val keys = arrayOf<Any?>(
                            isHovered,
                            isFocused,
                            isPressed,
                            link.a()?.style,
                            link.a()?.focusedStyle,
                            link.a()?.hoveredStyle,
                            link.a()?.pressedStyle
                        )
                        val invalidStyles = tracking.changedInstance(this) or tracking.changed(range)
                        var styleUpdate = tracking.rememberedValue()
                        if (invalidStyles || styleUpdate === ComposerDefaults.EMPTY) {
                            styleUpdate = IndexedCapturingLambda(this, range, observer)
                            tracking.updateRememberedValue(styleUpdate)
                        }
                        // Moves this state's changed bits into the slot renderSpread reads for its
                        // receiver. Example: dirty 4 becomes 256 and dirty 2 becomes 128, both
                        // inside 0x380.
                        renderSpread(keys, styleUpdate as Function1<Any?, Any?>, tracking, (dirty shl 6) and 0x380)
                    } else {
                        tracking.startReplaceGroup(716130110)
                    }
                    tracking.end(false)
                } else {
                    tracking.startReplaceGroup(716130110)
                }
                tracking.end(false)
            }
        } else {
            tracking.skipToGroupEnd()
        }
        val scope = tracking.endRestartGroup()
        if (scope != null) {
            // Stores a lambda that re-invokes this function with the same changed value when
            // Compose restarts the scope.
            scope.updateBlock = RestartLambda(this, changed, 15)
        }
    }

    fun renderSpread(spread: Array<Any?>, listener: Function1<Any?, Any?>, composer: Composer, changed: Int) {
        val tracking = composer as TrackingComposer
        tracking.startRestartGroup(-2083052099)
        // The caller's bits win when they are already set; otherwise the listener is compared
        // here, with 32 meaning changed and 16 unchanged, and the receiver likewise with 256 or
        // 128.
        var dirty = if ((changed and 0x30) == 0) {
            (if (tracking.changedInstance(listener)) 32 else 16) or changed
        } else {
            changed
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (tracking.changedInstance(this)) 256 else 128)
        }
        // The keys are checked inside a movable group keyed on the array size. A size change or
        // any changed key sets bit 4.
        tracking.startMovableGroup(-358306546, spread.size)
        var dirtyKeys = dirty or (if (tracking.changedInt(spread.size)) 4 else 0)
        for (key in spread) {
            dirtyKeys = dirtyKeys or (if (tracking.changedInstance(key)) 4 else 0)
        }
        tracking.end(false)
        // When no key bit was set at all, bit 2 records that the keys are unchanged.
        if ((dirtyKeys and 0xe) == 0) {
            dirtyKeys = dirtyKeys or 2
        }
        // Example: unchanged listener 16, unchanged receiver 128 and unchanged keys 2 add up to
        // 146, so the masked value equals 146 and the body is skipped. Any change breaks that
        // equality.
        if (tracking.shouldExecute(dirtyKeys and 1, (dirtyKeys and 0x93) != 146)) {
            val effectKeys = arrayOf<Any?>(listener, *spread)
            // The effect captures this state and the listener, so it is rebuilt when either
            // changes.
            val invalid = tracking.changedInstance(this) or ((dirtyKeys and 0x70) == 32)
            var effect = tracking.rememberedValue()
            if (invalid || effect === ComposerDefaults.EMPTY) {
                effect = EffectLambda(this, listener, 1)
                tracking.updateRememberedValue(effect)
            }
            // The effect is keyed on the listener plus every spread key, so it is disposed and
            // started again whenever any of them changes.
            Effects.disposableEffect(effectKeys, effect as Function1<Any?, Any?>, tracking)
        } else {
            tracking.skipToGroupEnd()
        }
        val scope = tracking.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = StyleAnimationRestarter(this, spread, listener, changed)
        }
    }

    companion object {
        /**
         * Cuts the range off at the end of the last laid out line, or returns null if it starts after it.
         */
        @JvmStatic
        fun clipAnnotation(range: AnnotatedString.Range<*>, layoutResult: TextLayoutSnapshot): AnnotatedString.Range<*>? {
            val paragraph = layoutResult.multiParagraph
            val end = paragraph.c(paragraph.f - 1, false)
            // Example: if the cut-off end is 10, a range 4..15 becomes 4..10, while ranges
            // starting at 10 or later return null because the start must be strictly before the
            // end.
            if (range.start < end) {
                return range.copy(end = min(range.end, end))
            }
            return null
        }
    }
}
