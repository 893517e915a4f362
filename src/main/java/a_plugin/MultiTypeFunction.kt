/*
 * One class implements many unrelated callback interfaces, and the integer type passed at
 * construction picks the behaviour of the methods that switch on it; the other methods act the
 * same for every type. apply(input) converts one value per type, from negating a Boolean to
 * assembling the My Recipes collections state from a six-element array. computeScaleFactor,
 * construct, arrange and toString also branch on type. The remaining members are fixed adapters:
 * an identity offset mapping, window-insets padding, byte slicing, a preference summary, task
 * result handling and a metadata decoder factory keyed by MIME type.
 */
package a_plugin

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import java.io.IOException
import java.lang.reflect.Method
import java.util.Date

open class MultiTypeFunction(val type: Int) : ValueMapper, PairCombiner, WindowInsetsHandler, ScaleFactorProvider,
    ByteRangeReader, InstanceFactory, SummaryProvider, IndexedValueHandler, HorizontalArrangement,
    BundleTaskContinuation, ArrangementDescriptor, TaskResultHandler, MetadataSupport, OffsetMapping,
    VerticalArrangement {

    /**
     * Only types 0, 2, 4 and 19 transform the input, and every other type returns it unchanged. An
     * input of the wrong runtime type fails with ClassCastException at the cast.
     */
    override fun apply(input: Any?): Any? {
        when (type) {
            0 -> {
                val trackingSeen = input as Boolean
                // Type 0 inverts the flag, so true becomes false.
                return !trackingSeen
            }

            2 -> {
                // Type 2 only narrows the input to Completable and returns that same object.
                return input as Completable
            }

            4 -> {
                val expirationTimestampMillis = input as Long
                // Type 4 answers whether the epoch-millisecond timestamp is still in the future at
                // the current clock. A timestamp equal to now counts as expired, because the
                // comparison is strict.
                return Date() < Date(expirationTimestampMillis)
            }

            19 -> {
                val params = input as Array<*>
                // All six positional slots must be present, so any other size fails before any
                // cast.
                if (params.size != 6) {
                    throw IllegalArgumentException("Array of size 6 expected but got " + params.size)
                }
                val collections = params[0] as MyRecipesViewModel.CollectionDataResult
                val customerRecipesCollectionViewModel = params[1] as CustomerRecipesCollectionUiState
                val cookingHistoryCollectionViewModel = params[2] as CollectionViewModel
                @Suppress("UNCHECKED_CAST")
                val downloadedRecipeIds = params[3] as List<String>
                val myRecipesFeatureToggle = params[4] as MyRecipesFeatureToggle
                val hasFullSubscription = params[5] as Boolean
                val customCollections = collections.customCollections
                // With no default collections, the default falls back to a newly created CUSTOM
                // collection info.
                val defaultCollection = collections.defaultCollections.firstOrNull()
                    ?: createCollectionInfo(CollectionType.CUSTOM)
                val customerRecipesCollection = customerRecipesCollectionViewModel.collection
                val recipeCollections = collections.recipeCollections
                // The cooking history is only shown when it contains at least one recipe
                val cookingHistory = if (cookingHistoryCollectionViewModel.items.any { it.type == CollectionItemType.RECIPE }) {
                    cookingHistoryCollectionViewModel
                } else {
                    null
                }
                // The feature toggle is reduced to its isEnabled flag, and the other values pass
                // through in slot order.
                return MyRecipesViewModel.CollectionsState(
                    customCollections,
                    defaultCollection,
                    customerRecipesCollection,
                    recipeCollections,
                    cookingHistory,
                    downloadedRecipeIds,
                    myRecipesFeatureToggle.isEnabled,
                    hasFullSubscription
                )
            }

            else -> {
                return input
            }
        }
    }

    /**
     * The type field is not consulted here; both inputs are cast and paired in headers, cookies
     * order.
     */
    override fun apply(headers: Any?, cookies: Any?): Any? {
        return Pair(headers as Map<*, *>, cookies as List<*>)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: RelativePadding
    ): WindowInsetsCompat {
        // Adds the system insets into the passed padding object in place, so it grows on every
        // call. Top is left untouched. In RTL, start takes the right inset and end takes the left,
        // so left 0 and right 24 in RTL add 24 to start.
        initialPadding.bottom += insets.systemWindowInsetBottom
        val isLayoutRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        initialPadding.start += if (isLayoutRtl) right else left
        initialPadding.end += if (isLayoutRtl) left else right
        view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom)
        return insets
    }

    /**
     * Identity mapping in both directions: an offset is the same in the original and the
     * transformed text.
     */
    override fun transformedToOriginal(offset: Int): Int {
        return offset
    }

    override fun originalToTransformed(offset: Int): Int {
        return offset
    }

    /**
     * Each size packs two Float bit patterns into one Long, the first component in the high 32
     * bits and the second in the low 32 bits. The result packs the same scale into both halves.
     */
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
        when (type) {
            13 -> {
                // Type 13 takes the larger of the two per-component dst/src ratios. For example,
                // src 100x200 and dst 300x300 give max(3.0, 1.5) = 3.0.
                val scale = Math.max(
                    Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt()),
                    Float.fromBits((dstSize and 0xffffffffL).toInt()) / Float.fromBits((srcSize and 0xffffffffL).toInt())
                )
                return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
            }

            else -> {
                // A source no larger than the destination in both components keeps scale 1.
                // MiscUtils.computeScale is used only when either component exceeds the
                // destination.
                val scaleFactor = if (
                    Float.fromBits((srcSize shr 32).toInt()) <= Float.fromBits((dstSize shr 32).toInt()) &&
                    Float.fromBits((srcSize and 0xffffffffL).toInt()) <= Float.fromBits((dstSize and 0xffffffffL).toInt())
                ) {
                    1.0f
                } else {
                    MiscUtils.computeScale(srcSize, dstSize)
                }
                return (scaleFactor.toRawBits().toLong() shl 32) or (scaleFactor.toRawBits().toLong() and 0xffffffffL)
            }
        }
    }

    /**
     * Copies length bytes starting at offset. A negative length fails when the array is created,
     * and a range past the end of source makes System.arraycopy throw IndexOutOfBoundsException.
     */
    override fun sliceBytes(offset: Int, length: Int, source: ByteArray): ByteArray {
        val result = ByteArray(length)
        System.arraycopy(source, offset, result, 0, length)
        return result
    }

    /**
     * Type 18 creates an empty ArrayList, and every other type creates a new ValueMap.
     */
    override fun construct(): Any {
        return when (type) {
            18 -> ArrayList<Any?>()
            else -> ValueMap()
        }
    }

    /**
     * A preference that is not an EditTextPreference fails the cast. Null or empty text shows the
     * localized not_set string; otherwise the text itself is the summary.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference: Preference = preference as EditTextPreference
        if (TextUtils.isEmpty(preference.text)) {
            return editTextPreference.c.getString(R.string.not_set)
        }
        return preference.text
    }

    /**
     * Accepts and discards every index and value.
     */
    override fun handle(index: Int, value: Any?) {}

    override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // Type 9 always places from the left, whatever the layout direction, which matches its
        // toString name. Other types place from the left in Ltr and use placeRightOrBottom in any
        // other direction.
        when (type) {
            9 -> ArrangementPlacement.placeLeftOrTop(sizes, outPositions, false)
            else -> if (layoutDirection == LayoutDirection.Ltr) {
                ArrangementPlacement.placeLeftOrTop(sizes, outPositions, false)
            } else {
                ArrangementPlacement.placeRightOrBottom(totalSize, sizes, outPositions, true)
            }
        }
    }

    /**
     * A bundle holding a google.messenger key becomes a null result. Any other bundle, including
     * null, is passed through unchanged.
     */
    override fun then(result: Any?): Task {
        val bundle = result as Bundle?
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult(null)
        }
        return Tasks.forResult(bundle)
    }

    /**
     * Maps the format's sample MIME type to a metadata decoder. The five accepted types are the
     * same five that supportsFormat reports, and a null or unlisted type throws
     * IllegalArgumentException.
     */
    open fun createDecoder(format: Format): ByteBufferDecoder {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/vnd.dvb.ait" -> return SubtitleTrackDecoder()
                "application/x-icy" -> return IcyDecoder()
                "application/id3" -> return Id3Decoder()
                "application/x-emsg" -> return EventMessageDecoder()
                "application/x-scte35" -> return SpliceInfoDecoder()
            }
        }
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
    }

    /**
     * Numbers parameters from one, so index 0 gives "parameter #1".
     */
    open fun describeMethodParameter(method: Method, index: Int): String {
        return "parameter #" + (index + 1)
    }

    @Throws(Throwable::class)
    open fun invokeDefaultMethod(method: Method, declaringClass: Class<*>, proxy: Any?, args: Array<Any?>?): Any? {
        throw AssertionError()
    }

    @Throws(IOException::class)
    override fun getBundleOrThrow(task: Task): Any? {
        // A successful task yields its result as a nullable Bundle. A failed task raises
        // IOException with the message SERVICE_NOT_AVAILABLE and the task's exception as its
        // cause.
        if (task.isSuccessful) {
            return task.result as Bundle?
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            "Error making request: " + task.exception.toString()
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    open fun isDefaultMethod(method: Method): Boolean {
        return false
    }

    open fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return "application/id3" == mimeType || "application/x-emsg" == mimeType ||
                "application/x-scte35" == mimeType || "application/x-icy" == mimeType ||
                "application/vnd.dvb.ait" == mimeType
    }

    override fun toString(): String {
        // Only types 9, 10 and 20 have fixed names; every other type falls back to the default
        // Object string.
        return when (type) {
            9 -> "AbsoluteArrangement#Left"
            10 -> "Arrangement#Start"
            20 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    /**
     * Shared preset instances cover types 0 through 8. sharedInstance and cachedValue are mutable
     * static slots that start as null.
     */
    companion object {
        @JvmField
        var sharedInstance: MultiTypeFunction? = null

        @JvmField
        var cachedValue: CachedValue? = null

        @JvmField
        val ZERO = MultiTypeFunction(0)

        @JvmField
        val ONE = MultiTypeFunction(1)

        @JvmField
        val TWO = MultiTypeFunction(2)

        @JvmField
        val THREE = MultiTypeFunction(3)

        @JvmField
        val FOUR = MultiTypeFunction(4)

        @JvmField
        val FIVE = MultiTypeFunction(5)

        @JvmField
        val SIX = MultiTypeFunction(6)

        @JvmField
        val SEVEN = MultiTypeFunction(7)

        @JvmField
        val EIGHT = MultiTypeFunction(8)
    }
}
