/*
 * Collects unrelated top-level helpers, grouped loosely by what they serve. Some read theme
 * attributes into ints and animation interpolators. Some maintain an IntStack as a max-heap, where
 * addToNodeHeap pushes values and removeMinFromHeap pops the root. Others parse Vorbis headers and
 * comments, colours and dimensions, convert Bundles to maps, build a typography theme, and batch
 * map entries for callers. Apart from the heap pair, the functions share no state.
 */
package a_plugin

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Path
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.TypedValue
import android.view.Display
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import androidx.compose.runtime.Composable
import com.garrorio.evromex.R
import java.io.InputStream
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Only a decimal integer attribute (TYPE_INT_DEC) is accepted; an unresolved attribute or any
 * other type, including a hex integer, yields fallbackInt.
 */
fun resolveIntAttr(context: Context, attributeResId: Int, fallbackInt: Int): Int {
    val typedValue = resolveTypedValue(context, attributeResId)
    return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
        typedValue.data
    } else {
        fallbackInt
    }
}

fun resolveMotionInterpolator(
    context: Context,
    easingAttr: Int,
    interpolator: TimeInterpolator
): TimeInterpolator {
    // Resolves the easing attribute with references followed, then picks a parser from the
    // string's form: cubic-bezier(...), path(...), or else an interpolator resource loaded by
    // resourceId. An attribute that does not resolve returns the given default.
    val value = TypedValue()
    if (!context.theme.resolveAttribute(easingAttr, value, true)) {
        return interpolator
    }
    if (value.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException(
            "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
        )
    }
    // A null string becomes "null", which matches neither function form, so it goes down the
    // resource-loading branch.
    val resolvedString = value.string?.toString() ?: "null"
    if (!resolvedString.isFunctionCall("cubic-bezier") && !resolvedString.isFunctionCall("path")) {
        return AnimationUtils.loadInterpolator(context, value.resourceId)
    }
    if (resolvedString.isFunctionCall("cubic-bezier")) {
        // Takes the text between "cubic-bezier(" and the final ")". dropLastWhile removes trailing
        // empty pieces, so "cubic-bezier(0.4,0,0.2,1,)" still gives four points.
        val points =
            resolvedString.substring(
                "cubic-bezier(".length,
                resolvedString.length - 1
            )
                .split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // The four values are x1, y1, x2, y2 for PathInterpolator, in that order, and each must
        // lie in [0, 1].
        if (points.size != 4) {
            throw IllegalArgumentException(
                "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${points.size}"
            )
        }
        return PathInterpolator(
            parseControlPoint(0, points),
            parseControlPoint(1, points),
            parseControlPoint(2, points),
            parseControlPoint(3, points)
        )
    }
    if (resolvedString.isFunctionCall("path")) {
        val path = Path()
        // Strips "path(" and ")" and passes the inner text to parsePathSegments. The resulting
        // segments are applied to an empty Path.
        val substring = resolvedString.substring("path(".length, resolvedString.length - 1)
        val parsedSegments = parsePathSegments(substring)
        try {
            PathSegment.applyToPath(parsedSegments, path)
        } catch (e: RuntimeException) {
            // Rewraps the failure so the message carries the path text that failed to parse.
            throw RuntimeException("Error in parsing $substring", e)
        }
        return PathInterpolator(path)
    }
    throw IllegalArgumentException("Invalid motion easing type: $resolvedString")
}

/**
 * Both ends must match, so "path(M0,0" is rejected while "path(M0,0 L1,1)" is accepted for "path".
 */
fun String.isFunctionCall(functionName: String): Boolean = startsWith("$functionName(") && endsWith(")")

/**
 * Each call builds a new StreamTimeout, so readers from the same stream do not share a timeout.
 */
fun InputStream.createStreamReader(): StreamReader {
    return StreamReader(this, StreamTimeout())
}

