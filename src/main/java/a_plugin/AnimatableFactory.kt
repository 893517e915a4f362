/*
 * Collects top-level helpers: attribute id tables for vector drawables, small pure functions on
 * packed longs, text ranges and 4x4 matrices, lookups inside an Android Toolbar, file, JSON and
 * logging utilities, and a set of Compose functions written directly against the composer. Each
 * composable starts a restart group, uses a dirty bit mask to decide whether to emit content or
 * skip to the group end, and finally stores an update block built from its own arguments. Layout
 * nodes are emitted by hand through startReusableNode, createNode or useNode, the NodeUpdater
 * setters and a closing endGroup(true), so every start must be matched by an end in reverse order.
 * The logging functions share logLock and route through logMessage. Work cancellation first walks
 * a dependency graph through the stores, then notifies the processor and each scheduler.
 */
package a_plugin

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.q
import androidx.core.content.FileProvider
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import com.google.android.material.appbar.MaterialToolbar
import com.squareup.moshi.JsonAdapter
import com.garrorio.evromex.R
import io.realm.RealmList
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.ArrayList
import java.util.Date
import com.squareup.moshi.Types
import androidx.lifecycle.Lifecycle

/**
 * Framework attribute ids for a vector root element. Any reader that indexes into values fetched
 * with this array depends on this order, and inserting an id shifts every later position.
 */
@JvmField
public val vectorAttrs: IntArray = intArrayOf(
    android.R.attr.name, android.R.attr.tint, android.R.attr.height,
    android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
    android.R.attr.viewportWidth, android.R.attr.viewportHeight
)

/**
 * The same positional rule holds for the group element's name, pivot, scale, rotation and
 * translation ids.
 */
@JvmField
public val groupAttrs: IntArray = intArrayOf(
    android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
    android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
    android.R.attr.translateY
)

/**
 * Path element ids covering fill, stroke, trim and fill-type settings, under the same ordering
 * rule.
 */
@JvmField
public val pathAttrs: IntArray = intArrayOf(
    android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
    android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
    android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
    android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
    android.R.attr.fillAlpha, android.R.attr.fillType
)

/**
 * Clip paths carry only name, path data and fill type, so pathData sits at index 1 here but at
 * index 2 in pathAttrs.
 */
@JvmField
public val clipPathAttrs: IntArray = intArrayOf(android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType)

@JvmField
public val drawableAttrs: IntArray = intArrayOf(android.R.attr.drawable)

@JvmField
public val animationAttrs: IntArray = intArrayOf(android.R.attr.name, android.R.attr.animation)

@JvmField
public val lazyInitializer: ArrangementSpec = ArrangementSpec(20)

@JvmField
public val nullKeyMapper: KeyMapper = KeyMapper(1)

@JvmField
public val emptyPlaceholder: Placeholder = Placeholder()

@JvmField
public val holderFactory: HolderFactory = HolderFactory(23)

@JvmField
public val holderFactoryAlt: HolderFactory = HolderFactory(24)

@JvmField
public val stateHolderFactory: MarkerValue = MarkerValue(20)

@JvmField
public val listHolderFactory: ListHolderFactory = ListHolderFactory(20)

/**
 * Single monitor shared by every log function and by the trace building inside logMessage.
 */
@JvmField
public val logLock: Any = Any()

@JvmField
public val rowHolderFactory: RowHolderFactory = RowHolderFactory(12)

/**
 * Marks the given work and everything that depends on it, directly or transitively, then removes
 * and interrupts the worker for the root id only and asks every scheduler to cancel that id.
 * pending works as a stack, so dependents are visited depth first. No visited set is kept, so an
 * id reachable through two parents is looked up once per path.
 */
public fun cancelWorkWithDependents(workManager: androidx.work.impl.a, id: String) {
    val database = workManager.d
    val workSpecStore = database.x()
    val dependencyStore = database.s()
    val pending = mutableListOf(id)
    while (!pending.isEmpty()) {
      val current = pending.removeLast()
      val specStore = workSpecStore as WorkSpecStoreImpl
      val state = specStore.getState(current)
      // Only SUCCEEDED and FAILED work is left as is; any other state is rewritten through a
      // WorkStateUpdate for the current id. Dependents are queued below in either case, so
      // finished work does not stop the walk.
      if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
        (androidx.room.util.a.b(specStore.database, false, true, WorkStateUpdate(current, 15)) as Number).toInt()
      }
      // Children are pushed only after their parent's state was handled, so a parent is always
      // updated before any of its dependents is popped.
      pending.addAll((dependencyStore as DependencyStoreImpl).getDependentIds(current))
    }
    val processor = workManager.g
    // Recording the id as cancelled and removing its worker happen together under processor.lock;
    // the removed runner is returned from the block for use after the lock is released.
    val runner = synchronized(processor.lock) {
      WorkLogger.get()
      processor.cancelledIds.add(id)
      processor.removeWorker(id)
    }
    // Interruption runs after the lock is released, using the runner taken out above.
    WorkProcessor.interruptWorker(id, runner, 1)
    // Schedulers are told last and only about the root id; dependents are covered by the state
    // updates alone.
    for (scheduler in workManager.f as List<WorkScheduler>) {
      scheduler.cancel(id)
    }
}

/**
 * Orders two packed values. A set bit 0 sorts first; otherwise the float in the upper 32 bits
 * decides. When both floats are non-negative and bit 1 differs, the value with bit 1 set sorts
 * first whatever the floats are. Example: x = 2.0 with bit 1 against x = 1.0 without it, neither
 * with bit 0, gives -1 even though 2.0 > 1.0.
 */
public fun compareEncodedValues(first: Long, second: Long): Int {
    val firstFlag = isFirstFlagSet(first)
    if (firstFlag != isFirstFlagSet(second)) {
      return if (firstFlag) -1 else 1
    }
    // Math.signum turns the float difference into -1, 0 or 1, so equal floats give 0 here before
    // the bit 1 rule below.
    val sign = Math.signum(unpackX(first) - unpackX(second)).toInt()
    // If either float is negative, bit 1 is ignored and the float ordering stands. The float
    // ordering is also returned when both values agree on bit 1.
    if (Math.min(unpackX(first), unpackX(second)) < 0.0F || isSecondFlagSet(first) == isSecondFlagSet(second)) {
      return sign
    }
    return if (isSecondFlagSet(first)) -1 else 1
}

// Bit 1 of the mask keeps the current value, bit 2 keeps the current velocity.
public fun copyState(state: AnimationStateHolder, value: Float, velocity: Float, defaultsMask: Int): AnimationStateHolder {
    // With mask 3 the state's current value and velocity are kept and both explicit arguments are
    // ignored; with mask 0 both arguments are used.
    val newValue = if ((defaultsMask and 1) != 0) (state.valueState.value as Number).toFloat() else value
    val newVelocity = if ((defaultsMask and 2) != 0) (state.velocityVector as FloatVector).value else velocity
    // Frame time, finish time, the running flag and the type converter are carried over unchanged,
    // so only value and velocity can differ from state.
    val lastFrameTimeNanos = state.lastFrameTimeNanos
    val finishedTimeNanos = state.finishedTimeNanos
    val isRunning = state.isRunning
    return AnimationStateHolder(state.typeConverter, newValue, FloatVector(newVelocity), lastFrameTimeNanos, finishedTimeNanos, isRunning)
}

/**
 * logDebug, logVerbose, logWarning and logInfo all pass a null throwable, so logMessage builds no
 * trace for them. Holding logLock makes calls from different threads run one at a time.
 */
public fun logDebug(s: String?) {
    synchronized(logLock) {
      logMessage(s, null)
    }
}

public fun logVerbose(s: String?) {
    synchronized(logLock) {
      logMessage(s, null)
    }
}

/**
 * The throwable is passed on, so logMessage walks its cause chain while logLock is held.
 */
public fun logError(s: String?, throwable: Throwable?) {
    synchronized(logLock) {
      logMessage(s, throwable)
    }
}

// Bit 1 of the mask selects the unknown list type, bit 2 leaves the item unlocked.
public fun createDefaultListItem(defaultsMask: Int): ListItem {
    // Mask 0 yields a locked BOOKMARK item and mask 3 an unlocked UNKNOWN item; mask 1 gives a
    // locked UNKNOWN item.
    val listType = if ((defaultsMask and 1) != 0) ListType.UNKNOWN else ListType.BOOKMARK
    val locked = (defaultsMask and 2) == 0
    // The three string fields start empty, the fifth argument is null, and the date is the moment
    // of creation.
    return ListItem("", listType, "", "", null, locked, Date())
}

/**
 * A non-null url takes precedence: it is wrapped in DeepLinkTarget and navigation.destination is
 * not used. Otherwise the destination is passed. Route and options are forwarded in both cases.
 */
public fun navigateToRoute(host: NavigationHost, navigation: NavigationTarget) {
    val route = navigation.route
    val url = navigation.url
    RouteNavigator.navigate(host, route, if (url != null) DeepLinkTarget(url) else navigation.destination, navigation.options, null, null, 0, null, null, 248)
}

/**
 * Each call builds a new ExponentialDecay from the two fixed arguments and returns a new
 * VectorDecaySpec around it; nothing is cached.
 */
public fun createSpring(): VectorDecaySpec {
    val decay = ExponentialDecay(1.0F, 0.1F)
    return VectorDecaySpec(decay)
}

/**
 * Only direct children are checked, in child order, and the first ActionMenuView wins. A menu
 * nested deeper inside another child group is not found, and the result is then null.
 */
public fun findActionMenuView(toolbar: Toolbar): ActionMenuView? {
    for (i in 0 until toolbar.childCount) {
      val childAt = toolbar.getChildAt(i)
      if (childAt is ActionMenuView) {
        return childAt
      }
    }
    return null
}

