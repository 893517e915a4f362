/*
 * Implements many small callback interfaces in one class, with an integer type that picks behavior
 * only in two places. apply with one argument returns a landing URL for type 0 and builds
 * NotificationCenterData from a seven-element array for any other type, and toString names types
 * 2, 4 and 10. Every other method ignores the type: it does nothing, returns a fixed value, or
 * does one fixed conversion such as packing a pair or triple, reading styled attributes, centering
 * children or computing scale ratios. The companion holds prebuilt shared instances for several
 * types.
 */
package a_plugin

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import com.bumptech.glide.Glide
import com.evromex.android.foundation.data.home.auth.OpenIdDiscoveryDocumentDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkResponseDto
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.Executor

open class SwitchFunction3(@JvmField val type: Int) : MapFunction, PairFunction, TripleFunction, TaskSuccessStep,
    ArrayMapFunction, ItemPredicate, StyledAttributesReader, MenuCallbacks, HorizontalPlacement, ScaleFactorProvider,
    CacheKeyWriter, ObjectResetter, RequestTreeNode, Disposer, TokenProvider, EventHandler, EntryWriter,
    RequestManagerBuilder, TaskContinuationStep, PositionCalculator, LineLimits {

    /**
     * Discards both arguments and creates an instance of type 29, which toString does not name and
     * apply(value) treats as the array case.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(29)

    companion object {

        @JvmField
        val LANDING_URL_MAPPER = SwitchFunction3(0)

        @JvmField
        val PAIR_MAPPER = SwitchFunction3(1)

        @JvmField
        val CENTER_ALIGNMENT = SwitchFunction3(2)

        // This slot holds a SpecialMapper rather than a SwitchFunction3, so no type 3 instance is
        // created here.
        @JvmField
        val SPECIAL_MAPPER = a_plugin.SpecialMapper()

        @JvmField
        val SINGLE_LINE_LIMITS = SwitchFunction3(4)

        @JvmField
        val MAPPER_5 = SwitchFunction3(5)

        @JvmField
        val MAPPER_6 = SwitchFunction3(6)

        @JvmField
        val MAPPER_7 = SwitchFunction3(7)

        @JvmField
        val MAPPER_8 = SwitchFunction3(8)
    }

    override fun apply(value: Any?): Any? {
        when (type) {
            0 -> {
                // Type 0 expects an order response and returns only its landing URL; any other
                // input type throws on the cast.
                val orderResultResponseDto = value as OrderIngredientsWithServiceNorthforkResponseDto
                return orderResultResponseDto.landingUrl
            }
            else -> {
                val array = value as Array<*>
                // The array must hold exactly seven items, two lists and then five booleans. A
                // wrong size throws IllegalArgumentException naming that size, and a wrong item
                // type throws on its cast.
                if (array.size != 7) throw IllegalArgumentException("Array of size 7 expected but got ${array.size}")
                return NotificationCenterData(
                    array[0] as List<*>,
                    array[1] as List<*>,
                    array[2] as Boolean,
                    array[3] as Boolean,
                    array[4] as Boolean,
                    array[5] as Boolean,
                    array[6] as Boolean
                )
            }
        }
    }

    override fun apply(first: Any?, second: Any?): Any? {
        when (type) {
            else -> {
                // Every type builds a Pair of a discovery document and a Boolean, in argument
                // order.
                val accountIdentifierDto = first as OpenIdDiscoveryDocumentDto
                val orderStateDto = second as Boolean
                return Pair(accountIdentifierDto, orderStateDto)
            }
        }
    }

    override fun apply(first: Any?, second: Any?, third: Any?): Any? {
        when (type) {
            else -> {
                // Every type returns a Triple of two Booleans and a String, in argument order.
                val appVersionValue = first as Boolean
                val boosterFactor = second as Boolean
                val smoothType = third as String
                return Triple(appVersionValue, boosterFactor, smoothType)
            }
        }
    }

    override fun dispose() {
        when (type) {
            else -> {
                return
            }
        }
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        when (type) {
            else -> {
                return
            }
        }
    }

    override fun update(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
        when (type) {
            else -> {
                return
            }
        }
    }

    // Both sizes hold two floats packed into one long; the result packs the width and height ratios the same way.
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
        // A source of 100 by 50 and a destination of 200 by 25 give packed ratios 2.0 and 0.5. A
        // zero source dimension yields Infinity, or NaN when the destination dimension is also
        // zero, because float division does not throw.
        val scaleX = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
        val scaleY = Float.fromBits((dstSize and 0xffffffffL).toInt()) / Float.fromBits((srcSize and 0xffffffffL).toInt())
        // Masking the low half stops the sign-extended bits of a negative height ratio from
        // spilling into the width half.
        return (scaleX.toRawBits().toLong() shl 32) or (scaleY.toRawBits().toLong() and 0xffffffffL)
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        when (type) {
            else -> {
                return false
            }
        }
    }

    /**
     * No token is ever supplied, so callers always get null.
     */
    override fun getToken(): String? {
        when (type) {
            else -> {
                return null
            }
        }
    }

    override fun readAttributes(array: TypedArray): Any? {
        when (type) {
            else -> {
                val rev = array
                // Indexes 0 to 5 are read as resource ids defaulting to 0, index 6 as an int
                // defaulting to -1, and index 7 as a string defaulting to empty.
                val resourceId = rev.getResourceId(0, 0)
                val titleId = rev.getResourceId(1, 0)
                val textId = rev.getResourceId(2, 0)
                val backgroundColorId = rev.getResourceId(3, 0)
                val lottieId = rev.getResourceId(4, 0)
                val illustrationId = rev.getResourceId(5, 0)
                val costCenter = rev.getInt(6, -1)
                val smoothType = rev.getString(7) ?: ""
                // The array is recycled only after every read, so callers must not touch it once
                // this returns.
                rev.recycle()
                return WhatsNewPageDto(
                    resourceId,
                    titleId,
                    textId,
                    backgroundColorId,
                    lottieId,
                    illustrationId,
                    costCenter,
                    smoothType
                )
            }
        }
    }

    override fun handle(code: Int, payload: Any?) {
        if (code != 6 && code != 7 && code != 8) {
            return
        }
    }

    override fun arrange(
        layoutDirectionHolder: LayoutDirectionHolder,
        totalSize: Int,
        sizes: IntArray,
        densityHolder: DensityHolder,
        outPositions: IntArray
    ) {
        when (type) {
            else -> {
                // Layout direction and density are ignored, and the children are centered within
                // totalSize, with their positions written into outPositions.
                Arrangement.placeCenter(totalSize, sizes, outPositions, false)
                return
            }
        }
    }

    override fun thenSuccess(result: Any?): TaskHandle {
        when (type) {
            else -> {
                // Whatever the result value, every call yields a task completed with true.
                return TaskResults.forResult(true)
            }
        }
    }

    override fun putEntry(timestamp: Long, entry: String?) {
        when (type) {
            else -> {
                return
            }
        }
    }

    override fun reset(target: Any?) {
        // The target must be a mutable list, and it is emptied in place; any other type throws on
        // the cast.
        val list = target as MutableList<*>
        list.clear()
    }

    override fun createRequestManager(
        glide: Glide,
        lifecycle: ImageLifecycle,
        requestManagerTreeNode: RequestTreeNode,
        context: Context
    ): ImageRequestManager {
        when (type) {
            else -> {
                // Each call creates a new request manager from the four given arguments.
                return ImageRequestManager(glide, lifecycle, requestManagerTreeNode, context)
            }
        }
    }

    override fun then(task: TaskHandle): Any? {
        when (type) {
            else -> {
                // The task result must be a Bundle, so a null or non-Bundle result throws here.
                val parcelable = (task.getResult() as Bundle).getParcelable<Intent>("notification_data")
                // Without a notification_data Intent, the continuation yields null instead of
                // NotificationData.
                if (parcelable != null) {
                    return NotificationData(parcelable)
                }
                return null
            }
        }
    }

    fun singletonExecutorList(executor: Executor): List<*> {
        // Wraps the executor once and returns an immutable one-item list.
        return Collections.singletonList(ExecutorHolder(executor))
    }

    override fun position(size: Int, insetBefore: Int, insetAfter: Int, arrangement: Int, size1: Int, lastSize: Int): Int {
        when (type) {
            else -> {
                // Integer math: size 100, insetAfter 10, arrangement 20 and insetBefore 6 give 70
                // / 2 - 3 = 32. Each division truncates, so size 101 gives 35 - 3 = 32 as well.
                return (size - insetAfter - arrangement) / 2 - insetBefore / 2
            }
        }
    }

    fun emptyList(): List<*> {
        // Returns the shared immutable empty list from Collections rather than a new list.
        return Collections.EMPTY_LIST
    }

    override fun test(value: Any?): Boolean {
        // Every value passes, for every type.
        when (type) {
            else -> {
                return true
            }
        }
    }

    override fun toString(): String {
        when (type) {
            2 -> return "Center"
            4 -> return "TextFieldLineLimits.SingleLine"
            10 -> return "AbsoluteArrangement#Right"
        }
        // Types other than 2, 4 and 10 fall back to the default object description.
        return super.toString()
    }
}