/**
 * Runs block at once on the calling thread, without interception, and turns the outcome into a
 * return value or a throw. It returns COROUTINE_SUSPENDED when the block suspends or the coroutine
 * is waiting for children.
 */
fun <T> executeCoroutineBlock(
    coroutine: ResumableContinuation<T>,
    undispatched: Boolean,
    receiver: ResumableContinuation<T>,
    block: suspend ResumableContinuation<T>.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: CancelSignal) {
        val cause = e.signalCause
        coroutine.completeExceptionally(CompletedExceptionally(cause))
        throw cause
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // resumeValue moves the coroutine to its next state; WAITING_CHILDREN means completion is
    // deferred until children finish.
    val state = coroutine.resumeValue(result)
    if (state === CompletionStates.WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    // Called before the final state is inspected, on both the exceptional and the normal path.
    coroutine.onCancelled()
    if (state is CompletedExceptionally) {
        if (!undispatched) {
            val cause = state.cause
            // When not undispatched and the failure is a ChildCancelledException for this same
            // coroutine, the block's own outcome is reported: its exception is thrown or its value
            // returned. In every other exceptional case, the state's cause is thrown.
            if (cause is ChildCancelledException && cause.coroutine === coroutine) {
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
                return result
            }
        }
        throw state.cause
    }
    // Normal completion: the final state is unboxed into the value handed back to the caller.
    return CompletionStates.unbox(state)
}

/**
 * Pops the root of a max-heap (the largest value, despite the name) and returns it. The heap must
 * be non-empty, because this[0] is read first.
 */
fun IntStack.removeMinFromHeap(): Int {
    val min = this[0]
    // If there are duplicate values ignore them all
    while (this.size != 0 && this[0] == min) {
        // Moves the last element to the root and shrinks the list, then sifts that element down.
        this[0] = last()
        removeAt(size - 1)

        var i = 0
        // Shift down the node

        val size = this.size
        // Only indices below size/2 have a left child. That keeps leftIndex = 2i+1 inside the list
        // without a separate check.
        val end = size ushr 1 // divide by 2

        while (i < end) {
            val parentValue = this[i]
            val rightIndex = (i + 1) * 2
            val leftIndex = rightIndex - 1

            val leftValue = this[leftIndex]

            if (rightIndex < size) {
                val rightValue = this[rightIndex]
                // The larger child is swapped up. If the right child is larger but not above the
                // parent, the heap already holds and the loop stops.
                if (rightValue > leftValue) {
                    if (rightValue > parentValue) {
                        this[i] = rightValue
                        this[rightIndex] = parentValue
                        i = rightIndex
                        continue
                    } else {
                        break
                    }
                }
            }

            // Reached when there is no right child or the left child is at least as large as the
            // right.
            if (leftValue > parentValue) {
                this[i] = leftValue
                this[leftIndex] = parentValue
                i = leftIndex
            } else {
                // Heap is now balanced
                break
            }
        }
    }

    return min
}

/**
 * Copies entries into an insertion-ordered map by trying each getter in turn; the first non-null
 * result wins. Nested Bundles are converted recursively.
 */
fun Bundle.toMap(): LinkedHashMap<String, Any> {
    val map = LinkedHashMap<String, Any>()
    for (key in keySet()) {
        // Skips keys that are listed but absent from the Bundle.
        if (!containsKey(key)) {
            continue
        }
        // A key whose value none of these getters returns is dropped through continue, not stored
        // as null.
        val value =
            getBundle(key)
                ?.toMap()
                ?: getBinder(key)
                ?: getParcelableCompat(key, Parcelable::class.java)
                ?: getCharSequence(key)
                ?: getByteArray(key)
                ?: getCharArray(key)
                ?: getFloatArray(key)
                ?: getShortArray(key)
                ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // The typed Serializable getter is used on API 34 and above; older releases
                    // fall back to the untyped getter plus a safe cast.
                    getSerializableCompat(key, Serializable::class.java)
                } else {
                    getSerializable(key) as? Serializable
                }
                ?: continue
        map[key] = value
    }
    return map
}

