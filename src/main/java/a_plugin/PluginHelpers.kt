/*
 * Collects the app's top-level helpers. It parses path strings into command segments and covers
 * small geometry and set-view work. For tasks it completes, combines and waits on them, and it
 * checks preconditions on arguments and threads. It reads colors and tints from XML attributes,
 * fetches typed values from a Bundle, replaces text spans, writes frame slots, converts dates and
 * places text selection handles. It also draws skeleton, nutrition and recommendation composables.
 * Several parts share inner helpers: the path parser trims its number buffer with
 * resizeFloatArray, and the await helpers finish through getResultOrThrow. whenAll and the await
 * helpers attach listeners on TaskRunners.listenerExecutor, and the composables read strings
 * through the composer-backed getString.
 */
package a_plugin

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.Buttons
import java.time.DateTimeException
import java.time.LocalDateTime
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.SortedSet
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlin.time.toKotlinInstant
import org.xmlpull.v1.XmlPullParser

// -- Path parsing helpers -------------------------------------------------------------

fun parsePathSegments(parseString: String): Array<PathSegment> {
    // Splits the string into chunks, each running from one command letter up to the next, and
    // turns each chunk into a PathSegment holding its letter and numbers. For example "M10-5.5.5Z"
    // gives 'M' with [10, -5.5, 0.5] and then 'Z' with no numbers. An empty string gives an empty
    // array, and a one-character string gives a single segment with no numbers.
    val result = ArrayList<PathSegment>()
    var start = 0
    var end = 1
    while (end < parseString.length) {
        // advance to the next command letter; 'e' and 'E' belong to exponents
        while (end < parseString.length) {
            val c = parseString[end]
            // Each product is zero or negative only when c lies between its two bounds, so this
            // finds ASCII letters A–Z or a–z without naming every letter.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        // The chunk still starts with its command letter, and trimming drops the whitespace and
        // control characters (code point up to the space) that come before the next command.
        val s = parseString.substring(start, end).trim { it <= ' ' }
        if (s.isNotEmpty()) {
            // A close command, 'Z' or 'z', has no numbers, so it skips the tokenizer.
            val `val` = if (s[0].uppercaseChar() != 'Z') {
                try {
                    // No chunk can hold more numbers than it has characters, so s.length is an
                    // upper bound; the unused tail is cut off by resizeFloatArray at the end.
                    val results = FloatArray(s.length)
                    var count = 0
                    var startPosition = 1
                    // Scanning starts at 1 to skip the command letter. Each pass reads one number,
                    // ending at a space, a comma, a minus that is not right after an exponent
                    // letter, or a second decimal point.
                    while (startPosition < s.length) {
                        var isPrevExponent = false
                        var seenDot = false
                        var isEndOfNumber = false
                        // the character that ended the number also starts the next one
                        var isExcludeLast = false
                        var endPosition = startPosition
                        while (endPosition < s.length) {
                            when (s[endPosition]) {
                                ' ' -> {
                                    isPrevExponent = false
                                    isEndOfNumber = true
                                }
                                'E', 'e' -> isPrevExponent = true
                                ',' -> {
                                    isPrevExponent = false
                                    isEndOfNumber = true
                                }
                                '-' -> {
                                    // A leading minus belongs to the number it starts. A minus
                                    // after 'e' or 'E' is part of an exponent, so "1e-5" stays a
                                    // single number.
                                    if (endPosition != startPosition && !isPrevExponent) {
                                        isEndOfNumber = true
                                        isExcludeLast = true
                                    }
                                    isPrevExponent = false
                                }
                                '.' -> {
                                    // With a second dot, ".5.5" reads as 0.5 and then 0.5, the way
                                    // compact path data runs numbers together.
                                    if (!seenDot) {
                                        seenDot = true
                                    } else {
                                        isEndOfNumber = true
                                        isExcludeLast = true
                                    }
                                    isPrevExponent = false
                                }
                                else -> isPrevExponent = false
                            }
                            if (isEndOfNumber) {
                                break
                            }
                            endPosition++
                        }
                        // A separator right at startPosition, as in "M 10" or "10,,20", gives a
                        // zero-length token, which is skipped rather than passed to toFloat.
                        if (startPosition < endPosition) {
                            results[count] = s.substring(startPosition, endPosition).toFloat()
                            count++
                        }
                        // A minus or a second dot that ended the number starts the next one, so it
                        // is kept. A space or comma is stepped over.
                        startPosition = if (isExcludeLast) endPosition else endPosition + 1
                    }
                    // Cuts the buffer down to the numbers actually read; "M10 20" yields an array
                    // of length 2.
                    results.resizeFloatArray(count)
                } catch (e: NumberFormatException) {
                    throw RuntimeException("error in parsing \"" + `s` + "\"", e)
                }
            } else {
                floatArrayOf()
            }
            result.add(PathSegment(s[0], `val`))
        }
        start = end
        end++
    }
    // A command letter in the last position never gets a chunk inside the loop, because the loop
    // stops once end reaches the length. It is added here with no numbers, as with the trailing
    // 'Z' in "M0 0Z".
    if ((end - start == 1 && start < parseString.length)) {
        result.add(PathSegment(parseString[start], floatArrayOf()))
    }
    return result.toTypedArray()
}

fun copyPathSegments(segments: Array<PathSegment>): Array<PathSegment> {
    // Returns a new array whose entries are each built with PathSegment's one-argument constructor
    // from the matching original.
    return Array(segments.size) { i -> PathSegment(segments[i]) }
}

// -- Geometry helpers -----------------------------------------------------------------

fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    // Euclidean distance computed in double precision, so large coordinates do not overflow while
    // being squared.
    return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}

