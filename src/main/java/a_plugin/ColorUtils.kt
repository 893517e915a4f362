/*
 * Gathers small helpers that forward to Compose composer group calls, build strings with
 * StringBuilder, combine hash codes, and wrap Moshi and Kotlin reflection calls. Several composer
 * helpers place a single lookup between startGroup and endGroup, so the group is opened and closed
 * within the same call. The object holds no state, so its methods can be called in any order.
 */
package a_plugin

import android.net.Uri

import androidx.compose.ui.text.q

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

object ColorUtils {
    fun writeBooleans(
        composer: ComposerImpl, 
        left: Boolean, 
        right: Boolean, 
        selected: Boolean
    ) {
        // Ends three groups in the order left, right, selected, passing each flag to its own
        // endGroup call.
        composer.endGroup(left)
        composer.endGroup(right)
        composer.endGroup(selected)
    }

    fun appendLinks(
        builder: StringBuilder, 
        thisRef: LinkDto, 
        pack: String, 
        value: LinkDto, 
        s: String
    ) {
        builder.append(thisRef)
        builder.append(pack)
        builder.append(value)
        builder.append(s)
    }

    fun addPair(entry: Map.Entry<Any, Any>, key: String, list: ArrayList<Pair<String, Any>>) {
        list.add(key to entry.value)
    }

    fun checkFlagValue(flagValue: Int): Boolean {
        return when (flagValue) {
            // Values 1 to 3 give false and 4 or 5 give true; any other value, including 0 or a
            // negative one, throws NullPointerException instead of returning.
            1, 2, 3 -> false
            4 -> true
            5 -> true
            else -> throw NullPointerException()
        }
    }

    fun readFloatField(composer: ComposerImpl, offset: Int, id: Int, keyProvider: ComposerImpl, normalized: Boolean): Float {
        // The group is opened before dimenDp reads from keyProvider and closed after it, so the
        // lookup happens inside that group.
        composer.startGroup(offset)
        val value = dimenDp(keyProvider, id)
        composer.endGroup(normalized)
        return value
    }

    /**
     * The other value's hash is added to h and the sum is multiplied by c, with Int overflow
     * wrapping around. The sibling methods use the same formula, so combineStringHash(3, 31, "a")
     * gives (3 + 97) * 31 = 3100.
     */
    fun combineTextHash(h: Int, c: Int, other: q): Int {
        return ((h + other.hashCode()) * c)  // Hash combination using multiply-and-add strategy
    }

    fun combineStringHash(h: Int, c: Int, str: String): Int {
        return ((h + str.hashCode()) * c)
    }

    fun combineListHash(h: Int, c: Int, other: List<*>): Int {
        return ((h + other.hashCode()) * c)  // Hash combination using multiply-and-add strategy
    }

    fun combineLongHash(h: Int, long: Long, c: Int): Int {
        return ((h + long.hashCode()) * c)  // Hash combination using multiply-and-add strategy
    }

    fun lengthChecked(
        c: CharSequence, 
        names: String, 
        x: (Char) -> Any, 
        casing: String
    ) = c.length

    fun createAndRegister(startOffset: Int, compose: ComposerImpl): ParcelableValue {
        val result = ParcelableValue(startOffset)
        // The caller receives the same instance that was passed to updateValue.
        compose.updateValue(result)
        return result
    }

    fun createFromId(value: Long, convertValue: ValueHolder4): Result2 {
        return convertValue.convert(BrushDefaults(value))
    }

    fun convertWithBuilder(start: Int, composer: ComposerImpl, builder: AlignmentBias.Vertical, calculation: ComposerImpl, changed: Int): MeasurePolicyResult {
        return AlignmentDefaults.rememberAlignment(ArrangementConstants.spacedBy(dimenDp(composer, start)), builder, calculation, changed)
    }
    
    fun createJsonAdapter(enum: Moshi, clazz: Class<*>, name: String, password: String): JsonAdapter<*> {
        // Requests an adapter for clazz with no qualifier annotations, passing name as the third
        // argument.
        return enum.adapter<Any>(clazz, emptySet(), name)
    }

    fun mapCharAt(str: CharSequence, index: Int, transform: (Char) -> Any): Any {
        // index must lie within 0 until str.length, or the get fails before transform runs.
        val char = str[index]
        return transform(char)
    }

    fun firstOfPair(pair: Pair<Any, Any>, first: String, second: String): Any {
        return pair.first
    }

    fun concatIntsAndStrings(capacity: Int, initialValue: Int, a: String, b: String): String {
        // The output order is a, capacity, b, initialValue, so capacity 4, initialValue 7, a "n="
        // and b ",v=" give "n=4,v=7".
        return StringBuilder(a)
            .append(capacity)
            .append(b)
            .append(initialValue)
            .toString()
    }

    fun newBuilderWithCapacity(capacity: Int, initialValue: String): String {
        // capacity only sizes the builder's buffer, so the result always equals initialValue.
        return StringBuilder(capacity)
            .append(initialValue)
            .toString()
    }

    fun appendUri(uri: Uri, a: String): String {
        return StringBuilder(a)
            .append(uri)
            .toString()
    }

    fun appendClass(klass: Class<*>, a: String): String {
        return StringBuilder(a)
            .append(klass)
            .toString()
    }

    fun appendCharAndString(content: String, a: Char, b: String): String {
        // b is appended before a, so content "x", a '!' and b "y" give "xy!".
        return StringBuilder(content)
            .append(b)
            .append(a)
            .toString()
    }

    fun appendInt(content: String, a: Int): String {
        return StringBuilder(content)
            .append(a)
            .toString()
    }

    fun concatStrings(content: String, a: String): String {
        return content + a
    }

    fun appendLong(a: Long, content: String, b: String): StringBuilder {
        return StringBuilder(content)
            .append(a)
            .append(b)
    }
    
    fun iterateSequence(seq: Sequence<*>, s1: String, trimDelimiter: (Any?) -> Boolean, s2: String): Iterator<*> {
        return seq.iterator()
    }

    fun createNoWhenBranch(composer: ComposerImpl, offset: Int, changedInstance: Boolean): NoWhenBranchMatchedException {
        composer.startGroup(offset)
        composer.endGroup(changedInstance)
        // The exception is created after the group is closed and is returned, not thrown, so
        // throwing it is left to the caller.
        return NoWhenBranchMatchedException()
    }

    fun createMutableProperty(javaClass: Class<*>, className: String, params: String, a: Int): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(javaClass, className, params, a))
    }

    fun childFqName(classIds: String, annotation: String, primaryConstructor: FqName): FqName {
        // classIds must be a valid identifier for Name.identifier, and the result is
        // primaryConstructor with that one segment appended.
        val annotationClass = Name.identifier(classIds)
        return primaryConstructor.child(annotationClass)
    }

    fun applyDescriptor(property: Int, descriptorArgumentData: ComposerImpl, constructor: ModifierCompanion, descriptor: ComposerImpl) {
        // The size comes from dimenDp on descriptorArgumentData, and the sized element is then
        // passed with descriptor to LayoutContainer.
        val element = SizeModifiers.size(constructor, dimenDp(descriptorArgumentData, property))
        CommonUtils.LayoutContainer(descriptor, element)
    }
}