@Throws(ParserException::class)
fun checkVorbisHeader(id: Int, data: ByteBuffer2, failSilently: Boolean): Boolean {
    // Guarantees the seven reads below stay in bounds.
    if (data.remaining() < 7) {
        if (!failSilently) throw ParserException.create("too short header: ${data.remaining()}", null)
        return false
    }

    if (data.readUnsignedByte() != id) {
        if (!failSilently) throw ParserException.create("expected header type ${Integer.toHexString(id)}", null)
        return false
    }

    // The || chain stops at the first mismatching letter, so the read position is left just past
    // that byte.
    if (data.readUnsignedByte() != 'v'.code ||
        data.readUnsignedByte() != 'o'.code ||
        data.readUnsignedByte() != 'r'.code ||
        data.readUnsignedByte() != 'b'.code ||
        data.readUnsignedByte() != 'i'.code ||
        data.readUnsignedByte() != 's'.code
    ) {
        if (!failSilently) throw ParserException.create("expected characters 'vorbis'", null)
        return false
    }
    return true
}

/**
 * Walks the semantics tree depth-first with an explicit stack. Nodes that are semantics
 * boundaries, invisible to the user, or have empty bounds are skipped together with their
 * subtrees.
 */
fun traverseSemanticsNodes(
    parentNode: SemanticsNode,
    depth: Int,
    onEachNode: ScrollCandidateCollector
) {
    val stack = MutableVector(arrayOfNulls<SemanticsNode>(16), 0)
    var children = parentNode.children(false, false)

    while (true) {
        // Pushes the current child list; nodes are popped from the end, so siblings are visited
        // last-to-first.
        stack.addAll(stack.size, children)
        while (true) {
            if (stack.size == 0) {
                return
            }
            val node = stack.removeAt(stack.size - 1)
            val isBoundary = node.hasSemanticsBoundary()
            val config = node.config

            if (isBoundary || config.props.contains(SemanticsProperties.InvisibleToUser)) {
                continue
            }

            val coordinator = node.layoutNode()
                ?: throw exceptionFor("Expected semantics node to have a coordinator.")
            // A node is kept only if its layout bounds have positive width and height.
            val rect = coordinator.layoutBounds(true).toIntRect()

            if (rect.left < rect.right && rect.top < rect.bottom) {
                // Both values read through a.a must be non-null, and maxValue must exceed 0,
                // before the node is reported.
                val scrollAction = androidx.compose.ui.semantics.a.a(config, SemanticsActions.CollectionInfo)
                val scrollRange =
                    androidx.compose.ui.semantics.a.a(config, SemanticsProperties.ContentDescription) as AxisRange?

                if (scrollAction != null && scrollRange != null && scrollRange.maxValue.invoke() > 0f) {
                    val childDepth = 1 + depth
                    // A matching node is reported one level deeper than its parent. Its subtree is
                    // then handled by a recursive call with its own stack, so its children are
                    // never pushed here.
                    onEachNode.invoke(
                        RecipeDetailModel(
                            listNode = node,
                            depth = childDepth,
                            bounds = rect,
                            layoutNode = coordinator
                        )
                    )
                    traverseSemanticsNodes(node, childDepth, onEachNode)
                    continue
                }

                // Any other visible node with area contributes its children. The break returns to
                // the outer loop, which pushes them.
                children = node.children(false, false)
                break
            }
        }
    }
}

/**
 * Indices 0 to 4 map to index + 1 (for example, 3 gives 4). Any other value, including negatives
 * and 5, gives 0.
 */
fun mapPositionIndex(index: Int): Int = when (index) {
    0 -> 1
    1 -> 2
    2 -> 3
    3 -> 4
    4 -> 5
    else -> 0
}

/**
 * Replaces each "%s" in order with the next argument. The template must not be null, because of
 * the !! below.
 */