fun maxCornerDistance(left: Float, top: Float, right: Float, bottom: Float): Float {
    // Measures from the point (left, top) to the four corners of the rectangle spanning (0, 0) to
    // (right, bottom); for (0, 0) with right 3 and bottom 4 the distances are 0, 3, 5 and 4,
    // giving 5.
    val topLeftDist = distance(left, top, 0f, 0f)
    val topRightDist = distance(left, top, right, 0f)
    val bottomRightDist = distance(left, top, right, bottom)
    val bottomLeftDist = distance(left, top, 0f, bottom)

    // The comparisons are strict, so on a tie the later corner in the order top-left, top-right,
    // bottom-right, bottom-left wins; the value returned is the same either way.
    return when {
        topLeftDist > topRightDist &&
            topLeftDist > bottomRightDist &&
            topLeftDist > bottomLeftDist -> topLeftDist
        topRightDist > bottomRightDist &&
            topRightDist > bottomLeftDist -> topRightDist
        bottomRightDist > bottomLeftDist -> bottomRightDist
        else -> bottomLeftDist
    }
}

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // Fraction 0 gives start and 1 gives stop, so lerp(10, 20, 0.25) = 12.5. Values outside 0..1
    // are not clamped: fraction 2 gives 30.
    return fraction * stop + (1.0f - fraction) * start
}

// -- Set helpers ----------------------------------------------------------------------

fun Set<*>.checkSetHashCode(): Int =
    fold(0) { acc, e -> acc + (e?.hashCode() ?: 0) }

fun packUnionSet(set1: Set<*>, set2: ReadOnlySet): UnionSet {
    // Both parameters are non-null types already, so these checks only guard calls that come from
    // Java; the union holds set1 first and set2 second.
    Checks.checkNotNull((set1), "set1")
    Checks.checkNotNull((set2), "set2")

    return UnionSet(set1, set2)
}

fun setEquals(set: Set<*>, other: Any?): Boolean {
    // The same instance is equal to itself, and anything that is not a Set is never equal.
    // Otherwise the sets match when the sizes agree and this set contains every element of the
    // other.
    if (set === other) return true
    if (other !is Set<*>) return false
    return try {
        // Some Set implementations throw from containsAll on null or foreign element types; those
        // exceptions count as "not equal" instead of escaping from an equality check.
        set.size == other.size && set.containsAll(other)
    } catch (ignored: NullPointerException) {
        false
    } catch (ignored: ClassCastException) {
        false
    }
}

fun Set<*>.filteredSet(filter: SetFilter): FilteredSet {
    // A sorted source gets a sorted view so ordering survives the filter. If the source is already
    // a filtered view, one layer of wrapping is removed: its backing set is used, and the old and
    // new filters are combined, with the old one first.
    return when (this) {
        is SortedSet<*> -> {
            // A set that is both sorted and filtered takes this branch. Its backing set is cast to
            // SortedSet, which requires the backing set of a sorted filtered view to be sorted
            // too.
            if (this is FilteredSet) {
                val newFilter = CompositeSetFilter(
                    listOf(
                        this.filter, filter
                    )
                )
                FilteredSortedSet(this.backingSet as SortedSet<*>, newFilter)
            } else {
                FilteredSortedSet(this, filter)
            }
        }
        is FilteredSet -> {
            // An unsorted filtered view is unwrapped the same way, so filtering twice gives one
            // view with a composite filter rather than a view over a view.
            val newFilter = CompositeSetFilter(
                listOf(
                    this.filter, filter
                )
            )
            FilteredSet(this.backingSet as Set<*>, newFilter)
        }
        else -> FilteredSet(this, filter)
    }
}

// -- PendingTask helpers --------------------------------------------------------------

fun failedTask(e: Exception): PendingTask = PendingTask().also {
    // The task is created and completed with the exception before it is returned, so callers never
    // see it pending.
    it.setException(e)
}

fun completedTask(result: Any?): PendingTask = PendingTask().also {
    // The result may be null; the task is already complete when it is returned.
    it.setResult(result)
}

fun runTask(executor: Executor, callable: Callable<*>): PendingTask {
    // The task is returned right away, while the callable runs later on the executor inside
    // CallableTaskRunner, which holds this task.
    checkNotNullWithMessage(executor, "Executor must not be null")
    val task = PendingTask()
    executor.execute(CallableTaskRunner(20, task, callable))
    return task
}

fun whenAll(list: List<*>?): PendingTask {
    // A null or empty list gives a task that is already complete with a null result, so waiting on
    // nothing never blocks.
    if (list != null && !list.isEmpty()) {
        // Every element is checked before any listener is attached, so one null element throws
        // without having changed any other task.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException("null tasks are not accepted")
            }
        }
        val result = PendingTask()
        // A single WhenAllListener, built with the task count and the result task, is passed to
        // the d, c and a calls of each task on the listener executor.
        val listener = WhenAllListener(list.size, result)
        @Suppress("UNCHECKED_CAST")
        for (task in list as List<Task>) {
            val executor = TaskRunners.listenerExecutor
            task.d(executor, listener)
            task.c(executor, listener)
            task.a(executor, listener)
        }
        return result
    }
    return completedTask(null)
}

fun whenAllSuccess(vararg tasks: Task): Task {
    // No arguments give a task completed with an empty list without going through whenAll.
    if (tasks.isEmpty()) {
        return completedTask(Collections.EMPTY_LIST)
    }
    val list = Arrays.asList(*tasks)
    val executor = TaskRunners.continuationExecutor
    if (!list.isEmpty()) {
        // The continuation runs on continuationExecutor after the combined task, with the original
        // task list so it can gather the results in argument order.
        return whenAll(list).continueWithTask(executor, SuccessResultsContinuation(list, 5))
    }
    return completedTask(Collections.EMPTY_LIST)
}

