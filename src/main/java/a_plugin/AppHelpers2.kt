/*
 * Gathers static helpers that are used in many places. They cover integer math with explicit
 * rounding and saturation, ASCII-only case handling, bit-level repacking and variable-length reads
 * over a BitReader, and little-endian and zlib byte I/O. They also cover view, widget and
 * job-queue plumbing, and Compose UI functions written directly against the runtime composer. The
 * Compose functions share one pattern: fold the caller's changed bits into a dirty mask, skip the
 * body when every parameter reports unchanged, and hand the arguments to a restart block when the
 * group ends. Two pieces of state are shared: lookupConstructor is cached by invokeSpecial, and
 * DELETED is the marker that removeDeletedEntries compacts away. readCompressed expects
 * zlib-wrapped data of the kind compress writes.
 */
package a_plugin

import android.app.job.JobWorkItem
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.app.JobIntentService
import com.evromex.android.foundation.presentation.extensions.`AndroidExtensionsKt$focusAndShowKeyboard$1`
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.garrorio.uicomponents.android.fsb.compose.Buttons
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.invoke.MethodHandles
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.math.RoundingMode
import java.util.Arrays
import java.util.Locale
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

/**
 * Subclasses supply the field writes and compare-and-set steps on waiter nodes, listener chains
 * and result values. The companion object holds helpers that are independent of those instances.
 */
abstract class AppHelpers2 {

    /**
     * Implementations store next or thread directly into the given waiter node. Neither call
     * compares against an expected value first.
     */
    abstract fun setNextWaiter(waiter: WaiterNode, next: WaiterNode?)

    abstract fun setWaiterThread(waiter: WaiterNode, thread: Thread?)