fun formatWithPlaceholders(template: String?, vararg args: Any?): String {
    // Capacity is a guess of 16 characters per argument on top of the template length.
    val builder = StringBuilder(template!!.length + 16 * args.size)
    var templateStart = 0
    var i = 0
    while (i < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(lenientToString(args[i]))
        // Skips past the two characters of "%s".
        templateStart = placeholderStart + 2

        i++
    }
    // Placeholders left over after the arguments run out stay as literal text: "%s and %s" with
    // (1) gives "1 and %s".
    builder.append(template, templateStart, template.length)
    // Surplus arguments are appended in brackets: "a %s" with (1, 2, 3) gives "a 1 [2, 3]".
    if (i < args.size) {
        var sep = " ["
        while (i < args.size) {
            builder.append(sep)
            builder.append(lenientToString(args[i]))
            sep = ", "
            i++
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Checks only the first length elements; length must not exceed elements.size. The exception
 * message is built from the offending index.
 */
fun checkElementsNotNull(length: Int, vararg elements: Any?) {
    for (i in 0 until length) {
        if (elements[i] == null) {
            throw NullPointerException(BodyTypeSetter.appendMessage(i, "at index ", StringBuilder(i.toString().length + 9)))
        }
    }
}

/**
 * Never lets a throwing toString escape. Only Exception is caught, so an Error thrown by toString
 * still propagates.
 */
fun lenientToString(arg: Any?): String {
    if (arg == null) {
        return "null"
    }
    try {
        return arg.toString()
    } catch (e2: Exception) {
        // Builds a fallback name from the class name, "@" and the identity hash in hex. It does
        // not call the failing toString again.
        val oldTypeName = arg.javaClass.name
        val oldHashCode = Integer.toHexString(System.identityHashCode(arg))
        val result =
            StringUtils2.appendThree(StringBuilder(oldTypeName.length + 1 + oldHashCode.length), oldTypeName, "@", oldHashCode)
                .toString()
        Logger.getLogger("com.google.common.base.Strings")
            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                "Exception during lenientFormat for $result", e2)
        val errorTypeName = e2.javaClass.name
        val builder = StringBuilder(8 + result.length + errorTypeName.length + 1)
        // The returned text has the form "<name@hash threw ExceptionClassName>", with the closing
        // ">" added on the next line.
        StringUtils3.appendAll(
            builder,
            "<",
            result,
            " threw ",
            errorTypeName
        )
        return builder.append(">").toString()
    }
}

/**
 * Returns a working monitor only when ConnectivityManager exists and the network-state permission
 * check returns 0, the granted result. Every other path yields a NoOpNetworkObserver.
 */
fun createNetworkObserver(
    context: Context,
    networkStateHolder: NetworkStateHolder,
    logger: LoggerSource?
): NetworkMonitor {
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    if (
        connectivityManager != null &&
        checkSelfPermissionCompat(context, "android.permission.ACCESS_NETWORK_STATE") == 0
    ) {
        // If constructing the monitor throws, the error is logged at level 6 when the logger's
        // minLevel allows it, and the no-op observer is returned.
        return try {
            NetworkStatusMonitor(connectivityManager, networkStateHolder)
        } catch (exception: Exception) {
            if (logger != null) {
                val error = RuntimeException("Failed to register network observer.", exception)
                val levelLogger = logger as LevelLogger
                if (levelLogger.minLevel <= 6) {
                    levelLogger.log(6, "NetworkObserver", error, null)
                }
            }
            NoOpNetworkObserver()
        }
    }
    // Reached when the service is missing or the permission is denied; this case is logged at
    // level 5.
    if (logger != null) {
        val levelLogger = logger as LevelLogger
        if (levelLogger.minLevel <= 5) {
            levelLogger.log(5, "NetworkObserver", null, "Unable to register network observer.")
        }
    }
    return NoOpNetworkObserver()
}

fun createDefaultInstance(): SuspensionErrorHolder =
    SuspensionErrorHolder(null)

/**
 * Puts the first float's raw bits in the high 32 bits and the second's in the low 32. The mask is
 * needed because toLong sign-extends: -1f has bits 0xBF800000, and without the mask its upper ones
 * would overwrite the first value.
 */
fun packFloatPair(
    uniformScaleValues: Float,
    scrollPositionFactor: Float
): Long = (uniformScaleValues.toRawBits().toLong() shl 32) or
        (scrollPositionFactor.toRawBits().toLong() and 0xFFFF_FFFFL)

@Composable
fun AppTypographyTheme(
    content: @Composable () -> Unit
) {
    // Provides the default colour value together with the typography below to everything inside
    // content.
    val colors = LocalColors.local.provides(
        LocalColors.defaultValue
    )
    // Most style groups are built at several weights by passing getFontForWeight results into one
    // shared size helper. Only the direct textStyle calls set explicit sizes and line heights.
    val font = LocalTypographyKey.provides(
        FsbTypography(
            displayXLarge = textStyle(22.sp, 28.sp, getFontForWeight(FontStyle.REGULAR)),
            displayLargeLight = displayLargeStyle(getFontForWeight(FontStyle.LIGHT)),
            displayLargeRegular = displayLargeStyle(getFontForWeight(FontStyle.REGULAR)),
            displayLargeMedium = displayLargeStyle(getFontForWeight(FontStyle.MEDIUM)),
            displayLargeBold = displayLargeStyle(getFontForWeight(FontStyle.BOLD)),
            displayMediumLight = displayMediumStyle(getFontForWeight(FontStyle.LIGHT)),
            displayMediumRegular = displayMediumStyle(getFontForWeight(FontStyle.REGULAR)),
            displayMediumMedium = displayMediumStyle(getFontForWeight(FontStyle.MEDIUM)),
            displayMediumBold = displayMediumStyle(getFontForWeight(FontStyle.BOLD)),
            headlineLight = headlineStyle(getFontForWeight(FontStyle.LIGHT)),
            headlineRegular = headlineStyle(getFontForWeight(FontStyle.REGULAR)),
            headlineMedium = headlineStyle(getFontForWeight(FontStyle.MEDIUM)),
            headlineBold = headlineStyle(getFontForWeight(FontStyle.BOLD)),
            titleLargeLight = titleLargeStyle(getFontForWeight(FontStyle.LIGHT)),
            titleLargeRegular = titleLargeStyle(getFontForWeight(FontStyle.REGULAR)),
            titleLargeMedium = titleLargeStyle(getFontForWeight(FontStyle.MEDIUM)),
            titleLargeBold = titleLargeStyle(getFontForWeight(FontStyle.BOLD)),
            titleMediumLight = titleMediumStyle(getFontForWeight(FontStyle.LIGHT)),
            titleMediumRegular = titleMediumStyle(getFontForWeight(FontStyle.REGULAR)),
            titleMediumMedium = titleMediumStyle(getFontForWeight(FontStyle.MEDIUM)),
            titleMediumBold = titleMediumStyle(getFontForWeight(FontStyle.BOLD)),
            titleSmallLight = titleSmallStyle(fontFamily = getFontForWeight(FontStyle.LIGHT)),
            titleSmallRegular = titleSmallStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            titleSmallMedium = titleSmallStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            titleSmallBold = titleSmallStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            bodyXLarge = textStyle(22.sp, 32.sp, getFontForWeight(FontStyle.REGULAR)),
            bodyLarge = textStyle(18.sp, 27.sp, getFontForWeight(FontStyle.REGULAR)),
            labelTooltipRegular = tooltipStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            labelTooltipMedium = tooltipStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            labelTooltipBold = tooltipStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            labelOverlineRegular = overlineStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            labelOverlineMedium = overlineStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            labelOverlineBold = overlineStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            labelSubtitleRegular = subtitleStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            labelSubtitleMedium = subtitleStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            labelSubtitleBold = subtitleStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            labelSmallRegular = labelSmallStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            labelSmallMedium = labelSmallStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            labelSmallBold = labelSmallStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            bodySmallRegular = bodySmallStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            bodySmallMedium = bodySmallStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            bodySmallBold = bodySmallStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            captionRegular = captionStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            captionMedium = captionStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            captionBold = captionStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            labelLargeRegular = labelLargeStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            labelLargeMedium = labelLargeStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            labelLargeBold = labelLargeStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            bodyLargeRegular = bodyLargeStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            bodyLargeMedium = bodyLargeStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            bodyLargeBold = bodyLargeStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            labelFootnoteRegular = footnoteStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            labelFootnoteMedium = footnoteStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            labelFootnoteBold = footnoteStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            labelButtonRegular = buttonStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            labelButtonMedium = buttonStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            labelButtonBold = buttonStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            bodyMediumRegular = bodyMediumStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            bodyMediumMedium = bodyMediumStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            bodyMediumBold = bodyMediumStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            labelMediumRegular = labelMediumStyle(fontFamily = getFontForWeight(FontStyle.REGULAR)),
            labelMediumMedium = labelMediumStyle(fontFamily = getFontForWeight(FontStyle.MEDIUM)),
            labelMediumBold = labelMediumStyle(fontFamily = getFontForWeight(FontStyle.BOLD)),
            bodyMediumLeftAligned = textStyle(18.sp, 30.sp),
            labelMediumLeftAligned = textStyle(16.sp, 26.sp),
            labelMediumCenterAligned = textStyle(16.sp, 26.sp, textAlign = TextAlignment.Center),
            captionRegularLeftAligned = textStyle(12.sp, 20.sp)
        )
    )
    ProvideLocals(colors, font) {
        content()
    }
}

/**
 * Pushes nodeIndex into a max-heap kept in an IntStack. A value equal to the current root or the
 * last element is skipped; duplicates elsewhere can still be added.
 */
fun addToNodeHeap(heap: IntStack, nodeIndex: Int) {
    if (
        (heap.size != 0) &&
        (
            (heap[0] == nodeIndex) || (heap[heap.size - 1] == nodeIndex)
            )
    ) {
        // Skip a value already at either end of the heap.
        return
    }

    var i = heap.size
    heap.push(nodeIndex)
    // Sift-up: larger values rise. Parents are shifted down into the hole, and nodeIndex is
    // written once where it stops.
    while (i > 0) {
        // Equals (i - 1) / 2; for example, i = 4 gives (5 >>> 1) - 1 = 1.
        val parent = (((i + 1) ushr 1) - 1)
        val parentValue = heap[parent]
        if (nodeIndex > parentValue) {
            heap[i] = parentValue
            i = parent
        } else {
            break
        }
    }
    heap[i] = nodeIndex
}

fun ByteSink.toSourceAdapter(): SourceAdapter = SourceAdapter(this)

fun Source.toSinkAdapter(): SinkAdapter = SinkAdapter(this)

/**
 * Returns true only when the default display reports HDR and lists Dolby Vision among its
 * supported HDR types. Other HDR types alone give false, as does a missing display.
 */
fun isHdrSupported(context: Context): Boolean {
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
    val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY) ?: return false
    if (!display.isHdr) {
        return false
    }

    for (hdrCapability in display.hdrCapabilities.supportedHdrTypes) {
        if (hdrCapability == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
            return true
        }
    }
    return false
}

fun parseControlPoint(index: Int, points: Array<String>): Float {
    // toFloat throws NumberFormatException on non-numeric text; surrounding spaces, as in "0,
    // 0.2", are accepted by the JVM float parser.
    val point = points[index].toFloat()
    // The range is inclusive, so 0 and 1 are allowed.
    if (point < 0 || point > 1) {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; instead got: $point"
        )
    }
    return point
}