// -- Precondition helpers -------------------------------------------------------------

fun checkArgument(message: String, expression: Boolean) {
    // The message comes first here, so this overload is told apart from the one-argument form by
    // its parameter list.
    if (!expression) {
        throw IllegalArgumentException(message)
    }
}

fun checkArgument(expression: Boolean) {
    // Throws an IllegalArgumentException with no message when the expression is false.
    if (!expression) {
        throw IllegalArgumentException()
    }
}

fun checkNotEmpty(string: String?) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either is rejected;
        // a string of spaces passes.
        if (android.text.TextUtils.isEmpty(string)) {
            throw IllegalArgumentException("Given String is empty or null")
        }
    }

fun checkNotEmptyWithMessage(string: String?, errorMessage: String) {
        // Same rule as checkNotEmpty, but the caller supplies the message.
        if (android.text.TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(errorMessage)
        }
    }

fun checkElementsNotNull(n: Int, o: Array<Any?>) {
        // Only indices 0 until n are checked, and the message names the first null found. An n
        // larger than the array throws ArrayIndexOutOfBoundsException instead.
        for (i in 0 until n) {
            if (o[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }

fun checkNotNull(reference: Any?) {
        // Throws a NullPointerException with a fixed message when the reference is null.
        if (reference == null) {
            throw NullPointerException("null reference")
        }
    }

fun checkNotNullWithMessage(reference: Any?, errorMessage: String) {
        // Throws a NullPointerException with the caller's message when the reference is null.
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }

fun checkState(state: String?, expression: Boolean) {
        if (!expression) {
            // toString() turns a null message into the text "null" instead of failing.
            throw IllegalStateException(state.toString())
        }
    }

fun checkMainThread(errorMessage: String) {
        // Throws when the caller's looper is the main looper, so passing means the call is on a
        // background thread or on a thread that has no looper.
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            throw IllegalStateException(errorMessage)
        }
    }

fun checkLooperThread(handler: android.os.Handler) {
        // myLooper() is null on a thread without a looper, and the message reports that case by
        // name rather than failing on it.
        val looper = android.os.Looper.myLooper()
        if (looper != handler.looper) {
            throw IllegalStateException(
                "Must be called on "
                        + handler.looper.thread.name
                        + " thread, but got "
                        + (looper?.thread?.name ?: "null current looper")
                        + "."
            )
        }
    }

// -- AwaitTask helpers ----------------------------------------------------------------

fun awaitTask(task: Task): Any? {
    // Blocking the main thread or the GoogleApiHandler thread on a task could keep that task from
    // ever completing, so both are rejected before any waiting.
    checkMainThread("Must not be called on the main application thread")
    val looper = Looper.myLooper()
    if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
        throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
    }
    checkNotNullWithMessage((task), "Task must not be null")
    // When k() is already true, the result or failure is read right away, with no listener
    // attached and no waiting.
    if (task.k()) {
        return getResultOrThrow(task)
    }
    // The latch starts at a count of 1. The same listener goes to the task's d, c and a calls, and
    // the thread blocks until the latch is released; an interrupt throws InterruptedException out
    // of await.
    val latch = AwaitTaskListener(1)
    val executor = TaskRunners.listenerExecutor
    task.d(executor, latch)
    task.c(executor, latch)
    task.a(executor, latch)
    latch.latch.await()
    return getResultOrThrow(task)
}

@Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
fun awaitTaskTimeout(task: Task, timeout: Long, unit: TimeUnit): Any? {
    checkMainThread("Must not be called on the main application thread")
    val looper = Looper.myLooper()
    if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
        throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
    }
    checkNotNullWithMessage((task), "Task must not be null")
    checkNotNullWithMessage((unit), "TimeUnit must not be null")
    if (task.k()) {
        return getResultOrThrow(task)
    }
    val latch = AwaitTaskListener(1)
    val executor = TaskRunners.listenerExecutor
    task.d(executor, latch)
    task.c(executor, latch)
    task.a(executor, latch)
    // await returns false when the time runs out before the latch opens, and that becomes a
    // TimeoutException. The task itself is left as it is.
    if (!latch.latch.await(timeout, unit)) {
        throw TimeoutException("Timed out waiting for Task")
    }
    return getResultOrThrow(task)
}

@Throws(ExecutionException::class)
fun getResultOrThrow(task: Task): Any? {
    // When l() is true the value from h() is returned. Otherwise, if j() is true the result is a
    // CancellationException; if not, g() is wrapped as the cause of an ExecutionException.
    if (task.l()) {
        return task.h()
    }
    if (task.j()) {
        throw CancellationException("Task is already canceled")
    }
    throw ExecutionException(task.g())
}

// -- TypedValue helpers ---------------------------------------------------------------

/**
 * Returns [attr] if it resolves to a resource in the context's theme, otherwise [defaultAttr].
 */
fun resolveThemeAttr(context: Context, attr: Int, defaultAttr: Int): Int {
    val value = TypedValue()
    // With resolveRefs set to true, references are followed to their final value before resourceId
    // is read.
    context.theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) attr else defaultAttr
}

// -- ColorStates helpers --------------------------------------------------------------

fun getColorOrDefault(
    a: TypedArray,
    parser: XmlPullParser,
    name: String,
    index: Int,
    defaultColor: Int
): Int {
    // The parser is asked first, so an attribute missing from the XML gives defaultColor even when
    // the TypedArray slot at index has a value.
    return if (!parser.hasAndroidAttribute(name)) defaultColor else a.getInt(index, defaultColor)
}

