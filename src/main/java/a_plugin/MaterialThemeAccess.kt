/*
 * Gathers static helpers called directly by Compose screens, Koin and component wiring, OpenGL/EGL
 * setup and plain argument checks, plus a few shared fields built once when the object
 * initializes. The composables read colours through themeTokens, which pulls ThemeTokens out of
 * the composer, so OutlinedContentCard, HeadingCard and ScreenContentModifier must run inside a
 * composition that provides ThemeLocals.localTokens. The GL helpers send every failure through
 * checkGlCondition or checkGlError, so callers see a single GlException type. The Component
 * builders set a type that detectCycles later reads when it decides whether two providers of one
 * service conflict.
 */
package a_plugin

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLU
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.garrorio.evromex.R
import java.io.Serializable
import java.math.RoundingMode
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * Shared helpers: theme access, Compose cards and lazy lists, component wiring,
 * GL checks, bundles and argument checks.
 */
object MaterialThemeAccess {

    /**
     * Mutable and null until assigned elsewhere; nothing in this object writes appState or
     * appContext, so readers must handle null.
     */
    @JvmField
    var appState: AppState? = null

    @JvmField
    var appContext: Context? = null

    /**
     * Single instances created at object initialization and shared by every caller of this object.
     */
    @JvmField
    val sharedCallback = IndexedCallback(9)

    /**
     * The one selector instance that bindingFor hands to every ItemBinding it creates.
     */
    @JvmField
    val keySelector = IndexedSelector(18)

    @JvmField
    val secondarySelector = IndexedSelector(25)

    @JvmField
    val sharedProvider = IndexedProvider(16)

    @JvmField
    val sharedAction = IndexedAction(7)

    /**
     * Shared zero-length array, so callers needing an empty stack trace do not allocate a new one
     * each time.
     */
    @JvmField
    val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()

    /**
     * Lowercase hexadecimal digits in order, so HEX_DIGITS[n] is the character for the nibble
     * value n, from 0 to 15.
     */
    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /**
     * Builds a Component registered for LibraryVersion that declares a required Context dependency
     * and produces its instance through IndexedFactory(13, name, extractor). Type 1 lets
     * detectCycles accept other providers of the same service instead of rejecting them as
     * duplicates.
     */
    @JvmStatic
    fun libraryVersionFromContext(name: String?, extractor: VersionExtractor?): Component {
        val builder = Component.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.add(Dependency.required(Context::class.java))
        builder.factory = IndexedFactory(13, name, extractor)
        return builder.build()
    }

    /**
     * Reads the current ThemeTokens from the composition local ThemeLocals.localTokens. The cast
     * to ComposerImpl means any other Composer implementation fails with ClassCastException.
     */
    @JvmStatic
    fun themeTokens(composer: Composer): ThemeTokens {
        val marker = ComposeTrace.marker
        val local = ThemeLocals.localTokens
        return (composer as ComposerImpl).consume(local) as ThemeTokens
    }

    /**
     * Picks the Koin scope in priority order: the component's own scope when it is an
     * AndroidScopeComponent, else the root scope of its own Koin instance when it is a
     * KoinComponent, else the root scope of the global Koin. The last step throws
     * IllegalStateException when GlobalContext.koin is null.
     */
    @JvmStatic
    fun getDefaultScope(callbacks: ComponentCallbacks): Scope {
        if (callbacks is AndroidScopeComponent) {
            return callbacks.scope()
        }
        if (callbacks is KoinComponent) {
            return callbacks.koin().scopeRegistry.rootScope
        }
        val koin = GlobalContext.koin ?: throw IllegalStateException("KoinApplication has not been started")
        return koin.scopeRegistry.rootScope
    }

    /**
     * Returns the layoutId when the measurable's parent data is a LayoutIdParentData, and null for
     * any other or missing parent data. The cast to LayoutIdModifier assumes every such parent
     * data is of that type.
     */
    @JvmStatic
    fun getLayoutId(measurable: Measurable): Any? {
        val data = measurable.parentData()
        val idData = data as? LayoutIdParentData
        if (idData != null) {
            return (idData as LayoutIdModifier).layoutId
        }
        return null
    }

    /**
     * Starts at the lookahead delegate's layout node. While w() returns a node whose N is not
     * null, it steps to w() when that N has M set and jumps to w().N otherwise. It stops at the
     * first node whose w() or w().N is null and returns that node's outer coordinator's lookahead
     * coordinates, throwing NullPointerException if those are absent.
     */
    @JvmStatic
    fun rootLookaheadCoordinates(coordinates: LookaheadCoordinates): LookaheadCoordinates {
        var node: androidx.compose.ui.node.f = coordinates.lookaheadDelegate.layoutNode
        while (true) {
            val parent = node.w()
            if (parent?.N == null) {
                break
            }
            val parentRoot = node.w()?.N
            if (parentRoot!!.M) {
                node = node.w()!!
                continue
            }
            node = node.w()!!.N!!
        }
        return node.l0.outerCoordinator.lookaheadCoordinates()!!
    }