/**
 * Reads the main-axis extent from packedSize: the low 32 bits when the orientation is Vertical,
 * and the high 32 bits otherwise.
 */
fun MeasureSize.getMainAxisSize(): Int {
    val measured = this as MeasuredItem
    return if (measured.cachedOrientation == Orientation2.Vertical) {
        (measured.packedSize and 0xffffffffL).toInt()
    } else {
        (measured.packedSize shr 32).toInt()
    }
}

fun getChangesCount(connection: SqliteConnection): Int {
    // SQLite's changes() gives the number of rows modified by the most recent INSERT, UPDATE or
    // DELETE on this connection. The statement is closed by use.
    val query = "SELECT changes()"
    return connection.prepare(query).use { statement ->
        statement.step()
        statement.getLong(0).toInt()
    }
}

/**
 * Returns false when there is no state or no size. Otherwise it checks whether the chosen handle's
 * offset lies inside the size's rectangle.
 */
fun SelectionState.matchesOwnedState(first: Boolean): Boolean {
    val size = state?.currentSize()
    return size?.let {
        val rect = it.toRect()
        containsOffset(getOffsetForHandle(first), rect)
    } ?: false
}

/**
 * Accepts "#RGB", "#ARGB", "#RRGGBB" and "#AARRGGBB"; any other length gives opaque black. Non-hex
 * digits make toUInt throw.
 */