fun parseTintColorList(
    c: TypedArray,
    parser: XmlPullParser,
    theme: Resources.Theme?
): ColorStateList? {
    // No android:tint in the XML means no tint, and null is returned without touching the
    // TypedArray.
    if (parser.hasAndroidAttribute("tint")) {
        val tv = TypedValue()
        // Index 1 of the TypedArray is always read here, so the array must have been obtained with
        // the tint attribute in that position.
        c.getValue(1, tv)
        // A value still of attribute type is a theme reference that could not be resolved, and it
        // is refused rather than treated as a color.
        if (tv.type == TypedValue.TYPE_ATTRIBUTE) {
            throw UnsupportedOperationException("Failed to resolve attribute at index 1: $tv")
        }
        // A literal color, in any of the color-int formats, becomes a list with one color for
        // every state.
        return if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
            tv.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) {
            ColorStateList.valueOf(tv.data)
        } else {
            val r = c.resources
            val resourceId = c.getResourceId(1, 0)
            try {
                // Any other value is taken as a color-state-list XML resource. Any failure while
                // inflating it gives null, which the caller treats the same as having no tint.
                ColorStateListLoader.inflate(r, r.getXml(resourceId), theme)
            } catch (e: Exception) {
                null
            }
        }
    } else {
        return null
    }
}

fun XmlPullParser.hasAndroidAttribute(name: String): Boolean {
    // Looks only in the android namespace, so an attribute with the same name in the app's own
    // namespace does not count.
    return getAttributeValue("http://schemas.android.com/apk/res/android", name) != null
}

fun parseAttributeValue(
    c: TypedArray,
    parser: XmlPullParser,
    theme: Resources.Theme?,
    attrName: String,
    index: Int
): Color {
    // The result is built from 0 with no extra parts; it is returned when the attribute is
    // missing, when lookup fails, or when fromResource gives null.
    var value: Color = Color(0, null, null)

    if (parser.hasAndroidAttribute(attrName)) {
        val tv = TypedValue()
        c.getValue(index, tv)

        if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
            tv.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) {
            value = Color(tv.data, null, null)
        } else {
            val r = c.resources
            val resourceId = c.getResourceId(index, 0)
            try {
                // A non-color value is looked up as a resource with the theme. An exception here
                // leaves value at its default, as the comment in the catch block notes.
                value = Color.fromResource(r, resourceId, theme) ?: Color(0, null, null)
            } catch (e: Exception) {
                // fall back to the transparent default
            }
        }
    }
    return value
}

/**
 * Obtains the attributes from the theme if there is one, otherwise from the resources.
 */
fun obtainStyledAttributes(
    resources: Resources,
    resolvedTheme: Resources.Theme?,
    set: AttributeSet?,
    attrs: IntArray
): TypedArray {
    // With a theme, the zero defStyleAttr and defStyleRes mean no default style is applied, only
    // the XML and the theme.
    return if (resolvedTheme == null) {
        resources.obtainAttributes(set, attrs)
    } else {
        resolvedTheme.obtainStyledAttributes(
            set,
            attrs,
            0,
            0
        )
    }
}

// -- ArrayUtils helpers ---------------------------------------------------------------

fun FloatArray.resizeFloatArray(newSize: Int): FloatArray {
    // A negative size is rejected before any allocation.
    if (newSize < 0) {
        throw IllegalArgumentException()
    }

    val originalSize = this.size
    if (originalSize < 0) {
        throw ArrayIndexOutOfBoundsException()
    }

    // The copy length is the smaller of the two sizes: [1, 2, 3] resized to 2 gives [1, 2], and
    // resized to 5 gives [1, 2, 3, 0, 0].
    val copySize = minOf(newSize, originalSize)
    // A new array is always returned, even when newSize equals the current size, so the receiver
    // is never changed.
    return FloatArray(newSize).also {
        System.arraycopy(this, 0, it, 0, copySize)
    }
}

fun typeIndex(type: Int): Int = when (type) {
    // Maps each single-bit flag from 1 to 512 to its bit position 0 to 9, so 16 maps to 4.
    // Combined flags such as 3, and any other value, throw.
    1 -> 0
    2 -> 1
    4 -> 2
    8 -> 3
    16 -> 4
    32 -> 5
    64 -> 6
    128 -> 7
    256 -> 8
    512 -> 9
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

// -- Bundle helpers -------------------------------------------------------------------

fun getRequiredString(key: String, bundle: Bundle): String =
    bundle.getString(key) ?: Checks.throwKeyNotFound(key)

// A stored value equal to the first default is told apart from a missing key by asking again
// with a second default.
fun getRequiredDouble(key: String, bundle: Bundle): Double {
    val value = bundle.getDouble(key, Double.MIN_VALUE)
    // If the key holds Double.MIN_VALUE, the second read returns it again instead of MAX_VALUE, so
    // it is returned. If the key is missing, the second read returns MAX_VALUE and the lookup
    // throws.
    if (value == Double.MIN_VALUE && bundle.getDouble(key, Double.MAX_VALUE) == Double.MAX_VALUE) {
        Checks.throwKeyNotFound(key)
    }
    return value
}

fun getRequiredFloat(key: String, bundle: Bundle): Float {
    // Same two-default check as getRequiredDouble, using Float.MIN_VALUE and Float.MAX_VALUE.
    val value = bundle.getFloat(key, Float.MIN_VALUE)
    if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
        Checks.throwKeyNotFound(key)
    }
    return value
}

fun getRequiredInt(key: String, bundle: Bundle): Int {
    // A key holding Int.MIN_VALUE reads back as MIN_VALUE with both defaults and is returned. A
    // missing key gives MAX_VALUE on the second read and throws.
    val value = bundle.getInt(key, Int.MIN_VALUE)
    if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
        Checks.throwKeyNotFound(key)
    }
    return value
}