/**
 * The float is stored in the high 32 bits. Shifting right by 32 and truncating to Int keeps
 * exactly those bits, which are then reinterpreted as a float rather than converted.
 */
public fun unpackX(packed: Long): Float {
    return java.lang.Float.intBitsToFloat((packed shr 32).toInt())
}

/**
 * The authority is built as package name, dot, subAuthority, then ".file_provider". For package
 * "pkg" and subAuthority "share" it is "pkg.share.file_provider". FileProvider throws
 * IllegalArgumentException if no provider with that authority is declared or if the file lies
 * outside its configured paths.
 */
public fun getFileUri(context: Context, subAuthority: String, file: File): Uri {
    val uriForFile = FileProvider.getUriForFile(
      context,
      context.packageName + "." + subAuthority + ".file_provider",
      file
    )
    return uriForFile
}

public fun findNavigationButton(toolbar: Toolbar): ImageButton? {
    // With no navigation icon there is nothing to match, so null is returned before any child is
    // scanned.
    val navigationIcon = toolbar.navigationIcon ?: return null
    for (i in 0 until toolbar.childCount) {
      val childAt = toolbar.getChildAt(i)
      if (childAt is ImageButton) {
        val imageButton = childAt
        // The comparison is by identity: a button counts only if it holds the very Drawable object
        // the toolbar reports, not an equal copy.
        if (imageButton.drawable === navigationIcon) {
          return imageButton
        }
      }
    }
    return null
}

/**
 * Collects every direct TextView child whose text equals title according to TextUtils.equals,
 * which compares character contents across CharSequence types. Several matches are possible, and
 * an empty list means none; the result is never null.
 */
public fun findTitleViews(toolbar: MaterialToolbar, title: CharSequence?): ArrayList<View> {
    val result = ArrayList<View>()
    for (i in 0 until toolbar.childCount) {
      val childAt = toolbar.getChildAt(i)
      if (childAt is TextView) {
        val textView = childAt
        if (TextUtils.equals(textView.text, title)) {
          result.add(textView)
        }
      }
    }
    return result
}

public fun logWarning(s: String?) {
    synchronized(logLock) {
      logMessage(s, null)
    }
}

/**
 * Computes the inverse of a 4x4 float matrix into invOut. It returns false and writes nothing if
 * either array is too short or the determinant is exactly zero.
 */
public fun invertMatrix4x4(matrix: FloatArray, invOut: FloatArray): Boolean {
    // Shorter arrays are rejected before any read. Longer ones are accepted, and only their first
    // 16 entries are read or written.
    if (matrix.size < 16 || invOut.size < 16) {
      return false
    }
    val m00 = matrix[0]
    val m01 = matrix[1]
    val m02 = matrix[2]
    val m03 = matrix[3]
    val m10 = matrix[4]
    val m11 = matrix[5]
    val m12 = matrix[6]
    val m13 = matrix[7]
    val m20 = matrix[8]
    val m21 = matrix[9]
    val m22 = matrix[10]
    val m23 = matrix[11]
    val m30 = matrix[12]
    val m31 = matrix[13]
    val m32 = matrix[14]
    val m33 = matrix[15]
    // v00..v05 are the 2x2 minors of the first two rows and v10..v15 the minors of the last two.
    // Every cofactor below is built from these twelve products instead of from separate 3x3
    // determinants.
    val v00 = m00 * m11 - m01 * m10
    val v01 = m00 * m12 - m02 * m10
    val v02 = m00 * m13 - m03 * m10
    val v03 = m01 * m12 - m02 * m11
    val v04 = m01 * m13 - m03 * m11
    val v05 = m02 * m13 - m03 * m12
    val v10 = m20 * m31 - m21 * m30
    val v11 = m20 * m32 - m22 * m30
    val v12 = m20 * m33 - m23 * m30
    val v13 = m21 * m32 - m22 * m31
    val v14 = m21 * m33 - m23 * m31
    val v15 = m22 * m33 - m23 * m32
    // Laplace expansion over the two row pairs. For the identity matrix only v00 and v15 are 1 and
    // every other minor is 0, so the determinant is 1 and the output is the identity again.
    val determinant =
      v00 * v15 - v01 * v14 + v02 * v13 + v03 * v12 - v04 * v11 + v05 * v10
    // An exactly zero determinant leaves invOut untouched. A nearly singular matrix passes this
    // test and produces very large entries.
    if (determinant != 0f) {
      val invDet = 1.0f / determinant
      // Each entry is a cofactor times invDet. The local names read matrix as row-major, but the
      // inverse of a transpose is the transpose of the inverse, so a column-major input also gets
      // a correct column-major result.
      invOut[0] = (m11 * v15 - m12 * v14 + m13 * v13) * invDet
      invOut[1] = (-m01 * v15 + m02 * v14 - m03 * v13) * invDet
      invOut[2] = (m31 * v05 - m32 * v04 + m33 * v03) * invDet
      invOut[3] = (-m21 * v05 + m22 * v04 - m23 * v03) * invDet
      invOut[4] = (-m10 * v15 + m12 * v12 - m13 * v11) * invDet
      invOut[5] = (m00 * v15 - m02 * v12 + m03 * v11) * invDet
      invOut[6] = (-m30 * v05 + m32 * v02 - m33 * v01) * invDet
      invOut[7] = (m20 * v05 - m22 * v02 + m23 * v01) * invDet
      invOut[8] = (m10 * v14 - m11 * v12 + m13 * v10) * invDet
      invOut[9] = (-m00 * v14 + m01 * v12 - m03 * v10) * invDet
      invOut[10] = (m30 * v04 - m31 * v02 + m33 * v00) * invDet
      invOut[11] = (-m20 * v04 + m21 * v02 - m23 * v00) * invDet
      invOut[12] = (-m10 * v13 + m11 * v11 - m12 * v10) * invDet
      invOut[13] = (m00 * v13 - m01 * v11 + m02 * v10) * invDet
      invOut[14] = (-m30 * v03 + m31 * v01 - m32 * v00) * invDet
      invOut[15] = (m20 * v03 - m21 * v01 + m22 * v00) * invDet
    }
    // The return value repeats the same test, so true means all 16 entries of invOut were written.
    return determinant != 0f
}

/**
 * Tests bit 1 (value 2) of the packed long; the float in the upper half does not affect it.
 */
public fun isSecondFlagSet(packed: Long): Boolean {
    return (packed and 2L) != 0L
}

/**
 * Tests bit 0 (value 1), the flag compareEncodedValues checks first.
 */
public fun isFirstFlagSet(packed: Long): Boolean {
    return (packed and 1L) != 0L
}

/**
 * Casts whatever consume returns for localContext to Context, so a different value type there
 * throws ClassCastException.
 */
public fun isTablet(composer: Composer): Boolean {
    val localContext = androidx.compose.ui.platform.l.b
    return DeviceInfo.isTablet((composer as RecordingComposer).consume(localContext) as Context)
}

/**
 * Both conditions must hold, so a tablet in portrait asked about landscape gives false.
 * orientation is compared with Configuration.orientation, for example
 * Configuration.ORIENTATION_LANDSCAPE.
 */
public fun isTabletWithOrientation(composer: Composer, orientation: Int): Boolean {
    val localContext = androidx.compose.ui.platform.l.b
    val composerImpl = composer as RecordingComposer
    val pair = composerImpl.consume(localContext) to composerImpl.consume(androidx.compose.ui.platform.l.a)
    val context = pair.component1() as Context
    val configuration = pair.component2() as Configuration
    return DeviceInfo.isTablet(context) && configuration.orientation == orientation
}

/**
 * Measures text with style using the remembered measurer and takes the upper 32 bits of the
 * result's c field as measuredTextWidth. That width is converted to dp with the current density
 * and passed as the first width bound to Sizing.widthIn.
 */
public fun sizeToTextWidth(modifier: Modifier, text: String, style: q, composer: Composer): Modifier {
    val measuredTextWidth = (androidx.compose.ui.text.p.a(TextSupport.rememberMeasurer(composer), text, style).c shr 32).toInt()
    val localDensity = androidx.compose.ui.platform.n.h
    return Sizing.widthIn(
      modifier,
      ((composer as RecordingComposer).consume(localDensity) as DensityScope).toDp_u2uoSUM(measuredTextWidth),
      0f,
      2
    )
}

// Prefers the holder's own text and falls back to its string resource.
public fun resolveResourceText(context: Context, resourceHolder: TextResource): String {
    // An empty string is turned into null, so it also falls through to the resource lookup.
    // getString throws Resources.NotFoundException if resId() names no string.
    var message: String? = resourceHolder.text()
    if (message == null || message.length == 0) {
      message = null
    }
    if (message == null) {
      val string = context.getString(resourceHolder.resId())
      return string
    }
    return message
}

/**
 * Copies the elements into a new RealmList in list order. Later changes to list do not reach the
 * result.
 */
public fun toRealmList(list: List<*>): RealmList<Any?> {
    val result = RealmList<Any?>()
    result.addAll(list)
    return result
}

/**
 * Works on packed start/end pairs and returns where range ends up if the constraint span were cut
 * out and the text after it shifted left. The cases below trace each kind of overlap.
 */