fun parseHexColor(color: String): Int {
    require(color.startsWith("#")) {
        "Invalid color value $color"
    }

    return when (color.length) {
        4 -> {
            // Each nibble is doubled by multiplying by 0x11 at its byte position, and alpha is
            // forced opaque. For example, "#F80" gives 0xFFFF8800.
            val colorValue = color.substring(1).toUInt(16).toInt()
            -0x1000000 or
                ((colorValue shr 8) and 0xF) * 0x110000 or
                ((colorValue shr 4) and 0xF) * 0x1100 or
                (colorValue and 0xF) * 0x11
        }

        // Same doubling with alpha taken from the first digit. Int overflow from 0xF * 0x11000000
        // simply lands in the sign bit.
        5 -> {
            val colorValue = color.substring(1).toUInt(16).toInt()
            ((colorValue shr 12) and 0xF) * 0x11000000 or
                ((colorValue shr 8) and 0xF) * 0x110000 or
                ((colorValue shr 4) and 0xF) * 0x1100 or
                (colorValue and 0xF) * 0x11
        }

        7 -> {
            // Six digits carry no alpha, so 0xFF000000 is ORed in.
            val colorValue = color.substring(1).toUInt(16).toInt()
            -0x1000000 or colorValue
        }

        9 -> {
            val colorValue = color.substring(1).toUInt(16).toInt()
            colorValue
        }

        else -> -0x1000000
    }
}