    /**
     * Opens the default EGL display (eglGetDisplay(0) asks for EGL_DEFAULT_DISPLAY), initializes
     * it and searches its extension string. The test is a plain substring match, so a name that is
     * a prefix of a longer extension name also returns true. A null extension string returns
     * false.
     */
    @JvmStatic
    @Throws(GlException::class)
    fun hasEglExtension(extension: String): Boolean {
        val display = EGL14.eglGetDisplay(0)
        checkGlCondition("No EGL display.", !display.equals(EGL14.EGL_NO_DISPLAY))
        // eglInitialize must succeed before eglQueryString may be called on the display. The two
        // IntArray(1) buffers receive the major and minor version, which are not read.
        checkGlCondition("Error in eglInitialize.", EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0))
        // Any pending GL error codes make checkGlError throw GlException here, before the
        // extension query.
        checkGlError()
        // 12373 = EGL_EXTENSIONS
        val extensions = EGL14.eglQueryString(display, 12373)
        return extensions != null && extensions.contains(extension)
    }

    /**
     * Appends a LayoutIdElement to the chain; getLayoutId reads the id back from a measurable's
     * parent data.
     */
    @JvmStatic
    fun layoutId(modifier: Modifier, id: Any?): Modifier {
        return modifier.then(LayoutIdElement(id))
    }

    /**
     * Returns the exact base-2 logarithm of a positive power of two. Zero or negative input throws
     * IllegalArgumentException before any rounding logic. mode is fixed to UNNECESSARY, so the
     * power-of-two test runs and the result is 31 minus the leading-zero count: 8 has 28 leading
     * zeros, giving 3.
     */
    @JvmStatic
    fun log2Exact(value: Int): Int {
        val mode = RoundingMode.UNNECESSARY
        if (value <= 0) {
            throw IllegalArgumentException(StringConcat.intBetween(value, "x (", ") must be > 0"))
        }
        when (mode) {
            // (value - 1) and value clears the lowest set bit, so it is zero only for powers of
            // two. For 8 it is 7 and 8 = 0; for 6 it is 5 and 6 = 4, and the resulting false goes
            // to MathChecks.checkRoundingUnnecessary.
            RoundingMode.UNNECESSARY -> MathChecks.checkRoundingUnnecessary((value > 0) and (((value - 1) and value) == 0))
            RoundingMode.DOWN, RoundingMode.FLOOR -> {}
            RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(value - 1)
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val leadingZeros = Integer.numberOfLeadingZeros(value)
                return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - value).inv().inv() ushr 31)
            }
            else -> throw AssertionError()
        }
        return 31 - Integer.numberOfLeadingZeros(value)
    }

    /**
     * Combines two consecutive chars into one value as first * 128 + second; for "AB" at index 0
     * that is 65 * 128 + 66 = 8386. index + 1 must lie inside the string, or
     * StringIndexOutOfBoundsException is thrown.
     */
    @JvmStatic
    fun readCharPair(index: Int, text: String): Int {
        return (text[index].code shl 7) + text[index + 1].code
    }

    /**
     * First looks for the nearest ancestor of type e above focusNode. If that ancestor exists and
     * shares focusNode's q0(), it returns null without calling block; it also returns null when
     * q0() is null. Otherwise it widens an interval registered in the LazyBeyondBoundsNode's
     * beyondBoundsInfo one item at a time. It calls block after each step and stops as soon as
     * block returns non-null.
     */
    @JvmStatic
    fun searchBeyondBounds(
        focusNode: androidx.compose.ui.focus.e,
        direction: Int,
        block: Function1<Any?, Any?>
    ): Any? {
        // The ancestor walk needs an attached node; an unattached one goes to
        // ComposePreconditions.throwIllegalState with this message.
        if (!focusNode.getNode().isAttached()) {
            ComposePreconditions.throwIllegalState("visitAncestors called on an unattached node")
        }
        // The search starts at the parent modifier node, so focusNode itself is never a match.
        var node: Modifier.a? = focusNode.getNode().`getParent$ui`()
        var layoutNode: androidx.compose.ui.node.f? = DelegatableNodes.requireLayoutNode(focusNode)
        var found: Modifier.a? = null
        // Walk up the ancestors until the nearest focus target node is found
        outer@ while (true) {
            if (layoutNode == null) {
                found = null
                break
            }
            // When the aggregate child kind set of this layout node's head lacks bit 0x400, none
            // of its modifier nodes is scanned and the walk moves straight on to w().
            if ((layoutNode.l0.head.`getAggregateChildKindSet$ui`() and 0x400) != 0) {
                while (node != null) {
                    if ((node.`getKindSet$ui`() and 0x400) != 0) {
                        var candidate: Modifier.a? = node
                        var stack: MutableVector? = null
                        // Each matching modifier node may delegate. This inner loop checks the
                        // node itself, then its delegates, and uses stack only when more than one
                        // delegate carries bit 0x400.
                        while (candidate != null) {
                            if (candidate is androidx.compose.ui.focus.e) {
                                found = candidate
                                break@outer
                            }
                            if ((candidate.`getKindSet$ui`() and 0x400) != 0 && candidate is DelegatingNode) {
                                var delegate: Modifier.a? = candidate.`getDelegate$ui`()
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.`getKindSet$ui`() and 0x400) != 0) {
                                        // With exactly one matching delegate, candidate is
                                        // replaced and the loop continues without touching the
                                        // stack. A second match pushes the pending candidate and
                                        // every later match onto a 16-slot MutableVector.
                                        // candidate is then set to null, so the next one comes
                                        // from pop.
                                        if (++count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Modifier.a>(16), 0)
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.`getChild$ui`()
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // pop supplies the next pending delegate from stack, and a null result
                            // ends the scan of this modifier node.
                            candidate = DelegatableNodes.pop(stack)
                        }
                    }
                    node = node.`getParent$ui`()
                }
            }
            // Moves to w() and restarts from its tail; a null w() ends the walk with found set to
            // null.
            layoutNode = layoutNode.w()
            node = layoutNode?.l0?.tail
        }
        val target = found as androidx.compose.ui.focus.e?
        if (target == null || target.q0() != focusNode.q0()) {
            // Maps each of the six focus directions onto one BeyondBoundsDirection; any other
            // direction throws IllegalStateException.
            val layout = focusNode.q0()
            if (layout != null) {
                val layoutDirection: Int
                if (direction == FocusDirection.up) {
                    layoutDirection = BeyondBoundsDirection.above
                } else if (direction == FocusDirection.down) {
                    layoutDirection = BeyondBoundsDirection.below
                } else if (direction == FocusDirection.left) {
                    layoutDirection = BeyondBoundsDirection.left
                } else if (direction == FocusDirection.right) {
                    layoutDirection = BeyondBoundsDirection.right
                } else if (direction == FocusDirection.next) {
                    layoutDirection = BeyondBoundsDirection.after
                } else {
                    if (direction != FocusDirection.previous) {
                        throw IllegalStateException("Unsupported direction for beyond bounds layout")
                    }
                    layoutDirection = BeyondBoundsDirection.before
                }
                val beyond = layout as LazyBeyondBoundsNode
                // The widening only runs when the state has items, has visible items and the node
                // is attached. Otherwise block is called once with LazyBeyondBoundsNode.emptyScope
                // and its result is returned.
                if (beyond.state.getItemCount() > 0 && beyond.state.hasVisibleItems() && beyond.isAttached()) {
                    // Forward directions start from the last placed index and the others from the
                    // first, so growth begins at the visible edge facing the requested direction.
                    val start = if (beyond.isForward(layoutDirection)) {
                        beyond.state.lastPlacedIndex()
                    } else {
                        beyond.state.firstPlacedIndex()
                    }
                    // ref is handed to every BeyondBoundsScopeImpl created below, so each scope
                    // passed to block sees the interval current at that moment.
                    val ref = Ref.ObjectRef<BeyondBoundsInfo.Interval>()
                    val info = beyond.beyondBoundsInfo
                    val interval = BeyondBoundsInfo.Interval(start, start)
                    info.intervals.add(interval)
                    ref.element = interval
                    // At most twice the visible count, capped by the item count: 5 visible of 8
                    // items gives min(10, 8) = 8 steps.
                    val limit = (beyond.state.visibleItemCount() * 2).coerceAtMost(beyond.state.getItemCount())
                    var result: Any? = null
                    var count = 0
                    // Stops when block returns non-null, when hasMoreContent reports nothing more
                    // in this direction, or when the limit is reached.
                    while (result == null && beyond.hasMoreContent(ref.element, layoutDirection) && count < limit) {
                        val current = ref.element
                        var intervalStart = current.start
                        var intervalEnd = current.end
                        // Forward growth raises end and backward growth lowers start. From a start
                        // of 4 going forward, the intervals are 4..5, then 4..6, and so on.
                        if (beyond.isForward(layoutDirection)) {
                            intervalEnd++
                        } else {
                            intervalStart--
                        }
                        // The wider interval is added before the previous one is removed, so
                        // between the two calls the intervals list never lacks an entry for this
                        // search.
                        val nextInfo = beyond.beyondBoundsInfo
                        val next = BeyondBoundsInfo.Interval(intervalStart, intervalEnd)
                        nextInfo.intervals.add(next)
                        beyond.beyondBoundsInfo.intervals.remove(ref.element)
                        ref.element = next
                        count++
                        DelegatableNodes.requireLayoutNode(beyond).m()
                        // m() is called on the layout node before block runs for each step.
                        result = block.invoke(BeyondBoundsScopeImpl(beyond, ref, layoutDirection))
                    }
                    // The last interval is removed and m() is called again before returning. This
                    // happens both when block found a result and when the limit ran out, so no
                    // interval from this search is left in beyondBoundsInfo.
                    beyond.beyondBoundsInfo.intervals.remove(ref.element)
                    DelegatableNodes.requireLayoutNode(beyond).m()
                    return result
                }
                return block.invoke(LazyBeyondBoundsNode.emptyScope)
            }
        }
        return null
    }

    /**
     * Passes straight through to Drawable.setTint; setTintList and setTintMode below do the same
     * for their setters, with no unwrapping.
     */
    @JvmStatic
    fun setTint(drawable: Drawable, color: Int) {
        drawable.setTint(color)
    }

    @JvmStatic
    fun setTintList(drawable: Drawable, list: ColorStateList?) {
        drawable.setTintList(list)
    }

    @JvmStatic
    fun setTintMode(drawable: Drawable, mode: PorterDuff.Mode?) {
        drawable.setTintMode(mode)
    }

    /**
     * Builds an ItemBinding for the layout id and binder, always with the shared keySelector and
     * the fixed values false and 15.
     */
    @JvmStatic
    fun bindingFor(id: Int, binder: Binder?): ItemBinding {
        val ref = LayoutRef(id)
        return ItemBinding(ref, binder, keySelector, false, 15)
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged. It returns normally
     * for anything else, including null, so a caller that catches Throwable can still let these
     * escape.
     */
    @JvmStatic
    fun throwIfFatal(error: Throwable?) {
        if (error is VirtualMachineError) {
            throw error
        }
        if (error is ThreadDeath) {
            throw error
        }
        if (error is LinkageError) {
            throw error
        }
    }

    /**
     * Removes only one layer: a WrappedDrawable's wrappedDrawable is returned as it is, even if it
     * is itself wrapped. Non-wrapped drawables and null come back unchanged.
     */
    @JvmStatic
    fun unwrap(drawable: Drawable?): Drawable? {
        var result = drawable
        if (result is WrappedDrawable) {
            result = result.wrappedDrawable
        }
        return result
    }

    /**
     * Only values of 1 or more pass. verifyPositive(0, "count") throws with "count > 0 required
     * but it was 0", and a null name prints as "null".
     */
    @JvmStatic
    fun verifyPositive(value: Int, paramName: String?) {
        if (value <= 0) {
            throw IllegalArgumentException("$paramName > 0 required but it was $value")
        }
    }

    /**
     * Runs block inside the caller's continuation without dispatching. Thread-context elements for
     * context are installed first and restored in finally, whether block completes, throws or
     * suspends. The return value is block's result or COROUTINE_SUSPENDED, which
     * suspendCoroutineUninterceptedOrReturn passes on to the caller.
     */
    @JvmStatic
    suspend fun withContextUndispatched(
        context: CoroutineContext,
        value: Any?,
        countOrElement: Any?,
        block: suspend (Any?) -> Any?
    ): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldValue = ThreadContexts.updateThreadContext(context, countOrElement)
        try {
            // StackFrameContinuation wraps continuation together with context, and that wrapper
            // receives block's later resumption if it suspends.
            block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
        } finally {
            // Restoration runs as soon as block first returns or suspends, so after a suspension
            // the current thread gets oldValue back.
            ThreadContexts.restoreThreadContext(context, oldValue)
        }
    }

    /**
     * Draws a card with a 0.33f subtle outline on the secondary background, placing content
     * through a remembered CardContent lambda. changed carries the caller's bits for modifier
     * (mask 0x6) and content (mask 0x30).
     */
    @JvmStatic
    fun OutlinedContentCard(modifier: Modifier, content: ComposableContent, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(800734118)
        // When the caller left a parameter's slot at zero, the composer compares the value: 4
        // marks modifier changed and 2 unchanged, while 32 and 16 do the same for content.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(content)) 32 else 16)
        }
        // Skips when bit 0 is clear and both slots read unchanged. Since 2 + 16 = 18, (dirty and
        // 0x13) == 18 leads to skipToGroupEnd.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val marker = ComposeTrace.marker
            val shape = CornerShapes.rounded(DimensionResources.dimensionResource(composerImpl, R.dimen.radius_r))
            val dp = DpCompanion.instance
            val border = Borders.stroke(0.33f, themeTokens(composerImpl).outlines.subtle)
            androidx.compose.material3.l.c(
                modifier, shape,
                SurfaceColors.colors(themeTokens(composerImpl).backgrounds.secondary, 0L, composerImpl, 0, 14),
                null, border,
                ComposableLambdas.rememberLambda(1488178164, CardContent(content, 0), composerImpl),
                composerImpl, (dirty and 0xe) or 0x30000, 8
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        // A non-null scope means this group can be recomposed on its own; CardRestart keeps the
        // original modifier, content and changed for that.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope = CardRestart(modifier, content, changed, 2)
        }
    }

    /**
     * Draws a full-width card with the radius_2r corner, a strong outline and primary content
     * colour over the secondary background; heading and content go into HeadingCardContent. Unlike
     * OutlinedContentCard, heading and modifier are compared on every call, whatever their slots
     * in changed hold.
     */
    @JvmStatic
    fun HeadingCard(heading: String, modifier: Modifier, content: ComposableContent, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-333096726)
        val dirty = (if (composerImpl.changed(heading)) 4 else 2) or changed or
            (if (composerImpl.changed(modifier)) 32 else 16)
        // Mask 0x93 tests bit 0 and three parameter slots, and 146 = 2 + 16 + 128 means heading,
        // modifier and content all read unchanged. The content slot (0x380) comes only from
        // changed, because content is not compared here.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val marker = ComposeTrace.marker
            val fullWidth = Sizing.fillMaxWidth(modifier, 1.0f)
            val shape = CornerShapes.rounded(DimensionResources.dimensionResource(composerImpl, R.dimen.radius_2r))
            val dp = DpCompanion.instance
            val border = Borders.stroke(0.0f, themeTokens(composerImpl).outlines.strong)
            androidx.compose.material3.l.c(
                fullWidth, shape,
                SurfaceColors.colors(
                    themeTokens(composerImpl).backgrounds.secondary,
                    themeTokens(composerImpl).content.primary,
                    composerImpl, 0, 12
                ),
                null, border,
                ComposableLambdas.rememberLambda(908410332, HeadingCardContent(18, heading, content), composerImpl),
                composerImpl, 196608, 8
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope = HeadingCardRestart(heading, modifier, content, changed, 24)
        }
    }

    /**
     * Wraps the given entries in a CompositeContent backed by a list view of the vararg array.
     * Order is preserved, and an empty call gives an empty composite.
     */
    @JvmStatic
    fun compositeOf(vararg entries: ContentEntry): CompositeContent {
        return CompositeContent(entries.asList())
    }

    /**
     * Vertical lazy list whose defaults bits select fallbacks: 1 an empty modifier, 2 a state from
     * LazyListStates.remember, 4 zero padding, 0x10 Arrangement.top, 0x20 Alignment.start and 0x80
     * scrolling enabled. The resolved values go to a.a with true as the fourth argument, where
     * LazyRowList passes false.
     */
    @JvmStatic
    fun LazyColumnList(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues?,
        verticalArrangement: VerticalArrangement?,
        horizontalAlignment: HorizontalAlignment?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?,
        content: Function1<*, *>?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(53695811)
        val modifierDefault = defaults and 1
        // A defaulted parameter gets its slot filled without any comparison, as with changed or 6
        // for the modifier here.
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        var currentState = state
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.changed(state)) 32 else 16)
        }
        val paddingDefault = defaults and 4
        var currentPadding = contentPadding
        if (paddingDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
        }
        // The slot at mask 0x1c00 is always filled as 0xc00 and never compared.
        dirty = dirty or 0xc00
        var currentArrangement = verticalArrangement
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.changed(verticalArrangement)) 16384 else 8192)
        }
        val alignmentDefault = defaults and 0x20
        var currentAlignment = horizontalAlignment
        if (alignmentDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(horizontalAlignment)) 131072 else 65536)
        }
        // The slots at 0x180000 and 0x6000000 are only set to fixed values, so flingBehavior and
        // overscrollEffect are never compared here.
        if ((0x180000 and changed) == 0) {
            dirty = dirty or 0x80000
        }
        val scrollDefault = defaults and 0x80
        var scrollEnabled = userScrollEnabled
        if (scrollDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedBoolean(userScrollEnabled)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or 0x2000000
        }
        if ((0x30000000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
        }
        // The body runs unless bit 0 is clear and every slot in mask 0x12492493 reads unchanged.
        // 306783378 is 0x12492492, the same mask without bit 0.
        val currentModifier: Modifier?
        val currentFling: FlingBehavior?
        val currentOverscroll: OverscrollEffect?
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            composerImpl.startDefaults()
            val flags: Int
            // When the caller sets bit 0 and defaults are still valid, the supplied values are
            // used as they are and the defaulted slots are cleared from dirty.
            if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                // 0xf1c7ffff clears the bits 0x0e380000 before the values are repacked.
                flags = (if ((defaults and 0x10) != 0) dirty and 0xe000.inv() else dirty) and 0xf1c7ffff.toInt()
                currentFling = flingBehavior
                currentOverscroll = overscrollEffect
                currentModifier = modifier
            } else {
                currentModifier = if (modifierDefault != 0) EmptyModifier.instance else modifier
                if ((defaults and 2) != 0) {
                    currentState = LazyListStates.remember(0, composerImpl, 3)
                    dirty = dirty and 0x70.inv()
                }
                if (paddingDefault != 0) {
                    val dp = DpCompanion.instance
                    currentPadding = Paddings.paddingValues(0)
                }
                if ((defaults and 0x10) != 0) {
                    val top = Arrangement.top
                    dirty = dirty and 0xe000.inv()
                    currentArrangement = top
                }
                if (alignmentDefault != 0) {
                    currentAlignment = Alignment.start
                }
                val marker = ComposeTrace.marker
                val decay = DecaySpecs.rememberSplineDecay(composerImpl)
                val decayChanged = composerImpl.changed(decay)
                var remembered = composerImpl.rememberedValue()
                // The fling behaviour is rebuilt only when the remembered decay spec changed or
                // nothing is stored yet, so the same DefaultFlingBehavior survives recompositions.
                if (decayChanged || remembered == ComposerCompanion.empty) {
                    remembered = DefaultFlingBehavior(decay)
                    composerImpl.updateRememberedValue(remembered)
                }
                val fling = remembered as DefaultFlingBehavior
                if (scrollDefault != 0) {
                    scrollEnabled = true
                }
                currentOverscroll = OverscrollEffects.remember(composerImpl)
                currentFling = fling
                flags = dirty and 0xf1c7ffff.toInt()
            }
            composerImpl.endDefaults()
            val marker = ComposeTrace.marker
            // Repacks the dirty slots into the bit layout that a.a takes for its own parameters.
            // Moving a parameter in this call means moving its bits in these three values too.
            androidx.compose.foundation.lazy.a.a(
                currentModifier, currentState, currentPadding, true, currentFling, scrollEnabled,
                currentOverscroll, currentAlignment, currentArrangement, null, null, content, composerImpl,
                (flags and 0xe) or 0x6000 or (flags and 0x70) or (flags and 0x380) or (flags and 0x1c00) or
                    ((flags shr 3) and 0x380000) or ((flags shl 12) and 0x70000000),
                ((flags shr 12) and 0xe) or ((flags shr 18) and 0x1c00),
                6400
            )
        } else {
            // When skipped, the original arguments are kept, so the restart lambda recomposes with
            // the same inputs.
            composerImpl.skipToGroupEnd()
            currentModifier = modifier
            currentFling = flingBehavior
            currentOverscroll = overscrollEffect
        }
        // LazyListRestart captures the resolved values together with the original changed and
        // defaults.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope = LazyListRestart(
                currentModifier, currentState, currentPadding, currentArrangement, currentAlignment,
                currentFling, scrollEnabled, currentOverscroll, content, changed, defaults, 2
            )
        }
    }

    /**
     * Horizontal counterpart of LazyColumnList. Here defaults bit 0x10 gives Arrangement.start,
     * 0x20 Alignment.top, 0x40 a remembered DefaultFlingBehavior and 0x80 scrolling enabled.
     * flingBehavior is compared and can be defaulted, while the alignment slot is always filled as
     * stable (0x30000).
     */
    @JvmStatic
    fun LazyRowList(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues?,
        horizontalArrangement: HorizontalArrangement?,
        verticalAlignment: VerticalAlignment?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?,
        content: Function1<*, *>?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1884325601)
        val modifierDefault = defaults and 1
        var currentModifier = modifier
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        var currentState = state
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.changed(state)) 32 else 16)
        }
        val paddingDefault = defaults and 4
        var currentPadding = contentPadding
        if (paddingDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
        }
        dirty = dirty or 0xc00
        var currentArrangement = horizontalArrangement
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.changed(horizontalArrangement)) 16384 else 8192)
        }
        dirty = dirty or 0x30000
        var currentFling = flingBehavior
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.changed(flingBehavior)) 1048576 else 524288)
        }
        // Fills the scroll-enabled slot (0xc00000) in every case, and the overscroll slot
        // (0x2000000) only when the caller left it at zero.
        dirty = if ((0x6000000 and changed) == 0) 0x2c00000 or dirty else 0xc00000 or dirty
        if ((0x30000000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
        }
        var scrollEnabled = userScrollEnabled
        val currentOverscroll: OverscrollEffect?
        val currentAlignment: VerticalAlignment?
        if (composerImpl.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            composerImpl.startDefaults()
            val flags: Int
            if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                // When the caller's values are reused, 0xf1ffffff clears the bits 0x0e000000, and
                // the fling slot is also cleared if defaults bit 0x40 was set.
                flags = (if ((defaults and 0x40) != 0) dirty and 0x380000.inv() else dirty) and 0xf1ffffff.toInt()
                currentAlignment = verticalAlignment
                currentOverscroll = overscrollEffect
            } else {
                currentModifier = if (modifierDefault != 0) EmptyModifier.instance else currentModifier
                if ((defaults and 2) != 0) {
                    currentState = LazyListStates.remember(0, composerImpl, 3)
                    dirty = dirty and 0x70.inv()
                }
                if (paddingDefault != 0) {
                    val dp = DpCompanion.instance
                    currentPadding = Paddings.paddingValues(0)
                }
                if ((defaults and 0x10) != 0) {
                    val start = Arrangement.start
                    dirty = dirty and 0xe000.inv()
                    currentArrangement = start
                }
                // Alignment.top is used only when defaults bit 0x20 is set; otherwise the caller's
                // verticalAlignment stays.
                val top = if ((defaults and 0x20) != 0) Alignment.top else verticalAlignment
                if ((defaults and 0x40) != 0) {
                    val marker = ComposeTrace.marker
                    val decay = DecaySpecs.rememberSplineDecay(composerImpl)
                    val decayChanged = composerImpl.changed(decay)
                    var remembered = composerImpl.rememberedValue()
                    if (decayChanged || remembered == ComposerCompanion.empty) {
                        remembered = DefaultFlingBehavior(decay)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val fling = remembered as DefaultFlingBehavior
                    dirty = dirty and 0x380000.inv()
                    currentFling = fling
                }
                currentOverscroll = OverscrollEffects.remember(composerImpl)
                currentAlignment = top
                flags = dirty and 0xf1ffffff.toInt()
                if ((defaults and 0x80) != 0) {
                    scrollEnabled = true
                }
            }
            composerImpl.endDefaults()
            val marker = ComposeTrace.marker
            val shifted = flags shr 3
            // Passes false here and true in LazyColumnList, and places alignment and arrangement
            // in the last two value positions instead of the middle ones.
            androidx.compose.foundation.lazy.a.a(
                currentModifier, currentState, currentPadding, false, currentFling, scrollEnabled,
                currentOverscroll, null, null, currentAlignment, currentArrangement, content, composerImpl,
                (flags and 0xe) or 0x6000 or (flags and 0x70) or (flags and 0x380) or (flags and 0x1c00) or
                    (0x70000 and shifted) or (shifted and 0x380000),
                ((flags shr 12) and 0x70) or ((flags shr 6) and 0x380) or ((flags shr 18) and 0x1c00),
                1792
            )
        } else {
            composerImpl.skipToGroupEnd()
            currentAlignment = verticalAlignment
            currentOverscroll = overscrollEffect
        }
        // Same LazyListRestart as in the column version, but with 3 as its last argument instead
        // of 2.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope = LazyListRestart(
                currentModifier, currentState, currentPadding, currentArrangement, currentAlignment,
                currentFling, scrollEnabled, currentOverscroll, content, changed, defaults, 3
            )
        }
    }

    /**
     * Binds texture to target, then sets linear filtering and edge clamping on it. The bind must
     * come first, because glTexParameteri acts on the texture currently bound to target. A
     * checkGlError follows each call, so the first failing step throws GlException before any
     * later parameter is set.
     */
    @JvmStatic
    @Throws(GlException::class)
    fun bindTextureLinearClamp(target: Int, texture: Int) {
        GLES20.glBindTexture(target, texture)
        checkGlError()
        // GL_TEXTURE_MAG_FILTER and GL_TEXTURE_MIN_FILTER = GL_LINEAR
        GLES20.glTexParameteri(target, 10240, 9729)
        checkGlError()
        GLES20.glTexParameteri(target, 10241, 9729)
        checkGlError()
        // GL_TEXTURE_WRAP_S and GL_TEXTURE_WRAP_T = GL_CLAMP_TO_EDGE
        GLES20.glTexParameteri(target, 10242, 33071)
        checkGlError()
        GLES20.glTexParameteri(target, 10243, 33071)
        checkGlError()
    }

    /**
     * Builds a Bundle from key-value pairs, choosing the typed put call from each value's runtime
     * type. Keys must be String or null, or the cast throws ClassCastException. Branch order
     * matters: a String matches CharSequence before Serializable, and arrays are handled before
     * the Serializable branch, even though Java arrays are Serializable.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun bundleOf(vararg pairs: Pair<*, *>): Bundle {
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            val key = pair.component1() as String?
            val value = pair.component2()
            when (value) {
                // A null value is stored with putString, so the key exists with a null value.
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // Array handling uses the declared component type, not the elements. An
                    // Array<String> goes to putStringArray, but an Array<Any> holding only strings
                    // has component type Object, which is not Serializable, so it throws
                    // IllegalArgumentException.
                    val componentType = value.javaClass.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                        }
                        // Arrays of any other Serializable component type, such as Array<Int?>,
                        // are stored as one Serializable value.
                        bundle.putSerializable(key, value as Serializable)
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> bundle.putBinder(key, value)
                is Size -> bundle.putSize(key, value)
                else -> {
                    // A value of no listed type throws IllegalArgumentException naming its
                    // canonical class name and the key.
                    if (value !is SizeF) {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                    bundle.putSizeF(key, value)
                }
            }
        }
        return bundle
    }

    /**
     * A null message becomes the text "null" through toString.
     */
    @JvmStatic
    fun checkArgumentWithMessage(message: String?, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message.toString())
        }
    }

    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    /**
     * endIndex may equal size, so the range excludes endIndex. Bounds outside 0..size throw
     * IndexOutOfBoundsException, and a reversed range throws IllegalArgumentException. With size
     * 10, 3..12 fails the first test and 5..3 the second, while 4..4 is an empty range and passes.
     */
    @JvmStatic
    fun checkRange(size: Long, startIndex: Long, endIndex: Long) {
        if (startIndex < 0L || endIndex > size) {
            throw IndexOutOfBoundsException(
                StringBuilders.startWithLong(startIndex, "startIndex (", ") and endIndex (").append(endIndex)
                    .append(") are not within the range [0..size(").append(size).append("))").toString()
            )
        }
        if (startIndex > endIndex) {
            throw IllegalArgumentException(
                StringEnds.appendLongAndChar(
                    StringBuilders.startWithLong(startIndex, "startIndex (", ") > endIndex ("), endIndex, ')'
                )
            )
        }
    }

    /**
     * Calls glGetError repeatedly until it returns 0 (GL_NO_ERROR), because several error flags
     * can be pending at once. It then throws one GlException listing every error on its own line.
     * Reading the errors also clears them, so a later check reports only new errors.
     */
    @JvmStatic
    @Throws(GlException::class)
    fun checkGlError() {
        val builder = StringBuilder()
        var hasError = false
        while (true) {
            val error = GLES20.glGetError()
            if (error == 0) {
                break
            }
            if (hasError) {
                builder.append('\n')
            }
            // A code without a known description falls back to its hex value; code 0x1234 gives
            // "error code: 0x1234".
            var message: String? = GLU.gluErrorString(error)
            if (message == null) {
                message = "error code: 0x" + Integer.toHexString(error)
            }
            builder.append("glError: ")
            builder.append(message)
            hasError = true
        }
        if (hasError) {
            throw GlException(builder.toString())
        }
    }

    @JvmStatic
    @Throws(GlException::class)
    fun checkGlCondition(message: String?, condition: Boolean) {
        if (!condition) {
            throw GlException(message)
        }
    }

    /**
     * Valid indices run from 0 to size - 1, so with size 0 every index throws.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException()
        }
    }

    /**
     * Throws NullPointerException when value is null and does nothing otherwise.
     */
    @JvmStatic
    fun requireValue(value: ValueHolder?) {
        value!!
    }

    /**
     * Passes when offset..offset+byteCount lies inside 0..size. The test size - offset < byteCount
     * avoids computing offset + byteCount, which could overflow a Long. With size 10 and offset 4,
     * byteCount 6 passes and 7 throws IllegalArgumentException.
     */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if (offset < 0L || offset > size || size - offset < byteCount || byteCount < 0L) {
            throw IllegalArgumentException(
                StringBuilders.startWithLong(offset, "offset (", ") and byteCount (").append(byteCount)
                    .append(") are not within the range [0..size(").append(size).append("))").toString()
            )
        }
    }

    /**
     * A null message yields an IllegalStateException whose text is "null".
     */
    @JvmStatic
    fun checkStateWithMessage(message: String?, condition: Boolean) {
        if (!condition) {
            throw IllegalStateException(message.toString())
        }
    }

    @JvmStatic
    fun checkState(condition: Boolean) {
        if (!condition) {
            throw IllegalStateException()
        }
    }

    /**
     * Throws IllegalStateException without a message when value is null.
     */
    @JvmStatic
    fun checkStateNotNull(value: Any?) {
        if (value == null) {
            throw IllegalStateException()
        }
    }

    /**
     * Appends to the given modifier a width limit from Sizing.widthIn, the primary theme
     * background with RectShape, and horizontal padding from R.dimen.spacing_2s. It needs a
     * composer that provides theme tokens and dimension resources.
     */
    @JvmStatic
    fun ScreenContentModifier(composer: Composer, modifier: Modifier): Modifier {
        val marker = ComposeTrace.marker
        val dp = DpCompanion.instance
        return modifier.then(
            Paddings.paddingHorizontal(
                Backgrounds.background(
                    Sizing.widthIn(EmptyModifier.instance, 0.0f, 560, 1),
                    themeTokens(composer).backgrounds.primary,
                    RectShape.instance
                ),
                DimensionResources.dimensionResource(composer, R.dimen.spacing_2s), 0.0f, 2
            )
        )
    }

    /**
     * Returns a copy of state built by TaskState.copy, with date and null as the supplied values.
     */
    @JvmStatic
    fun markStarted(state: TaskState, date: Date?): TaskState {
        val status = TaskStatus.RUNNING
        return TaskState.copy(state, date, null, 2097007)
    }

    /**
     * Builds a LibraryVersion Component with no dependencies whose ConstantFactory returns the
     * same prebuilt instance every time. Type 1 works as in libraryVersionFromContext.
     */
    @JvmStatic
    fun libraryVersionComponent(name: String?, version: String?): Component {
        val libraryVersion = LibraryVersion(name, version)
        val builder = Component.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.factory = ConstantFactory(libraryVersion)
        return builder.build()
    }

    /**
     * Copies values into a direct buffer using 4 bytes per float in native byte order. After flip
     * the position is 0 and the limit is values.size, so reads start at the first value. The cast
     * to Buffer makes flip bind to Buffer.flip().
     */
    @JvmStatic
    fun createFloatBuffer(values: FloatArray): FloatBuffer {
        return (ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().put(values) as Buffer).flip() as FloatBuffer
    }

    /**
     * Adapts source through ContentSourceAdapter and wraps it in a ContentPipeline; a null source
     * is passed on as it is.
     */
    @JvmStatic
    fun pipelineOf(source: ContentSource?): ContentPipeline {
        return ContentPipeline(ContentSourceAdapter(source))
    }

    /** Throws if the components' dependencies form a cycle. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun detectCycles(components: ArrayList<*>) {
        // Each component gets one ComponentNode, registered under ServiceKey(service, type != 0)
        // for every interface it provides. A second provider under a type-0 key throws
        // IllegalArgumentException, while components of non-zero type may share a key.
        val providers = HashMap<ServiceKey, MutableSet<ComponentNode>>(components.size)
        val iterator = components.iterator()
        var processed = 0
        while (iterator.hasNext()) {
            val component = iterator.next() as Component
            val node = ComponentNode(component)
            for (service in component.providedInterfaces as Set<ServiceType>) {
                val notSet = component.type == 0
                val key = ServiceKey(service, !notSet)
                if (!providers.containsKey(key)) {
                    providers[key] = HashSet()
                }
                val set = providers[key]!!
                if (set.isNotEmpty() && notSet) {
                    throw IllegalArgumentException("Multiple components provide $service.")
                }
                set.add(node)
            }
        }
        for (nodes in providers.values) {
            for (node in nodes) {
                for (dependency in node.component.dependencies as Set<Dependency>) {
                    // Only dependencies with injection 0 create edges, and the lookup key uses
                    // dependency.type == 2. A dependency that no component provides is skipped
                    // without an error.
                    if (dependency.injection == 0) {
                        val set = providers[ServiceKey(dependency.anInterface, dependency.type == 2)] ?: continue
                        for (provider in set) {
                            node.dependencies.add(provider)
                            provider.dependents.add(node)
                        }
                    }
                }
            }
        }
        // Nodes are gathered into one set, because a component that provides several interfaces
        // sits in several provider sets.
        val all = HashSet<ComponentNode>()
        for (set in providers.values) {
            all.addAll(set)
        }
        // Topological pass: it starts from the nodes nothing depends on, removes each node's edges
        // and adds any dependency whose dependents become empty. If A depends on B and B depends
        // on A, neither is a root, so processed stays 0.
        val roots = HashSet<ComponentNode>()
        for (node in all) {
            if (node.dependents.isEmpty()) {
                roots.add(node)
            }
        }
        while (roots.isNotEmpty()) {
            val node = roots.iterator().next()
            roots.remove(node)
            processed++
            for (dependency in node.dependencies as HashSet<ComponentNode>) {
                dependency.dependents.remove(node)
                if (dependency.dependents.isEmpty()) {
                    roots.add(dependency)
                }
            }
        }
        // When every component was processed there is no cycle. Otherwise the nodes that still
        // have both dependents and dependencies are reported in DependencyCycleException.
        if (processed == components.size) {
            return
        }
        val cyclic = ArrayList<Component>()
        for (node in all) {
            if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                cyclic.add(node.component)
            }
        }
        throw DependencyCycleException(cyclic)
    }

    /**
     * Integer division rounded toward positive infinity. mode is fixed to CEILING, so only that
     * branch applies to a non-zero remainder. A zero divisor throws ArithmeticException.
     */
    @JvmStatic
    fun divideCeiling(dividend: Int, divisor: Int): Int {
        val mode = RoundingMode.CEILING
        if (divisor == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Truncating division comes first: 7 / 2 gives quotient 3 and remainder 1, and -7 / 2
        // gives -3 and -1.
        var quotient = dividend / divisor
        val remainder = dividend - divisor * quotient
        if (remainder != 0) {
            // The sign bit of the xor makes signum 1 when dividend and divisor share a sign and -1
            // otherwise.
            val signum = ((dividend xor divisor) shr 31) or 1
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    MathChecks.checkRoundingUnnecessary(remainder == 0)
                    return quotient
                }
                RoundingMode.DOWN -> return quotient
                RoundingMode.FLOOR -> {
                    if (signum >= 0) {
                        return quotient
                    }
                }
                RoundingMode.UP -> {}
                // For 7 / 2 signum is 1, so the quotient is raised to 4. For -7 / 2 signum is -1,
                // and -3 is already the ceiling. An exact division such as 6 / 2 never enters this
                // block.
                RoundingMode.CEILING -> {
                    if (signum <= 0) {
                        return quotient
                    }
                }
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = Math.abs(remainder)
                    val comparison = absRemainder - (Math.abs(divisor) - absRemainder)
                    if (comparison == 0) {
                        val halfUp = RoundingMode.HALF_UP
                        val halfEven = RoundingMode.HALF_EVEN
                        return quotient
                    }
                    if (comparison <= 0) {
                        return quotient
                    }
                }
                else -> throw AssertionError()
            }
            quotient += signum
        }
        return quotient
    }

    /**
     * Keeps, in list order, the items for which all eight PrivilegeCheck functions return true.
     * Each item is cast to RecipeAction, so an item of another type throws ClassCastException. all
     * stops at the first false check, and an empty list gives an empty result.
     */
    @JvmStatic
    fun filterAllowed(list: List<*>, privileges: RecipePrivilegesViewModel): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (item in list) {
            val action = item as RecipeAction
            // The checks are rebuilt for every item, each one bound to privileges and to one index
            // from 0 to 7.
            val checks = listOf<Function1<RecipeAction, Any?>>(
                PrivilegeCheck(privileges, 0), PrivilegeCheck(privileges, 1),
                PrivilegeCheck(privileges, 2), PrivilegeCheck(privileges, 3), PrivilegeCheck(privileges, 4),
                PrivilegeCheck(privileges, 5), PrivilegeCheck(privileges, 6), PrivilegeCheck(privileges, 7)
            )
            if (checks.all { it.invoke(action) as Boolean }) {
                result.add(item)
            }
        }
        return result
    }
}