fun getRequiredLong(key: String, bundle: Bundle): Long {
    // Same two-default check as getRequiredDouble, using Long.MIN_VALUE and Long.MAX_VALUE.
    val value = bundle.getLong(key, Long.MIN_VALUE)
    if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
        Checks.throwKeyNotFound(key)
    }
    return value
}

fun getRequiredBoolean(key: String, bundle: Bundle): Boolean {
    // A stored false reads false under both defaults and is returned. A missing key reads true
    // under the second default and throws.
    val value = bundle.getBoolean(key, false)
    // Bundle typed getters return the default when the key holds a value of another type, so a
    // wrongly typed value fails here just like a missing key.
    if (!value && bundle.getBoolean(key, true)) {
        Checks.throwKeyNotFound(key)
    }
    return value
}

fun getRequiredStringArray(key: String, bundle: Bundle): Array<String> =
    bundle.getStringArray(key) ?: Checks.throwKeyNotFound(key)

fun getRequiredStringArrayList(key: String, bundle: Bundle): ArrayList<String> =
    bundle.getStringArrayList(key) ?: Checks.throwKeyNotFound(key)

fun getRequiredBundle(key: String, bundle: Bundle): Bundle =
    bundle.getBundle(key) ?: Checks.throwKeyNotFound(key)

fun getRequiredIntArray(key: String, bundle: Bundle): IntArray =
    bundle.getIntArray(key) ?: Checks.throwKeyNotFound(key)

fun Bundle.getRequiredParcelableList(key: String, parcelableClass: KClass<*>): ArrayList<*> {
    val javaClass = parcelableClass.java
    // From API 34 on, the lookup goes through f4.i with the Java class. Below that, the untyped
    // getParcelableArrayList is used and parcelableClass is not consulted.
    val list: ArrayList<*>? = if (Build.VERSION.SDK_INT >= 34) {
        f4.i(this, key, javaClass)
    } else {
        getParcelableArrayList<Parcelable>(key)
    }
    return list ?: Checks.throwKeyNotFound(key)
}

/**
 * True for a key stored with a null value too, which is what isKeyNull relies on.
 */
fun hasKey(key: String, bundle: Bundle): Boolean =
    bundle.containsKey(key)

/**
 * True only when the key is present and holds an explicit null; a missing key gives false.
 */
fun isKeyNull(key: String, bundle: Bundle): Boolean =
    hasKey(key, bundle) && bundle.get(key) == null

fun putValue(bundle: Bundle, value: Any) {
    // Only Double and Long keep their numeric type under the key "value". Everything else,
    // including Int and Float, is stored as its string form, so 5 becomes "5".
    if (value is Double) {
        bundle.putDouble("value", value)
        return
    }
    if (value is Long) {
        bundle.putLong("value", value)
        return
    }
    bundle.putString("value", value.toString())
}

fun getBundleValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
    // A missing key and a key holding null both give defaultValue without any type check.
    val value = bundle.get(key) ?: return defaultValue
    // isAssignableFrom accepts subclasses. Bundle values are boxed objects, so type must be a
    // reference class such as java.lang.Long rather than a primitive class.
    if (!type.isAssignableFrom(value.javaClass)) {
        val expected = type.canonicalName
        val actual = value.javaClass.canonicalName
        throw IllegalStateException(
            "Invalid conditional user property field type. '" + key + "' expected [" + expected +
                "] but was [" + actual + "]"
        )
    }
    return value
}

// -- View helpers ---------------------------------------------------------------------

fun View.getParentOrViewTreeDisjointParent(): ViewParent? {
    // The real parent comes first; the tag is consulted only for a detached view.
    val parent = parent
    if (parent != null) {
        return parent
    }
    // A tag of any type other than ViewParent is ignored and gives null.
    val tag = getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) {
        return tag
    }
    return null
}

fun setSpanReplacingExisting(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    // Only spans of the same class with exactly this start, end and flags value 33 are removed.
    // Spans that partly overlap or have other flags stay, so repeated calls replace the span
    // rather than stacking copies.
    for (existing in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
            builder.getSpanFlags(existing) == 33
        ) {
            builder.removeSpan(existing)
        }
    }
    // The new span is always set with flags 33, the same value the removal loop matches on, so the
    // next call with this range finds it.
    builder.setSpan(span, start, end, 33)
}

// -- Slot helpers ---------------------------------------------------------------------

// Slots are addressed relative to the start of the current (topmost) frame.
fun setSlot(stack: SlotStack, index: Int, value: Any?) {
    // With slotsSize 10 and a top frame whose start is 4, the base is 6, and index 2 writes slot
    // 8. There must be at least one frame, or frames[-1] throws.
    stack.slots[stack.slotsSize - stack.frames[stack.frameCount - 1].start + index] = value
}

fun setSlots(stack: SlotStack, index: Int, value: Any?, otherIndex: Int, otherValue: Any?) {
    // Both writes use the same base, computed once from the top frame, so the two indices are
    // relative to the same frame.
    val base = stack.slotsSize - stack.frames[stack.frameCount - 1].start
    val slots = stack.slots
    slots[index + base] = value
    slots[base + otherIndex] = otherValue
}

fun setLeadingSlots(stack: SlotStack, first: Any?, second: Any?, third: Any?) {
    // Fills the first three slots after the base, the same as setSlot with indices 0, 1 and 2.
    val base = stack.slotsSize - stack.frames[stack.frameCount - 1].start
    val slots = stack.slots
    slots[base] = first
    slots[base + 1] = second
    slots[base + 2] = third
}

// -- Date and time helpers ------------------------------------------------------------