/**
 * A null string yields 0. "16dp" gives 16, while "32px" is converted through the density to dp.
 * Any other suffix throws.
 */
fun String?.parseDimensionToDp(density: LayoutDirectionHolder): Float = this?.let {
    when {
        it.endsWith("dp") -> {
            it.removeSuffix("dp").toFloat()
        }

        it.endsWith("px") -> {
            with(density) { it.removeSuffix("px").toFloat().toDp().value }
        }

        else -> throw UnsupportedOperationException("value should ends with dp or px")
    }
} ?: 0f

/**
 * Maps the three known names to tile-mode values; any other name throws.
 */
fun parseTileMode(tileMode: String): Int = when (tileMode) {
    "clamp" -> 0
    "repeated" -> TileModes.REPEATED
    "mirror" -> TileModes.MIRROR
    else -> throw UnsupportedOperationException("unknown tileMode: $tileMode")
}

/**
 * Each entry is split at its first "=" only, so "ARTIST=A=B" has key ARTIST and value "A=B".
 * Entries without "=" are logged and skipped.
 */
fun List<String>.parseVorbisComments(): Batch? {
    val pictureFrames: MutableList<MetadataEntry> = mutableListOf()
    for (element in this) {
        if (element.split("=", limit = 2).size != 2) {
            logInfo("Failed to parse Vorbis comment: $element")
        } else if (element.split("=", limit = 2)[0] == "METADATA_BLOCK_PICTURE") {
            try {
                // Picture blocks arrive Base64-encoded. A decode or parse failure is logged and
                // that entry is dropped, without stopping the loop.
                val pictureBytes = Base64.decode(element.split("=", limit = 2)[1], Base64.DEFAULT)
                pictureFrames.add(
                    parseVorbisPicture(
                        ByteBuffer2(pictureBytes)
                    )
                )
            } catch (exception: RuntimeException) {
                logThrowable("Failed to parse vorbis picture", exception)
            }
        } else element.split("=", limit = 2).let { VorbisComment(it[0], it[1]) }.let(pictureFrames::add)
    }

    // Returns null rather than an empty Batch when no entry was parsed.
    return if (pictureFrames.isEmpty()) {
        null
    } else {
        Batch(pictureFrames)
    }
}

