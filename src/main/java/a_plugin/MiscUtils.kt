/*
 * Gathers unrelated static helpers in one object: reflection and XML parser checks, error hand-off
 * to the thread's uncaught handler, Android view, text and input helpers, a low-level reader for
 * the protocol buffer wire format, a media codec capability probe, a lazily cached MDC adapter,
 * and several composable functions written against an explicit composer. The wire-format readers
 * all take a byte array and a position and return the next position, while the decoded value
 * travels back through a shared DecodeRegisters object in intValue, longValue or objectValue, so a
 * caller must read that register before the next read call overwrites it. Nested reads raise
 * DecodeRegisters.depth and fail once it reaches 100. Each composable opens a restart group, folds
 * per-argument change flags into a dirty mask, either runs its body or skips to the group end, and
 * finally registers a restarter carrying the same arguments.
 */
package a_plugin

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import com.evromex.android.shoppinglist.data.RecipeDto
import com.evromex.android.shoppinglist.data.RecipeIngredientGroupDto
import com.garrorio.evromex.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.UUID
import kotlin.reflect.KClass
import kotlin.text.Charsets
import kotlin.text.StringsKt

/**
 * Its only mutable state is adapter, which obtainMdcAdapter fills and reuses; JvmStatic exposes
 * every function to Java as a static method.
 */
object MiscUtils {

    /**
     * Cache read by obtainMdcAdapter; while it is null the next call looks up a provider again,
     * and because it is a public JvmField, a value set here directly makes obtainMdcAdapter skip
     * the lookup.
     */
    @JvmField
    var adapter: MdcAdapter? = null

    /**
     * Tests only the public modifier bit, so public static, public final and public abstract
     * methods all pass.
     */
    @JvmStatic
    fun isPublicMethod(method: Method): Boolean {
        val modifiers = method.modifiers
        return Modifier.isPublic(modifiers)
    }

    /**
     * Looks at the parser's current event without advancing it; the name comparison is exact and
     * case-sensitive.
     */
    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun isStartTagNamed(parser: XmlPullParser, tagName: String): Boolean {
        val type = parser.eventType
        return type == XmlPullParser.START_TAG && parser.name == tagName
    }

    /**
     * Lowercases the enum's toString with lowercase(), which uses the root locale; for example a
     * toString of "ACTIVE" yields a value of "active".
     */
    @JvmStatic
    fun enumToName(value: ValueEnum) =
        StringValue(value.toString().lowercase())

    /**
     * Wraps the text as given, unlike enumToName, which lowercases it.
     */
    @JvmStatic
    fun nameOf(name: String) = StringValue(name)

    /**
     * Wraps errors that are not expected to be delivered here and hands them to the
     * current thread's uncaught exception handler.
     */
    @JvmStatic
    fun reportError(throwable: Throwable?) {
        // A null argument is replaced by a NullPointerException carrying a message, so the handler
        // always receives a non-null throwable.
        val t: Throwable = when {
            throwable == null -> NullPointerException(
                "onError called with null. Null values are generally not allowed in 2.x operators and sources."
            )
            // The six listed types are passed on as they are; any other throwable, such as a
            // custom checked exception, reaches the handler wrapped in
            // UndeliverableErrorException.
            throwable !is ErrorNotImplementedException &&
                throwable !is BackpressureMissingException &&
                throwable !is IllegalStateException &&
                throwable !is NullPointerException &&
                throwable !is IllegalArgumentException &&
                throwable !is MultipleErrorsException -> UndeliverableErrorException(throwable)
            else -> throwable
        }
        // The trace is printed before the handler runs, so it is written out whatever the handler
        // then does.
        t.printStackTrace()
        val thread = Thread.currentThread()
        // The handler is called directly instead of throwing, so control returns here if the
        // handler returns; Thread.getUncaughtExceptionHandler yields the thread group when no
        // handler was set on the thread.
        thread.uncaughtExceptionHandler.uncaughtException(thread, t)
    }