public fun clampRange(range: Long, constraint: Long): Long {
    var start = TextRanges.start(range)
    var end = TextRanges.end(range)
    // Overlap test for half-open spans. Both sides are evaluated, because this `and` does not
    // short-circuit. For example, range 5..10 and constraint 2..4 do not overlap.
    if ((TextRanges.start(constraint) < TextRanges.end(range)) and (TextRanges.start(range) < TextRanges.end(constraint))) {
      // A range lying entirely inside the constraint collapses to the constraint start: 4..5
      // within 3..7 becomes 3..3.
      if (TextRanges.contains(constraint, range)) {
        start = TextRanges.start(constraint)
        end = start
      } else if (TextRanges.contains(range, constraint)) {
        end -= TextRanges.length(constraint)
      } else {
        val constraintStart = TextRanges.start(constraint)
        // Partial overlap. If the constraint begins after start, the range is cut at the
        // constraint start: 2..6 with 4..9 becomes 2..4.
        if (start >= TextRanges.end(constraint) || constraintStart > start) {
          end = TextRanges.start(constraint)
        } else {
          // Otherwise the constraint covers the front of the range: 5..10 with 3..7 becomes 3..6.
          start = TextRanges.start(constraint)
          end -= TextRanges.length(constraint)
        }
      }
    } else if (end > TextRanges.start(constraint)) {
      start -= TextRanges.length(constraint)
      end -= TextRanges.length(constraint)
    }
    return RangePacking.pack(start, end)
}

public fun logInfo(s: String?) {
    synchronized(logLock) {
      logMessage(s, null)
    }
}

public fun logThrowable(s: String?, throwable: Throwable?) {
    synchronized(logLock) {
      logMessage(s, throwable)
    }
}

// Bit 2 of the mask starts the velocity at zero.
public fun createAnimatable(initialValue: Float, initialVelocity: Float, defaultsMask: Int): AnimationStateHolder {
    // Mask 2 forces a zero velocity, so (1f, 5f, 2) starts at 1 with velocity 0. Both time fields
    // start at Long.MIN_VALUE, and the state starts not running.
    val velocity = if ((defaultsMask and 2) != 0) 0.0F else initialVelocity
    return AnimationStateHolder(Converters.FLOAT, initialValue, FloatVector(velocity), Long.MIN_VALUE, Long.MIN_VALUE, false)
}

/**
 * The velocity goes through typeConverter.convertToVector before it is stored, so initialVelocity
 * must be of the type the converter handles. The initial value is stored as given.
 */
public fun createAnimationState(initialValue: Any?, typeConverter: TypeConverter, initialVelocity: Any?): AnimationStateHolder {
    return AnimationStateHolder(
      typeConverter,
      initialValue,
      typeConverter.convertToVector().invoke(initialVelocity) as VectorValue,
      Long.MIN_VALUE,
      Long.MIN_VALUE,
      false
    )
}

public fun ButtonWrapper(onClick: Function0<Unit>, isEnabled: Boolean, composer: Composer, changed: Int) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(-1339183247)
    val dirty = (if (composerImpl.changedBoolean(isEnabled)) 4 else 2) or changed or
      (if (composerImpl.changedInstance(onClick)) 32 else 16)
    // Slot 0 (bits 1-3) holds 4 if isEnabled changed and 2 if not; slot 1 holds 32 or 16 for
    // onClick. (dirty and 0x13) != 18 is false only when both slots read unchanged (2 + 16) and
    // bit 0 is clear.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
      // dirty and 0x7e passes the bits of slots 0 and 1 through unchanged.
      UiSupport.buttonContent(onClick, isEnabled, dirty and 0x7e, composerImpl, 0)
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      // The update block stores isEnabled, onClick and changed, so a restart of this scope uses
      // the same inputs.
      scope.updateBlock = BooleanActionRestart(isEnabled, onClick, changed, 2)
    }
}

/**
 * The width is used as given and the color is wrapped in a SolidBrush; the third argument is left
 * null.
 */
public fun createBorderStroke(width: Float, color: Long): StrokeSpec {
    return StrokeSpec(width, SolidBrush(color, null), null)
}

public fun ShadowedCard(content: ComposableBlock, composer: Composer, changed: Int) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(-814926949)
    // No argument is probed here; only the caller's changed bits decide. The second test is false
    // only when (changed and 3) equals 2.
    if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
      // The wrapper around content is stored in the slot table on first composition and read back
      // on later passes; it is built only while the slot is still empty.
      var movable = composerImpl.rememberedValue()
      if (movable === ComposerDefaults.EMPTY) {
        movable = androidx.compose.runtime.a.f(content)
        composerImpl.updateRememberedValue(movable)
      }
      val movableContent = movable as Function2<Composer, Int, Unit>
      // Tablets get a padded, drop-shadowed card with rounded clipping and the primary background,
      // while other devices render the content without a card. The two branches use different
      // replace group keys, so switching between them replaces the group rather than reusing it.
      if (isTablet(composerImpl)) {
        composerImpl.startReplaceGroup(1961546002)
        val background = CoreThemeAccess.colors(composerImpl).backgrounds.primary
        val rectangle = BasicShapes.RECTANGLE
        val modifier = Backgrounds.background(ModifierCompanion.INSTANCE, background, rectangle)
        // The four padding values are spacing_3s three times and spacing_2s once; the first
        // spacing_3s is read inline inside the call below.
        val top = DimenLookup.dimensionResource(composerImpl, R.dimen.spacing_3s)
        val end = DimenLookup.dimensionResource(composerImpl, R.dimen.spacing_3s)
        val bottom = DimenLookup.dimensionResource(composerImpl, R.dimen.spacing_2s)
        androidx.compose.material3.l.c(
          ModifierClips.clipRounded(
            R.dimen.radius_2r,
            composerImpl,
            ShadowModifiers.dropShadow(
              UiSupport.padding(modifier, DimenLookup.dimensionResource(composerImpl, R.dimen.spacing_3s), top, end, bottom),
              RoundedShapes.rounded(DimenLookup.dimensionResource(composerImpl, R.dimen.radius_2r)),
              ShadowLevel.DROP_SHADOW_2,
              0L,
              null,
              composerImpl,
              384,
              12
            )
          ),
          null,
          null,
          null,
          null,
          ComposableLambdas.remember(512022888, CardContentLambda(2, movableContent), composerImpl),
          composerImpl,
          196608,
          30
        )
        composerImpl.endGroup(false)
      } else {
        composerImpl.startReplaceGroup(1962188074)
        // The non-tablet branch invokes the stored content directly, with 6 as its changed value.
        movableContent.invoke(composerImpl, 6)
        composerImpl.endGroup(false)
      }
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = CardRestart(content, changed, 5)
    }
}

/**
 * Renders either a full-screen empty state or a scrolling list with one card per entry of
 * detailedWeek.
 */