fun getRadiusHalf(composer: AppComposer): Float = dimensionFor(composer, R.dimen.radius_0_5r)

@Throws(ParserException::class)
fun ByteBuffer2.readVorbisCommentHeader(
    isFirst: Boolean,
    hasMetadataBlockPicture: Boolean
): VorbisCommentHeader {
    // Only the first header carries the type byte and "vorbis" prefix; a mismatch throws here.
    if (isFirst) checkVorbisHeader(3, this, false)

    val vendorLength: Int = readUnsignedInt().toInt() // vendor_string_length
    val vendorString: String = readString(vendorLength, StandardCharsets.UTF_8) // vendor_string
    // The 15 counts the 7 prefix bytes plus the 4-byte vendor length and the 4-byte comment count;
    // it is added even when isFirst is false.
    var commentListLen = 15 + vendorString.length

    val comments: Array<String> = Array(size = readUnsignedInt().toInt()) { "" } // user_comment_list_length
    for (i in comments.indices) {
        val commentLength: Int = readUnsignedInt().toInt() // comment_string_length
        // Each comment adds its 4-byte length field plus its string length.
        commentListLen += 4
        comments[i] = readString(commentLength, StandardCharsets.UTF_8) // comment_string
        commentListLen += comments[i].length
    }

    // When hasMetadataBlockPicture is false, no further byte is read. Otherwise one more byte must
    // have its low bit set, and it adds 1 to the length.
    if (!hasMetadataBlockPicture || readUnsignedByte() and 0x01 != 0) {
        return VorbisCommentHeader(vendorString, comments, commentListLen + 1)
    }

    throw ParserException.create("framing bit expected to be set", null)
}

/**
 * Feeds the map to fetchBlock in batches of at most 999 entries, keeping key order. For example,
 * 2000 entries produce calls with 999, 999 and 2; an empty map produces no call.
 */
fun <V> fetchInChunks(
    map: IntLongMap<V>,
    fetchBlock: (LongMap<V>) -> Unit
) {
    val temporaryIdMapChunk: LongMap<V> = IntLongMap(999)
    var i = 0
    var temporaryIdMapChunkCount = 0
    val iMax = map.size
    while (i < iMax) {
        temporaryIdMapChunk.put(map.keyAt(i), map.valueAt(i))
        i++
        temporaryIdMapChunkCount++
        // chunk ready?
        if (temporaryIdMapChunkCount == 999) {
            // next chunk
            fetchBlock(temporaryIdMapChunk)
            // The same chunk map is cleared and reused, so fetchBlock must not keep a reference to
            // it after returning.
            temporaryIdMapChunk.clear()
            temporaryIdMapChunkCount = 0
        }
    }
    // Sends the final partial batch; it is skipped when the size is an exact multiple of 999.
    if (temporaryIdMapChunkCount > 0) {
        fetchBlock(temporaryIdMapChunk)
    }
}