    /**
     * Each compare-and-set hook returns true only when it stored update because the field still
     * held expect. When it returns false, nothing was written.
     */
    abstract fun compareAndSetListeners(result: AsyncResult, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun compareAndSetValue(result: AsyncResult, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(result: AsyncResult, expect: WaiterNode?, update: WaiterNode?): Boolean

    companion object {
        @JvmField
        var sharedState: StateHolder? = null

        @JvmField
        var initialized: Boolean = false

        /**
         * invokeSpecial fills this on its first call and reuses it on every later call.
         */
        @JvmField
        var lookupConstructor: Constructor<*>? = null

        /**
         * Sixteen entries that never decrease, running from 1 up to 8.
         */
        @JvmField
        val prefixLengths = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)

        /**
         * Sixteen entries, so any 4-bit index is in range. Seven slots hold -1 instead of a
         * positive value.
         */
        @JvmField
        val sampleRates = intArrayOf(-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1)

        /**
         * Twenty-nine entries in ascending order.
         */
        @JvmField
        val frameSizes = intArrayOf(
            64, 112, 128, 192, 224, 256, 384, 448,
            512, 640, 768, 896, 1024, 1152, 1280, 1536,
            1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944,
            3072, 3840, 4096, 6144, 7680
        )

        /**
         * Three runs in which each entry doubles the one before it: five starting at 8000, five
         * starting at 22050 and six starting at 12000.
         */
        @JvmField
        val frequencyTable = intArrayOf(
            8000, 16000, 32000, 64000, 128000,
            22050, 44100, 88200, 176400, 352800,
            12000, 24000, 48000, 96000, 192000, 384000
        )

        /**
         * Four entries each; bandWidths and bandOffsets hold the same four values.
         */
        @JvmField
        val bandWidths = intArrayOf(5, 8, 10, 12)

        @JvmField
        val bandCounts = intArrayOf(6, 9, 12, 15)

        @JvmField
        val offsets = intArrayOf(2, 4, 6, 8)

        @JvmField
        val windowSizes = intArrayOf(9, 11, 13, 16)

        @JvmField
        val bandOffsets = intArrayOf(5, 8, 10, 12)

        /**
         * One shared zero-length array, so callers that need an empty trace don't allocate a new
         * one each time.
         */
        @JvmField
        val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()

        /** Marker stored in [IntKeyedArray.values] for removed entries. */
        @JvmField
        val DELETED = Any()

        /**
         * Divides and then rounds the truncated quotient by at most one step, in the direction of
         * the exact quotient's sign, as the mode requires. A zero divisor throws
         * ArithmeticException from the division itself.
         */
        @JvmStatic
        fun divide(dividend: Long, divisor: Long, mode: RoundingMode): Long {
            // Kotlin integer division truncates toward zero, so the remainder always has the
            // dividend's sign. For 7 / -2 the quotient is -3 and the remainder is 1.
            val quotient = dividend / divisor
            val remainder = dividend - divisor * quotient
            if (remainder == 0L) {
                return quotient
            }
            // 1 or -1, the sign of the exact quotient
            val signum = ((dividend xor divisor) shr 63).toInt() or 1
            // Example with FLOOR: 7 / -2 gives signum -1, so the quotient is incremented toward
            // negative infinity and the result is -4. Example with HALF_EVEN: 7 / 2 leaves
            // remainder 1 against divisor 2, which is an exact tie, and the odd quotient 3 becomes
            // 4.
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // This branch is reached only with a nonzero remainder, so the check always
                    // receives false.
                    MathChecks.checkRoundingUnnecessary(remainder == 0L)
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = Math.abs(remainder)
                    // Compares the remainder with the distance still left to the next multiple.
                    // Zero means an exact half, and a positive value means past half. For example,
                    // remainder 2 with divisor 3 gives 2 - 1 = 1, so the quotient is rounded away
                    // from zero.
                    val halfComparison = absRemainder - (Math.abs(divisor) - absRemainder)
                    if (halfComparison == 0L) {
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L)
                    } else {
                        halfComparison > 0L
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) quotient + signum else quotient
        }

        @JvmStatic
        fun cannotSerializeMessage(encoder: Encoder, serialName: String): String {
            return "Cannot serialize $serialName with '${encoder::class.simpleName}'. " +
                    "This serializer can only be used with SavedStateEncoder. Use 'encodeToSavedState' instead."
        }

        /**
         * Compares two strings while treating only the ASCII letters A–Z and a–z as
         * case-insensitive. Any other pair of differing characters makes the strings unequal.
         */
        @JvmStatic
        fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
            val length = first.length
            if (first === second) {
                return true
            }
            if (length != second.length) {
                return false
            }
            for (index in 0 until length) {
                val firstChar = first[index]
                val secondChar = second[index]
                if (firstChar != secondChar) {
                    // OR-ing with 0x20 maps both cases of a letter to lowercase, and subtracting
                    // 97 gives 0–25 for letters. Char arithmetic is unsigned, so every non-letter
                    // lands at 26 or above. For example, 'A' and 'a' both give 0, while '[' gives
                    // 26 and fails.
                    val letterIndex = ((firstChar.code or 0x20) - 97).toChar()
                    if (letterIndex >= '\u001a' || letterIndex != ((secondChar.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Asks for focus. If the window already has focus and the view got it, the follow-up is
         * posted to the view's message queue. If the window has focus but the view did not take
         * it, nothing more happens. Otherwise a window-focus listener is registered so the
         * follow-up waits for the window to gain focus.
         */
        @JvmStatic
        fun View.focusAndShowKeyboard() {
            requestFocus()
            if (hasWindowFocus()) {
                if (isFocused) {
                    post(ViewRunnable(1, this, this))
                }
                return
            }
            viewTreeObserver.addOnWindowFocusChangeListener(`AndroidExtensionsKt$focusAndShowKeyboard$1`(this))
        }

        /**
         * Binary GCD on non-negative inputs. A zero argument returns the other argument, so gcd(0,
         * 0) is 0.
         */
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            MathChecks.checkNonNegative(a, "a")
            MathChecks.checkNonNegative(b, "b")
            if (a == 0L) {
                return b
            }
            if (b == 0L) {
                return a
            }
            // Strips the shared powers of two first and restores the smaller count at the end.
            // Each loop step then works on two odd numbers.
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var aOdd = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var bOdd = b shr bTwos
            // Each pass replaces the larger odd value with the odd part of the difference and the
            // smaller with the minimum. Example gcd(12, 18): the odd parts are 3 and 9, the
            // difference 6 reduces to 3, both values become 3, and shifting left by min(2, 1)
            // gives 6.
            while (aOdd != bOdd) {
                val delta = aOdd - bOdd
                // min(0, delta) without branching
                val minDeltaOrZero = delta and (delta shr 63)
                // For a negative delta this gives -delta; otherwise it is delta unchanged.
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                bOdd += minDeltaOrZero
                aOdd = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }
            return aOdd shl Math.min(aTwos, bTwos)
        }

        /**
         * Throws IllegalStateException when the owner currently has no context, so call it only
         * where one must exist.
         */
        @JvmStatic
        fun ContextOwner.requireContext(): Context {
            return getContextOrNull()
                ?: throw IllegalStateException("Context is not available in current state")
        }

        /**
         * Returns the wrapped value only when the source's current value is a LoadedState, which
         * is then read through LoadedValue. Any other current value, including null, yields null.
         */
        @JvmStatic
        fun extractValue(source: ValueSource): Any? {
            val inner = source.currentValue()
            val loaded = inner as? LoadedState
            if (loaded != null) {
                return (loaded as LoadedValue).value
            }
            return null
        }

        /**
         * Normalizes a byte buffer into one a BitReader can read directly. If the first byte
         * matches one of four values, the input array itself is wrapped without copying. Otherwise
         * the method works on a copy, which may be byte-swapped and then have 14-of-16-bit words
         * repacked. The input must not be empty, because byte 0 is always read.
         */
        @JvmStatic
        fun parseBitStream(bytes: ByteArray): BitReader {
            val first = bytes[0].toInt()
            if (first == 127 || first == 100 || first == 64 || first == 113) {
                return BitReader(bytes)
            }
            // Copying keeps the caller's array intact, since the swap and repack below both
            // rewrite bytes in place.
            val copy = Arrays.copyOf(bytes, bytes.size)
            val lead = copy[0].toInt()
            // byte-swapped variants: swap every pair of bytes
            if (lead == -2 || lead == -1 || lead == 37 || lead == -14 || lead == -24) {
                var index = 0
                // An odd final byte has no partner and is left where it is.
                while (index < copy.size - 1) {
                    val tmp = copy[index]
                    copy[index] = copy[index + 1]
                    copy[index + 1] = tmp
                    index += 2
                }
            }
            // The writer and the reader share the copy. The writer advances 14 bits for every 16
            // bits the reader consumes, so it never overwrites bytes that are still unread.
            val writer = BitReader(copy)
            if (copy[0].toInt() == 31) {
                // 14-bit words packed in 16 bits: rewrite them contiguously
                val reader = BitReader(copy)
                // Stops once fewer than 16 bits remain, so a trailing partial group is not
                // repacked.
                while (reader.bitsLeft() >= 16) {
                    reader.skipBits(2)
                    val word = reader.readBits(14) and 0x3fff
                    // The 14-bit word is split across at most three bytes: first the bits left in
                    // the current byte, then at most one full byte, then a tail. Example with
                    // writer offset 0: the whole byte takes word >>> 6, and the top 6 bits of the
                    // next byte take the low 6 bits of the word, keeping its bottom 2 bits.
                    val firstBits = Math.min(8 - writer.bitOffset, 14)
                    val bitOffset = writer.bitOffset
                    val lowShift = 8 - bitOffset - firstBits
                    val data = writer.data
                    val byteIndex = writer.byteOffset
                    // The mask keeps the bits before bitOffset and after the target field, so
                    // neighbouring packed data survives. After the cast to byte, only the low 8
                    // bits of 0xff00 >> bitOffset matter.
                    val masked = (((0xff00 shr bitOffset) or ((1 shl lowShift) - 1)) and data[byteIndex].toInt()).toByte()
                    data[byteIndex] = masked
                    var remaining = 14 - firstBits
                    data[byteIndex] = (masked.toInt() or ((word ushr remaining) shl lowShift)).toByte()
                    var index = byteIndex + 1
                    while (remaining > 8) {
                        writer.data[index] = (word ushr (remaining - 8)).toByte()
                        remaining -= 8
                        index++
                    }
                    val tailShift = 8 - remaining
                    val tail = writer.data
                    // Clears the high remaining bits of the last byte before OR-ing in the low
                    // bits of the word, leaving its lower bits untouched.
                    tail[index] = (tail[index].toInt() and ((1 shl tailShift) - 1)).toByte()
                    tail[index] = (((word and ((1 shl remaining) - 1)) shl tailShift) or tail[index].toInt()).toByte()
                    writer.skipBits(14)
                }
            }
            // Rewinds the writer over the full copy so the caller reads from the first bit. Bytes
            // past the repacked region keep their old contents.
            writer.reset(copy.size, copy)
            return writer
        }

        /**
         * Packs the raw float bits of x into the high half and y into the low half. Masking y
         * stops sign extension from overwriting x. For example, x = 1.0f puts 0x3F800000 in the
         * high 32 bits.
         */
        @JvmStatic
        fun packPosition(holder: PointerEventHolder): Long {
            val x = holder.event.getX()
            val y = holder.event.getY()
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun Context.getWidgetIds(providerClass: Class<*>): IntArray {
            return AppWidgetManager.getInstance(this)
                .getAppWidgetIds(ComponentName(this, providerClass))
        }

        /**
         * Half-open check: start is included and end is excluded. NaN in any argument gives false.
         */
        @JvmStatic
        fun isInRange(value: Double, start: Double, end: Double): Boolean {
            return value >= start && value < end
        }

        /**
         * Calls method on receiver with invokespecial semantics, meaning without virtual dispatch,
         * by building a Lookup for clazz through a private constructor. Passing -1 as the
         * access-mode argument sets every bit of that int.
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun invokeSpecial(method: Method, clazz: Class<*>, receiver: Any?, args: Array<Any?>): Any? {
            var constructor = lookupConstructor
            if (constructor == null) {
                constructor = MethodHandles.Lookup::class.java
                    .getDeclaredConstructor(Class::class.java, Int::class.javaPrimitiveType)
                constructor.isAccessible = true
                lookupConstructor = constructor
            }
            // unreflectSpecial produces a handle that calls the exact implementation in clazz.
            // bindTo fixes the receiver, and args are then spread into the call.
            return (constructor!!.newInstance(clazz, -1) as MethodHandles.Lookup)
                .unreflectSpecial(method, clazz)
                .bindTo(receiver)
                .invokeWithArguments(*args)
        }

        @JvmStatic
        fun isEitherMode(mode: Int): Boolean {
            return mode == InputModes.primaryMode || mode == InputModes.secondaryMode
        }

        /**
         * Inclusive on all four edges. Note the parameter order: x comes before the packed bounds
         * and y after them.
         */
        @JvmStatic
        fun isWithinBounds(x: Int, bounds: Long, y: Int): Boolean {
            val left = PackedBounds.left(bounds)
            if (x <= PackedBounds.right(bounds) && left <= x) {
                val top = PackedBounds.top(bounds)
                if (y <= PackedBounds.bottom(bounds) && top <= y) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)

        /**
         * Wraps composedWith with a fixed inspector value. This differs from
         * alternateComposedModifier only in the number passed to ModifierFactoryLambda.
         */
        @JvmStatic
        fun composedModifier(modifier: Modifier): Modifier {
            return composedWith(modifier, androidx.compose.ui.platform.p.a, ModifierFactoryLambda(25))
        }

        @JvmStatic
        fun linkedTo(modifier: Modifier, source: LinkSource, target: LinkTarget?): Modifier {
            return modifier.then(LinkElement(source, target))
        }

        /**
         * Fills only the first slot of the callback pair and leaves the second null.
         * withSecondCallback does the reverse.
         */
        @JvmStatic
        fun withFirstCallback(modifier: Modifier, callback: Function1<*, *>): Modifier {
            return modifier.then(CallbackPairElement(callback, null))
        }

        @JvmStatic
        fun withSecondCallback(modifier: Modifier, callback: Function1<*, *>): Modifier {
            return modifier.then(CallbackPairElement(null, callback))
        }

        /**
         * Reads a unary prefix of up to three 1-bits to choose a size class, then reads that
         * class's bit count and adds the sizes of all smaller classes. This keeps the ranges from
         * overlapping. bitCounts needs at least four entries whenever three escapes can occur.
         */
        @JvmStatic
        fun readVariableValue(reader: BitReader, bitCounts: IntArray): Int {
            var escapes = 0
            var step = 0
            // After three 1-bits no terminating 0-bit is read, so the fourth class has no stop
            // bit.
            while (step < 3 && reader.readBit()) {
                escapes++
                step++
            }
            var offset = 0
            for (index in 0 until escapes) {
                // Example with bitCounts {2, 4, 6, 8}: prefix "10" gives escapes = 1 and offset 4,
                // so 4 more bits are read and the result covers 4..19.
                offset += 1 shl bitCounts[index]
            }
            return reader.readBits(bitCounts[escapes]) + offset
        }

        /**
         * Blocks until exactly count bytes are read. A count of 0 returns an empty array without
         * reading.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readExactly(stream: InputStream, count: Int): ByteArray {
            val bytes = ByteArray(count)
            var offset = 0
            while (offset < count) {
                // A short read simply loops again. Only end of stream, signalled by a negative
                // result, aborts with IllegalStateException.
                val read = stream.read(bytes, offset, count - offset)
                if (read < 0) {
                    val message = ComposeHelpers.concat("Not enough bytes to read: ", count)
                    throw IllegalStateException(message)
                }
                offset += read
            }
            return bytes
        }

        /**
         * Inflates a zlib-wrapped entry of known compressed and uncompressed sizes, such as
         * compress writes. The input is fed in 2048-byte chunks straight into a result array of
         * exactly uncompressedSize bytes.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readCompressed(stream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
            val inflater = Inflater()
            val result: ByteArray
            try {
                result = ByteArray(uncompressedSize)
                val buffer = ByteArray(2048)
                var totalRead = 0
                var totalInflated = 0
                // The loop also stops when the inflater asks for a preset dictionary. The size
                // checks below then decide whether that counts as failure.
                while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                    val read = stream.read(buffer)
                    if (read < 0) {
                        val message = "Invalid zip data. Stream ended after $totalRead bytes. Expected $compressedSize bytes"
                        throw IllegalStateException(message)
                    }
                    inflater.setInput(buffer, 0, read)
                    val remaining = uncompressedSize - totalInflated
                    try {
                        // Each inflate call is limited to the space still free in result, so
                        // output beyond uncompressedSize is never written. DataFormatException is
                        // rethrown as IllegalStateException with the same message.
                        totalInflated += inflater.inflate(result, totalInflated, remaining)
                        totalRead += read
                    } catch (e: DataFormatException) {
                        val message = e.message
                        throw IllegalStateException(message)
                    }
                }
                // Both checks have to pass: the input must have been consumed up to compressedSize
                // and the stream must have reached its end. Either shortfall throws.
                if (totalRead != compressedSize) {
                    val message = "Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalRead"
                    throw IllegalStateException(message)
                }
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
            } finally {
                // end() frees the inflater's native memory on every exit path, including the
                // exceptions above.
                inflater.end()
            }
            return result
        }

        /**
         * Assembles count bytes with byte i shifted left by 8·i. For example, the bytes 0x34 0x12
         * give 0x1234. With count 8, a high last byte lands in the sign bit.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndian(stream: InputStream, count: Int): Long {
            val bytes = readExactly(stream, count)
            var value = 0L
            for (index in 0 until count) {
                value += (bytes[index].toInt() and 0xff).toLong() shl (index * 8)
            }
            return value
        }

        /**
         * Resolves a stateful tint list against the layout's drawable state followed by the
         * button's, then tints with the single resulting colour. A non-stateful list, a null list
         * or a button without a drawable leaves the icon untouched.
         */
        @JvmStatic
        fun refreshIconDrawableState(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?) {
            val drawable = button.drawable
            if (button.drawable != null && list != null && list.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                // Appends the button's states after the layout's, so getColorForState sees both
                // sets at once.
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                val colorForState = list.getColorForState(mergedState, list.defaultColor)
                // mutate() is called before tinting so the tint lands on this drawable's own state
                // instead of state shared with other users of the same resource. Because the
                // colour is frozen into a one-colour list, this has to run again whenever the
                // drawable state changes.
                val mutated = drawable.mutate()
                mutated.setTintList(ColorStateList.valueOf(colorForState))
                button.setImageDrawable(mutated)
            }
        }

        /**
         * Shows content built from onClick, animated by visible, and skips recomposition when
         * neither argument changed. The changed parameter carries the caller's per-parameter bits:
         * visible sits in the lowest slot, and onClick in the next slot at 16 (same) or 32
         * (changed).
         */
        @JvmStatic
        fun AnimatedSection(onClick: Function0<*>, visible: Boolean, composer: Composer, changed: Int) {
            val fw = composer as RuntimeComposer
            fw.startRestartGroup(1850119543)
            val dirty = (if (fw.changedBoolean(visible)) 4 else 2) or changed or (if (fw.changedInstance(onClick)) 32 else 16)
            // The body may be skipped only when the bits masked by 0x13 equal 18. That means 2 for
            // an unchanged visible plus 16 for an unchanged onClick, with force bit 0 clear.
            if (fw.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                androidx.compose.animation.h.e(
                    visible, null, null, null, null,
                    ComposeBridge.rememberComposableLambda(357973071, ClickContentLambda(6, onClick), fw), fw,
                    (dirty and 0xe) or 0x30000, 30
                )
            } else {
                fw.skipToGroupEnd()
            }
            // Any scope returned by endRestartGroup gets an update block built from the same
            // arguments and the caller's original changed bits.
            val scope = fw.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = VisibilityRestartLambda(visible, onClick, changed, 5)
            }
        }

        /**
         * Multiplies with clamping: the result is Long.MAX_VALUE on positive overflow and
         * Long.MIN_VALUE on negative overflow.
         */
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            // The count of leading zeros of a value and of its complement measures how many bits
            // the value really needs. A total above 65 guarantees that the product fits, so the
            // fast path needs no further check.
            val leadingZeros =
                java.lang.Long.numberOfLeadingZeros(a) +
                        java.lang.Long.numberOfLeadingZeros(a.inv()) +
                        java.lang.Long.numberOfLeadingZeros(b) +
                        java.lang.Long.numberOfLeadingZeros(b.inv())

            if (leadingZeros > 65) {
                return a * b
            }
            // the value returned on overflow: MAX_VALUE, or MIN_VALUE when the signs differ
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE

            // A total below 64 always overflows. For example, 2^32 · 2^32 gives 31 + 0 + 31 + 0 =
            // 62. A negative a times MIN_VALUE is excluded separately because -1 · MIN_VALUE fools
            // the division check below.
            if ((leadingZeros < 64) || (a < 0 && b == Long.MIN_VALUE)) {
                // overflow
                return limit
            }

            val product = a * b

            // For totals of exactly 64 or 65 the product is computed and checked by dividing it
            // back. Any mismatch means the multiplication wrapped.
            if (a != 0L && product / a != b) {
                return limit
            }

            return product
        }

        /**
         * Lays out the narrow consent banner as one column. From top to bottom it holds a
         * full-width cropped image of height 180, then the title, the body and a full-width
         * confirm button, separated by spacers. The column is aligned inside its box and padded by
         * the theme's insets.
         */
        @JvmStatic
        fun ConsentBannerContent(onConfirm: Function0<*>, composer: Composer, changed: Int) {
            val fw = composer as RuntimeComposer
            fw.startRestartGroup(-1805103859)
            // onConfirm's bits sit in the second slot, at 16 or 32, and skipping uses the same
            // 0x13 == 18 test as AnimatedSection.
            val dirty = changed or (if (fw.changedInstance(onConfirm)) 32 else 16)
            if (fw.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val alignment = Alignment.boxContentAlignment
                val boxScope = BoxScopeHelper.instance
                val root = EmptyModifier.instance
                val aligned = boxScope.align(root, alignment)
                val insets = ThemeValues.current.resolve(fw).insets
                val insetsPadded = ComposeUtils.insetsPadding(aligned, InsetsOps.only(insets, InsetSides.selectedSides))
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.columnArrangement, Alignment.columnAlignment, fw, 0)
                val hashCode = java.lang.Long.hashCode(fw.compoundKeyHash)
                val locals = fw.currentCompositionLocalMap()
                val materialized = androidx.compose.ui.a.c(fw, insetsPadded)
                val factory = androidx.compose.ui.node.b.b
                // A missing applier throws immediately, before any node is opened.
                if (fw.applier == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // A node is created only while the composer is inserting; otherwise the existing
                // node at this position is reused. The updates that follow set the measure policy,
                // the composition locals, the key hash and the materialized modifier, in that
                // order.
                fw.startReusableNode()
                if (fw.inserting) {
                    fw.createNode(factory)
                } else {
                    fw.useNode()
                }
                NodeUpdates.updateNode(fw, columnPolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdates.updateNode(fw, locals, androidx.compose.ui.node.b.e)
                NodeUpdates.updateNodeHash(fw, hashCode, androidx.compose.ui.node.b.g)
                NodeUpdates.applyNodeUpdate(fw, androidx.compose.ui.node.b.h)
                NodeUpdates.updateNode(fw, materialized, androidx.compose.ui.node.b.d)
                val imageModifier = SizeModifiers.fixedHeight(SizeModifiers.fillWidth(root, 1.0f), 180)
                androidx.compose.foundation.e.a(
                    PainterResources.painterResource(R.drawable.consent_banner, fw, 0), null, imageModifier, null,
                    ContentScales.cropScale, 0.0f, fw, 25016, 104
                )
                ComposeHelpers.addVerticalSpacer(R.dimen.spacing_2s, fw, root, fw)
                ComposeBridge.styledText(
                    PaddingModifiers.paddingSymmetric(root, Dimens.dimensionResource(fw, R.dimen.spacing_2s), 0.0f, 2),
                    Strings.stringResource(fw, R.string.tmde_mobile_foryou_consentbanner_title), null,
                    UiMappings.typography(fw).titleStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 0, 0, 131060
                )
                ComposeHelpers.addVerticalSpacer(R.dimen.spacing_1s, fw, root, fw)
                ComposeBridge.styledText(
                    PaddingModifiers.paddingSymmetric(root, Dimens.dimensionResource(fw, R.dimen.spacing_2s), 0.0f, 2),
                    Strings.stringResource(fw, R.string.tmde_mobile_foryou_consentbanner_body), null,
                    UiMappings.typography(fw).bodyStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 0, 0, 131060
                )
                ComposeHelpers.addVerticalSpacer(R.dimen.spacing_2s, fw, root, fw)
                // Shifting right by 3 moves onConfirm's bits from the second slot into the
                // button's first slot, so 32 becomes 4.
                Buttons.primaryButton(
                    onConfirm,
                    SizeModifiers.fillWidth(
                        PaddingModifiers.paddingSymmetric(root, Dimens.dimensionResource(fw, R.dimen.spacing_2s), 0.0f, 2),
                        1.0f
                    ),
                    Strings.stringResource(fw, R.string.tmde_mobile_foryou_consentbanner_button), null, 0L, null, null,
                    null, null, fw, (dirty shr 3) and 0xe, 504
                )
                // Adds the trailing spacer and closes the column node that was opened above.
                ComposeShortcuts.spacerAndEndNode(R.dimen.spacing_2s, fw, root, fw, true)
            } else {
                fw.skipToGroupEnd()
            }
            val scope = fw.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = CallbackRestartLambda(onConfirm, changed, 6)
            }
        }

        /**
         * Derives the icon's interaction flags from its listeners. It is focusable if it has
         * either kind, clickable and pressable only with click listeners, and long-clickable only
         * when listener is non-null. The listener is only tested for null here and is not attached
         * to the button.
         */
        @JvmStatic
        fun updateIconClickability(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val hasOnClickListeners = button.hasOnClickListeners()
            val hasLongClickListener = listener != null
            val focusable = hasOnClickListeners || hasLongClickListener
            button.isFocusable = focusable
            button.isClickable = hasOnClickListeners
            button.setPressable(hasOnClickListeners)
            button.isLongClickable = hasLongClickListener
            // 1 = important for accessibility, 2 = not important
            button.importantForAccessibility = if (!focusable) 2 else 1
        }

        /**
         * Draws the formatted selected date on a background coloured with color. Only the state
         * argument's changed bits are taken from the caller, as the forced constant below shows.
         */
        @JvmStatic
        fun DateHeadline(
            state: DateSelectionState,
            modifier: Modifier,
            formatter: DateFormatter,
            color: Long,
            composer: Composer,
            changed: Int,
        ) {
            val fw = composer as RuntimeComposer
            fw.startRestartGroup(532607571)
            // 0x64b0 fixes the bits of every slot except state's. Under the 0x2493 mask this
            // always contributes 16 + 128 + 1024 + 8192, so the total reaches 9362, and the body
            // is skipped, only when state reports 2 (unchanged) and bit 0 is clear.
            val dirty = changed or (if (fw.changed(state)) 4 else 2) or 0x64b0
            val resolvedModifier: Modifier
            val resolvedFormatter: DateFormatter
            var resolvedColor = color
            if (fw.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                fw.startDefaults()
                val maskedDirty: Int
                // The caller's modifier, formatter and colour are kept only when changed bit 0 is
                // set and defaults are still valid. Otherwise all three are replaced: the modifier
                // by the empty modifier, the formatter by one remembered at this position, and the
                // colour by the scheme's surface colour.
                if ((changed and 1) != 0 && !fw.getDefaultsInvalid()) {
                    fw.skipToGroupEnd()
                    resolvedFormatter = formatter
                    maskedDirty = dirty and 0x1f80.inv()
                    resolvedModifier = modifier
                } else {
                    // The formatter is created once per composition position. Later passes read it
                    // back from the remembered slot.
                    var remembered = fw.rememberedValue()
                    if (remembered === EmptyValues.empty) {
                        remembered = DateDefaults.createFormatter()
                        fw.updateRememberedValue(remembered)
                    }
                    resolvedFormatter = remembered as DateFormatter
                    resolvedColor = ColorSchemeAccess.colorScheme(fw).scheme.surface
                    maskedDirty = dirty and 0x1f80.inv()
                    resolvedModifier = EmptyModifier.instance
                }
                fw.endDefaults()
                val pickerState = state as androidx.compose.material3.e0
                val selected: Long? = pickerState.b()
                val locale = Locale.getDefault()
                // Formats the current selection in the device's default locale. What a null
                // selection yields is up to DateFormatter.format.
                val text = DateFormatter.format(resolvedFormatter, selected, locale)
                val backgroundModifier = BackgroundModifiers.background(resolvedModifier, resolvedColor, Shapes.defaultShape)
                androidx.compose.material3.d0.b(
                    pickerState, backgroundModifier, null, DateDefaults.colors(resolvedColor, fw), null,
                    ComposeBridge.rememberComposableLambda(1156619301, TextContentLambda(text, 7), fw), false, null, fw,
                    (maskedDirty and 0xe) or 0x1b6000, 132
                )
            } else {
                fw.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedFormatter = formatter
            }
            val scope = fw.endRestartGroup()
            if (scope != null) {
                // The restart block receives the resolved modifier, formatter and colour rather
                // than the caller's. A restart therefore re-runs with the values this pass
                // actually used.
                scope.updateBlock = HeadlineRestartLambda(state, resolvedModifier, resolvedFormatter, resolvedColor, changed)
            }
        }

        /**
         * Builds Name@hash from the identity hash code padded to at least seven hex digits. For
         * example, 0xabc becomes 0000abc. Anonymous classes use the full binary name because their
         * simple name is empty.
         */
        @JvmStatic
        fun identityString(value: Any): String {
            val className = if (value.javaClass.isAnonymousClass) value.javaClass.name else value.javaClass.simpleName
            val hash = String.format("%07x", *Arrays.copyOf(arrayOf<Any?>(Integer.valueOf(System.identityHashCode(value))), 1))
            return "$className@$hash"
        }

        /**
         * Lays out header content in a full-width padded row whose children are spaced by
         * spacing_1s.
         */
        @JvmStatic
        fun DateHeaderRow(
            state: DateSelectionState,
            onSelect: Function1<*, *>,
            onClear: Function0<*>,
            titleRes: Int,
            subtitleRes: Int?,
            composer: Composer,
            changed: Int,
        ) {
            val fw = composer as RuntimeComposer
            fw.startRestartGroup(-521376686)
            // Five slots are read from the composer: state at 4/2, onSelect at 32/16, onClear at
            // 256/128, titleRes at 2048/1024 and subtitleRes at 16384/8192. The body is skipped
            // only when all report unchanged, which sums to 9362 under the 0x2493 mask.
            val dirty = changed or (if (fw.changed(state)) 4 else 2) or (if (fw.changedInstance(onSelect)) 32 else 16) or
                    (if (fw.changedInstance(onClear)) 256 else 128) or (if (fw.changedInt(titleRes)) 2048 else 1024) or
                    (if (fw.changed(subtitleRes)) 16384 else 8192)
            if (fw.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                val spacing = Dimens.dimensionResource(fw, R.dimen.spacing_1s)
                val arrangement = Arrangement.spacedBy(spacing, Alignment.spacingAlignment)
                RowLayouts.row(
                    PaddingModifiers.paddingWithDefaults(
                        SizeModifiers.fillWidth(EmptyModifier.instance, 1.0f), 0.0f, 0.0f,
                        Dimens.dimensionResource(fw, R.dimen.spacing_2s), 0.0f, 11
                    ),
                    arrangement, null, null, 0, 0,
                    ComposeBridge.rememberComposableLambda(
                        418954039, HeaderContentLambda(subtitleRes, onClear, titleRes, state, onSelect), fw
                    ),
                    fw, 1572864, 60
                )
            } else {
                fw.skipToGroupEnd()
            }
            val scope = fw.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DateLambda(state, onSelect, onClear, titleRes, subtitleRes, changed)
            }
        }

        /**
         * Queues one job work item asking serviceClass to update the given widgets. An empty id
         * array returns before any intent or enqueuer is built.
         */
        @JvmStatic
        fun Context.enqueueWidgetUpdate(appWidgetIds: IntArray, serviceClass: Class<*>, jobId: Int, extras: Bundle?) {
            if (appWidgetIds.isEmpty()) {
                return
            }
            val intent = Intent(this, serviceClass)
            // The ids travel under the "appWidgetIds" extra, and any extras are merged into the
            // same intent afterwards, so an extra with that key replaces the ids.
            intent.putExtra("appWidgetIds", appWidgetIds)
            if (extras != null) {
                intent.putExtras(extras)
            }
            val name = ComponentName(this, serviceClass)
            // Holds the same lock JobIntentService uses, so this method and the service share one
            // per-component enqueuer map. The first call for a component creates and stores the
            // enqueuer, and later calls reuse it.
            synchronized(JobIntentService.sLock) {
                val enqueuers = JobIntentService.sClassWorkEnqueuer
                var enqueuer = enqueuers[name] as WidgetJobEnqueuer?
                if (enqueuer == null) {
                    enqueuer = WidgetJobEnqueuer(this, name, jobId)
                    enqueuers.put(name, enqueuer)
                }
                enqueuer.ensureJobId(jobId)
                enqueuer.jobScheduler.enqueue(enqueuer.jobInfo, JobWorkItem(intent))
            }
        }

        /**
         * Shows a date picker dialog. Bit 3 of defaults (value 8) marks subtitleRes as omitted,
         * and bit 5 (0x20) marks onDateSelected as omitted. Caller bits already present in changed
         * are trusted, and the composer is asked only for the slots they leave empty.
         */
        @JvmStatic
        fun DateSelectionDialog(
            titleRes: Int,
            onDismiss: Function0<*>,
            modifier: Modifier?,
            subtitleRes: Int?,
            initialMillis: Long,
            onDateSelected: Function1<*, *>?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val fw = composer as RuntimeComposer
            fw.startRestartGroup(-1032131487)
            // titleRes and onDismiss are checked only when the caller left their slots at 0. The
            // modifier slot is always forced by OR-ing in 0x180.
            var dirty = if ((changed and 6) == 0) {
                (if (fw.changedInt(titleRes)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (fw.changedInstance(onDismiss)) 32 else 16)
            }
            var fullDirty = dirty or 0x180
            // An omitted subtitle forces its slot to 0xc00. The millis slot gets 0x2000 whenever
            // the caller left it at 0.
            val skipSubtitle = defaults and 8
            var subtitle = subtitleRes
            if (skipSubtitle != 0) {
                fullDirty = dirty or 0xd80
            } else if ((changed and 0xc00) == 0) {
                fullDirty = fullDirty or (if (fw.changed(subtitleRes)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                fullDirty = fullDirty or 0x2000
            }
            val skipCallback = defaults and 0x20
            var callback = onDateSelected
            if (skipCallback != 0) {
                fullDirty = fullDirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                fullDirty = fullDirty or (if (fw.changedInstance(onDateSelected)) 131072 else 65536)
            }
            var millis = initialMillis
            val resolvedCallback: Function1<*, *>?
            val resolvedModifier: Modifier?
            if (fw.shouldExecute(fullDirty and 1, (0x12493 and fullDirty) != 74898)) {
                fw.startDefaults()
                val empty = EmptyValues.empty
                val maskedDirty: Int
                // On the defaults path the caller's modifier is replaced by the empty modifier and
                // initialMillis by the current time, whatever was passed. Only the parameters
                // flagged in defaults are dropped: the subtitle becomes null and the callback
                // becomes a remembered default.
                if ((changed and 1) != 0 && !fw.getDefaultsInvalid()) {
                    fw.skipToGroupEnd()
                    maskedDirty = fullDirty and 0xe000.inv()
                    resolvedModifier = modifier
                } else {
                    if (skipSubtitle != 0) {
                        subtitle = null
                    }
                    millis = System.currentTimeMillis()
                    maskedDirty = fullDirty and 0xe000.inv()
                    resolvedModifier = EmptyModifier.instance
                    if (skipCallback != 0) {
                        var remembered = fw.rememberedValue()
                        if (remembered === empty) {
                            remembered = DefaultCallbackLambda(21)
                            fw.updateRememberedValue(remembered)
                        }
                        callback = remembered as Function1<*, *>
                    }
                }
                fw.endDefaults()
                val pickerState = androidx.compose.material3.d0.p(millis, null, fw, 0, 30)
                val colors = DateDefaults.colors(ColorSchemeAccess.colorScheme(fw).scheme.surface, fw)
                // The dismiss lambda is rebuilt only when onDismiss's slot reads 32, meaning
                // changed, or when nothing has been remembered yet. Otherwise the stored instance
                // is reused across passes.
                val dismissChanged = (maskedDirty and 0x70) == 32
                var dismissAction = fw.rememberedValue()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = DismissLambda(24, onDismiss)
                    fw.updateRememberedValue(dismissAction)
                }
                resolvedCallback = callback
                androidx.compose.material3.t.a(
                    dismissAction as Function0<*>,
                    ComposeBridge.rememberComposableLambda(
                        -622934413, DateLambda(pickerState, callback, onDismiss, titleRes, subtitle), fw
                    ),
                    resolvedModifier, null, null, 0.0f, colors, null,
                    ComposeBridge.rememberComposableLambda(783305034, ConfirmContentLambda(17, onDismiss, pickerState), fw),
                    fw, (maskedDirty and 0x380) or 0x6000c30, 176
                )
            } else {
                fw.skipToGroupEnd()
                resolvedCallback = callback
                resolvedModifier = modifier
            }
            val scope = fw.endRestartGroup()
            if (scope != null) {
                // The restart block receives the resolved subtitle, millis, callback and modifier
                // together with the original changed and defaults bits.
                scope.updateBlock = DialogRestartLambda(
                    titleRes, onDismiss, resolvedModifier, subtitle, millis, resolvedCallback, changed, defaults
                )
            }
        }

        @JvmStatic
        fun alternateComposedModifier(modifier: Modifier): Modifier {
            return composedWith(modifier, androidx.compose.ui.platform.p.a, ModifierFactoryLambda(26))
        }

        /**
         * Provides a holder built from content to block, along with a remembered mutable value and
         * the modifier. The four slots follow the same pattern: caller bits are trusted when
         * present, and the composer is asked otherwise.
         */
        @JvmStatic
        fun ProvidedContent(
            modifier: Modifier,
            provider: ValueProvider,
            content: Function5<*, *, *, *, *, *>,
            block: ContentBlock,
            composer: Composer,
            changed: Int,
        ) {
            val fw = composer as RuntimeComposer
            fw.startRestartGroup(-714464401)
            var dirty = if ((changed and 6) == 0) {
                (if (fw.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (fw.changed(provider)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (fw.changedInstance(content)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (fw.changedInstance(block)) 2048 else 1024)
            }
            // Skipping needs all four slots unchanged: 2 + 16 + 128 + 1024 = 1170 under the 0x493
            // mask.
            if (fw.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // The mutable state starts as null and is created only once per position, so it
                // keeps its value across recompositions.
                var remembered = fw.rememberedValue()
                if (remembered === EmptyValues.empty) {
                    androidx.compose.runtime.a.i()
                    val policy = StatePolicies.defaultPolicy
                    val state = MutableStateHolder(null, policy)
                    fw.updateRememberedValue(state)
                    remembered = state
                }
                val value = remembered as MutableValue
                // Shifting right by 6 moves content's slot into the callee's first slot, so 256
                // becomes 4.
                val holder = rememberContentHolder(content, fw, (dirty shr 6) and 0xe)
                ComposeUtils.provideValues(
                    provider.provides(holder),
                    ComposeBridge.rememberComposableLambda(274270255, ProvidedContentLambda(0, modifier, value, block, holder), fw),
                    fw, 56
                )
            } else {
                fw.skipToGroupEnd()
            }
            val scope = fw.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ProvidedRestartLambda(modifier, provider, content, block, changed, 2)
            }
        }

        /**
         * Int.MAX_VALUE passes through unchanged. Every other value is reduced and clamped at
         * zero, so 5 minus 8 gives 0.
         */
        @JvmStatic
        fun subtractCoercedAtZero(currentValue: Int, valueToSubtract: Int): Int {
            if (currentValue == Int.MAX_VALUE) return currentValue

            return (currentValue - valueToSubtract).coerceAtLeast(0)
        }

        /**
         * Wide layout of the consent banner. A full-width row padded by the theme's insets holds a
         * text column and an image, each with weight 1, so the two split the width equally.
         */
        @JvmStatic
        fun ConsentBannerWideContent(onConfirm: Function0<*>, composer: Composer, changed: Int) {
            val fw = composer as RuntimeComposer
            fw.startRestartGroup(919833436)
            val applier = fw.applier
            val dirty = (if (fw.changedInstance(onConfirm)) 4 else 2) or changed
            // onConfirm sits in the first slot here, so the body is skipped only when the 0x3 mask
            // reads 2.
            if (fw.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val root = EmptyModifier.instance
                val fullWidth = SizeModifiers.fillWidth(root, 1.0f)
                val insets = ThemeValues.current.resolve(fw).insets
                val rowModifier = PaddingModifiers.paddingWithDefaults(
                    ComposeUtils.insetsPadding(fullWidth, InsetsOps.only(insets, InsetSides.selectedSides)),
                    Dimens.dimensionResource(fw, R.dimen.spacing_4s), 0.0f, 0.0f, 0.0f, 14
                )
                val verticalAlignment = Alignment.rowVerticalAlignment
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.rowArrangement, verticalAlignment, fw, 48)
                val hashCode = java.lang.Long.hashCode(fw.compoundKeyHash)
                val locals = fw.currentCompositionLocalMap()
                val materialized = androidx.compose.ui.a.c(fw, rowModifier)
                val factory = androidx.compose.ui.node.b.b
                if (applier == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                fw.startReusableNode()
                if (fw.inserting) {
                    fw.createNode(factory)
                } else {
                    fw.useNode()
                }
                val setPolicy = androidx.compose.ui.node.b.f_2
                NodeUpdates.updateNode(fw, rowPolicy, setPolicy)
                val setLocals = androidx.compose.ui.node.b.e
                NodeUpdates.updateNode(fw, locals, setLocals)
                val setHash = androidx.compose.ui.node.b.g
                NodeUpdates.updateNodeHash(fw, hashCode, setHash)
                val applyUpdate = androidx.compose.ui.node.b.h
                NodeUpdates.applyNodeUpdate(fw, applyUpdate)
                val setModifier = androidx.compose.ui.node.b.d
                NodeUpdates.updateNode(fw, materialized, setModifier)
                if (!(1.0f > 0.0)) {
                    Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The column fills the row's height and carries weight 1. It has its own node,
                // opened with the same create-or-reuse step and the same four updates as the row.
                val textColumn = SizeModifiers.fillHeight(WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), 1.0f)
                val startPadding = Dimens.dimensionResource(fw, R.dimen.spacing_2s)
                val endPadding = Dimens.dimensionResource(fw, R.dimen.spacing_2s)
                val paddedColumn = PaddingModifiers.paddingEach(
                    textColumn, startPadding, Dimens.dimensionResource(fw, R.dimen.spacing_4s), endPadding,
                    Dimens.dimensionResource(fw, R.dimen.spacing_4s)
                )
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                    Arrangement.centeredColumnArrangement, Alignment.columnAlignment, fw, 6
                )
                val columnHash = java.lang.Long.hashCode(fw.compoundKeyHash)
                val columnLocals = fw.currentCompositionLocalMap()
                val columnMaterialized = androidx.compose.ui.a.c(fw, paddedColumn)
                fw.startReusableNode()
                if (fw.inserting) {
                    fw.createNode(factory)
                } else {
                    fw.useNode()
                }
                NodeUpdates.updateNode(fw, columnPolicy, setPolicy)
                NodeUpdates.updateNode(fw, columnLocals, setLocals)
                ComposeShortcuts.updateHashAndApply(columnHash, fw, setHash, fw, applyUpdate)
                NodeUpdates.updateNode(fw, columnMaterialized, setModifier)
                ComposeBridge.styledText(
                    root, Strings.stringResource(fw, R.string.tmde_mobile_foryou_consentbanner_title), null,
                    UiMappings.typography(fw).titleStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 6, 0, 131060
                )
                ComposeHelpers.addVerticalSpacer(R.dimen.spacing_1s, fw, root, fw)
                ComposeBridge.styledText(
                    null, Strings.stringResource(fw, R.string.tmde_mobile_foryou_consentbanner_body), null,
                    UiMappings.typography(fw).bodyStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 0, 0, 131061
                )
                ComposeHelpers.addVerticalSpacer(R.dimen.spacing_2s, fw, root, fw)
                // onConfirm's bits are already in slot 0, so they are passed through unchanged.
                Buttons.primaryButton(
                    onConfirm, null, Strings.stringResource(fw, R.string.tmde_mobile_foryou_consentbanner_button), null,
                    0L, null, null, null, null, fw, dirty and 0xe, 506
                )
                // Closes the column, so the image below becomes the row's second child.
                fw.endNode(true)
                if (!(1.0f > 0.0)) {
                    Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The image takes the other weight-1 share at height 208 and is cropped to fit.
                val imageWeight = WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                val imageModifier = SizeModifiers.fixedHeight(imageWeight, 208)
                androidx.compose.foundation.e.a(
                    PainterResources.painterResource(R.drawable.consent_banner, fw, 0), null, imageModifier, null,
                    ContentScales.cropScale, 0.0f, fw, 24632, 104
                )
                // Closes the row node opened first, which balances the two node starts.
                fw.endNode(true)
            } else {
                fw.skipToGroupEnd()
            }
            val scope = fw.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = CallbackRestartLambda(onConfirm, changed, 5)
            }
        }

        /**
         * Lowercases only A–Z. The original instance is returned when it contains none, so
         * allocation happens only from the first uppercase letter onward.
         */
        @JvmStatic
        fun toLowerCaseAscii(value: String): String {
            val length = value.length
            var index = 0
            while (index < length) {
                val current = value[index]
                if (current >= 'A' && current <= 'Z') {
                    // Scanning resumes at the first uppercase index, because nothing before it
                    // needs changing. For example, "aBc" copies at index 1 and gives "abc".
                    val chars = value.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'A' && c <= 'Z') {
                            // For ASCII letters the two cases differ only in bit 0x20, so XOR
                            // switches the case.
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return value
        }

        /**
         * Compacts the array in place, keeping surviving entries in their order and dropping every
         * DELETED value. For example, [x, DELETED, y] becomes [x, y] with size 2.
         */
        @JvmStatic
        fun removeDeletedEntries(array: IntKeyedArray) {
            val size = array.size
            val keys = array.keys
            val values = array.values
            var target = 0
            for (index in 0 until size) {
                val value = values[index]
                if (value !== DELETED) {
                    if (index != target) {
                        keys[target] = keys[index]
                        values[target] = value
                        // Clears the vacated value slot so the array no longer refers to the moved
                        // object. Keys beyond the new size are left as they were.
                        values[index] = null
                    }
                    target++
                }
            }
            // The array is marked clean and shrunk only after every entry has been moved.
            array.hasGarbage = false
            array.size = target
        }

        /**
         * Mirror of toLowerCaseAscii: only a–z change, and the same instance is returned when
         * there are none.
         */
        @JvmStatic
        fun toUpperCaseAscii(value: String): String {
            val length = value.length
            var index = 0
            while (index < length) {
                val current = value[index]
                if (current >= 'a' && current <= 'z') {
                    val chars = value.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'a' && c <= 'z') {
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return value
        }

        /**
         * Start plus one gap per neighbouring pair. For example, start 10, spacing 4 and count 3
         * give 18. A count of 0 or less adds no gaps.
         */
        @JvmStatic
        fun spacedLength(start: Float, spacing: Float, count: Int): Float {
            return Math.max(0, count - 1) * spacing + start
        }

        /**
         * With at least one item, returns the midpoint of size shifted by offset; otherwise
         * returns fallback.
         */
        @JvmStatic
        fun centeredOffset(fallback: Float, offset: Float, size: Float, count: Int): Float {
            if (count > 0) {
                return size / 2.0f + offset
            }
            return fallback
        }

        /**
         * Same as centeredOffset, except that an empty count returns offset itself.
         */
        @JvmStatic
        fun halfOffset(offset: Float, size: Float, count: Int): Float {
            if (count > 0) {
                return size / 2.0f + offset
            }
            return offset
        }

        /**
         * When visible, fills the view from the error state mapped for errorType, applies it and
         * shows the view. When not visible, it only hides the view and leaves the previous
         * contents in place.
         */
        @JvmStatic
        fun GenericErrorView.bindErrorState(visible: Boolean, errorType: ErrorType?) {
            if (visible) {
                val state = UiMappings.errorStateOf(errorType)
                val binder = this.StateBinder()
                binder.icon = state.icon
                binder.title = state.title
                binder.message = state.message
                binder.actionLabel = state.actionLabel
                binder.action = state.action
                binder.applyState()
                ViewVisibility.setVisible(this, true)
                return
            }
            ViewVisibility.setVisible(this, false)
        }

        /**
         * Unlike refreshIconDrawableState, this always mutates the drawable when one exists. A
         * non-stateful or null list is applied as is, and a stateful one is frozen to the colour
         * for the merged layout and button state. A null mode leaves the tint mode unchanged.
         */
        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            list: ColorStateList?,
            mode: PorterDuff.Mode?,
        ) {
            val original: Drawable? = button.drawable
            var drawable = original
            if (original != null) {
                val mutated = original.mutate()
                drawable = mutated
                if (list != null && list.isStateful) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val length = layoutState.size
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                    mutated.setTintList(ColorStateList.valueOf(list.getColorForState(mergedState, list.defaultColor)))
                } else {
                    mutated.setTintList(list)
                }
                if (mode != null) {
                    mutated.setTintMode(mode)
                }
            }
            // Calls setImageDrawable only when mutate() returned a different instance, which
            // avoids a redundant image update.
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * Appends one element carrying both inspectorInfo and factory to the chain.
         */
        @JvmStatic
        fun composedWith(modifier: Modifier, inspectorInfo: Function1<*, *>, factory: Function1<*, *>): Modifier {
            return modifier.then(ComposedElement(inspectorInfo, factory))
        }

        /**
         * Runs the builder on a fresh scope, builds the spec and attaches it to this view before
         * returning it.
         */
        @JvmStatic
        fun View.buildAndAttach(build: (AttachedSpecScope) -> Unit): AttachedSpec {
            val scope = AttachedSpecScope()
            build.invoke(scope)
            val builder = scope.builder
            val spec = builder.build()
            spec.attachTo(this)
            return spec
        }

        /**
         * Writes the low numBytes bytes of value, least significant first. This mirrors
         * readLittleEndian, so 0x1234 with 2 bytes becomes 0x34 0x12.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndian(stream: ByteArrayOutputStream, value: Long, numBytes: Int) {
            val bytes = ByteArray(numBytes)
            for (index in 0 until numBytes) {
                bytes[index] = ((value shr (index * 8)) and 0xffL).toInt().toByte()
            }
            stream.write(bytes)
        }

        @JvmStatic
        fun aspectRatio(modifier: Modifier, ratio: Float): Modifier {
            return modifier.then(RatioElement(ratio, false, androidx.compose.ui.platform.p.a))
        }

        /**
         * Only the low 16 bits of value are written; higher bits are dropped.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeShortLittleEndian(stream: ByteArrayOutputStream, value: Int) {
            writeLittleEndian(stream, value.toLong(), 2)
        }

        /**
         * Remembers a ContentHolder for content and registers a disposable effect keyed on it. The
         * two remembered slots are read in a fixed order, and that order must stay the same on
         * every pass.
         */
        @JvmStatic
        fun rememberContentHolder(content: Function5<*, *, *, *, *, *>, composer: Composer, changed: Int): ContentHolder {
            // Caller bits in content's slot decide: 4 forces a rebuild and 2 skips the check. 0,
            // or a value with 8 set, asks the composer. XOR with 6 maps 0 to 6 and 8 to 14, both
            // above 4, while 2 maps to 4 and 4 maps to 2.
            val contentChanged =
                ((changed and 0xe) xor 6) > 4 && (composer as RuntimeComposer).changed(content) || (changed and 6) == 4
            val fw = composer as RuntimeComposer
            var remembered = fw.rememberedValue()
            val empty = EmptyValues.empty
            if (contentChanged || remembered === empty) {
                remembered = ContentHolder(content)
                fw.updateRememberedValue(remembered)
            }
            val holder = remembered as ContentHolder
            val holderChanged = fw.changed(holder)
            // The disposer lambda is rebuilt whenever the holder instance changes, so the effect
            // always refers to the current holder.
            var disposer = fw.rememberedValue()
            if (holderChanged || disposer === empty) {
                disposer = DisposeLambda(holder, 19)
                fw.updateRememberedValue(disposer)
            }
            Effects.disposableEffect(holder, disposer as Function1<*, *>, fw)
            return holder
        }

        /**
         * Bit 1 of defaultsMask (value 2) drops payload and bit 2 (value 4) drops titleRes,
         * passing null in their place.
         */
        @JvmStatic
        fun createActionIntentWithDefaults(
            context: Context,
            actionId: String,
            payload: Parcelable?,
            titleRes: Int?,
            defaultsMask: Int,
        ): Intent {
            return ActionIntents.createIntent(
                context,
                actionId,
                if ((defaultsMask and 2) != 0) null else payload,
                if ((defaultsMask and 4) != 0) null else titleRes
            )
        }

        /**
         * Reads the context and resources from the composition and resolves the colour against the
         * context's theme. The ARGB int is then converted to the Long colour form.
         */
        @JvmStatic
        fun colorResource(composer: Composer, id: Int): Long {
            val fw = composer as RuntimeComposer
            val context = fw.consume(androidx.compose.ui.platform.l.b) as Context
            val resources = fw.consume(androidx.compose.ui.platform.l.c) as Resources
            val theme = context.theme
            return ComposeUtils.colorFromArgb(resources.getColor(id, theme))
        }

        /** Reads the alignment stored in the low 32 bits; a negative value means none. */
        @JvmStatic
        fun decodeAlignment(packed: Long): EdgeAlignment? {
            // Example: a packed value with low half 1 gives End, and low half 0xffffffff reads as
            // -1 and gives null. Any positive low half also decodes to End.
            val intValue = (packed and 0xffffffffL).toInt()
            if (intValue < 0) {
                return null
            }
            if (intValue == 0) {
                return EdgeAlignment.Start
            }
            return EdgeAlignment.End
        }

        @JvmStatic
        @Throws(IOException::class)
        fun compress(bytes: ByteArray): ByteArray {
            // Level 1 favours speed over ratio. The default zlib wrapper matches what
            // readCompressed's Inflater expects.
            val deflater = Deflater(1)
            val output = ByteArrayOutputStream()
            try {
                // Closing the stream finishes the deflate stream and flushes the trailing bytes
                // before output is read.
                DeflaterOutputStream(output, deflater).use { stream ->
                    stream.write(bytes)
                }
            } finally {
                // A Deflater passed in by the caller is not ended when the stream closes, so it is
                // ended here to free native memory.
                deflater.end()
            }
            return output.toByteArray()
        }

        /** Packs [value] into the high 32 bits and the alignment into the low 32 bits. */
        @JvmStatic
        fun withAlignment(value: Int, alignment: EdgeAlignment?): Long {
            // Example: withAlignment(3, End) gives 0x0000000300000001. A null alignment fills the
            // low half with 0xffffffff, which decodeAlignment reads back as null.
            val alignmentBits = when (alignment) {
                null -> -1
                EdgeAlignment.Start -> 0
                EdgeAlignment.End -> 1
            }
            return (value.toLong() shl 32) or (alignmentBits.toLong() and 0xffffffffL)
        }

        /**
         * Inclusive on all four edges, so points lying on the border count as inside.
         */
        @JvmStatic
        fun containsPoint(rect: BoundsRect, x: Float, y: Float): Boolean {
            val left = rect.left
            if (x <= rect.right && left <= x) {
                val top = rect.top
                if (y <= rect.bottom && top <= y) {
                    return true
                }
            }
            return false
        }

        /**
         * Only 0–3, 5 and 6 map to specific types. 4 and every unlisted value fall back to CENTER,
         * and MATRIX is never returned.
         */
        @JvmStatic
        fun scaleTypeOf(value: Int): ImageView.ScaleType {
            return when (value) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * Mirror of cannotSerializeMessage for the decoding side. The message names the decoder's
         * simple class name.
         */
        @JvmStatic
        fun cannotDeserializeMessage(serialName: String, decoder: Decoder): String {
            return "Cannot deserialize $serialName with '${decoder::class.simpleName}'. " +
                    "This serializer can only be used with SavedStateDecoder. Use 'decodeFromSavedState' instead."
        }
    }
}