public fun PlannerTimeline(
    isEmpty: Boolean,
    planWeekCallback: RecipeAction,
    planDayCallback: RecipeAction,
    completedContinueAction: Function0<Unit>,
    detailedWeek: Map<*, *>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(1377514084)
    val applier = composerImpl.applier
    // Each slot is probed only when the caller left that slot's bits at zero; otherwise the
    // caller's bits are kept. isEmpty reports 4 or 2, the three callbacks 32/16, 256/128 and
    // 2048/1024, and detailedWeek 16384/8192.
    var dirty = if ((changed and 6) == 0) {
      (if (composerImpl.changedBoolean(isEmpty)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composerImpl.changedInstance(planWeekCallback)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composerImpl.changedInstance(planDayCallback)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (composerImpl.changedInstance(completedContinueAction)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
      dirty = dirty or (if (composerImpl.changedInstance(detailedWeek)) 16384 else 8192)
    }
    // 0x2493 keeps bit 0 plus the low "unchanged" bit of all five slots. 9362 is exactly 2 + 16 +
    // 128 + 1024 + 8192, so the second argument is false only when every slot reads unchanged and
    // bit 0 is clear.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
      // The empty state fills the available size, scrolls vertically, uses the secondary
      // background and carries the emptyView test tag.
      if (isEmpty) {
        composerImpl.startReplaceGroup(-890126121)
        // (dirty shr 9) and 0xe moves completedContinueAction's slot 3 bits (1024/2048) down to
        // 2/4 in slot 0, where EmptyPlannerView tracks onActionClick.
        EmptyPlannerView(
          TestTags.testTag(
            Backgrounds.background(
              Scrolling.verticalScroll(Sizing.FILL_MAX_SIZE, Scrolling.rememberScrollState(composerImpl), true),
              CoreThemeAccess.colors(composerImpl).backgrounds.secondary,
              BasicShapes.RECTANGLE
            ),
            "emptyView"
          ),
          completedContinueAction,
          composerImpl,
          (dirty shr 9) and 0xe
        )
        composerImpl.endGroup(false)
      } else {
        composerImpl.startReplaceGroup(-889572895)
        // The non-empty branch is an outer column that scrolls vertically, with a second column
        // inside it, tagged plannerList, that holds the cards.
        val scrollModifier = Scrolling.verticalScroll(Sizing.FILL_MAX_SIZE, Scrolling.rememberScrollState(composerImpl), true)
        val background = CoreThemeAccess.colors(composerImpl).backgrounds.primary
        val rectangle = BasicShapes.RECTANGLE
        val listModifier = UiSupport.paddingWithDefaults(
          Backgrounds.background(scrollModifier, background, rectangle),
          0f,
          DimenLookup.dimensionResource(composerImpl, R.dimen.spacing_2s),
          0f,
          0f,
          13
        )
        // The spacedBy arrangement belongs to the outer column, whose only child here is the inner
        // column; the cards sit in the inner column with Arrangement.TOP.
        val spacing = Arrangement.spacedBy(DimenLookup.dimensionResource(composerImpl, R.dimen.spacing_1_5s))
        val horizontalAlignment = Alignment.START
        val columnPolicy = ColumnPolicies.measurePolicy(spacing, horizontalAlignment, composerImpl, 0)
        val keyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
        val localMap = composerImpl.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(composerImpl, listModifier)
        val nodeFactory = androidx.compose.ui.node.b.b
        // Without an applier, ComposeErrors.invalidApplier is called and a NullPointerException is
        // thrown before any node is started.
        if (applier == null) {
          ComposeErrors.invalidApplier()
          throw NullPointerException()
        }
        // On first composition a node is created from nodeFactory, and on later passes the
        // existing node is reused. The NodeUpdater calls below then set the measure policy,
        // locals, key hash and modifier on the current node.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
          composerImpl.createNode(nodeFactory)
        } else {
          composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.b.f_2
        NodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.b.e
        NodeUpdater.set(composerImpl, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.b.g
        NodeUpdater.setKeyHash(composerImpl, keyHash, setKeyHash)
        val initNode = androidx.compose.ui.node.b.h
        NodeUpdater.init(composerImpl, initNode)
        val setModifier = androidx.compose.ui.node.b.d
        NodeUpdater.set(composerImpl, materialized, setModifier)
        val listBackground = CoreThemeAccess.colors(composerImpl).backgrounds.secondary
        val root = ModifierCompanion.INSTANCE
        // The inner column gets the secondary background and the plannerList tag, with top
        // arrangement and the same start alignment as the outer column.
        val innerModifier = TestTags.testTag(Backgrounds.background(root, listBackground, rectangle), "plannerList")
        val innerPolicy = ColumnPolicies.measurePolicy(Arrangement.TOP, horizontalAlignment, composerImpl, 0)
        val innerKeyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
        val innerLocalMap = composerImpl.currentLocalMap()
        val innerMaterialized = androidx.compose.ui.a.c(composerImpl, innerModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
          composerImpl.createNode(nodeFactory)
        } else {
          composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, innerPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, innerLocalMap, setLocalMap)
        ComposeSupport.updateKeyHash(innerKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
        NodeUpdater.set(composerImpl, innerMaterialized, setModifier)
        composerImpl.startReplaceGroup(1081716889)
        // Entries are drawn in the map's iteration order. Each key must be a DayKey and each value
        // a List, or the casts throw ClassCastException.
        for (entry in detailedWeek.entries) {
          val day = entry.key as DayKey
          val plans = entry.value as List<*>
          // The card receives 6 as changed, for which ShadowedCard's test (changed and 3) != 2 is
          // false.
          ShadowedCard(
            ComposableLambdas.remember(
              -1708649305,
              PlannerDayCardContent(19, plans, day, planWeekCallback, planDayCallback),
              composerImpl
            ),
            composerImpl,
            6
          )
          // On non-tablets a full-width strip of height size_16x16 with the primary background
          // follows every card, including the last. Tablets get an empty replace group with a
          // different key instead.
          if (!isTablet(composerImpl)) {
            composerImpl.startReplaceGroup(1008225472)
            androidx.compose.foundation.layout.b.a(
              Backgrounds.background(
                Sizing.height(
                  Sizing.fillMaxWidth(root, 1f),
                  DimenLookup.dimensionResource(composerImpl, R.dimen.size_16x16)
                ),
                CoreThemeAccess.colors(composerImpl).backgrounds.primary,
                BasicShapes.RECTANGLE
              ),
              composerImpl,
              0
            )
          } else {
            composerImpl.startReplaceGroup(995037235)
          }
          composerImpl.endGroup(false)
        }
        // These four ends close, in reverse order of opening, the entries replace group, the inner
        // node, the outer node and the non-empty branch group; true marks the two node groups.
        composerImpl.endGroup(false)
        composerImpl.endGroup(true)
        composerImpl.endGroup(true)
        composerImpl.endGroup(false)
      }
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      // The update block stores all five inputs plus changed, so a restart of this scope rebuilds
      // from the same map and callbacks.
      scope.updateBlock = PlannerTimelineRestart(isEmpty, planWeekCallback, planDayCallback, completedContinueAction, detailedWeek, changed)
    }
}

/**
 * Builds a column with an optional close bar, a linear progress bar while loadingState holds true,
 * and a box that fills the rest and hosts a view created by WebViewFactory.
 */
public fun WebViewDialog(
    config: WebViewConfig,
    onClose: Function0<Unit>,
    modifier: Modifier?,
    isLoading: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(-1190672517)
    val applier = composerImpl.applier
    var dirty = (if (composerImpl.changedInstance(config)) 4 else 2) or changed or
      (if (composerImpl.changedInstance(onClose)) 32 else 16)
    // Defaults bit 4 means modifier was omitted: its slot is forced to 0x180 without probing, and
    // ModifierCompanion.INSTANCE is substituted once execution starts.
    val modifierDefault = defaults and 4
    var actualModifier = modifier
    if (modifierDefault != 0) {
      dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    // Bits 0xc00 of slot 3 are set unconditionally; no argument here probes that slot.
    var dirtyAll = dirty or 0xc00
    // Defaults bit 0x10 means isLoading was omitted. Its slot is forced to 0x6000, and showLoading
    // becomes true inside the executing branch only, so a skipped pass keeps the value passed in.
    val loadingDefault = defaults and 0x10
    if (loadingDefault != 0) {
      dirtyAll = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
      dirtyAll = dirtyAll or (if (composerImpl.changedBoolean(isLoading)) 16384 else 8192)
    }
    var showLoading = isLoading
    // 0x2493 against 9362 checks bit 0 and the unchanged bits of slots 0 to 4, as in
    // PlannerTimeline.
    if (composerImpl.shouldExecute(dirtyAll and 1, (dirtyAll and 0x2493) != 9362)) {
      val root = ModifierCompanion.INSTANCE
      if (modifierDefault != 0) {
        actualModifier = root
      }
      if (loadingDefault != 0) {
        showLoading = true
      }
      // A state created with true is stored once and cast to MutableValueState. It drives the
      // progress bar below and is also handed to WebViewFactory.
      var rememberedState = composerImpl.rememberedValue()
      val empty = ComposerDefaults.EMPTY
      if (rememberedState === empty) {
        rememberedState = androidx.compose.runtime.a.h(true)
        composerImpl.updateRememberedValue(rememberedState)
      }
      val loadingState: ReadableState = rememberedState as MutableValueState
      val fillMaxSize = Sizing.FILL_MAX_SIZE
      // actualModifier is non-null when it comes from the default or from a caller that passed
      // one. A null modifier without defaults bit 4 reaches the !! and throws
      // NullPointerException.
      val columnModifier = TestTags.testTag(actualModifier!!.then(fillMaxSize), "core_webview")
      val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.TOP, Alignment.START, composerImpl, 0)
      val keyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
      val localMap = composerImpl.currentLocalMap()
      val materialized = androidx.compose.ui.a.c(composerImpl, columnModifier)
      val nodeFactory = androidx.compose.ui.node.b.b
      if (applier == null) {
        ComposeErrors.invalidApplier()
        throw NullPointerException()
      }
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
      } else {
        composerImpl.useNode()
      }
      val setMeasurePolicy = androidx.compose.ui.node.b.f_2
      NodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy)
      val setLocalMap = androidx.compose.ui.node.b.e
      NodeUpdater.set(composerImpl, localMap, setLocalMap)
      val setKeyHash = androidx.compose.ui.node.b.g
      NodeUpdater.setKeyHash(composerImpl, keyHash, setKeyHash)
      val initNode = androidx.compose.ui.node.b.h
      NodeUpdater.init(composerImpl, initNode)
      val setModifier = androidx.compose.ui.node.b.d
      NodeUpdater.set(composerImpl, materialized, setModifier)
      // The close bar appears only when config.showToolbar is set. Its first lambda is built from
      // config and its second from onClose.
      if (config.showToolbar) {
        composerImpl.startReplaceGroup(42395719)
        TopBars.closeBar(
          ComposableLambdas.remember(-1189749810, ConfigLambda(config, 20), composerImpl),
          null,
          ComposableLambdas.remember(1989249360, ActionLambdas(15, onClose), composerImpl),
          null,
          0.0F,
          null,
          null,
          composerImpl,
          390,
          250
        )
      } else {
        composerImpl.startReplaceGroup(39792029)
      }
      composerImpl.endGroup(false)
      // The progress bar follows loadingState, not isLoading. It starts visible because the state
      // starts as true, whatever showLoading is.
      if (loadingState.value as Boolean) {
        composerImpl.startReplaceGroup(42721002)
        ProgressIndicators.linear(Sizing.fillMaxWidth(root, 1.0F), 0L, 0L, 0, 0.0F, composerImpl, 6)
      } else {
        composerImpl.startReplaceGroup(39792029)
      }
      composerImpl.endGroup(false)
      // The box uses a top-start policy and fillMaxSize and holds only the embedded view.
      val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.TOP_START, false)
      val boxKeyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
      val boxLocalMap = composerImpl.currentLocalMap()
      val boxMaterialized = androidx.compose.ui.a.c(composerImpl, fillMaxSize)
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
      } else {
        composerImpl.useNode()
      }
      NodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy)
      NodeUpdater.set(composerImpl, boxLocalMap, setLocalMap)
      ComposeSupport.updateKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
      NodeUpdater.set(composerImpl, boxMaterialized, setModifier)
      // loadingChanged is true when the isLoading slot reads 16384, meaning changed. Together with
      // a new config instance, it forces a new WebViewFactory; otherwise the stored factory is
      // reused.
      val loadingChanged = (dirtyAll and 0xe000) == 16384
      val invalid = composerImpl.changedInstance(config) or loadingChanged
      var factory = composerImpl.rememberedValue()
      if (invalid || factory === empty) {
        factory = WebViewFactory(showLoading, config, loadingState, 1)
        composerImpl.updateRememberedValue(factory)
      }
      // The factory is cast to Function1<Context, View> and passed with fillMaxSize; the third
      // argument is null.
      androidx.compose.ui.viewinterop.a.a(fillMaxSize, factory as Function1<Context, View>, null, composerImpl, 48, 4)
      // Closes the box node and then the column node, in the reverse order of their
      // startReusableNode calls.
      composerImpl.endGroup(true)
      composerImpl.endGroup(true)
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      // The update block receives the defaulted modifier and showLoading together with the
      // original defaults mask.
      scope.updateBlock = ContentRestart(config, onClose, actualModifier, showLoading, changed, defaults)
    }
}

