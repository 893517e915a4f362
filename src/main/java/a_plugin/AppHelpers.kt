/*
 * Static helpers, exposed to Java through @JvmStatic on the companion, covering several areas:
 * Compose lookups and one composable section, tags along the view tree, text and rectangle
 * geometry, JSON conversion, building and parsing pssh boxes, error routing, reactive-stream
 * shortcuts and a preference store factory. buildPsshBox writes the byte layout that parsePsshBox
 * reads back, and extractPsshData is built on the parser. getMeasuredChildren calls isNodeActive
 * to choose which of two per-child accessors to use. The only shared mutable state is
 * errorHandler, which reportError reads. The abstract members are left to subclasses, and none of
 * the companion helpers call them.
 */
package a_plugin

import android.content.Context
import android.graphics.ColorFilter
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

import androidx.annotation.AnyRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.airbnb.lottie.LottieAnimationView
import com.evromex.android.foundation.presentation.`ToolbarMenuProviderKt$addDefaultMenuProvider$2`
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.planner.data.MyDayDto
import com.garrorio.evromex.R

import java.nio.ByteBuffer
import java.util.Objects
import java.util.UUID

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import kotlin.NoWhenBranchMatchedException

abstract class AppHelpers {
    companion object {
        /**
         * Shared by every caller of reportError and read once per call; while it is null, errors
         * go straight to printing and the thread's uncaught exception handler.
         */
        @JvmField
        @Volatile
        var errorHandler: ErrorHandler2? = null

        /**
         * Casts the composer to AppComposer, so any other Composer type throws ClassCastException.
         * It reads two composition locals in order and uses only the second one, a Context, to
         * resolve resId.
         */
        @JvmStatic
        public fun stringResource(composer: Composer, @StringRes @AnyRes resId: Int): String {
            val impl = composer as AppComposer
            impl.consume(androidx.compose.ui.platform.l.a)
            return (impl.consume(androidx.compose.ui.platform.l.b) as Context).getResources().getString(resId)
        }

        /**
         * Decides from the enum ordinal in node.m0.d: ordinals 1 and 3 give true, and 0 and 2 give
         * false. Ordinal 4 defers to the parent from node.w(), recursing until an ancestor gives
         * an answer. A node in state 4 with no parent throws IllegalArgumentException.
         */
        @JvmStatic
        public fun isNodeActive(node: androidx.compose.ui.node.f): Boolean {
            return when (node.m0.d.ordinal) {
                0 -> false
                1 -> true
                2 -> false
                3 -> true
                4 -> {
                    val parent: androidx.compose.ui.node.f = node.w() ?: throw IllegalArgumentException("no parent for idle node")
                    isNodeActive(parent)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Normalises the error, then hands it to errorHandler if one is set. Otherwise it prints
         * the stack trace and passes the error to the current thread's uncaught exception handler.
         */
        @JvmStatic
        public fun reportError(e: Throwable?) {
            // The volatile field is copied once, so a handler swapped by another thread during
            // this call is not used halfway through.
            val currentHandler: ErrorHandler2? = errorHandler
            var throwable: Throwable
            if (e == null) {
                throwable = ErrorHelpers.nullPointerError("onError called with a null Throwable.")
            } else {
                throwable = e
                // Errors of the seven listed types pass through as they are. Any other throwable
                // is wrapped in UndeliveredErrorException, so the handler sees the wrapper and the
                // original becomes its argument.
                if (throwable !is UnimplementedOnErrorException &&
                    throwable !is BackpressureMissingException &&
                    throwable !is QueueFullException &&
                    throwable !is IllegalStateException &&
                    throwable !is NullPointerException &&
                    throwable !is IllegalArgumentException &&
                    throwable !is MultipleErrorsException
                ) {
                    throwable = UndeliveredErrorException(throwable)
                }
            }
            if (currentHandler != null) {
                try {
                    currentHandler.accept(throwable)
                    return
                } catch (fatal: Throwable) {
                    fatal.printStackTrace()
                    val thread: Thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, fatal)
                }
            }
            throwable.printStackTrace()
            val thread: Thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, throwable)
        }

        /**
         * Returns null, after logging where the code logs, whenever the bytes are not exactly one
         * well-formed box of version 0 or 1. Trailing or missing bytes fail the size checks.
         */
        @JvmStatic
        public fun parsePsshBox(bytes: ByteArray): PsshBox? {
            val buffer: ByteBuffer2 = ByteBuffer2(bytes)
            // 32 is the smallest possible box: 4 bytes for the size, 4 for the type, 4 for the
            // version word, 16 for the system ID and 4 for the data size.
            if (buffer.limit < 32) return null
            
            buffer.setPosition(0)
            val totalLength: Int = buffer.bytesLeft()
            val length: Int = buffer.readInt()
            // The advertised size must equal the whole array, so a box followed by any other bytes
            // is rejected.
            if (length != totalLength) {
                UiHelpers2.logInfo("Advertised atom size (" + length + ") does not match buffer size: " + totalLength)
                return null
            }
            
            val type: Int = buffer.readInt()
            if (type != 1886614376) {
                RequestHelpers.logInt(type, "Atom type is not pssh: ")
                return null
            }
            
            // Only the version extracted by AtomHeader.parseVersion is checked here. Versions 0
            // and 1 are accepted.
            val version: Int = AtomHeader.parseVersion(buffer.readInt())
            if (version > 1) {
                RequestHelpers.logInt(version, "Unsupported pssh version: ")
                return null
            }
            
            val systemId: UUID = UUID(buffer.readLong(), buffer.readLong())
            
            // Only version 1 carries a key-ID count followed by count 16-byte UUIDs. In version 0
            // keyIds stays null.
            val keyIds: Array<UUID>? = if (version == 1) {
                val count: Int = buffer.readUnsignedIntToInt()
                Array(count) { UUID(buffer.readLong(), buffer.readLong()) }
            } else {
                null
            }
            
            val dataSize: Int = buffer.readUnsignedIntToInt()
            val remaining: Int = buffer.bytesLeft()
            // The data must use up exactly the rest of the buffer. For example, a 62-byte version
            // 1 box with one key ID has 62 − 32 − 20 = 10 bytes left, so its data size must be 10.
            if (dataSize != remaining) {
                UiHelpers2.logInfo("Atom data size ($dataSize) does not match the bytes left: $remaining")
                return null
            }
            
            val data = ByteArray(dataSize)
            buffer.readBytes(0, dataSize, data)
            
            return PsshBox(systemId, version, data, keyIds)
        }

        /**
         * Returns the box's data only when it parses and its system ID equals uuid. A parse
         * failure or a mismatch returns null; only the mismatch is logged here.
         */
        @JvmStatic
        public fun extractPsshData(uuid: UUID, bytes: ByteArray): ByteArray? {
            val parsed: PsshBox = parsePsshBox(bytes) ?: return null
            val systemId = parsed.uuid as UUID?
            if (uuid != systemId) {
                UiHelpers2.logInfo("UUID mismatch. Expected: $uuid, got: $systemId.")
                return null
            }
            return parsed.data as ByteArray?
        }

        /**
         * Stores the wrapper under a fixed tag ID, which is the key findViewModelStoreOwner
         * searches for.
         */
        @JvmStatic
        public fun setViewModelStoreOwner(view: View, wrapper: ViewModelStoreOwnerWrapper) {
            view.setTag(R.id.view_tree_view_model_store_owner, wrapper)
        }

        /**
         * Starts at the view itself and walks upward, returning the nearest wrapper stored under
         * the same tag ID. It returns null once the chain reaches a parent that is not a View.
         */
        @JvmStatic
        public fun findViewModelStoreOwner(view: View): ViewModelStoreOwnerWrapper? {
            var current: View? = view
            while (current != null) {
                val wrapper: ViewModelStoreOwnerWrapper? = current.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwnerWrapper
                if (wrapper != null) {
                    return wrapper
                }
                // The parent comes from PluginHelpers.getDisjointParent rather than
                // View.getParent, so the path followed is whatever that helper returns.
                val parent: ViewParent? = PluginHelpers.getDisjointParent(current)
                current = if (parent is View) parent else null
            }
            return null
        }

        /**
         * Sets the distance between baselines to height pixels by adding the difference from the
         * font's recommended spacing as extra line spacing, with a multiplier of 1.
         */
        @JvmStatic
        public fun setLineHeight(view: TextView, height: Int) {
            Failures.checkNonNegative(height)
            // With null metrics, getFontMetricsInt returns the font's recommended line spacing. If
            // that is 20 and height is 24, 4 extra pixels are added; if height is 18, −4 tightens
            // the lines.
            val metrics: Int = view.getPaint().getFontMetricsInt(null)
            // When the heights already match, setLineSpacing is not called, so any spacing set
            // earlier is left in place.
            if (height != metrics) {
                view.setLineSpacing((height - metrics).toFloat(), 1.0f)
            }
        }

        /**
         * An input that is already an ArrayList is returned as the same object, so changes to the
         * result change the caller's list. Any other list is copied into a new ArrayList.
         */
        @JvmStatic
        public inline fun <T> toArrayList(items: List<T>): ArrayList<T> {
            val items1 = items as? ArrayList<T>
            return items1 ?: ArrayList(items)
        }

        /**
         * Builds one entry per child of the scope's layout node. The parent's isNodeActive result
         * picks child.n() or child.o() for every child.
         */
        @JvmStatic
        public fun getMeasuredChildren(scope: MeasureScopeBase): ArrayList<Any?> {
            val layoutNode: androidx.compose.ui.node.f = (scope as LayoutNodeMeasureScope).getLayoutNode()
            // Computed once for the parent, so every child goes through the same accessor.
            val isPlaced: Boolean = isNodeActive(layoutNode)
            val rawChildren = layoutNode.q() as RecipeDetailView.ItemList
            val group: RecipeDetailView = rawChildren.vector
            val results: ArrayList<Any?> = ArrayList(group.size)
            val count: Int = group.size
            for (i in 0 until count) {
                val child = rawChildren.get(i) as androidx.compose.ui.node.f
                results.add(if (isPlaced) child.n() else child.o())
            }
            return results
        }

        /**
         * Converts strings, numbers, booleans, lists, maps and existing JSON elements directly,
         * recursing into nested values. Any other type goes through its kotlinx serializer.
         */
        @JvmStatic
        public fun toJsonElement(value: Any): JsonElement {
            when (value) {
                is String -> return JsonPrimitive(value)
                is Number -> return JsonPrimitive(value)
                is Boolean -> return JsonPrimitive(value)
                is List<*> -> {
                    val elements = ArrayList<JsonElement>(value.size)
                    for (item in value) {
                        // Null list items become JSON null, so the array keeps the same length and
                        // order as the list.
                        elements.add(
                            if (item == null) JsonPrimitive(null as String?)
                            else toJsonElement(item)
                        )
                    }
                    return JsonArray(elements)
                }
                is Map<*, *> -> {
                    val entries = ArrayList<Pair<String, JsonElement>>()
                    for (entry in value.entries) {
                        val key = entry.key
                        val mapValue = entry.value
                        // Entries with a null key are dropped, and keys are turned into strings
                        // with toString. Two keys with the same string form collapse in toMap, and
                        // the later entry wins.
                        if (key != null) {
                            entries.add(key.toString() to (if (mapValue == null) JsonPrimitive(null as String?) else toJsonElement(mapValue)))
                        }
                    }
                    return JsonObject(entries.toMap())
                }
                is JsonElement -> return value
                else -> {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val serializer: KSerializer<Any> = serializer(value::class) as KSerializer<Any>
                        val jsonBuilder = JsonProvider.json
                        val serializationStrategy: SerializationStrategy<Any> = serializer
                        // Encodes to a JSON string and parses it back, producing the element tree
                        // the serializer would emit.
                        return jsonBuilder.parseToJsonElement(jsonBuilder.encodeToString(serializationStrategy, value))
                    } catch (e: SerializationException) {
                        // A SerializationException, which the serializer lookup throws for a class
                        // with no serializer, is rethrown as IllegalArgumentException with the
                        // type name and the value in the message.
                        throw IllegalArgumentException(
                            "Object of type ${value::class.simpleName} is not serializable. " +
                                "All navigation arguments must be @Serializable data classes or primitive types. " +
                                "Object: $value",
                            e
                        )
                    }
                }
            }
        }

        /**
         * Produces the exact layout parsePsshBox accepts. Passing keyIds writes the version 1 form
         * with a key-ID list; null keyIds writes the version 0 form.
         */
        @JvmStatic
        public fun buildPsshBox(
            systemId: UUID,
            keyIds: Array<UUID>?,
            data: ByteArray?
        ): ByteArray {
            // Size is 32 header bytes plus the data, plus a 4-byte count and 16 bytes per key ID.
            // One key ID and 10 data bytes give 32 + 10 + 20 = 62.
            var length: Int = if (data != null) data.size else 0
            length += 32
            if (keyIds != null) {
                length += (keyIds.size * 16) + 4
            }
            val buffer: ByteBuffer = ByteBuffer.allocate(length)
            buffer.putInt(length)
            buffer.putInt(1886614376) // pssh
            // The version word is nonzero only when key IDs are written, matching the parser's
            // version 1 branch.
            buffer.putInt(if (keyIds != null) 16777216 else 0) // version 1 flag
            buffer.putLong(systemId.mostSignificantBits)
            buffer.putLong(systemId.leastSignificantBits)
            
            if (keyIds != null) {
                buffer.putInt(keyIds.size)
                for (id in keyIds) {
                    buffer.putLong(id.mostSignificantBits)
                    buffer.putLong(id.leastSignificantBits)
                }
            }
            
            // Null data and empty data both write a data size of 0 with no payload.
            if (data != null && data.isNotEmpty()) {
                buffer.putInt(data.size)
                buffer.put(data)
            } else {
                buffer.putInt(0)
            }
            return buffer.array()
        }

        /**
         * Renders the bytes as text with backslash escapes: named escapes for quotes, backslash
         * and common control characters, and printable ASCII as is.
         */
        @JvmStatic
        public fun escapeBytes(bytes: ByteSequence): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val b: Int = bytes.byteAt(i).toInt()
                when (b) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Printable ASCII runs from 32 to 126. Anything outside it, including 127
                        // and negative values, is written as a three-digit octal escape.
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toChar())
                        } else {
                            // Non-printable bytes become three-digit octal escapes
                            builder.append('\\')
                            // Each digit is a masked group of bits plus 48, the code of the
                            // character 0. The masks keep the digits within 0–3, 0–7 and 0–7, so
                            // 127 becomes \177 and −1 becomes \377.
                            builder.append(((b ushr 6 and 3) + 48).toChar())
                            builder.append(((b ushr 3 and 7) + 48).toChar())
                            builder.append(((b and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Treats center as two float bit patterns, x in the high 32 bits and y in the low 32 bits.
         * It passes x − r, y − r, x + r and y + r, so center (10, 20) with radius 5 gives 5, 15,
         * 15, 25.
         */
        @JvmStatic
        public fun rectFromCenter(radius: Float, center: Long): FloatRect {
            val yBits: Int = (center and 0xffffffffL).toInt()
            val xBits: Int = (center shr 32).toInt()
            return FloatRect(
                Float.fromBits(xBits) - radius,
                Float.fromBits(yBits) - radius,
                Float.fromBits(xBits) + radius,
                Float.fromBits(yBits) + radius
            )
        }

        /**
         * Both longs pack two floats, the first value in the high 32 bits. Offset (2, 3) with size
         * (10, 4) gives 2, 3, 12, 7.
         */
        @JvmStatic
        public fun rectFromOffsetAndSize(offset: Long, size: Long): FloatRect {
            val left: Float = Float.fromBits((offset shr 32).toInt())
            val top: Float = Float.fromBits((offset and 0xffffffffL).toInt())
            val right: Float = Float.fromBits((size shr 32).toInt()) + left
            val bottom: Float = Float.fromBits((size and 0xffffffffL).toInt()) + top
            return FloatRect(left, top, right, bottom)
        }

        /**
         * True when the high 32 bits of KeyCodes.toKey for the event's key code equal key.
         */
        @JvmStatic
        public fun matchesKey(key: Int, event: KeyEvent): Boolean {
            return (KeyCodes.toKey(event.keyCode) shr 32).toInt() == key
        }

        /**
         * The key path "**" matches every content path in the animation, so the tint callback
         * applies to all of its layers.
         */
        @JvmStatic
        public fun setAnimationColor(view: LottieAnimationView, color: Int) {
            val keyPath = AnimationKeyPath("**")
            val filter: ColorFilter = AnimationProperties.colorFilter
            val callback = AnimationValueCallback(ColorTintFilter(color))
            view.L.a(keyPath, filter, callback)
        }

        /**
         * Requires strict ordering. Equal values fail too: a minimum of 1 with a medium of 1
         * throws the first message.
         */
        @JvmStatic
        public fun checkZoomLevels(minimumZoom: Float, mediumZoom: Float, maximumZoom: Float) {
            if (minimumZoom >= mediumZoom) {
                throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
            }
            if (mediumZoom >= maximumZoom) {
                throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
            }
        }

        /**
         * The five sources are combined in the order given. The StateFlowSource is held in the
         * list as a plain FlowSource.
         */
        @JvmStatic
        public fun combine(
            flow: FlowSource,
            flow2: FlowSource,
            flow3: FlowSource,
            flow4: FlowSource,
            flow5: StateFlowSource,
            transform: Function5<Any?, Any?, Any?, Any?, Any?, Any?>
        ): CombinedFlow {
            val flows: List<FlowSource> = listOf(flow, flow2, flow3, flow4, flow5)
            return CombinedFlow(flows, CombineFiveLambda(transform, 17))
        }

        /**
         * Same as combine, but for two sources in the order given, with a two-argument transform.
         */
        @JvmStatic
        public fun combinePair(
            flow: FlowSource,
            flow2: StateFlowSource,
            transform: Function2<Any?, Any?, Any?>
        ): CombinedFlow {
            val flows: List<FlowSource> = listOf(flow, flow2)
            return CombinedFlow(flows, CombineTwoLambda(5, transform))
        }

        /**
         * Builds the file storage from the given file producer. It registers the migrations as one
         * initializer and falls back to NoOpCorruptionHandler when no corruption handler is
         * passed.
         */
        @JvmStatic
        public fun createPreferenceStore(
            corruptionHandler: FileCorruptionHandler?,
            migrations: List<Any?>,
            scope: AppScope,
            produceFile: FileProducer
        ): PreferenceStore {
            val storage = FileStorage(PrefsSerializer.instance, produceFile = ProduceFileLambda(produceFile, 13))
            val handler: CorruptionHandler = corruptionHandler ?: NoOpCorruptionHandler()
            val initializers = listOf(MigrationsInitializer(migrations, null))
            val dataStore = androidx.datastore.core.a(storage, initializers, handler, scope)
            val store = PreferenceStore(dataStore)
            // The returned store wraps another PreferenceStore, which in turn wraps the data
            // store.
            return PreferenceStore(store)
        }

        /**
         * The arguments are copied into a new array and passed with their count and the format to
         * StringFormats.format.
         */
        @JvmStatic
        public fun formatString(format: String, vararg args: Any?): String {
            val copy: Array<Any?> = arrayOf(*args)
            return StringFormats.format(copy, copy.size, format, "format(...)")
        }

        /**
         * Copies only start and end from the state into a new snapshot.
         */
        @JvmStatic
        public fun toSnapshot(state: SourceState): StateSnapshot {
            return StateSnapshot(state.start, state.end)
        }

        /**
         * Reads ThemeValues from the ThemeLocals.values composition local. Any other composer
         * type, or a value of another type, throws ClassCastException.
         */
        @JvmStatic
        public fun themeValues(composer: Composer): ThemeValues {
            return (composer as AppComposer).consume(ThemeLocals.values) as ThemeValues
        }

        /**
         * The first enum constant maps to 1, the second to 2, and so on.
         */
        @JvmStatic
        public fun toOrdinalOneBased(option: OrderedOption): Int {
            return option.ordinal + 1
        }

        /**
         * Restartable composable that draws a right-hand tablet section, keyed
         * "originCountrySection", whose content lambda holds the view model.
         */
        @JvmStatic
        public fun OriginCountrySection(
            originCountryViewModel: OriginCountryViewModel,
            borderWidth: Float,
            cornerRadius: Float,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as AppComposer
            impl.startRestartGroup(1131935907)
            // For each parameter whose two-bit slot in changed is zero, the composer is asked
            // whether the value changed. It ORs in 4, 32 or 256 when the value differs and 2, 16
            // or 128 when it is the same. A slot the caller has already filled is kept, and ORing
            // changed again in the else branches adds nothing.
            val finalChanged: Int = changed or
                (if ((changed and 6) == 0) {
                    if (impl.changed(originCountryViewModel)) 4 else 2
                } else {
                    changed
                }) or
                (if ((changed and 0x30) == 0) {
                    if (impl.changedFloat(borderWidth)) 32 else 16
                } else {
                    changed
                }) or
                (if ((changed and 0x180) == 0) {
                    if (impl.changedFloat(cornerRadius)) 256 else 128
                } else {
                    changed
                })
            
            // With changed = 0 and nothing different, finalChanged is 2 | 16 | 128 = 0x92, and
            // 0x92 and 0x93 is 0x92, so the second argument is false. If only borderWidth differs,
            // finalChanged is 0xA2, which masks to 0x82, so the argument is true.
            if (impl.shouldExecute(finalChanged and 1, (finalChanged and 0x93) != 0x92)) {
                // Moving the bits left by 3 lines up the borderWidth and cornerRadius slots with
                // the masks 0x380 and 0x1c00 passed to section.
                val shifted: Int = finalChanged shl 3
                TabletLayoutKt.section(
                    TabletPosition.TABLET_RIGHT,
                    null,
                    borderWidth,
                    cornerRadius,
                    true,
                    "originCountrySection",
                    TextComposables.composableLambda(844544206, ComposeDispatchLambda(originCountryViewModel, 3), impl),
                    impl,
                    (shifted and 0x380) or 0x1b6006 or (shifted and 0x1c00),
                    2
                )
            } else {
                // When shouldExecute declines, the previous output of the group is kept.
                impl.skipToGroupEnd()
            }
            
            val scope: RestartScope? = impl.endRestartGroup()
            // Stores a lambda holding the same arguments and the caller's original changed value
            // as the scope's update block. When endRestartGroup returns null, nothing is stored.
            scope?.updateBlock = ComposeRestartLambda(originCountryViewModel, borderWidth, cornerRadius, changed, 2)
        }

        /**
         * Registers the toolbar menu provider on the activity, with a selection handler bound to
         * the same activity, and passes the activity as the second argument.
         */
        @JvmStatic
        public fun addDefaultMenuProvider(activity: MvpActivity) {
            activity.O(`ToolbarMenuProviderKt$addDefaultMenuProvider$2`(MenuItemSelectHandler(activity, 3)), activity)
        }

        /**
         * True only when dto and all six listed fields are non-null. The checks stop at the first
         * null.
         */
        @JvmStatic
        public fun isMyDayComplete(dto: MyDayDto?): Boolean {
            return dto != null &&
                dto.author != null &&
                dto.created != null &&
                dto.dayKey != null &&
                dto.id != null &&
                dto.recipes != null &&
                dto.title != null
        }

        /**
         * Handles a source that can hand over its value synchronously and returns true once
         * downstream has been signalled. Any other source returns false and downstream is left
         * untouched.
         */
        @JvmStatic
        public fun subscribeScalarMapped(
            source: RxSource<*>,
            downstream: RxObserver<Any?>,
            mapper: MapperFunction<Any?, Any?>
        ): Boolean {
            // Each failure below first goes through FatalErrors.throwIfFatal, then is sent to
            // downstream with EmptySubscription.error.
            if (source is ValueProvider<*>) {
                val scalarValue = try {
                    source.get()
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    EmptySubscription.error(e, downstream)
                    return true
                }
                
                // A null value completes downstream without calling the mapper.
                if (scalarValue == null) {
                    EmptySubscription.complete(downstream)
                    return true
                }
                
                val mappedSource: RxSource<*> = try {
                    val mapped = mapper.apply(scalarValue)
                    // A null from the mapper raises a NullPointerException here, which is reported
                    // to downstream like any other mapper failure.
                    Objects.requireNonNull(mapped, "The mapper returned a null ObservableSource")
                    mapped as RxSource<*>
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    EmptySubscription.error(e, downstream)
                    return true
                }
                
                // When the mapped source also yields a value directly, it is emitted through
                // ScalarEmission. downstream gets onSubscribe before run; a null value only
                // completes. Any other mapped source must be a BaseObservable and is subscribed to
                // directly.
                if (mappedSource is ValueProvider<*>) {
                    val finalValue = try {
                        mappedSource.get()
                    } catch (e: Throwable) {
                        FatalErrors.throwIfFatal(e)
                        EmptySubscription.error(e, downstream)
                        return true
                    }
                    
                    if (finalValue == null) {
                        EmptySubscription.complete(downstream)
                        return true
                    }
                    
                    val singleDisposable = ScalarEmission(downstream, finalValue)
                    downstream.onSubscribe(singleDisposable)
                    singleDisposable.run()
                } else {
                    (mappedSource as BaseObservable<*>).subscribe(downstream)
                }
                return true
            }
            return false
        }
    }

    /**
     * Abstract members that subclasses supply. The static helpers above do not call them.
     */
    abstract fun getCount(): Int
    abstract fun acceptsValue(value: Float): Boolean
    abstract fun isViewAttached(view: View): Boolean
    abstract fun isWithinRange(value: Float, target: Float): Boolean
    abstract fun acceptsView(view: View, value: Float): Boolean
    abstract fun setMarginStart(params: ViewGroup.MarginLayoutParams, a: Int)
    abstract fun setMargins(params: ViewGroup.MarginLayoutParams, a: Int, b: Int)
    abstract fun setNext(node: WaiterNode, next: WaiterNode)
    abstract fun setThread(node: WaiterNode, thread: Thread)
    abstract fun compareAndSetListener(state: FutureState, expect: ListenerNode, update: ListenerNode): Boolean
    abstract fun compareAndSetValue(state: FutureState, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetWaiter(state: FutureState, expect: WaiterNode, update: WaiterNode): Boolean
    abstract fun getMarginEnd(params: ViewGroup.MarginLayoutParams): Int
    abstract fun getScale(value: Int): Float
    abstract fun getMarginStart(params: ViewGroup.MarginLayoutParams): Int
    abstract fun getPaddingSize(): Int
    abstract fun getMaxLength(): Int
    abstract fun getMinSize(): Int
    abstract fun getColumnCount(): Int
    abstract fun getScrollRange(view: View): Int
    abstract fun getBehaviorHeight(a: CoordinatorLayout): Int
}