    /**
     * Only six integer codes are mapped; every other value, including the gaps such as 4 or 7,
     * returns defaultMode. Example: 14 gives MULTIPLY, 13 gives defaultMode.
     */
    @JvmStatic
    fun toPorterDuffMode(value: Int, defaultMode: PorterDuff.Mode): PorterDuff.Mode {
        return when (value) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> defaultMode
        }
    }

    @JvmStatic
    fun trimLongNumber(
        offset: Int,
        number: String
    ): String {
        // The text is returned unchanged unless it is at least offset + 12 characters long, begins
        // with '+' or '-', and has another '-' at index 12 or later.
        if (number.length >= offset + 12) {
            // zeroStartIndex counts the zeros right after the sign; the loop cannot pass the dash
            // found above, since that character is not '0'.
            var zeroStartIndex = 0
            if ("+-".contains(number[0])) {
                var dashIndex = number.indexOf('-', 1)
                if (dashIndex >= 12) {
                    // Skip the zeros that follow the sign.
                    while (number[zeroStartIndex + 1] == '0') {
                        zeroStartIndex++
                    }
                    // Measured from the first non-zero character, the part before the dash still
                    // spans 12 or more characters, so the text is kept as it is.
                    if (dashIndex - zeroStartIndex >= 12) {
                        return number
                    }
                    // Otherwise the dash index lowered by 10 goes to P with the text. Example: a
                    // dash at index 14 after three zeros gives 14 - 3 = 11, below 12, so 4 is
                    // passed.
                    dashIndex -= 10
                    return StringsKt.P(dashIndex, number).toString()
                }
            }
        }
        return number
    }

    @JvmStatic
    fun setHtmlTextWithClicks(
        view: TextView,
        htmlText: String,
        onUrlClick: (String) -> Unit
    ) {
        // Parses with flags 0 and with no image getter and no tag handler.
        val html = Html.fromHtml(htmlText, 0, null, null)
        val s = SpannableStringBuilder(html)
        // getSpans returns an array, so removing spans inside forEach does not disturb the
        // iteration.
        s.getSpans(
            0,
            html.length,
            URLSpan::class.java
        ).forEach { span ->
            s.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onUrlClick(span.url)
                    }
                },
                s.getSpanStart(span),
                s.getSpanEnd(span),
                s.getSpanFlags(span)
            )
            // The URLSpan is removed after its replacement is added on the same start, end and
            // flags, so LinkMovementMethod finds only the replacement there and the tap goes to
            // onUrlClick with the link's URL.
            s.removeSpan(span)
        }

        // The styled result becomes the text; LinkMovementMethod is required for taps on
        // ClickableSpan ranges to be dispatched at all.
        view.text = HtmlSpanStyler.style(s, view.context)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun org.xmlpull.v1.XmlPullParser.getAttributeValueByName(
        attrName: String
    ): String? {
        // Linear scan in attribute order comparing the name as getAttributeName reports it,
        // ignoring namespace; the first match wins and an absent attribute gives null.
        for (i in 0 until attributeCount) {
            if (getAttributeName(i) == attrName) {
                return getAttributeValue(i)
            }
        }

        return null
    }

    /** Multiplies two pairs of floats packed into the high and low 32 bits of a long. */
    @JvmStatic
    fun multiplyFloatPairs(encodedA: Long, encodedB: Long): Long {
        // High halves are multiplied together and low halves together; for example high parts 2.0
        // and 3.0 give 6.0 in the result's high 32 bits.
        val r1 = Float.fromBits((encodedA shr 32).toInt()) * Float.fromBits((encodedB shr 32).toInt())
        val r2 = Float.fromBits((encodedA and 0xffffffffL).toInt()) * Float.fromBits((encodedB and 0xffffffffL).toInt())
        // The low float's bits are masked to 32 after widening, because a negative float's raw
        // bits would sign-extend and overwrite the high half.
        val packed = (r2.toRawBits().toLong() and 0xffffffffL) or (r1.toRawBits().toLong() shl 32)
        val companion = PackedFloatPair.COMPANION
        return packed
    }

    @JvmStatic
    fun limitLength(content: String): String {
        // Keeps the first 127 characters; text of 127 characters or fewer comes back as the same
        // instance, and text of 200 becomes characters 0 to 126.
        return if (content.length > 127) content.substring(0, 127) else content
    }

    @JvmStatic
    fun safeReflect(
        errorMessage: String,
        block: () -> Boolean
    ): Boolean {
        // Only the three reflection lookup failures become false; any other exception from block
        // propagates to the caller.
        try {
            return block()
        } catch (e: ClassNotFoundException) {
            return false
        } catch (e: NoSuchMethodException) {
            return false
        } catch (e: NoSuchFieldException) {
            return false
        }
    }

    /**
     * Reads a varint length at i, puts that many following bytes into context.objectValue and
     * returns the position after them. Example: bytes 03 61 62 63 at i = 0 give a three-byte value
     * and return 4.
     */
    @JvmStatic
    @Throws(ProtocolBufferException::class)
    fun readBytesField(bArr: ByteArray, i: Int, context: DecodeRegisters): Int {
        val position = readVarint32(bArr, i, context)
        val readInt = context.intValue
        // A length varint with its top bit set decodes to a negative Int and is rejected here.
        if (readInt < 0) {
            throw ProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
        } else if (readInt <= bArr.size - position) {
            // A zero length reuses the shared empty value instead of copying, and the position
            // stays right after the length.
            if (readInt == 0) {
                context.objectValue = ByteStringValue.EMPTY_BYTES
                return position
            }
            context.objectValue = ByteStringValue.copyFrom(position, readInt, bArr)
            return position + readInt
        } else {
            throw ProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
        }
    }

    /**
     * The byte at i is least significant; each byte is masked with 255 so a negative Byte does not
     * sign-extend. Example: 01 00 00 00 gives 1, FF FF FF FF gives -1. Requires i + 3 to be inside
     * the array.
     */
    @JvmStatic
    fun readLittleEndianInt(i: Int, bArr: ByteArray, ): Int {
        val b1 = bArr[i].toInt() and 255
        val b2 = bArr[i + 1].toInt() and 255
        val b3 = bArr[i + 2].toInt() and 255
        return (bArr[i + 3].toInt() and 255) shl 24 or b1 or (b2 shl 8) or (b3 shl 16)
    }

    /**
     * True for every byte except 0x80 to 0xBF (signed -128 to -65), the range UTF-8 uses for
     * continuation bytes.
     */
    @JvmStatic
    fun isLeadingByte(byte: Byte): Boolean {
        return byte >= -64
    }

    /**
     * Parses consecutive length-delimited messages that carry tag i into list, starting at il
     * after the first tag and stopping at i2 or at the first different tag; returns the position
     * after the last message consumed.
     */
    @JvmStatic
    @Throws(ProtocolBufferException::class)
    fun parseRepeatedGroup(
        schema: MessageSchema,
        i: Int,
        bArr: ByteArray,
        il: Int,
        i2: Int,
        list: ProtobufList<Any>,
        context: DecodeRegisters
    ): Int {
        var message = schema.createMessage()

        var dn = parseLengthDelimitedMessage(message, schema, bArr, il, i2, context)

        // Each message is frozen through the schema before it is added, and it is also left in
        // context.objectValue.
        schema.makeImmutable(message)
        context.objectValue = message
        list.add(message)

        // A tag is read into a local position only; when it differs from i the earlier dn is
        // returned, so the caller reads that tag again itself.
        while (dn < i2) {
            val nextTag = readVarint32(bArr, dn, context)

            if (i != context.intValue) return dn

            message = schema.createMessage()

            // Parsing resumes right after the matching tag, at the length prefix of the next
            // element.
            dn = parseLengthDelimitedMessage(message, schema, bArr, nextTag, i2, context)
            schema.makeImmutable(message)
            context.objectValue = message
            list.add(message)
        }
        return dn
    }

    /**
     * Reads a byte length at i, then decodes varints until exactly that many bytes are used.
     * Example: 03 01 96 01 yields the values 1 and 150 and returns i + 4.
     */
    @JvmStatic
    @Throws(ProtocolBufferException::class)
    fun readPackedVarints(
        bArr: ByteArray,
        i: Int,
        list: ProtobufList<Any>,
        context: DecodeRegisters
    ): Int {
        // The cast requires list to be an IntValueList; any other list throws ClassCastException.
        val ints = list as IntValueList
        var nextVar = readVarint32(bArr, i, context)
        // position is the end offset of the packed data, not a read cursor.
        val position = context.intValue + nextVar
        while (position > nextVar) {
            // Varint encoded integer.
            nextVar = readVarint32(bArr, nextVar, context)
            ints.addInt(context.intValue)
        }
        // A last varint that runs past the declared end leaves nextVar beyond position, which is
        // reported as truncated input.
        if (position != nextVar) {
            throw ProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
        }
        return nextVar
    }

    /** Reads one field with the given tag into the unknown field set and returns the next position. */
    @JvmStatic
    @Throws(ProtocolBufferException::class)
    fun parseField(
        i: Int,
        buffer: ByteArray,
        position: Int,
        limit: Int,
        unknownFields: UnknownFields,
        ctx: DecodeRegisters
    ): Int {
        // The bits above the low three hold the field number, and field number 0 is rejected.
        if (i ushr 3 == 0) {
            throw ProtocolBufferException("Protocol message contained an invalid tag (zero).")
        }
        // The low three bits select the wire type: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3
        // start group, 5 fixed 32-bit.
        when (i and 7) {
            0 -> {
                val next = readVarint64(buffer, position, ctx)
                unknownFields.storeField(i, ctx.longValue)
                return next
            }
            1 -> {
                // Stored as the raw little-endian Long, and the position moves by exactly 8.
                unknownFields.storeField(i, readLittleEndian64(position, buffer))
                return position + 8
            }
            2 -> {
                val length = readVarint32(buffer, position, ctx)
                val readInt = ctx.intValue
                if (readInt < 0) {
                    throw ProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
                } else if (readInt <= buffer.size - length) {
                    if (readInt == 0) {
                        unknownFields.storeField(i, ByteStringValue.EMPTY_BYTES)
                    } else {
                        unknownFields.storeField(i, ByteStringValue.copyFrom(length, readInt, buffer))
                    }
                    return length + readInt
                } else {
                    throw ProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                }
            }
            3 -> {
                // The matching end tag keeps the field number and uses wire type 4. Example: tag
                // 11 (field 1, start group) expects 12.
                val endGroup = i and 7.inv() or 4
                val unknownFieldSetLite = UnknownFields.create()
                // Depth rises before the nested loop, and reaching 100 aborts, which bounds
                // recursion through nested groups.
                ctx.depth++
                if (ctx.depth >= 100) {
                    throw ProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                }
                var endTag = 0
                var pos = position
                // Fields inside the group are parsed recursively into a fresh set until the end
                // tag appears or limit is reached.
                while (pos < limit) {
                    pos = readVarint32(buffer, pos, ctx)
                    endTag = ctx.intValue
                    if (endTag == endGroup) {
                        break
                    }
                    pos = parseField(endTag, buffer, pos, limit, unknownFieldSetLite, ctx)
                }

                // The group is accepted only if the loop stopped on the end tag within limit;
                // running out of input without it fails.
                ctx.depth--
                if (pos > limit || endTag != endGroup) {
                    throw ProtocolBufferException("Failed to parse the message.")
                } else {
                    // The whole nested set is stored as one value under the start-group tag.
                    unknownFields.storeField(i, unknownFieldSetLite)
                    return pos
                }
            }
            5 -> {
                // Stored as the raw little-endian Int, and the position moves by exactly 4.
                unknownFields.storeField(i, readLittleEndianInt(position, buffer))
                return position + 4
            }
            else -> {
                // Wire types 4, 6 and 7 land here, including an end-group tag met outside any
                // group.
                throw ProtocolBufferException("Protocol message contained an invalid tag (zero).")
            }
        }
    }

    @JvmStatic
    fun readVarint32(bytes: ByteArray, position: Int, ctx: DecodeRegisters): Int {
        val next = position + 1
        val first = bytes[position]
        // A non-negative signed byte has no continuation bit, so values 0 to 127 take one byte;
        // larger values continue in readVarint32Slow with the first byte already consumed.
        if (first >= 0) {
            ctx.intValue = first.toInt()
            return next
        }
        return readVarint32Slow(first.toInt(), bytes, next, ctx)
    }

    /** Continues a varint whose first byte had the continuation bit set; bytes past the fifth are skipped. */
    @JvmStatic
    fun readVarint32Slow(firstByte: Int, bytes: ByteArray, position: Int, ctx: DecodeRegisters): Int {
        val b1 = bytes[position]
        val p1 = position + 1
        // Each byte adds seven bits and 0x7f strips the continuation bit. Example: AC 02 gives
        // 0x2C or (2 shl 7) = 300 and returns position + 1.
        val low = firstByte and 0x7f
        if (b1 >= 0) {
            ctx.intValue = low or (b1.toInt() shl 7)
            return p1
        }
        val v2 = low or ((b1.toInt() and 0x7f) shl 7)
        val p2 = position + 2
        val b2 = bytes[p1]
        if (b2 >= 0) {
            ctx.intValue = v2 or (b2.toInt() shl 14)
            return p2
        }
        val v3 = v2 or ((b2.toInt() and 0x7f) shl 14)
        val p3 = position + 3
        val b3 = bytes[p2]
        if (b3 >= 0) {
            ctx.intValue = v3 or (b3.toInt() shl 21)
            return p3
        }
        val v4 = v3 or ((b3.toInt() and 0x7f) shl 21)
        var p4 = position + 4
        val b4 = bytes[p3]
        if (b4 >= 0) {
            // The fifth byte is shifted by 28, so only its low four bits stay inside the Int.
            ctx.intValue = v4 or (b4.toInt() shl 28)
            return p4
        }
        val v5 = v4 or ((b4.toInt() and 0x7f) shl 28)
        var next: Int
        // Any further continuation bytes are skipped up to the first byte without the top bit,
        // keeping the reader aligned for values written as ten-byte varints, while the result
        // stays v5.
        while (true) {
            next = p4 + 1
            if (bytes[p4] >= 0) {
                break
            }
            p4 = next
        }
        ctx.intValue = v5
        return next
    }

    /**
     * Reads non-packed repeated varints: the first value is read at position, and more are taken
     * while the next tag equals tag. Returns the position after the last value, so a differing tag
     * is left for the caller.
     */
    @JvmStatic
    fun readRepeatedVarints(
        tag: Int,
        bytes: ByteArray,
        position: Int,
        limit: Int,
        list: ProtobufList<Any>,
        ctx: DecodeRegisters
    ): Int {
        val ints = list as IntValueList
        var pos = readVarint32(bytes, position, ctx)
        ints.addInt(ctx.intValue)
        while (pos < limit) {
            val next = readVarint32(bytes, pos, ctx)
            // On a different tag pos still points at that tag, because next was only a lookahead.
            if (tag != ctx.intValue) {
                break
            }
            pos = readVarint32(bytes, next, ctx)
            ints.addInt(ctx.intValue)
        }
        return pos
    }

    /**
     * Same byte layout as readVarint32 but accumulates into a Long. Example: 96 01 gives 22 or (1
     * shl 7) = 150 and returns position + 2.
     */
    @JvmStatic
    fun readVarint64(bytes: ByteArray, position: Int, ctx: DecodeRegisters): Int {
        val first = bytes[position].toLong()
        val next = position + 1
        if (first >= 0L) {
            ctx.longValue = first
            return next
        }
        // Once the first byte has its continuation bit, the second is always read, so pos starts
        // past both.
        var pos = position + 2
        var current = bytes[next]
        var value = (first and 0x7fL) or ((current.toInt() and 0x7f).toLong() shl 7)
        var shift = 7
        // Every further byte adds seven more bits until a byte without the top bit.
        while (current < 0) {
            current = bytes[pos]
            shift += 7
            value = value or ((current.toInt() and 0x7f).toLong() shl shift)
            pos++
        }
        ctx.longValue = value
        return pos
    }

    @JvmStatic
    @Throws(ProtocolBufferException::class)
    fun parseGroupMessage(
        message: Any,
        schema: MessageSchema,
        bytes: ByteArray,
        position: Int,
        limit: Int,
        endGroup: Int,
        ctx: DecodeRegisters
    ): Int {
        // The cast requires a ReflectiveMessageSchema; endGroup tells parseMessage which tag ends
        // the group.
        val messageSchema = schema as ReflectiveMessageSchema
        if (++ctx.depth >= 100) {
            throw ProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
        }
        // Depth is lowered again after parsing, and the filled message is left in ctx.objectValue.
        val result = messageSchema.parseMessage(message, bytes, position, limit, endGroup, ctx)
        ctx.depth--
        ctx.objectValue = message
        return result
    }

    @JvmStatic
    @Throws(ProtocolBufferException::class)
    fun parseLengthDelimitedMessage(
        message: Any,
        schema: MessageSchema,
        bytes: ByteArray,
        position: Int,
        limit: Int,
        ctx: DecodeRegisters
    ): Int {
        // The length prefix is read inline: a non-negative first byte is the length itself,
        // otherwise readVarint32Slow continues from the next byte.
        var pos = position + 1
        var length = bytes[position].toInt()
        if (length < 0) {
            pos = readVarint32Slow(length, bytes, pos, ctx)
            length = ctx.intValue
        }
        // The length must fit before limit, not just before the end of the array. Example: pos 5,
        // limit 10 and length 6 are rejected.
        if (length < 0 || length > limit - pos) {
            throw ProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
        }
        // Each nested message raises depth, and reaching 100 aborts.
        if (++ctx.depth >= 100) {
            throw ProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
        }
        // mergeFrom is bounded to end, and end is returned as the next position.
        val end = pos + length
        schema.mergeFrom(message, bytes, pos, end, ctx)
        ctx.depth--
        ctx.objectValue = message
        return end
    }

    /**
     * Little-endian like readLittleEndianInt but over eight bytes, each masked with 0xff so sign
     * bits do not spread. Example: FF followed by seven zero bytes gives 255.
     */
    @JvmStatic
    fun readLittleEndian64(position: Int, bytes: ByteArray): Long {
        return (bytes[position].toLong() and 0xffL) or
                ((bytes[position + 1].toLong() and 0xffL) shl 8) or
                ((bytes[position + 2].toLong() and 0xffL) shl 16) or
                ((bytes[position + 3].toLong() and 0xffL) shl 24) or
                ((bytes[position + 4].toLong() and 0xffL) shl 32) or
                ((bytes[position + 5].toLong() and 0xffL) shl 40) or
                ((bytes[position + 6].toLong() and 0xffL) shl 48) or
                ((bytes[position + 7].toLong() and 0xffL) shl 56)
    }

    /**
     * True only when FLAG_SOFT_KEYBOARD is among the event's flags.
     */
    @JvmStatic
    fun isFromSoftKeyboard(keyEvent: KeyEvent): Boolean {
        return (keyEvent.flags and KeyEvent.FLAG_SOFT_KEYBOARD) == KeyEvent.FLAG_SOFT_KEYBOARD
    }

    /**
     * Every bit of kind must be present in the source, so a class mask matches any source of that
     * class while a full source constant needs all of its bits.
     */
    @JvmStatic
    fun hasSource(event: MotionEvent, kind: Int): Boolean {
        return (event.source and kind) == kind
    }

    /**
     * Uses the view's resolved layout direction, so an inherited or locale direction counts only
     * once the view has resolved it.
     */
    @JvmStatic
    fun View.isRtl(): Boolean {
        val viewMap = ViewCompatState.viewMap
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Expresses anchorView's screen rectangle in this view's coordinates by subtracting this
     * view's screen origin. Example: anchor at (100, 200) sized 50 by 20 and this view at (40, 60)
     * give Rect(60, 140, 110, 160).
     */
    @JvmStatic
    fun View.computeRelativeBounds(anchorView: View): Rect {
        val anchorViewLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorViewLocation)
        val anchorLeft = anchorViewLocation[0]
        val anchorTop = anchorViewLocation[1]

        val viewLocation = IntArray(2)
        getLocationOnScreen(viewLocation)
        val relativeLeft = viewLocation[0]
        val relativeTop = viewLocation[1]

        return Rect(
            anchorLeft - relativeLeft,
            anchorTop - relativeTop,
            anchorLeft + anchorView.width - relativeLeft,
            anchorTop + anchorView.height - relativeTop
        )
    }

    /**
     * Returns a snapshot state holder created with the SHARED policy whose value is Unit.
     */
    @JvmStatic
    fun createUnitState(): MutableStateHolder<Unit> {
        androidx.compose.runtime.a.i()
        val policy = StatePolicy.SHARED
        return SnapshotStateHolder(Unit, policy)
    }

    /**
     * Writes Unit again; since the new value equals the old one, whether readers are notified
     * depends on the holder's policy.
     */
    @JvmStatic
    fun MutableStateHolder<Unit>.triggerUnitState() {
        value = Unit
    }

    @JvmStatic
    fun applyWindowInsets(view: View, actions: InsetsHandler) {
        val viewMap = ViewCompatState.viewMap
        // The padding is captured once, here, and handed with actions to the listener adapter.
        val contentSpacing = InitialPadding(view.paddingStart, view.paddingTop, view.paddingEnd, view.paddingBottom)
        InsetsListenerCompat.setOnApplyWindowInsetsListener(view, InsetsListenerAdapter(1, actions, contentSpacing))
        // Insets are requested at once only when the view is attached; otherwise
        // RequestInsetsOnAttach is added as an attach-state listener, since a detached view has no
        // window for the request to reach.
        if (view.isAttachedToWindow) {
            InsetsRequestCompat.requestApplyInsets(view)
            return
        }
        view.addOnAttachStateChangeListener(RequestInsetsOnAttach())
    }

    /**
     * Exact Class equality, so subclasses, supertypes and boxed versus primitive types do not
     * match.
     */
    @JvmStatic
    fun hasReturnType(type: Class<*>, method: Method): Boolean = method.returnType == type

    /**
     * Int::class.java is the primitive int class, so a method returning Integer does not match
     * Int::class.
     */
    @JvmStatic
    fun Method.hasReturnTypeOf(type: kotlin.reflect.KClass<*>): Boolean {
        return hasReturnType(type.java, this)
    }

    /**
     * Scales by display density without rounding. Example: 16 dp at density 2.0 gives 32.0 px.
     */
    @JvmStatic
    fun Context.dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        )
    }

    /**
     * Returns 2 if an AVC decoder covers 1280x720 at 60 fps, 1 if decoders report performance
     * points but none covers it, and 0 otherwise.
     */
    @JvmStatic
    fun supportsHighPerformanceVideo(isDecoder: Boolean): Int {
        try {
            val formatBuilder = FormatBuilder()
            // The MIME type is normalised before the format is built from it.
            formatBuilder.mimeType = MimeTypeNormalizer.normalize("video/avc")
            val mediaFormat = TrackFormat(formatBuilder)

            val mimeType = mediaFormat.sampleMimeType
            if (mimeType != null) {
                // Codecs for the primary MIME type come first and those for the alternative type
                // after them, so order decides which codec is examined first.
                val defaultVideoDecoderInfos = CodecLookup.getDecoderInfos(mimeType, isDecoder, false)

                val alternativeMimeType = CodecLookup.getAlternativeMimeType(mediaFormat)
                // Without an alternative MIME type the second list is empty.
                val hardwareVideoDecoderInfos = if (alternativeMimeType == null) {
                    val emptyIterator = ImmutableSequence.EMPTY_ITERATOR
                    ArraySequence.EMPTY_SEQUENCE
                } else {
                    CodecLookup.getDecoderInfos(alternativeMimeType, isDecoder, false)
                }

                val emptyIterator = ImmutableSequence.EMPTY_ITERATOR
                val builder = SequenceBuilder()
                builder.addAll(defaultVideoDecoderInfos)
                builder.addAll(hardwareVideoDecoderInfos)
                val decoderInfos = builder.build()

                // Codecs with no capabilities, no video capabilities or no performance points are
                // passed over; the first codec that reports a non-empty list decides the result
                // with 2 or 1, and later codecs are never checked.
                for (i in 0 until decoderInfos.count) {
                    val info = decoderInfos[i] as CodecInfo
                    if (info.capabilities != null) {
                        val videoCapabilities = (decoderInfos[i] as CodecInfo).capabilities.videoCapabilities

                        videoCapabilities?.supportedPerformancePoints?.let { performancePoints ->
                            if (performancePoints.isNotEmpty()) {
                                // covers compares each point's size and frame rate against
                                // 1280x720 at 60 fps.
                                val targetPerformancePoint =
                                    MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)

                                for (point in performancePoints) {
                                    if (point.covers(targetPerformancePoint)) {
                                        // The device covers the target performance point (720p60)
                                        return 2
                                    }
                                }
                                // The device has performance point(s), but none of them cover the target
                                return 1
                            }
                        }
                    }
                }
            }
        } catch (e: DecoderQueryException) {
            // The decoder query failed; report no support.
        }
        // Reached when no codec reports performance points, when the sample MIME type is null, or
        // after DecoderQueryException.
        return 0
    }

    /**
     * A null group list gives an empty result. A group is kept only if its notation is non-empty
     * and isOwned is exactly false, so a null isOwned drops it; each call returns a new ArrayList.
     */
    @JvmStatic
    fun RecipeDto.getUnownedIngredientGroups(): ArrayList<RecipeIngredientGroupDto> =
        (recipeIngredientGroups ?: emptyList())
            .filterTo(ArrayList()) { !it.ingredientNotation.isNullOrEmpty() && it.isOwned == false }

    /**
     * Only '0' to '9'; other Unicode digits that Char.isDigit accepts return false.
     */
    @JvmStatic
    fun isAsciiDigit(c: Char): Boolean = c in '0'..'9'

    /** Decodes this text with the standard binary encoding and reads the bytes as UTF-8. */
    @JvmStatic
    fun String.decodeBinaryText(): String {
        val encoding = BinaryEncoding.STANDARD
        val bytes: ByteArray
        try {
            // Trailing padding is removed first, so only data characters are counted below.
            val chars = encoding.trimTrailingPadding(this)
            val length = chars.length
            // Upper bound on decoded bytes, bits per character times length rounded up. Example: 6
            // bits per character and 8 characters give (48 + 7) / 8 = 6.
            val maxSize = ((encoding.alphabet.bitsPerChar.toLong() * length + 7L) / 8L).toInt()
            var decoded = ByteArray(maxSize)
            val written = encoding.decodeTo(decoded, chars)
            // When the decoder wrote fewer bytes, the array is cut to that count, so no trailing
            // zero bytes reach the string.
            if (written != maxSize) {
                val trimmed = ByteArray(written)
                System.arraycopy(decoded, 0, trimmed, 0, written)
                decoded = trimmed
            }
            bytes = decoded
        } catch (e: DecodingFailure) {
            // Decoding failures surface as IllegalArgumentException with the original as cause.
            throw IllegalArgumentException(e)
        }
        // The String constructor replaces malformed UTF-8 sequences instead of throwing.
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * Counterpart of isStartTagNamed for END_TAG events; it also leaves the parser where it is.
     */
    @JvmStatic
    @Throws(XmlPullParserException::class)
    fun isEndTagNamed(parser: XmlPullParser, endElement: String): Boolean {
        val type = parser.eventType
        return type == XmlPullParser.END_TAG && parser.name == endElement
    }

    /**
     * Searches from the top of root's hierarchy for the android.R.id.content container.
     */
    @JvmStatic
    fun findContentRoot(root: View): ViewGroup? {
        val rootView = root.rootView
        // Without that container, the top view is returned when it is a ViewGroup other than root,
        // and null when root is its own top.
        return rootView.findViewById<ViewGroup>(android.R.id.content) ?: if (rootView !== root) {
            rootView as? ViewGroup
        } else {
            null
        }
    }

    /**
     * Resolves the adapter on the first call and caches it in adapter; later calls return the
     * cached instance without looking again.
     */
    @JvmStatic
    fun obtainMdcAdapter(): MdcAdapter? {
        if (adapter == null) {
            val provider = ProviderLookup.findProvider()
            val defaultMDCAdapter: MdcAdapter?
            if (provider != null) {
                defaultMDCAdapter = provider.getMdcAdapter()
                // A substitute provider's adapter is cached like any other; the warnings only
                // report it.
                if (provider is SubstituteProvider) {
                    ReportLog.warn("Temporary mdcAdapter given by SubstituteServiceProvider.")
                    ReportLog.warn("This mdcAdapter will be replaced after backend initialization has completed.")
                }
            } else {
                // Without a provider a no-op adapter is cached, so these errors are logged only
                // while the cache is empty.
                ReportLog.error("Failed to find provider.")
                ReportLog.error("Defaulting to no-operation MDCAdapter implementation.")
                defaultMDCAdapter = NoOpMdcAdapter()
            }
            adapter = defaultMDCAdapter
        }
        return adapter
    }

    /**
     * A random UUID in the standard 36-character lowercase hyphenated form.
     */
    @JvmStatic
    fun randomUuidString(): String {
        val normalizeKey = UUID.randomUUID().toString()
        return normalizeKey
    }

    /**
     * Composable that passes state, isEnabled and onBack to navigationEventHandler with isPassive
     * false and three actions built by RememberedAction, each kept in its own remembered slot.
     */
    @JvmStatic
    fun navigationBackHandler(
        state: NavigationEventState,
        isEnabled: Boolean,
        onCancel: () -> Unit,
        onBack: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val recorder = composer as RecordingComposer
        recorder.startRestartGroup(1220469155)
        // Each argument gets a changed or unchanged flag at its own bit pair (4 or 2, 32 or 16,
        // 2048 or 1024), and the pair between is always set to the constant 0x180.
        val dirty = changed or (if (recorder.changed(state)) 4 else 2) or
                (if (recorder.changedBoolean(isEnabled)) 32 else 16) or 0x180 or
                (if (recorder.changedInstance(onBack)) 2048 else 1024)
        val cancelAction: () -> Unit
        // The body runs unless the flags show no relevant argument changed and the composer allows
        // skipping; shouldExecute decides from these two inputs.
        if (recorder.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            // Each rememberedValue call reads the next slot in order, so the three remember blocks
            // must keep their order from one composition to the next.
            var remembered = recorder.rememberedValue()
            val empty = SlotMarkers.EMPTY_SLOT
            if (remembered === empty) {
                remembered = RememberedAction(7)
                recorder.updateRememberedValue(remembered)
            }
            cancelAction = remembered as () -> Unit
            val traceToken = TraceTokens.active
            var rememberedStart = recorder.rememberedValue()
            if (rememberedStart === empty) {
                rememberedStart = RememberedAction(8)
                recorder.updateRememberedValue(rememberedStart)
            }
            val startAction = rememberedStart as () -> Unit
            var rememberedProgress = recorder.rememberedValue()
            if (rememberedProgress === empty) {
                rememberedProgress = RememberedAction(9)
                recorder.updateRememberedValue(rememberedProgress)
            }
            val progressAction = rememberedProgress as () -> Unit
            val shifted = dirty shl 9
            // Shifting by 9 moves flags to the positions navigationEventHandler expects; for
            // example isEnabled's 32 or 16 become 16384 or 8192, and onBack's 2048 or 1024 become
            // 1048576 or 524288.
            navigationEventHandler(
                state, false, startAction, progressAction, isEnabled, cancelAction, onBack, recorder,
                (dirty and 0xe) or 0xdb0 or (0xe000 and shifted) or 0x30000 or (shifted and 0x380000)
            )
        } else {
            recorder.skipToGroupEnd()
            cancelAction = onCancel
        }
        val scope = recorder.endRestartGroup()
        if (scope != null) {
            // The restarter reruns this function with the same arguments, except that it gets
            // cancelAction, which is the remembered action or onCancel when the body was skipped.
            scope.updateBlock = BackHandlerRestarter(state, isEnabled, cancelAction, onBack, changed, 3)
        }
    }

    /**
     * Composable that keeps one remembered callback per state, updates it with the newest
     * arguments and registers it with the dispatcher of the nearest owner.
     */
    @JvmStatic
    fun navigationEventHandler(
        state: NavigationEventState,
        isPassive: Boolean,
        onStart: () -> Unit,
        onProgress: () -> Unit,
        isEnabled: Boolean,
        onCancel: () -> Unit,
        onBack: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val recorder = composer as RecordingComposer
        recorder.startRestartGroup(898330592)
        // Flags already set by the caller in changed are kept; only slots left at 0 are filled by
        // comparing against the previous composition.
        var dirty = if ((changed and 6) == 0) {
            (if (recorder.changed(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (recorder.changedBoolean(isEnabled)) 16384 else 8192
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or if (recorder.changedInstance(onCancel)) 131072 else 65536
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or if (recorder.changedInstance(onBack)) 1048576 else 524288
        }
        if (recorder.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
            val traceToken = TraceTokens.active
            // A composition without an owner in DispatcherOwnerLocal fails with
            // IllegalStateException.
            val owner = DispatcherOwnerLocal.lookup(recorder)
                ?: throw IllegalStateException("No NavigationEventDispatcher was provided via LocalNavigationEventDispatcherOwner")
            val dispatcher = owner.navigationDispatcher()
            val stateFlags = dirty and 0xe
            val stateChanged = stateFlags == 4
            var remembered = recorder.rememberedValue()
            val empty = SlotMarkers.EMPTY_SLOT
            // Flags equal to 4 mean state was found changed; the callback is then rebuilt, as on
            // first composition, seeded with the state's current info value.
            if (stateChanged || remembered === empty) {
                remembered = NavigationHandlerCallback(
                    state.currentInfo.value as NavigationEventInfo,
                    NavigationStateCallback(state, 16)
                )
                recorder.updateRememberedValue(remembered)
            }
            val callback = remembered as NavigationHandlerCallback
            // The update lambda is rebuilt when onBack, isEnabled, onCancel or state changed, or
            // when the callback instance is new; isPassive, onStart and onProgress changes alone
            // do not rebuild it.
            val updateNeeded = ((dirty and 0x380000) == 1048576) or
                    (((0xe000 and dirty) == 16384) or recorder.changedInstance(callback) or ((0x70000 and dirty) == 131072)) or
                    (stateFlags == 4)
            var update = recorder.rememberedValue()
            if (updateNeeded || update === empty) {
                val handlerUpdate = NavigationHandlerUpdate(
                    callback, isPassive, onStart, onProgress, isEnabled, onCancel, onBack, state
                )
                recorder.updateRememberedValue(handlerUpdate)
                update = handlerUpdate
            }
            // The update lambda is handed to EffectApi.sideEffect after every pass through the
            // body, rebuilt or not.
            EffectApi.sideEffect(update as () -> Unit, recorder)
            val sameState = stateFlags == 4
            // The registration is rebuilt when the callback, state or dispatcher changed.
            val registrationNeeded = recorder.changedInstance(callback) or sameState or recorder.changedInstance(dispatcher)
            var registration = recorder.rememberedValue()
            if (registrationNeeded || registration === empty) {
                registration = DispatcherRegistration(state, callback, dispatcher, 26)
                recorder.updateRememberedValue(registration)
            }
            // disposableEffect is keyed on state, with the remembered registration as its body.
            EffectApi.disposableEffect(state, registration as Function1<*, *>, recorder)
        } else {
            recorder.skipToGroupEnd()
        }
        val scope = recorder.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = NavigationHandlerRestarter(
                state, isPassive, onStart, onProgress, isEnabled, onCancel, onBack, changed
            )
        }
    }

    /**
     * Composable that draws a row of animated dots, one per page, with at most five visible when
     * there are more than five pages.
     */
    @JvmStatic
    fun pageIndicator(
        pagerState: PagerStateModel,
        modifier: androidx.compose.ui.Modifier,
        color: Long,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val recorder = composer as RecordingComposer
        recorder.startRestartGroup(1091167542)
        var dirty = if ((changed and 6) == 0) {
            (if (recorder.changed(pagerState)) 4 else 2) or changed
        } else {
            changed
        }
        // defaults marks arguments to replace with their defaults: bit 2 for modifier, bit 4 for
        // color.
        val modifierDefaulted = defaults and 2
        var currentModifier: androidx.compose.ui.Modifier
        if (modifierDefaulted != 0) {
            dirty = dirty or 0x30
            currentModifier = modifier
        } else if ((changed and 0x30) == 0) {
            currentModifier = modifier
            dirty = dirty or if (recorder.changed(modifier)) 32 else 16
        } else {
            currentModifier = modifier
        }
        var dotColor = color
        if ((changed and 0x180) == 0) {
            // A defaulted color is never compared, so its flag stays 128.
            val colorFlag = if ((defaults and 4) == 0 && recorder.changedLong(dotColor)) 256 else 128
            dirty = dirty or colorFlag
        }
        if (recorder.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            recorder.startDefaults()
            // With bit 1 of changed set and defaults still valid, the default block is skipped and
            // the given values are kept.
            if ((changed and 1) != 0 && !recorder.defaultsInvalid()) {
                recorder.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = ModifierRoot.ROOT
                }
                if ((defaults and 4) != 0) {
                    // A defaulted color comes from the theme palette's accent.
                    dotColor = AppTheme.resolve(recorder).palette.accent
                }
            }
            recorder.endDefaults()
            val traceToken = TraceTokens.active
            val spacing = SpacingTokens.BASE
            // The row gets a fixed height of 24, wrap-content sizing, symmetric padding of 4, a
            // size animation using a tween of 500, and the test tag "pageIndicator".
            val indicatorModifier = ModifierTags.withTestTag(
                SizeAnimation.animateSize(
                    PaddingModifiers.paddingSymmetric(
                        SizeModifiers.wrapContent(SizeModifiers.fixedHeight(currentModifier, 24), null, 3),
                        4, 0.0f, 2
                    ),
                    AnimationSpecs.tween(500, 0, null, 6), 2
                ),
                "pageIndicator"
            )
            val verticalAlignment = AlignmentValues.CENTER_VERTICAL
            val measurePolicy = RowLayouts.measurePolicy(Arrangement.START, verticalAlignment, recorder, 48)
            // Standard layout node emission: a node is created when inserting and reused
            // otherwise, then its measure policy, locals, key hash and modifier are set.
            val hashCode = recorder.compoundKeyHash.hashCode()
            val localMap = recorder.currentLocalMap()
            val materialized = androidx.compose.ui.a.c(recorder, indicatorModifier)
            val factory = androidx.compose.ui.node.b.b
            if (recorder.applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            recorder.startReusableNode()
            if (recorder.inserting) {
                recorder.createNode(factory)
            } else {
                recorder.useNode()
            }
            NodeUpdater.set(recorder, measurePolicy, androidx.compose.ui.node.b.f_2)
            NodeUpdater.set(recorder, localMap, androidx.compose.ui.node.b.e)
            val setHash = androidx.compose.ui.node.b.g
            // The key hash is written only on insert or when the stored value differs from the
            // current one.
            if (recorder.inserting || recorder.rememberedValue() != hashCode) {
                CompositeKeyHelper.updateKeyHash(hashCode, recorder, hashCode, setHash)
            }
            NodeUpdater.set(recorder, materialized, androidx.compose.ui.node.b.d)
            recorder.startReplaceGroup(-401627382)
            val pageCount = pagerState.pageCount()
            val position = pagerState.scrollPosition
            // Each dot is wrapped in an animated visibility block, so hiding a dot plays the exit
            // transition instead of removing it at once.
            for (page in 0 until pageCount) {
                val selected = position.currentPageState.readInt() == page
                var current = position.currentPageState.readInt()
                var count = pagerState.pageCount()
                // With more than five pages only a window of five dots around the current page is shown.
                val visible: Boolean
                if (count > 5) {
                    // Example with 8 pages: current page 1 shows pages 0 to 4, page 4 shows 2 to
                    // 6, and page 6 shows 3 to 7.
                    if (current <= 2) {
                        visible = page < 5
                    } else if (current >= count - 2) {
                        count -= 5
                        visible = page >= count
                    } else {
                        val first = current - 2
                        current += 2
                        visible = page <= current && first <= page
                    }
                } else {
                    visible = true
                }
                // Enter and exit transitions are built anew for every page on each pass, each from
                // a tween of 500.
                val enter = androidx.compose.animation.k.a(AnimationSpecs.tween(500, 0, null, 6), null, 14)
                    .withEnter(androidx.compose.animation.k.e(AnimationSpecs.tween(500, 0, null, 6), 2))
                val exit = androidx.compose.animation.k.i(AnimationSpecs.tween(500, 0, null, 6), null, 14)
                    .withExit(androidx.compose.animation.k.f(AnimationSpecs.tween(500, 0, null, 6), 2))
                val dot = ComposableLambdas.rememberComposableBlock(-1466236814, PageDotContent(selected, dotColor), recorder)
                androidx.compose.animation.h.d(RowScopeValue.SCOPE, visible, null, enter, exit, null, dot, recorder, 1572870, 18)
            }
            // Closes the replace group and then the layout node, the reverse of the order they
            // were opened.
            recorder.end(false)
            recorder.end(true)
            val closingTrace = TraceTokens.active
        } else {
            recorder.skipToGroupEnd()
        }
        val scope = recorder.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = PageIndicatorRestarter(pagerState, currentModifier, dotColor, changed, defaults, 1)
        }
    }

    /**
     * Composable that renders PaneScaffold with the TABLET_RIGHT layout, PreviewContents.block as
     * content and paneOffset as the offset.
     */
    @JvmStatic
    fun tabletRightPane(paneOffset: Float, changed: Int, composer: Composer, defaults: Int) {
        var offset = paneOffset
        val recorder = composer as RecordingComposer
        recorder.startRestartGroup(-1699171287)
        var dirty: Int
        // Bit 1 of defaults marks the first slot as defaulted; when it is not, that slot is
        // compared against the constant 0.0f.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (recorder.changedFloat(0.0f)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val offsetDefaulted = defaults and 2
        if (offsetDefaulted != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or if (recorder.changedFloat(offset)) 32 else 16
        }
        // A defaulted offset becomes 0.0f, and that value is also what the restarter receives.
        if (recorder.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            if (offsetDefaulted != 0) {
                offset = 0.0f
            }
            val traceToken = TraceTokens.active
            val layout = PaneLayout.TABLET_RIGHT
            val block = PreviewContents.block
            // Shifting by 6 moves the offset flags into the slot PaneScaffold.render expects for
            // that argument.
            val shifted = dirty shl 6
            PaneScaffold.render(
                layout, null, 0.0f, offset, true, null, block, recorder,
                (shifted and 0x380) or 0x186006 or (shifted and 0x1c00), 34
            )
        } else {
            recorder.skipToGroupEnd()
        }
        val scope = recorder.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = TabletPaneRestarter(changed, defaults, offset)
        }
    }

    /**
     * Composable that creates the overlay host state and a dismiss action, provides both through
     * OverlayLocals and renders content inside OverlayHostContent.
     */
    @JvmStatic
    fun provideOverlayLocals(
        modifier: androidx.compose.ui.Modifier,
        content: ComposableBlock,
        composer: Composer,
        changed: Int
    ) {
        val recorder = composer as RecordingComposer
        recorder.startRestartGroup(790527681)
        var dirty = if ((changed and 6) == 0) {
            (if (recorder.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (recorder.changedInstance(content)) 32 else 16
        }
        if (recorder.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val traceToken = TraceTokens.active
            // The first remembered slot holds a snapshot state that starts as null, so it survives
            // recomposition.
            var remembered = recorder.rememberedValue()
            val empty = SlotMarkers.EMPTY_SLOT
            if (remembered === empty) {
                androidx.compose.runtime.a.i()
                val policy = StatePolicy.SHARED
                val state = SnapshotStateHolder<Any?>(null, policy)
                recorder.updateRememberedValue(state)
                remembered = state
            }
            val stateHolder = remembered as MutableStateHolder<Any?>
            // The second slot keeps a StateAction built on that state, used as the dismiss action
            // so its identity stays stable.
            var rememberedAction = recorder.rememberedValue()
            if (rememberedAction === empty) {
                rememberedAction = StateAction(stateHolder, 20)
                recorder.updateRememberedValue(rememberedAction)
            }
            val dismissAction = rememberedAction as () -> Unit
            val hostMarker = HostStateProvider.marker
            val hostState = HostStates.rememberState(HostDefaults.INITIAL, recorder, 6)
            val handle = ComposableLambdas.rememberCallbackHolder(dismissAction, recorder, 2)
            val dismissValue = OverlayLocals.localDismissHandler.providesValue(handle)
            val hostValue = OverlayLocals.localHostState.providesValue(hostState)
            // Both locals are provided together, so when the content calls overlayHost it finds
            // both and lays out directly.
            LocalProvider.provideAll(
                arrayOf(dismissValue, hostValue),
                ComposableLambdas.rememberComposableBlock(
                    1070596993,
                    OverlayHostContent(modifier, stateHolder, content, hostState, dismissAction, 11),
                    recorder
                ),
                recorder,
                56
            )
        } else {
            recorder.skipToGroupEnd()
        }
        val scope = recorder.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = OverlayHostRestarter(modifier, content, changed, 5)
        }
    }

    /** Lays out [content] and provides whichever overlay locals are not yet present. */
    @JvmStatic
    fun overlayHost(
        modifier: androidx.compose.ui.Modifier,
        content: ComposableBlock,
        composer: Composer,
        changed: Int
    ) {
        val recorder = composer as RecordingComposer
        recorder.startRestartGroup(155925518)
        var dirty = if ((changed and 6) == 0) {
            (if (recorder.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (recorder.changedInstance(content)) 32 else 16
        }
        if (recorder.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val traceToken = TraceTokens.active
            // Each missing local is supplied by a different helper, and when both are missing
            // provideOverlayLocals creates them.
            val hasHostState = recorder.consume(OverlayLocals.localHostState) != null
            val hasDismissHandler = recorder.consume(OverlayLocals.localDismissHandler) != null
            // With both present, content is placed in a layout node with a TOP_START measure
            // policy and no locals are added.
            if (hasHostState && hasDismissHandler) {
                recorder.startReplaceGroup(-1977187922)
                val measurePolicy = androidx.compose.foundation.layout.b.d(AlignmentValues.TOP_START, true)
                val hashCode = recorder.compoundKeyHash.hashCode()
                val localMap = recorder.currentLocalMap()
                val materialized = androidx.compose.ui.a.c(recorder, modifier)
                val factory = androidx.compose.ui.node.b.b
                if (recorder.applier == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                recorder.startReusableNode()
                if (recorder.inserting) {
                    recorder.createNode(factory)
                } else {
                    recorder.useNode()
                }
                NodeUpdater.set(recorder, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.set(recorder, localMap, androidx.compose.ui.node.b.e)
                NodeUpdater.setHash(recorder, hashCode, androidx.compose.ui.node.b.g)
                NodeUpdater.applyHandler(recorder, androidx.compose.ui.node.b.h)
                NodeUpdater.set(recorder, materialized, androidx.compose.ui.node.b.d)
                // content gets its own flags, moved down from the 0x30 slot into the 0xe slot.
                content.invoke(recorder, (dirty shr 3) and 0xe)
                recorder.end(true)
                recorder.end(false)
            } else if (hasHostState) {
                // Each branch uses a distinct replace-group key, so the composer can tell branches
                // apart when the presence of locals changes.
                recorder.startReplaceGroup(-1976997706)
                ComposableLambdas.provideDismissHandler(modifier, content, recorder, dirty and 0x7e)
                recorder.end(false)
            } else if (hasDismissHandler) {
                recorder.startReplaceGroup(-1976846922)
                HostStateProvider.provide(modifier, content, recorder, dirty and 0x7e)
                recorder.end(false)
            } else {
                // dirty and 0x7e passes the flags of both arguments unchanged to the helper.
                recorder.startReplaceGroup(-1976716505)
                provideOverlayLocals(modifier, content, recorder, dirty and 0x7e)
                recorder.end(false)
            }
        } else {
            recorder.skipToGroupEnd()
        }
        val scope = recorder.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = OverlayHostRestarter(modifier, content, changed, 4)
        }
    }

    /**
     * Composable that builds the dialog state for the change-country-and-language prompt from
     * resource strings and the two dialog callbacks, then passes it with the items and callbacks
     * to ProfileScreens.screen.
     */
    @JvmStatic
    fun profileScreen(
        onBackNavigation: () -> Unit,
        profileItems: List<*>,
        onItemClick: (Any?) -> Unit,
        isDialogVisible: Boolean,
        onDismissChangeCountryAndLanguageDialog: () -> Unit,
        onConfirmChangeCountryAndLanguageDialog: () -> Unit,
        modifier: androidx.compose.ui.Modifier,
        integer: Int?,
        composer: Composer,
        changed: Int
    ) {
        val recorder = composer as RecordingComposer
        recorder.startRestartGroup(1104215670)
        // Each argument gets a changed or unchanged flag pair at its own position; the modifier
        // slot is always set to the constant 0x180000.
        val dirty = changed or (if (recorder.changedInstance(onBackNavigation)) 4 else 2) or
                (if (recorder.changedInstance(profileItems)) 32 else 16) or
                (if (recorder.changedInstance(onItemClick)) 256 else 128) or
                (if (recorder.changedBoolean(isDialogVisible)) 2048 else 1024) or
                (if (recorder.changedInstance(onDismissChangeCountryAndLanguageDialog)) 16384 else 8192) or
                (if (recorder.changedInstance(onConfirmChangeCountryAndLanguageDialog)) 131072 else 65536) or
                0x180000 or
                (if (recorder.changed(integer)) 8388608 else 4194304)
        val currentModifier: androidx.compose.ui.Modifier
        if (recorder.shouldExecute(dirty and 1, (dirty and 0x492493) != 4793490)) {
            val traceToken = TraceTokens.active
            val confirmAction = DialogAction(
                R.string.tmde_mobile_profile_signout_dialog_title,
                onConfirmChangeCountryAndLanguageDialog
            )
            val dismissAction = DialogDismissAction(
                R.string.tmde_general_button_cancel,
                onDismissChangeCountryAndLanguageDialog
            )
            val dialogState = DialogState(
                false, isDialogVisible, null, confirmAction, dismissAction, null,
                R.string.tmde_mobile_changecountry_title,
                R.string.tmde_mobile_changecountry_alert_body, null,
                onDismissChangeCountryAndLanguageDialog, 293, null
            )
            // The shifts line each argument's flags up with its position in ProfileScreens.screen;
            // for example onBackNavigation's 4 or 2 become 32 or 16 after shl 3, and profileItems'
            // 32 or 16 become 4 or 2 after shr 3.
            val shiftedRight = dirty shr 3
            val shiftedLeft = dirty shl 3
            val defaultModifier = ModifierRoot.ROOT
            ProfileScreens.screen(
                profileItems, onBackNavigation, dialogState, onItemClick, defaultModifier, null, integer, recorder,
                (shiftedRight and 0xe) or (shiftedLeft and 0x70) or (shiftedLeft and 0x1c00) or 0x6000 or
                        (shiftedRight and 0x380000),
                32
            )
            currentModifier = defaultModifier
        } else {
            recorder.skipToGroupEnd()
            currentModifier = modifier
        }
        val scope = recorder.endRestartGroup()
        if (scope != null) {
            // The restarter reruns this function with the original arguments, except for the
            // modifier kept in currentModifier.
            scope.updateBlock = ProfileScreenRestarter(
                onBackNavigation, profileItems, onItemClick, isDialogVisible,
                onDismissChangeCountryAndLanguageDialog, onConfirmChangeCountryAndLanguageDialog,
                currentModifier, integer, changed
            )
        }
    }
}
