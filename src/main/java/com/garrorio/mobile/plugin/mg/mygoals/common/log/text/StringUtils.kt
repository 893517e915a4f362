/*
 * Turns any value into text for log messages. toCharSequence walks maps, iterables, object arrays
 * and primitive arrays recursively, joins their elements with a separator and puts a placeholder
 * in place of null. Throwables are rendered through ErrorUtils.getMessage. An exception raised
 * while rendering is itself rendered and does not propagate. toString wraps toCharSequence, and
 * format uses it to fill the placeholders %1 to %9 in a template. A fixed lorem ipsum text can
 * also be taken, cut to a given length.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log.text

import com.garrorio.mobile.plugin.mg.mygoals.common.log.error.ErrorUtils

object StringUtils {
    const val TEXT_LOREM_IPSUM =
        "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam " +
        "nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, " +
        "sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. " +
        "Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor " +
        "sit amet. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam " +
        "nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed " +
        "diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet " +
        "clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet."

    /*=========================================================*
     * primitives
     *=========================================================*/

    private fun Any?.isPrimitiveArray(): Boolean =
        this is IntArray     ||
        this is ByteArray    ||
        this is ShortArray   ||
        this is LongArray    ||
        this is FloatArray   ||
        this is DoubleArray  ||
        this is CharArray    ||
        this is BooleanArray

    /**
     * Gives null for anything that is not one of the eight primitive array types.
     */
    private fun Any?.getIterator(): Iterator<*>? =
        (this as? IntArray)?.iterator()
            ?: (this as? ByteArray)?.iterator()
            ?: (this as? ShortArray)?.iterator()
            ?: (this as? LongArray)?.iterator()
            ?: (this as? FloatArray)?.iterator()
            ?: (this as? DoubleArray)?.iterator()
            ?: (this as? CharArray)?.iterator()
            ?: (this as? BooleanArray)?.iterator()

    /*=========================================================*
     * functions
     *=========================================================*/

    /**
     * @param format format without splitting
     * @param args arguments of placeholders, ranging from `%1` to `%9`
     */
    fun format(format: CharSequence?, vararg args: Any?): String {
        // A null template yields an empty string, and the args are ignored.
        format ?: return ""
        val str = StringBuilder(format.length)
        var i = 0
        while (i < format.length) {
            val ch = format[i++]
            if (ch != '%') {
                str.append(ch)
                continue
            }
            // A lone '%' at the very end of the template is dropped: i has already moved past it
            // and nothing is appended.
            if (i >= format.length) continue
            when (val ch2 = format[i++]) {
                '%' -> {
                    str.append('%')
                }
                else -> {
                    // Only one digit is read, so "%12" means argument 1 followed by a literal "2".
                    // A non-digit maps to index -1. Example: format("%1 of %2", "a") gives "a of
                    // %2", because index 1 is out of range and the placeholder is kept as literal
                    // text. "%0" is kept as well.
                    val argIndex = (ch2.digitToIntOrNull() ?: 0) - 1
                    if (argIndex in args.indices) {
                        val arg = args[argIndex]
                        // A null argument becomes an empty string, because nil is passed as ""
                        // here.
                        str.append(toString(arg, ""))
                    } else {
                        str.append("%$ch2")
                    }
                }
            }
        }
        return str.toString()
    }

    /**
     * @param length max length of resulting string
     */
    fun getLoremIpsumText(length: Int = -1): String =
        if (0 <= length && length < TEXT_LOREM_IPSUM.length) {
            // A request of 5 gives "Lorem". A negative length, which is the default, or one at
            // least as long as the text gives the whole text.
            TEXT_LOREM_IPSUM.take(length)
        } else {
            TEXT_LOREM_IPSUM
        }

    /**
     * @param obj object to convert
     * @param nil null representation
     * @param separator element separator
     *
     * @return [CharSequence] representing the object.
     */
    fun toCharSequence(obj: Any?, nil: String = "<null>", separator: String = ", "): CharSequence {
        // Null gives the nil placeholder, and a CharSequence is returned as the same object, not
        // copied.
        if (obj == null) return nil
        if (obj is CharSequence) return obj
        try {
            if (obj is Throwable) return ErrorUtils.getMessage(obj)
            // A map renders as {key=value, ...}, with keys and values rendered recursively using
            // the same nil and separator. For example, a map from "a" to null gives "{a=<null>}".
            if (obj is Map<*, *>) {
                val str = StringBuilder()
                str.append("{")
                obj.entries.forEachIndexed { i, elem ->
                    if (i > 0) str.append(separator)
                    str.append(toCharSequence(elem.key, nil, separator))
                    str.append("=")
                    str.append(toCharSequence(elem.value, nil, separator))
                }
                return str.append("}").toString()
            }
            if (obj is Iterable<*>) {
                val str = StringBuilder()
                str.append("[")
                obj.forEachIndexed { i, elem ->
                    if (i > 0) str.append(separator)
                    str.append(toCharSequence(elem, nil, separator))
                }
                return str.append("]").toString()
            }
            if (obj is Array<*>) {
                val str = StringBuilder()
                str.append("[")
                obj.forEachIndexed { i, elem ->
                    if (i > 0) str.append(separator)
                    str.append(toCharSequence(elem, nil, separator))
                }
                return str.append("]").toString()
            }
            // Primitive elements come out boxed through the iterator, so intArrayOf(1, 2) gives
            // "[1, 2]".
            if (obj.isPrimitiveArray()) {
                val iterator = obj.getIterator()
                if (iterator != null) {
                    var result = "["
                    while (iterator.hasNext()) {
                        val element = iterator.next()

                        // Each boxed primitive renders to at least one character, so the string is
                        // longer than "[" after the first element. The separator therefore goes
                        // only between elements.
                        if (result.length > 1) result += separator
                        result += toCharSequence(element, nil, separator)
                    }
                    return "$result]"
                }
            }

            return obj.toString()
        } catch (e: Throwable) {
            // A failure while rendering is returned as the text of that failure rather than thrown
            // to the caller.
            return toCharSequence(e, nil, separator)
        }
    }

    fun toString(obj: Any?, nil: String = "<null>", separator: String = ", "): String {
        return toCharSequence(obj, nil, separator).toString()
    }

}
