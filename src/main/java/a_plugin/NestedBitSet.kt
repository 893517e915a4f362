package a_plugin

import com.evromex.android.foundation.data.home.customerrecipes.CustomerRecipesHomeLinksDto
import com.evromex.android.foundation.data.imageupload.PictureSignatureDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import java.util.concurrent.atomic.AtomicLong
import io.reactivex.rxjava3.functions.Function

// As a bit set (kind 0), `child` holds the next 64-bit word; in its other roles it holds the collaborator used there.
public class NestedBitSet : Function<Any, Any>, ErrorCallback {
    public val kind: Int
    public var bits: Long
    public var child: Any?

    public constructor() {
        kind = 0
        bits = 0
        child = null
    }

    public constructor(child: Any?, bits: Long, kind: Int) {
        this.kind = kind
        this.child = child
        this.bits = bits
    }

    /**
     * Indices from 64 up go to the next word with 64 subtracted. If there is no next word nothing
     * happens, and unlike get or set2 no word is created.
     */
    fun clear(index: Int) {
        if (index >= 64) {
            (child as NestedBitSet?)?.clear(index - 64)
        } else {
            val mask: Long = (1L shl index).inv()
            bits = bits and mask
        }
    }

    /**
     * In this role `bits` holds the timestamp and `child` the image upload repository. The same
     * timestamp goes into the signature request and into the mapping of its result.
     */
    override fun apply(homeUrl: Any): Any {
        val dto = homeUrl as ScsHomeDto
        val timestamp: Long = bits
        return (child as ImageUploadRepository).api
            .requestSignature(
                UrlTemplates.expand((dto.links as CustomerRecipesHomeLinksDto).imageSignature, null, 3),
                PictureSignatureDto(timestamp, "local", null)
            )
            .map(TimestampFunction(timestamp, 1))
    }

    /**
     * Counts set bits strictly below index across the chain. For example, bits 0b1011 with index 2
     * gives 2, and index 70 gives all 64-bit ones here plus the next word's count below 6.
     */
    fun bitCountBefore(index: Int): Int {
        val child = this.child as NestedBitSet?
        return if (child == null) {
            // No further word: only this word's bits count.
            if (index >= 64) {
                return bits.countOneBits()
            }

            // The index >= 64 case must return first, because Kotlin masks a Long shift count to 6
            // bits: 1L shl 64 is 1, not 0.
            val mask: Long = (1L shl index) - 1L
            (bits and mask).countOneBits()
        } else {
            // Indices past this word add all of its bits to the count from the next word.
            if (index < 64) {
                return (bits and ((1L shl index) - 1L)).countOneBits()
            }
            val childBitCount: Int = child.bitCountBefore(index - 64)
            bits.countOneBits() + childBitCount
        }
    }

    fun ensureChild() {
        if ((child as NestedBitSet?) == null) {
            child = NestedBitSet()
        }
    }

    /**
     * A read past the last word creates empty words, so get can grow the chain.
     */
    fun get(index: Int): Boolean {
        if (index >= 64) {
            ensureChild()
            return (child as NestedBitSet).get(index - 64)
        } else {
            val mask: Long = 1L shl index
            return (bits and mask) != 0L
        }
    }

    /**
     * Shifts every bit at or after index up by one across the chain. Bit 63 carries into bit 0 of
     * the next word. A new word is made only when a set bit carries out.
     */
    fun insert(index: Int, value: Boolean) {
        if (index >= 64) {
            ensureChild()
            (child as NestedBitSet).insert(index - 64, value)
        } else {
            // Get the high 64th bit into `highest`.
            val highest: Boolean = (bits and Long.MIN_VALUE) != 0L
            // Bits at and above the index (`head`) move up by one.
            val head: Long = (bits and ((1L shl index) - 1L).inv()) shl 1
            // Bits below the index (`tail`) are kept unchanged.
            val tail: Long = bits and ((1L shl index) - 1L)
            // New `bits` value.
            bits = head or tail

            if (value) {
                set2(index)
            } else {
                clear(index)
            }

            // Push `highest` into the next word.
            if (highest || (child as NestedBitSet?) != null) {
                ensureChild()
                (child as NestedBitSet).insert(0, highest)
            }
        }
    }

    /**
     * Returns the removed bit and shifts every higher bit down by one, so bit 0 of the next word
     * becomes bit 63 here. Words are never dropped, even when they become empty.
     */
    fun remove(index: Int): Boolean {
        if (index >= 64) {
            ensureChild()
            return (child as NestedBitSet).remove(index - 64)
        } else {
            val mask: Long = 1L shl index
            val removed: Boolean = (bits and mask) != 0L
            bits = bits and mask.inv()

            // Bits above the index move down by one; bits below it stay.
            val lowMask: Long = mask - 1L
            // Because the removed bit was cleared first, the rotation always brings a 0 into bit
            // 63 and into position index-1. For example, 0b1101 with index 2 becomes 0b101.
            bits = (bits and lowMask) or (lowMask.inv() and bits).rotateRight(1)

            val next = child as NestedBitSet?
            if (next != null) {
                // The lowest bit of the next word becomes this word's highest bit.
                if (next.get(0)) {
                    // Bit 63 is always 0 after the rotation, so only a set bit needs copying.
                    set2(63)
                }
                (child as NestedBitSet).remove(0)
            }

            return removed
        }
    }

    /**
     * Zeroes every word but keeps the chain at its current length.
     */
    fun clearAll() {
        bits = 0L
        (child as NestedBitSet?)?.clearAll()
    }

    fun set2(index: Int) {
        if (index >= 64) {
            ensureChild()
            (child as NestedBitSet).set2(index - 64)
        } else {
            bits = bits or (1L shl index)
        }
    }

    /**
     * In this role `child` is a holder whose AtomicLong state receives `bits`.
     */
    override fun onError(exception: Exception) {
        val single: TypedHolder2 = child as TypedHolder2
        (single.state as AtomicLong).set(bits)
    }

    /**
     * Words print highest first, joined by "xx". toBinaryString drops leading zeros, so word
     * widths vary.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                val next = child as NestedBitSet?
                if (next == null) {
                    java.lang.Long.toBinaryString(bits)
                } else {
                    next.toString() + "xx" + java.lang.Long.toBinaryString(bits)
                }
            }
            else -> super.toString()
        }
    }
}