/**
 * Shows the empty planner state: a fixed illustration, headline and body strings, and a button
 * whose label comes from a string resource and whose click goes to onActionClick.
 */
public fun EmptyPlannerView(
    modifier: Modifier,
    onActionClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(1064542386)
    // Slot 0 tracks onActionClick and slot 1 the modifier, the reverse of the parameter order.
    var dirty = if ((changed and 6) == 0) {
      (if (composerImpl.changedInstance(onActionClick)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
      // (dirty shl 3) and 0x380 moves the modifier's slot 1 bits to slot 2, its third position in
      // the call. (dirty shl 24) and 0xe000000 moves onActionClick's slot 0 bits to slot 8, its
      // ninth position.
      EmptyStates.content(
        R.drawable.illu_detailed_nothing_planned_yet,
        StringLookup.stringResource(composerImpl, R.string.tmde_planning_timeline_today_empty_headline),
        modifier,
        StringLookup.stringResource(composerImpl, R.string.tmde_planning_timeline_today_empty_text),
        StringLookup.stringResource(composerImpl, R.string.tmde_planning_timeline_nothingplanned_button),
        null,
        null,
        null,
        onActionClick,
        null,
        composerImpl,
        ((dirty shl 3) and 0x380) or ((dirty shl 24) and 0xe000000),
        736
      )
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = ModifierActionRestart(changed, 1, modifier, onActionClick)
    }
}

/**
 * Delegates to TypographyDebugList with only the slot 0 bits of onCloseClick. Skipping needs
 * (dirty and 3) to equal 2, that is, the callback unchanged and bit 0 clear.
 */
public fun CloseHeader(onCloseClick: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(-1874510857)
    val dirty = (if (composerImpl.changedInstance(onCloseClick)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
      TypographyDebugList(onCloseClick, composerImpl, dirty and 0xe)
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = ActionLambdas(onCloseClick, changed, 28)
    }
}

/**
 * Hosts an Android view built by HtmlViewFactory from containerColor and updated through
 * HtmlUpdate with html and includeContainer.
 */
public fun HtmlText(
    html: String,
    containerColor: Int,
    modifier: Modifier,
    includeContainer: Function1<*, *>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(1924482895)
    var dirty = if ((changed and 6) == 0) {
      (if (composerImpl.changed(html)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composerImpl.changedInt(containerColor)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (composerImpl.changedInstance(includeContainer)) 2048 else 1024)
    }
    // 0x493 against 1170 (2 + 16 + 128 + 1024) checks bit 0 and the four slots.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
      // The view factory depends only on containerColor. It is rebuilt when that slot reads 32 and
      // is otherwise reused from the slot table.
      val colorChanged = (dirty and 0x70) == 32
      var factory = composerImpl.rememberedValue()
      val empty = ComposerDefaults.EMPTY
      if (colorChanged || factory === empty) {
        factory = HtmlViewFactory(containerColor, 6)
        composerImpl.updateRememberedValue(factory)
      }
      // The update lambda is rebuilt when html's slot reads 4 or includeContainer's slot reads
      // 2048; the modifier affects neither stored value.
      val updateChanged = ((dirty and 0xe) == 4) or ((dirty and 0x1c00) == 2048)
      var update = composerImpl.rememberedValue()
      if (updateChanged || update === empty) {
        update = HtmlUpdate(html, includeContainer, 8)
        composerImpl.updateRememberedValue(update)
      }
      // (dirty shr 3) and 0x70 moves the modifier's slot 2 bits into slot 1 of the call.
      androidx.compose.ui.viewinterop.a.a(
        modifier,
        factory as Function1<Context, View>,
        update as Function1<View, Unit>,
        composerImpl,
        (dirty shr 3) and 0x70,
        0
      )
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = IndexedContentRestart(html, containerColor, modifier, includeContainer, changed)
    }
}

/**
 * Slot 1 probes the constant R.style.Paragraph_16_Regular with changedInt instead of an argument.
 * Only a change reported there rebuilds the TextViewFactory.
 */
public fun SpannedHtmlText(html: SpannableStringBuilder, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(-931578047)
    val dirty = (if (composerImpl.changedInstance(html)) 4 else 2) or changed or
      (if (composerImpl.changedInt(R.style.Paragraph_16_Regular)) 32 else 16)
    // 0x93 against 146 (2 + 16 + 128) covers slots 0 to 2. The modifier's slot 2 is not probed, so
    // its bits come only from changed.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
      val styleChanged = (dirty and 0x70) == 32
      var factory = composerImpl.rememberedValue()
      val empty = ComposerDefaults.EMPTY
      if (styleChanged || factory === empty) {
        factory = TextViewFactory(5)
        composerImpl.updateRememberedValue(factory)
      }
      // The update lambda is keyed on the html instance, so a new SpannableStringBuilder object
      // rebuilds it even if its text is the same.
      val htmlChanged = composerImpl.changedInstance(html)
      var update = composerImpl.rememberedValue()
      if (htmlChanged || update === empty) {
        update = InstanceLambdas(html, 8)
        composerImpl.updateRememberedValue(update)
      }
      androidx.compose.ui.viewinterop.a.a(
        modifier,
        factory as Function1<Context, View>,
        update as Function1<View, Unit>,
        composerImpl,
        48,
        0
      )
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = TextLambdas(html, modifier, changed, 4)
    }
}

/**
 * Shows the collection content in a pane section at PanePosition.TABLET_RIGHT, tagged
 * inCollectionSection, with the given start and end paddings.
 */
public fun CollectionsSection(
    collectionsList: List<*>,
    globalContentPaddingStart: Float,
    globalContentPaddingEnd: Float,
    content: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(-1706747767)
    var dirty = if ((changed and 6) == 0) {
      (if (composerImpl.changedInstance(collectionsList)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composerImpl.changedFloat(globalContentPaddingStart)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composerImpl.changedFloat(globalContentPaddingEnd)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
      val position = PanePosition.TABLET_RIGHT
      // The content lambda captures collectionsList and content and is built through
      // ComposableLambdas.remember under its own key.
      val sectionContent = ComposableLambdas.remember(-907183244, TextLambdas(5, collectionsList, content), composerImpl)
      // dirty shl 3 moves slot 1 (start padding) to slot 2 and slot 2 (end padding) to slot 3,
      // matching their positions in PaneSection.show; 0x1b6006 fixes the bits of the other slots.
      val shifted = dirty shl 3
      PaneSection.show(
        position,
        null,
        globalContentPaddingStart,
        globalContentPaddingEnd,
        true,
        "inCollectionSection",
        sectionContent,
        composerImpl,
        (shifted and 0x380) or 0x1b6006 or (shifted and 0x1c00),
        2
      )
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = CollectionsRestart(collectionsList, globalContentPaddingStart, globalContentPaddingEnd, content, changed, 1)
    }
}

// Keeps the item pinned in the parent pinnable container while it is composed.
public fun LayoutMeasurer(
    key: Any?,
    index: Int,
    pinnedItemList: PinnedItemList,
    content: ComposableBlock,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(872548579)
    var dirty = if ((changed and 6) == 0) {
      (if (composerImpl.changedInstance(key)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composerImpl.changedInt(index)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composerImpl.changedInstance(pinnedItemList)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
      // A new PinnableItem is created when key or pinnedItemList changes. index is written on
      // every executing pass, so a moved item always carries its current position.
      val invalid = composerImpl.changed(key) or composerImpl.changed(pinnedItemList)
      var remembered = composerImpl.rememberedValue()
      val empty = ComposerDefaults.EMPTY
      if (invalid || remembered === empty) {
        remembered = PinnableItem(key, pinnedItemList)
        composerImpl.updateRememberedValue(remembered)
      }
      val item = remembered as PinnableItem
      item.index = index
      val parentState = item.parentState
      val localPinnableContainer = androidx.compose.ui.layout.u.a
      // The container provided by an enclosing scope; the nullable cast allows none to be present.
      val container = composerImpl.consume(localPinnableContainer) as PinnableContainerRef?
      val snapshot = SnapshotScope.Companion.current()
      val readObserver = if (snapshot != null) snapshot.readObserver() else null
      // The reads and writes of parentState inside try run with the snapshot made non-observable.
      // finally restores the previous state and read observer even if pin or release throws.
      val previous = SnapshotScope.Companion.makeCurrentNonObservable(snapshot)
      try {
        // Only a change of parent matters here. A pinned item (pinCount > 0) releases its old
        // parent handle and pins the new container, or clears the handle if there is none; an
        // unpinned item just records the new parent.
        if (container !== parentState.value as PinnableContainerRef?) {
          parentState.value = container
          if (item.pinCount > 0) {
            val handle = item.parentHandle
            if (handle != null) {
              (handle as PinnableItem).release()
            }
            val newHandle: PinnableItem?
            if (container != null) {
              newHandle = container as PinnableItem
              newHandle.pin()
            } else {
              newHandle = null
            }
            item.parentHandle = newHandle
          }
        }
      } finally {
        SnapshotScope.Companion.restoreNonObservable(snapshot, previous, readObserver)
      }
      // The disposer is rebuilt whenever the item instance changes and is registered as a
      // disposable effect keyed on the item.
      val itemChanged = composerImpl.changed(item)
      var disposer = composerImpl.rememberedValue()
      if (itemChanged || disposer === empty) {
        disposer = InstanceLambdas(item, 26)
        composerImpl.updateRememberedValue(disposer)
      }
      Effects.disposable(item, disposer as Function1<*, *>, composerImpl)
      // The item itself is provided as the pinnable container for content, so content nested
      // inside pins through it. ((dirty shr 6) and 0x70) moves content's slot 3 bits into slot 1,
      // and 8 is OR-ed in.
      LocalProviders.provide(localPinnableContainer.provides(item), content, composerImpl, ((dirty shr 6) and 0x70) or 8)
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = IndexedContentRestart(key, index, pinnedItemList, content, changed)
    }
}

/**
 * Builds a pull-to-refresh box around PlannerTimeline, with a refresh indicator emitted after it
 * at the top centre.
 */
public fun RecipePlanner(
    items: Map<*, *>,
    isEmpty: Boolean,
    onRecipeClick: RecipeAction,
    onContextMenuClick: RecipeAction,
    isRefreshing: Boolean,
    onRefresh: Function0<Unit>,
    onExploreButtonClick: Function0<Unit>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(1975060748)
    // Every argument slot is probed unconditionally and OR-ed with changed. 0xc00000 fills slot 7,
    // the modifier's, without probing.
    val dirty = changed or (if (composerImpl.changedInstance(items)) 4 else 2) or
      (if (composerImpl.changedBoolean(isEmpty)) 32 else 16) or
      (if (composerImpl.changedInstance(onRecipeClick)) 256 else 128) or
      (if (composerImpl.changedInstance(onContextMenuClick)) 2048 else 1024) or
      (if (composerImpl.changedBoolean(isRefreshing)) 16384 else 8192) or
      (if (composerImpl.changedInstance(onRefresh)) 131072 else 65536) or
      (if (composerImpl.changedInstance(onExploreButtonClick)) 1048576 else 524288) or
      0xc00000
    val usedModifier: Modifier?
    if (composerImpl.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
      val pullRefreshState = PullRefresh.rememberState(composerImpl)
      val root = ModifierCompanion.INSTANCE
      // isRefreshing and onRefresh go to the pull-refresh modifier, and the same state object is
      // later passed to the indicator.
      val pullRefreshModifier = PullRefresh.pullRefresh(root, isRefreshing, pullRefreshState, onRefresh)
      val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.TOP_START, false)
      val keyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
      val localMap = composerImpl.currentLocalMap()
      val materialized = androidx.compose.ui.a.c(composerImpl, pullRefreshModifier)
      val nodeFactory = androidx.compose.ui.node.b.b
      if (composerImpl.applier == null) {
        ComposeErrors.invalidApplier()
        throw NullPointerException()
      }
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
      } else {
        composerImpl.useNode()
      }
      NodeUpdater.set(composerImpl, boxPolicy, androidx.compose.ui.node.b.f_2)
      NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
      NodeUpdater.setKeyHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
      NodeUpdater.init(composerImpl, androidx.compose.ui.node.b.h)
      NodeUpdater.set(composerImpl, materialized, androidx.compose.ui.node.b.d)
      val shifted = dirty shr 9
      // (dirty shr 3) and 0x3fe moves isEmpty, onRecipeClick and onContextMenuClick down one slot
      // into PlannerTimeline's slots 0 to 2. (dirty shr 9) and 0x1c00 moves onExploreButtonClick
      // from slot 6 to slot 3, and (dirty shl 12) and 0xe000 moves items from slot 0 to slot 4.
      PlannerTimeline(
        isEmpty,
        onRecipeClick,
        onContextMenuClick,
        onExploreButtonClick,
        items,
        composerImpl,
        ((dirty shr 3) and 0x3fe) or (shifted and 0x1c00) or ((dirty shl 12) and 0xe000)
      )
      val indicators = RefreshIndicators.INSTANCE
      // The indicator is aligned to the top centre of the box and draws with the accent content
      // color on the secondary background.
      val indicatorModifier = BoxScopeImpl.INSTANCE.align(root, Alignment.TOP_CENTER)
      val contentColor = CoreThemeAccess.colors(composerImpl).content.accent
      // shifted and 0x70 moves isRefreshing's slot 4 bits to slot 1, its position in the indicator
      // call.
      indicators.indicator(
        pullRefreshState,
        isRefreshing,
        indicatorModifier,
        CoreThemeAccess.colors(composerImpl).backgrounds.secondary,
        contentColor,
        0.0F,
        composerImpl,
        shifted and 0x70,
        32
      )
      // Closes the box node opened by startReusableNode above.
      composerImpl.endGroup(true)
      // After a full run the update block receives ModifierCompanion.INSTANCE; after a skip it
      // receives the caller's modifier.
      usedModifier = root
    } else {
      composerImpl.skipToGroupEnd()
      usedModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = RecipePlannerRestart(
        items, isEmpty, onRecipeClick, onContextMenuClick, isRefreshing, onRefresh, onExploreButtonClick,
        usedModifier, changed
      )
    }
}

/**
 * Forwards enabled and content to CoreThemes.theme, keeping the bits of their two slots (dirty and
 * 0x7e).
 */
public fun ToggleContainer(enabled: Boolean, content: Function2<*, *, *>, composer: Composer, changed: Int) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(-1437916225)
    val dirty = (if (composerImpl.changedBoolean(enabled)) 4 else 2) or changed or
      (if (composerImpl.changedInstance(content)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
      CoreThemes.theme(enabled, content, composerImpl, dirty and 0x7e)
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = ToggleRestart(enabled, content, changed, 0)
    }
}

// Caps the font scale of the provided density at maxFontScale.
public fun FontScaleProvider(maxFontScale: Float, content: ComposableBlock, composer: Composer, changed: Int) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(1816956586)
    if (composerImpl.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
      val localDensity = androidx.compose.ui.platform.n.h
      val density = (composerImpl.consume(localDensity) as DensityScope).density
      // The font scale is capped but never raised. A system scale of 1.5 with maxFontScale 1.3
      // yields 1.3, while 1.0 stays 1.0.
      val fontScale = Math.min((composerImpl.consume(localDensity) as DensityScope).fontScale, maxFontScale)
      // density keeps its value and only fontScale is replaced; 56 is passed as the provider's
      // changed flags.
      LocalProviders.provide(localDensity.provides(DensityValues(density, fontScale)), content, composerImpl, 56)
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = FontScaleRestart(maxFontScale, content, changed, 1)
    }
}

/**
 * Registers resume and pause callbacks for screenName, using a logger and tracker that come either
 * from the arguments or from the injection scope.
 */
public fun ScreenLifecycleObserver(
    screenName: String,
    logScreenViewUseCase: ScreenViewLogger?,
    sendScreenToieTrackingUseCase: ScreenTracker?,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(-1701059771)
    // 0x90 writes the unchanged bits for slots 1 and 2 without probing the logger or tracker;
    // screenName's slot 0 comes only from changed.
    val dirty = changed or 0x90
    val screenViewLogger: ScreenViewLogger?
    val screenTracker: ScreenTracker?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
      composerImpl.startDefaults()
      val empty = ComposerDefaults.EMPTY
      // With bit 0 of changed set and valid defaults, the arguments are kept as passed. Otherwise
      // both dependencies are looked up from the current injection scope, and the arguments are
      // not consulted.
      if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
        composerImpl.skipToGroupEnd()
        screenViewLogger = logScreenViewUseCase
        screenTracker = sendScreenToieTrackingUseCase
      } else {
        composerImpl.startReplaceGroup(-1168520582)
        val loggerScope = InjectionScopes.current(composerImpl)
        composerImpl.startReplaceGroup(-1633490746)
        // The lookup is redone when the scope from InjectionScopes.current changes or the slot is
        // still empty. The nested replace groups give the logger and tracker lookups separate
        // slots.
        val loggerInvalid = composerImpl.changed(null) or composerImpl.changed(loggerScope)
        val rememberedLogger = composerImpl.rememberedValue()
        val resolvedLogger = if (loggerInvalid || rememberedLogger === empty) {
          ComposeSupport.resolveInstance(ScreenViewLogger::class.java, loggerScope, null, null, composerImpl)
        } else {
          rememberedLogger
        }
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
        screenViewLogger = resolvedLogger as ScreenViewLogger
        composerImpl.startReplaceGroup(-1168520582)
        val trackerScope = InjectionScopes.current(composerImpl)
        composerImpl.startReplaceGroup(-1633490746)
        val trackerInvalid = composerImpl.changed(null) or composerImpl.changed(trackerScope)
        val rememberedTracker = composerImpl.rememberedValue()
        val resolvedTracker = if (trackerInvalid || rememberedTracker === empty) {
          ComposeSupport.resolveInstance(ScreenTracker::class.java, trackerScope, null, null, composerImpl)
        } else {
          rememberedTracker
        }
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
        screenTracker = resolvedTracker as ScreenTracker
      }
      composerImpl.endDefaults()
      val resumeEvent = Lifecycle.Event.ON_RESUME
      // The resume callback captures the logger, screenName and tracker. It is rebuilt when either
      // dependency instance changes and is registered for ON_RESUME.
      val resumeChanged = composerImpl.changedInstance(screenViewLogger) or composerImpl.changedInstance(screenTracker)
      var onResume = composerImpl.rememberedValue()
      if (resumeChanged || onResume === empty) {
        onResume = ResumeTracker(screenViewLogger, screenName, screenTracker, 12)
        composerImpl.updateRememberedValue(onResume)
      }
      LifecycleEffects.onEvent(resumeEvent, null, onResume as Function0<Unit>, composerImpl, 6)
      val pauseEvent = Lifecycle.Event.ON_PAUSE
      // The pause callback captures only the logger, so only a change of logger rebuilds
      // PauseTracker.
      val pauseChanged = composerImpl.changedInstance(screenViewLogger)
      var onPause = composerImpl.rememberedValue()
      if (pauseChanged || onPause === empty) {
        onPause = PauseTracker(screenViewLogger, 5)
        composerImpl.updateRememberedValue(onPause)
      }
      LifecycleEffects.onEvent(pauseEvent, null, onPause as Function0<Unit>, composerImpl, 6)
    } else {
      composerImpl.skipToGroupEnd()
      screenViewLogger = logScreenViewUseCase
      screenTracker = sendScreenToieTrackingUseCase
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      // The update block receives the logger and tracker actually used on this pass, resolved or
      // passed.
      scope.updateBlock = ScreenTrackingRestart(screenName, screenViewLogger, screenTracker, changed, 10)
    }
}

/**
 * Shows a rounded image card with a remote image and, optionally, a label chip in the bottom-start
 * corner.
 */
public fun ImageCard(
    imageUrl: String,
    subtitle: String?,
    isEnabled: Boolean,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(1836801307)
    val dirty = if ((changed and 6) == 0) {
      (if (composerImpl.changed(imageUrl)) 4 else 2) or changed
    } else {
      changed
    }
    // Defaults bit 2 means subtitle was omitted. Its slot is marked 0x30, and label becomes null
    // once execution starts.
    val subtitleDefault = defaults and 2
    var dirtySubtitle: Int
    var label = subtitle
    if (subtitleDefault != 0) {
      dirtySubtitle = dirty or 0x30
    } else {
      dirtySubtitle = dirty or (if (composerImpl.changed(subtitle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirtySubtitle = dirtySubtitle or (if (composerImpl.changedBoolean(isEnabled)) 256 else 128)
    }
    val dirtyAll = if ((changed and 0xc00) == 0) {
      dirtySubtitle or (if (composerImpl.changed(modifier)) 2048 else 1024)
    } else {
      dirtySubtitle
    }
    if (composerImpl.shouldExecute(dirtyAll and 1, (dirtyAll and 0x493) != 1170)) {
      if (subtitleDefault != 0) {
        label = null
      }
      // The clip to radius_r is applied to the box modifier itself, so both the image and the
      // label chip are clipped.
      val clipped = ModifierClips.clipRounded(R.dimen.radius_r, composerImpl, modifier)
      val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.TOP_START, false)
      val keyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
      val localMap = composerImpl.currentLocalMap()
      val materialized = androidx.compose.ui.a.c(composerImpl, clipped)
      val nodeFactory = androidx.compose.ui.node.b.b
      if (composerImpl.applier == null) {
        ComposeErrors.invalidApplier()
        throw NullPointerException()
      }
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
      } else {
        composerImpl.useNode()
      }
      NodeUpdater.set(composerImpl, boxPolicy, androidx.compose.ui.node.b.f_2)
      NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
      NodeUpdater.setKeyHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
      NodeUpdater.init(composerImpl, androidx.compose.ui.node.b.h)
      NodeUpdater.set(composerImpl, materialized, androidx.compose.ui.node.b.d)
      // (dirtyAll and 0xe) or 0x6db0 passes imageUrl's slot 0 bits and fixes the bits of every
      // other slot.
      RemoteImage.show(
        imageUrl,
        Sizing.FILL_MAX_SIZE,
        null,
        ScaleModes.CROP,
        ImageOptions.DEFAULT,
        null,
        composerImpl,
        (dirtyAll and 0xe) or 0x6db0,
        32
      )
      // The chip appears only when label is non-null and isEnabled is set. It sits bottom-start
      // with spacing_1s start and bottom padding, and (dirtyAll shr 3) and 0xe moves the
      // subtitle's slot 1 bits into slot 0 for the label.
      if (label != null && isEnabled) {
        composerImpl.startReplaceGroup(2096257959)
        val start = DimenLookup.dimensionResource(composerImpl, R.dimen.spacing_1s)
        val bottom = DimenLookup.dimensionResource(composerImpl, R.dimen.spacing_1s)
        val labelModifier = UiSupport.paddingWithDefaults(ModifierCompanion.INSTANCE, start, 0f, 0f, bottom, 6)
        val alignment = Alignment.BOTTOM_START
        TextSupport.labelChip(label, BoxScopeImpl.INSTANCE.align(labelModifier, alignment), 0, (dirtyAll shr 3) and 0xe, composerImpl, 4)
      } else {
        composerImpl.startReplaceGroup(2094270177)
      }
      composerImpl.endGroup(false)
      // endGroup(false) closes whichever replace group was opened just above, and endGroup(true)
      // closes the box node.
      composerImpl.endGroup(true)
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = ContentRestart(imageUrl, label, isEnabled, modifier, changed, defaults)
    }
}

public fun TypographyDebugList(onCloseClick: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer as RecordingComposer
    composerImpl.startRestartGroup(1200430979)
    val dirty = (if (composerImpl.changedInstance(onCloseClick)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
      // Each typography style appears twice, under a plain label and a MultipleLines label, paired
      // with its string resource id. The list is rebuilt on every executing pass and handed in
      // this order to TypographyListContent.
      val typography = listOf(
        R.string.tmde_mobile_debug_fsb_styles_Headline_H1_Light to CoreThemes.typography(composerImpl).h1Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H1_Light_MultipleLines to CoreThemes.typography(composerImpl).h1Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H1_Regular to CoreThemes.typography(composerImpl).h1Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H1_Regular_MultipleLines to CoreThemes.typography(composerImpl).h1Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H1_Medium to CoreThemes.typography(composerImpl).h1Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H1_Medium_MultipleLines to CoreThemes.typography(composerImpl).h1Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H1_Bold to CoreThemes.typography(composerImpl).h1Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H1_Bold_MultipleLines to CoreThemes.typography(composerImpl).h1Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H2_Light to CoreThemes.typography(composerImpl).h2Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H2_Light_MultipleLines to CoreThemes.typography(composerImpl).h2Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H2_Regular to CoreThemes.typography(composerImpl).h2Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H2_Regular_MultipleLines to CoreThemes.typography(composerImpl).h2Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H2_Medium to CoreThemes.typography(composerImpl).h2Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H2_Medium_MultipleLines to CoreThemes.typography(composerImpl).h2Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H2_Bold to CoreThemes.typography(composerImpl).h2Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H2_Bold_MultipleLines to CoreThemes.typography(composerImpl).h2Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H3_Light to CoreThemes.typography(composerImpl).h3Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H3_Light_MultipleLines to CoreThemes.typography(composerImpl).h3Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H3_Regular to CoreThemes.typography(composerImpl).h3Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H3_Regular_MultipleLines to CoreThemes.typography(composerImpl).h3Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H3_Medium to CoreThemes.typography(composerImpl).h3Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H3_Medium_MultipleLines to CoreThemes.typography(composerImpl).h3Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H3_Bold to CoreThemes.typography(composerImpl).h3Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H3_Bold_MultipleLines to CoreThemes.typography(composerImpl).h3Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H4_Light to CoreThemes.typography(composerImpl).h4Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H4_Light_MultipleLines to CoreThemes.typography(composerImpl).h4Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H4_Regular to CoreThemes.typography(composerImpl).h4Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H4_Regular_MultipleLines to CoreThemes.typography(composerImpl).h4Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H4_Medium to CoreThemes.typography(composerImpl).h4Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H4_Medium_MultipleLines to CoreThemes.typography(composerImpl).h4Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H4_Bold to CoreThemes.typography(composerImpl).h4Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H4_Bold_MultipleLines to CoreThemes.typography(composerImpl).h4Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H5_Light to CoreThemes.typography(composerImpl).h5Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H5_Light_MultipleLines to CoreThemes.typography(composerImpl).h5Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H5_Regular to CoreThemes.typography(composerImpl).h5Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H5_Regular_MultipleLines to CoreThemes.typography(composerImpl).h5Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H5_Medium to CoreThemes.typography(composerImpl).h5Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H5_Medium_MultipleLines to CoreThemes.typography(composerImpl).h5Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H5_Bold to CoreThemes.typography(composerImpl).h5Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H5_Bold_MultipleLines to CoreThemes.typography(composerImpl).h5Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H6_Light to CoreThemes.typography(composerImpl).h6Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H6_Light_MultipleLines to CoreThemes.typography(composerImpl).h6Light,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H6_Regular to CoreThemes.typography(composerImpl).h6Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H6_Regular_MultipleLines to CoreThemes.typography(composerImpl).h6Regular,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H6_Medium to CoreThemes.typography(composerImpl).h6Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H6_Medium_MultipleLines to CoreThemes.typography(composerImpl).h6Medium,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H6_Bold to CoreThemes.typography(composerImpl).h6Bold,
        R.string.tmde_mobile_debug_fsb_styles_Headline_H6_Bold_MultipleLines to CoreThemes.typography(composerImpl).h6Bold,
        R.string.tmde_mobile_debug_fsb_styles_Specials_Subline to CoreThemes.typography(composerImpl).subline,
        R.string.tmde_mobile_debug_fsb_styles_Specials_Subline_MultipleLines to CoreThemes.typography(composerImpl).subline,
        R.string.tmde_mobile_debug_fsb_styles_Specials_Intro to CoreThemes.typography(composerImpl).intro,
        R.string.tmde_mobile_debug_fsb_styles_Specials_Intro_MultipleLines to CoreThemes.typography(composerImpl).intro,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Regular to CoreThemes.typography(composerImpl).paragraph18Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Regular_MultipleLines to CoreThemes.typography(composerImpl).paragraph18Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Medium to CoreThemes.typography(composerImpl).paragraph18Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Medium_MultipleLines to CoreThemes.typography(composerImpl).paragraph18Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Bold to CoreThemes.typography(composerImpl).paragraph18Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Bold_MultipleLines to CoreThemes.typography(composerImpl).paragraph18Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Regular to CoreThemes.typography(composerImpl).paragraph16Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Regular_MultipleLines to CoreThemes.typography(composerImpl).paragraph16Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Medium to CoreThemes.typography(composerImpl).paragraph16Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Medium_MultipleLines to CoreThemes.typography(composerImpl).paragraph16Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Bold to CoreThemes.typography(composerImpl).paragraph16Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Bold_MultipleLines to CoreThemes.typography(composerImpl).paragraph16Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Regular_Compact to CoreThemes.typography(composerImpl).paragraph18RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Medium_Compact to CoreThemes.typography(composerImpl).paragraph18MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Bold_Compact to CoreThemes.typography(composerImpl).paragraph18BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Regular_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph18RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Medium_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph18MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_18_Bold_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph18BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Regular_Compact to CoreThemes.typography(composerImpl).paragraph16RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Regular_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph16RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Medium_Compact to CoreThemes.typography(composerImpl).paragraph16MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Medium_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph16MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Bold_Compact to CoreThemes.typography(composerImpl).paragraph16BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_16_Bold_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph16BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Regular_Compact_p16cAligned to CoreThemes.typography(composerImpl).paragraph14RegularCompactAligned,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Regular_Compact_p16cAligned_MultipleLines to CoreThemes.typography(composerImpl).paragraph14RegularCompactAligned,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Medium_Compact_p16cAligned to CoreThemes.typography(composerImpl).paragraph14MediumCompactAligned,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Medium_Compact_p16cAligned_MultipleLines to CoreThemes.typography(composerImpl).paragraph14MediumCompactAligned,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Bold_Compact_p16cAligned to CoreThemes.typography(composerImpl).paragraph14BoldCompactAligned,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Bold_Compact_p16cAligned_MultipleLines to CoreThemes.typography(composerImpl).paragraph14BoldCompactAligned,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Regular_Compact to CoreThemes.typography(composerImpl).paragraph14RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Regular_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph14RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Medium_Compact to CoreThemes.typography(composerImpl).paragraph14MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Medium_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph14MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Bold_Compact to CoreThemes.typography(composerImpl).paragraph14BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Bold_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph14BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Regular_Compact to CoreThemes.typography(composerImpl).paragraph12RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Medium_Compact to CoreThemes.typography(composerImpl).paragraph12MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Bold_Compact to CoreThemes.typography(composerImpl).paragraph12BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Regular_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph12RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Medium_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph12MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Bold_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph12BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Regular_Compact to CoreThemes.typography(composerImpl).paragraph10RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Medium_Compact to CoreThemes.typography(composerImpl).paragraph10MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Bold_Compact to CoreThemes.typography(composerImpl).paragraph10BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Regular_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph10RegularCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Medium_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph10MediumCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Bold_Compact_MultipleLines to CoreThemes.typography(composerImpl).paragraph10BoldCompact,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Regular to CoreThemes.typography(composerImpl).paragraph14Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Regular_MultipleLines to CoreThemes.typography(composerImpl).paragraph14Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Medium to CoreThemes.typography(composerImpl).paragraph14Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Medium_MultipleLines to CoreThemes.typography(composerImpl).paragraph14Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Bold to CoreThemes.typography(composerImpl).paragraph14Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_14_Bold_MultipleLines to CoreThemes.typography(composerImpl).paragraph14Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Regular to CoreThemes.typography(composerImpl).paragraph12Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Regular_MultipleLines to CoreThemes.typography(composerImpl).paragraph12Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Medium to CoreThemes.typography(composerImpl).paragraph12Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Medium_MultipleLines to CoreThemes.typography(composerImpl).paragraph12Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Bold to CoreThemes.typography(composerImpl).paragraph12Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_12_Bold_MultipleLines to CoreThemes.typography(composerImpl).paragraph12Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Regular to CoreThemes.typography(composerImpl).paragraph10Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Regular_MultipleLines to CoreThemes.typography(composerImpl).paragraph10Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Medium to CoreThemes.typography(composerImpl).paragraph10Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Medium_MultipleLines to CoreThemes.typography(composerImpl).paragraph10Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Bold to CoreThemes.typography(composerImpl).paragraph10Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_10_Bold_MultipleLines to CoreThemes.typography(composerImpl).paragraph10Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_8_Regular to CoreThemes.typography(composerImpl).paragraph8Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_8_Regular_MultipleLines to CoreThemes.typography(composerImpl).paragraph8Regular,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_8_Medium to CoreThemes.typography(composerImpl).paragraph8Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_8_Medium_MultipleLines to CoreThemes.typography(composerImpl).paragraph8Medium,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_8_Bold to CoreThemes.typography(composerImpl).paragraph8Bold,
        R.string.tmde_mobile_debug_fsb_styles_Paragraph_8_Bold_MultipleLines to CoreThemes.typography(composerImpl).paragraph8Bold,
        R.string.tmde_mobile_debug_fsb_styles_Button_18_Medium to CoreThemes.typography(composerImpl).button18Medium,
        R.string.tmde_mobile_debug_fsb_styles_Button_18_Medium_MultipleLines to CoreThemes.typography(composerImpl).button18Medium,
        R.string.tmde_mobile_debug_fsb_styles_Button_16_Medium to CoreThemes.typography(composerImpl).button16Medium,
        R.string.tmde_mobile_debug_fsb_styles_Button_16_Medium_MultipleLines to CoreThemes.typography(composerImpl).button16Medium,
        R.string.tmde_mobile_debug_fsb_styles_Button_12_Medium to CoreThemes.typography(composerImpl).button12Medium,
        R.string.tmde_mobile_debug_fsb_styles_Button_12_Medium_MultipleLines to CoreThemes.typography(composerImpl).button12Medium
      )
      // The first remembered lambda wraps onCloseClick and the second wraps the style list. Both
      // are passed to androidx.compose.material3.k1.a together with contentInsets from
      // ScaffoldSupport.DEFAULTS.
      val contentInsets = ScaffoldSupport.DEFAULTS.resolve(composerImpl).contentInsets
      androidx.compose.material3.k1.a(
        null,
        ComposableLambdas.remember(-1595835321, ActionLambdas(29, onCloseClick), composerImpl),
        null,
        null,
        null,
        0,
        0L,
        0L,
        contentInsets,
        ComposableLambdas.remember(-522104558, TypographyListContent(typography, 1), composerImpl),
        composerImpl,
        805306416,
        253
      )
    } else {
      composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
      scope.updateBlock = DebugListRestart(onCloseClick, changed, 0)
    }
}

public fun hexDigitValue(char: Char): Int {
    // The upper bounds are exclusive and sit one ASCII code past '9', 'f' and 'F'. For example,
    // 'c' gives 99 - 97 + 10 = 12 and '7' gives 7.
    if ('0'.code <= char.code && char.code < 58) {
      return char.code - '0'.code
    }
    if ('a'.code <= char.code && char.code < 103) {
      return char.code - 'a'.code + 10
    }
    if ('A'.code <= char.code && char.code < 71) {
      return char.code - 'A'.code + 10
    }
    // Any other character, including whitespace and letters past f, throws with the character in
    // the message.
    throw IllegalArgumentException("Unexpected hex digit: $char")
}

/**
 * An alpha of exactly 1 returns the same modifier with no layer added. Any other value, including
 * values above 1, adds a graphics layer with that alpha.
 */
public fun applyAlpha(modifier: Modifier, alpha: Float): Modifier {
    if (alpha == 1f) {
      return modifier
    }
    return GraphicsLayers.graphicsLayer(modifier, 0.0F, 0.0F, alpha, 0.0F, null, true, 0, 520187)
}

// Builds the trace text for a throwable; the message itself is not written anywhere.
public fun logMessage(s: String?, throwable: Throwable?) {
    // A null throwable skips the cause walk, so trace stays null.
    val trace: String? = if (throwable == null) {
      null
    } else {
      // logLock is taken again here. JVM monitors are reentrant, so the public log functions that
      // already hold it do not block themselves.
      synchronized(logLock) {
        var described: String? = null
        var cause: Throwable? = throwable
        // Walks the cause chain starting with the throwable itself. The first UnknownHostException
        // anywhere in the chain replaces the whole trace with a short fixed text.
        while (true) {
          if (cause == null) {
            // Reached only when the chain ends without an UnknownHostException. The result is the
            // original throwable's full stack trace, trimmed of leading and trailing spaces and
            // control characters, with each tab widened to four spaces.
            described = Log.getStackTraceString(throwable).trim { it <= ' ' }.replace("\t", "    ")
            break
          }
          if (cause is UnknownHostException) {
            described = "UnknownHostException (no network)"
            break
          }
          cause = cause.cause
        }
        described
      }
    }
    if (!TextUtils.isEmpty(trace)) {
      trace!!.replace("\n", "\n  ")
    }
}

/**
 * Passes this task to androidx.privacysandbox.ads.adservices.java.internal.a and returns what
 * UiSupport.getFuture makes of the result.
 */
public fun DeferredTask.toListenableFuture(): CompleterFuture {
    return UiSupport.getFuture(androidx.privacysandbox.ads.adservices.java.internal.a(this))
}

/**
 * REPLACE_EXISTING overwrites toFile if it already exists. Any IOException, such as a missing
 * source, turns into false, while unchecked exceptions such as SecurityException still propagate.
 */
public fun moveFile(file: File, toFile: File): Boolean {
    return try {
      Files.move(file.toPath(), toFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
      true
    } catch (e: IOException) {
      false
    }
}

/**
 * A new registry and a new adapter are built on every call. The adapter is requested for the
 * parameterized type List<LatestRecipeWidgetStateValue> with an empty annotation set.
 */
public fun createWidgetStateAdapter(): JsonAdapter<List<LatestRecipeWidgetStateValue>> {
    val registry = JsonAdapterRegistry()
    val adapter: JsonAdapter<List<LatestRecipeWidgetStateValue>> = com.squareup.moshi.d(registry)
      .b(Types.parameterized(List::class.java, LatestRecipeWidgetStateValue::class.java), AnnotationSets.EMPTY, null)
    return adapter
}

/**
 * Throws ClassCastException unless animationSpec is a VectorDecaySpec. from and to are wrapped in
 * FloatVector, and the value of the resulting FloatVector is returned.
 */
public fun animateValue(animationSpec: DecaySpec, from: Float, to: Float): Float {
    val spec = animationSpec as VectorDecaySpec
    return (VectorizedDecay(spec.floatSpec).targetValue(FloatVector(from), FloatVector(to)) as FloatVector).value
}