@OptIn(ExperimentalTime::class)
fun CalendarDate.atStartOfDay(timeZone: TimeZoneInfo): Instant {
    // The start of the day is computed in the given zone before being turned into an absolute
    // instant, so the same date gives different instants in different zones.
    val instant = date.atStartOfDay(timeZone.zoneId).toInstant()
    return instant.toKotlinInstant()
}

@OptIn(ExperimentalTime::class)
fun Instant.toDateTime(timeZone: TimeZoneInfo): DateTimeValue {
    // An instant outside the range LocalDateTime supports raises DateTimeException, which is
    // rethrown as DateTimeRangeException so callers handle a single type.
    try {
        val time = LocalDateTime.ofInstant(toJavaInstant(), timeZone.zoneId)
        return DateTimeValue(time)
    } catch (e: DateTimeException) {
        throw DateTimeRangeException(e)
    }
}

// -- Text layout helpers --------------------------------------------------------------

/**
 * Returns the position of the selection handle at [offset] packed into a long (x in the high
 * bits, y in the low bits), kept within the layout size, or [OffsetRange.UNSPECIFIED] when the
 * offset lies past the last line.
 */
fun TextLayoutResult.computeOffsetRange(
    offset: Int,
    isStart: Boolean,
    areHandlesCrossed: Boolean
): Long {
    val paragraph = b
    // size packs the layout width in its high 32 bits and its height in its low 32 bits, as the
    // shr 32 and the mask below unpack them.
    val size = c

    val line = paragraph.d(offset)
    // A line index at or past f means the offset falls after the last line, so no position is
    // given.
    if (line >= paragraph.f) return OffsetRange.UNSPECIFIED
    // An uncrossed start handle or a crossed end handle looks at the character at offset itself.
    // The other two cases look at the one before it, clamped to 0, so offset 0 still uses index 0.
    val lookupOffset = if (isStart && !areHandlesCrossed || !isStart && areHandlesCrossed) {
        offset
    } else {
        Math.max(offset - 1, 0)
    }
    // x is clamped to between 0 and the layout width, so a handle never sits outside the text box
    // horizontally.
    val x = e(offset, a(lookupOffset) == j(offset)).coerceIn(0f, (size shr 32).toInt().toFloat())
    val y = paragraph.b(line).coerceIn(0f, (size and 0xffffffffL).toInt().toFloat())
    // Both floats are stored by their raw bits: x in the upper half, and y masked to the lower 32
    // bits so its sign bit cannot spill into x.
    return ((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
}

// -- String resource helpers ----------------------------------------------------------

fun pluralArgString(
    id: Int,
    args: Array<Any?>,
    composer: Composer,
    quantity: Int
): String {
    // Resources come from the composer's k call on androidx.compose.ui.platform.l.c, cast to
    // Resources. quantity picks the plural form, and args fill the format placeholders of that
    // form.
    val resources = (composer as ComposerImpl).k(androidx.compose.ui.platform.l.c) as Resources
    return resources.getQuantityString(
        /* id = */ id,
        /* quantity = */ quantity,
        *args
    )
}

fun formatString(id: Int, args: Array<Any?>, composer: Composer): String {
    // The same lookup of Resources from the composer as pluralArgString, then the string is
    // formatted with args.
    val resources = (composer as ComposerImpl).k(androidx.compose.ui.platform.l.c) as Resources
    return resources.getString(id, *args)
}

fun getString(composer: Composer, id: Int): String {
    // Gives the raw string with no formatting, so any placeholders stay as literal text.
    val resources = (composer as ComposerImpl).k(androidx.compose.ui.platform.l.c) as Resources
    return resources.getString(id)
}

// -- Navigation helpers ---------------------------------------------------------------

fun rememberNavigationController(navigators: Array<ScreenNavigator>, composer: ComposerImpl): NavigationController {
    // The Context comes from the composer and is used both by the saver's restorer and by the
    // factory that creates the controller.
    val context = composer.k(androidx.compose.ui.platform.l.b) as Context
    // The copied navigator array serves as the inputs for saved state, so the saved controller is
    // tied to this set of navigators.
    val inputs = navigators.copyOf()
    val saver = Saver(NavStateSaver(1), NavStateRestorer(context, 10))
    val changed = composer.i(context)
    var factory = composer.P()
    // A new NavControllerFactory is created and stored with p0 when i(context) reports true or
    // when P() returns RememberedValues.empty. Otherwise the factory from P() is reused, so it is
    // rebuilt only when the context changes.
    if (changed || factory === RememberedValues.empty) {
        factory = NavControllerFactory(context, 5)
        composer.p0(factory)
    }
    val controller = LayoutHelpers.rememberSaved(inputs, saver, factory as Function0<*>, composer, 0, 4)
        as NavigationController
    // Navigators are added again every time this function runs, including when the controller was
    // restored from saved state.
    for (navigator in navigators) {
        controller.state.navigatorProvider.addNavigator(navigator)
    }
    return controller
}

// -- Modifier helpers -----------------------------------------------------------------

fun offsetLayer(modifier: Modifier, translation: Float): Modifier {
    // A zero translation returns the original modifier, so no layer is added in the common case.
    if (translation == 0f) {
        return modifier
    }
    // The translation is the only non-zero float passed to the layer; the other arguments are
    // fixed defaults.
    return LayerModifiers.layer(modifier, 0f, 0f, 0f, translation, null, false, 0)
}

@Composable
fun Modifier.thenIf(condition: Boolean, modifier: @Composable Modifier.() -> Modifier): Modifier {
    if (condition) {
        // The lambda runs with the empty Modifier as its receiver, not with this chain, and its
        // result is then appended. A false condition returns the chain unchanged.
        return then(Modifier.modifier())
    }
    return this
}

// -- Skeleton helpers -----------------------------------------------------------------

@Composable
fun SkeletonAnimation(modifier: Modifier) {
    // The composition is loaded from the raw skeleton resource. It is drawn with Int.MAX_VALUE as
    // one of the arguments, centered, and scaled to fill the modifier's bounds.
    val composition = com.airbnb.lottie.compose.a.g(RawResSpec(R.raw.skeleton)).value
    com.airbnb.lottie.compose.a.a(
        composition, modifier, false, false, null, 0f, Int.MAX_VALUE, false, false, false, false, null,
        false, false, null, Alignment.center, ContentScales.fillBounds
    )
}

/**
 * Shows the skeleton animation; a zero [width] or [height] fills the available space instead.
 */
@Composable
fun Modifier.skeleton(
    width: Float = 0f,
    height: Float = 0f,
    shape: SurfaceShape = CornerSizes.percent(4).let { corner -> RoundedShape(corner, corner, corner, corner) }
) {
    // Zero width or height first adds a fill modifier on that axis. The explicit width and height
    // and the clip to shape are then applied in that order around the chain.
    val zero = 0f
    SkeletonAnimation(
        PaddingModifiers.clip(
            SizeModifiers.height(
                SizeModifiers.width(
                    thenIf(Dimension.areEqual(width, zero)) { SizeModifiers.fillWidth(this, 1f) }
                        .thenIf(Dimension.areEqual(height, zero)) { SizeModifiers.fillHeight(this, 1f) },
                    width
                ),
                height
            ),
            shape
        )
    )
}

@Composable
fun PlaceholderList(
    size: Float,
    modifier: Modifier = Modifier,
    count: Int = 5,
    header: Function4<*, *, *, *, *> = DefaultSlots.header,
    footer: Function4<*, *, *, *, *> = DefaultSlots.footer,
    enabled: Boolean = false
) {
    // The content is remembered by size and enabled only, so a changed header or footer on its own
    // reuses the content built before.
    val content = remember(size, enabled) { PlaceholderListContent(header, size, enabled, footer) }
    DesignSystem.lazyList(modifier, null, null, null, null, null, false, null, content)
}

// -- Nutrition helpers ----------------------------------------------------------------

@Composable
fun NutritionCalories(nutritionItemViewModel: NutritionItemViewModel) {
    val calories = nutritionItemViewModel.calories
    val energy = nutritionItemViewModel.energy
    val calValue = getString(currentComposer, R.string.tmde_recipe_nutrition_type_cal_value)
    val itemValueFormat = getString(currentComposer, R.string.tmde_recipe_nutrition_type_item_value)
    val quantityFormat = getString(currentComposer, R.string.tmde_recipe_template_quantityformat)
    // Calories and energy are each formatted with the same item-value and quantity templates
    // before they are combined.
    var caloriesText = if (calories != null) {
        NutritionFormatter.formatValue(calories, itemValueFormat, quantityFormat)
    } else {
        null
    }
    val energyText = if (energy != null) {
        NutritionFormatter.formatValue(energy, itemValueFormat, quantityFormat)
    } else {
        null
    }
    // With both values, they are merged through the cal template. With only energy, energyText
    // stands in. With only calories, caloriesText is kept as it is.
    if (caloriesText != null && energyText != null) {
        caloriesText = String.format(calValue, caloriesText, energyText)
    } else if (caloriesText == null) {
        caloriesText = energyText
    }
    // When neither value exists, nothing is shown, not even the title row.
    if (caloriesText != null) {
        NutritionElement(getString(currentComposer, R.string.tmde_recipe_nutrition_type_cal), caloriesText)
    }
}

@Composable
fun NutritionSection(nutritionItemViewModel: NutritionItemViewModel, paddingStart: Float, paddingEnd: Float) {
    // The content goes in a tablet-left column section with the given horizontal padding and the
    // test tag "nutritionSection".
    LayoutHelpers.section(
        ColumnPosition.TABLET_LEFT, null, paddingStart, paddingEnd, true, "nutritionSection"
    ) {
        NutritionCalories(nutritionItemViewModel)
    }
}

@Composable
fun NutritionElement(title: String, value: String) {
    // The row takes the full width and spaces its two texts apart, the title in primary color and
    // the value in secondary color aligned to the end.
    Row(
        modifier = SizeModifiers.fillWidth(Modifier, 1f),
        horizontalArrangement = Arrangement.spaceBetween,
        verticalAlignment = Alignment.centerVertically
    ) {
        TextComponent.text(
            title, TestTagModifiers.testTag(Modifier, "nutritionElementTitle"),
            DesignSystem.colors().text.primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            AppTypography.current().bodyStyle
        )
        TextComponent.text(
            value, TestTagModifiers.testTag(Modifier, "nutritionElementValue"),
            DesignSystem.colors().text.secondary, 0L, null, 0L, null, TextAlignment(TextAlignment.END), 0L, 0,
            false, 0, 0, null, AppTypography.current().bodyStyle
        )
    }
}

@Composable
fun NutritionItem(title: String, value: Pair<*, *>?) {
    // A null value emits nothing; otherwise the pair is formatted with the same two templates
    // NutritionCalories uses.
    if (value != null) {
        NutritionElement(
            title,
            NutritionFormatter.formatValue(
                value,
                getString(currentComposer, R.string.tmde_recipe_nutrition_type_item_value),
                getString(currentComposer, R.string.tmde_recipe_template_quantityformat)
            )
        )
    }
}

@Composable
fun UsefulItemsSection(usefulItems: List<*>, paddingStart: Float, paddingEnd: Float) {
    // Same section layout as NutritionSection, tagged "usefulItemsSection", with the list as its
    // content.
    LayoutHelpers.section(
        ColumnPosition.TABLET_LEFT, null, paddingStart, paddingEnd, true, "usefulItemsSection"
    ) {
        UsefulItemsList(usefulItems)
    }
}

// -- RecommendationBottomSheet helpers ------------------------------------------------

@Composable
fun RecommendationSection(
    recommendationViewModelList: ArrayList<*>,
    onItemClickListener: (Any?) -> Unit,
    onContextMenuClickListener: (Any?) -> Unit,
    onShowMoreItemClickListener: () -> Unit,
    onCancelButtonClickListener: () -> Unit
) {
    // A full-width column with vertical padding holds, in order: a title, a subtitle, a horizontal
    // list of items, a divider and a centered cancel button.
    Column(
        modifier = PaddingModifiers.padding(
            SizeModifiers.fillWidth(Modifier, 1f), 0f, DimensionResources.get(R.dimen.spacing_3s), 0f,
            DimensionResources.get(R.dimen.spacing_2s)
        ),
        verticalArrangement = Arrangement.spacedBy(DimensionResources.get(R.dimen.spacing_1s)),
        horizontalAlignment = Alignment.start
    ) {
        TextLabels.label(
            PaddingModifiers.padding(
                SizeModifiers.fillWidth(TestTagModifiers.testTag(Modifier, "planningRecommendationTitle"), 1f),
                DimensionResources.get(R.dimen.spacing_2s), 0f, DimensionResources.get(R.dimen.spacing_2s), 0f
            ),
            getString(currentComposer, R.string.tmde_planning_planner_recommendation_title),
            null,
            AppTypography.current().titleStyle
        )
        TextLabels.label(
            PaddingModifiers.padding(
                SizeModifiers.fillWidth(TestTagModifiers.testTag(Modifier, "planningRecommendationSubtitle"), 1f),
                DimensionResources.get(R.dimen.spacing_2s), 0f, DimensionResources.get(R.dimen.spacing_2s),
                DimensionResources.get(R.dimen.spacing_1s)
            ),
            getString(currentComposer, R.string.tmde_planning_planner_recommendation_subtitle),
            null,
            AppTypography.current().subtitleStyle
        )
        // The list row has a fixed height from recommendation_item_height and a small bottom
        // padding, and it fills the width.
        val rowModifier = PaddingModifiers.padding(
            SizeModifiers.height(
                SizeModifiers.fillWidth(TestTagModifiers.testTag(Modifier, "recommendationLazyRow"), 1f),
                DimensionResources.get(R.dimen.recommendation_item_height)
            ),
            0f, 0f, 0f, DimensionResources.get(R.dimen.spacing_1s)
        )
        val contentPadding = PaddingModifiers.paddingValues(DimensionResources.get(R.dimen.spacing_2s))
        val arrangement = Arrangement.spacedBy(DimensionResources.get(R.dimen.spacing_1s))
        // The row content is rebuilt only when the list or one of the three item listeners
        // changes. The cancel listener is used only by the button, so it is not a key.
        val rowContent = remember(
            recommendationViewModelList, onItemClickListener, onContextMenuClickListener, onShowMoreItemClickListener
        ) {
            RecommendationRowItems(
                recommendationViewModelList, onItemClickListener, onContextMenuClickListener,
                onShowMoreItemClickListener, 23
            )
        }
        DesignSystem.lazyList(rowModifier, null, contentPadding, arrangement, null, null, false, null, rowContent)
        Dividers.divider(
            PaddingModifiers.padding(
                Modifier, DimensionResources.get(R.dimen.spacing_2s), 0f, DimensionResources.get(R.dimen.spacing_2s), 0f
            )
        )
        val cancelModifier = PaddingModifiers.padding(
            SizeModifiers.fillWidth(
                TestTagModifiers.testTag(Modifier, "recommendationCancelButton")
                    .then(HorizontalAlignElement(Alignment.centerHorizontally)),
                1f
            ),
            DimensionResources.get(R.dimen.spacing_2s), 0f, DimensionResources.get(R.dimen.spacing_2s), 0f
        )
        // The cancel listener is wrapped in a lambda that calls it with no arguments.
        Buttons.textButton(
            { onCancelButtonClickListener() },
            cancelModifier,
            getString(currentComposer, R.string.tmde_general_button_cancel)
        )
    }
}

@Composable
fun RecommendationBottomSheet(
    sheetState: androidx.compose.material3.u1,
    recommendationViewModelList: ArrayList<*>,
    onItemClickListener: (Any?) -> Unit,
    onContextMenuClickListener: (Any?) -> Unit,
    onShowMoreItemClickListener: () -> Unit,
    onCancelButtonClickListener: () -> Unit
) {
    // The palette is read from the composer via ColorLocals.localColors; its sheetBackground
    // colors the sheet.
    val palette = (currentComposer as ComposerImpl).k(ColorLocals.localColors) as ColorPalette
    // The cancel listener is the first argument, so the same callback serves both this call and
    // the section's cancel button. The corner sizes come from spacing_2s.
    androidx.compose.material3.b1.a(
        { onCancelButtonClickListener() },
        null,
        sheetState,
        0f,
        false,
        RoundedShapes.roundedCorners(
            DimensionResources.get(R.dimen.spacing_2s),
            DimensionResources.get(R.dimen.spacing_2s)
        ),
        palette.sheetBackground,
        0L,
        0f,
        0L,
        null,
        null,
        null
    ) {
        // All five listeners are passed through unchanged, so the sheet adds no handling of its
        // own.
        RecommendationSection(
            recommendationViewModelList,
            onItemClickListener,
            onContextMenuClickListener,
            onShowMoreItemClickListener,
            onCancelButtonClickListener
        )
    }
}
