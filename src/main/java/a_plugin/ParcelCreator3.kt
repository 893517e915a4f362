/*
 * A single Parcelable.Creator that rebuilds one of thirty parcelable types from a Parcel, chosen
 * by the kind fixed at construction. createFromParcel either passes the parcel to the type's
 * constructor or creates the object and fills its fields by reading values in a fixed order, while
 * newArray returns an array of nulls typed for the same kind. Both methods switch on kind with the
 * same numbering, so one instance serves one type and the two tables must stay aligned.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

// kind selects which parcelable type this single creator builds
class ParcelCreator3(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Parcel carries no field names, so each branch must read values in exactly the order and
     * types that the matching writer used; a mismatch shifts every later read. Kinds 0 to 28 are
     * listed, and any other value, negative ones included, falls to the else branch, which reads
     * one long.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> IntParcelable().apply { value = parcel.readInt() }
            1 -> ActivityResultParcelable(parcel)
            // Any nonzero byte means true: a written 1 gives true and a written 0 gives false.
            2 -> BooleanParcelable(parcel).apply { value = parcel.readByte() != 0.toByte() }
            3 -> ParcelableRecord(parcel)
            4 -> ParcelableEntry(parcel)
            // These defaults (alpha 255, the -2 counts, visible true) are each reassigned from the
            // parcel further down.
            5 -> BadgeStateParcelable(0).apply {
                alpha = 255
                number = -2
                maxCharacterCount = -2
                maxNumber = -2
                visible = true
                badgeResId = parcel.readInt()
                // Serializable reads are cast to Int? so that a null written by the sender comes
                // back as null and the optional value stays unset.
                backgroundColor = parcel.readSerializable() as Int?
                badgeTextColor = parcel.readSerializable() as Int?
                badgeTextAppearanceResId = parcel.readSerializable() as Int?
                badgeShapeAppearanceResId = parcel.readSerializable() as Int?
                badgeShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                badgeWithTextShapeAppearanceResId = parcel.readSerializable() as Int?
                badgeWithTextShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                alpha = parcel.readInt()
                text = parcel.readString()
                number = parcel.readInt()
                maxCharacterCount = parcel.readInt()
                maxNumber = parcel.readInt()
                contentDescriptionForText = parcel.readString()
                contentDescriptionNumberless = parcel.readString()
                contentDescriptionQuantityStrings = parcel.readInt()
                badgeGravity = parcel.readSerializable() as Int?
                badgeHorizontalPadding = parcel.readSerializable() as Int?
                badgeVerticalPadding = parcel.readSerializable() as Int?
                horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                verticalOffsetWithoutText = parcel.readSerializable() as Int?
                horizontalOffsetWithText = parcel.readSerializable() as Int?
                verticalOffsetWithText = parcel.readSerializable() as Int?
                largeFontVerticalOffsetAdjustment = parcel.readSerializable() as Int?
                additionalHorizontalOffset = parcel.readSerializable() as Int?
                additionalVerticalOffset = parcel.readSerializable() as Int?
                visible = parcel.readSerializable() as Boolean?
                numberLocale = parcel.readSerializable() as Locale?
                autoAdjustToWithinGrandparentBounds = parcel.readSerializable() as Boolean?
            }
            6 -> FloatListParcelable(parcel).apply {
                this.valueFrom = parcel.readFloat()
                this.valueTo = parcel.readFloat()
                this.values = ArrayList()
                parcel.readList(this.values, Float::class.java.classLoader)
                this.stepSize = parcel.readFloat()
                // createBooleanArray reads a length-prefixed array; only element 0 is kept, a null
                // array fails on !! and an empty one fails on the index.
                this.hasFocus = parcel.createBooleanArray()!![0]
            }
            7 -> {
                // three ColorParcelables, a LongParcelable and an int; the constructor takes them in another order
                val first = parcel.readParcelable<ColorParcelable>(ColorParcelable::class.java.classLoader)
                val second = parcel.readParcelable<ColorParcelable>(ColorParcelable::class.java.classLoader)
                val third = parcel.readParcelable<ColorParcelable>(ColorParcelable::class.java.classLoader)
                val longValue = parcel.readParcelable<LongParcelable>(LongParcelable::class.java.classLoader)
                val n = parcel.readInt()
                // Read order first, second, third, longValue, n becomes constructor order first,
                // second, longValue, third, n.
                ColorSetParcelable(first, second, longValue, third, n)
            }
            8 -> LongParcelable(parcel.readLong())
            9 -> LazyKeyParcelable(parcel.readInt())
            10 -> ParcelableSetting(parcel)
            11 -> ParcelableSettingDetail(parcel)
            12 -> ParcelableSettingValue(parcel)
            13 -> ParcelableMeta(parcel)
            14 -> ParcelableIntPair().apply { first = parcel.readInt(); second = parcel.readInt() }
            15 -> ParcelableStringInt().apply { text = parcel.readString(); number = parcel.readInt() }
            16 -> ParcelableModel1(parcel)
            17 -> ParcelableModel2(parcel)
            18 -> FragmentTabHostSavedState(parcel).apply { currentTab = parcel.readString() }
            19 -> SendIntentSenderRequest(parcel)
            20 -> ParcelableOptions(parcel).apply {
                title = parcel.readString()
                scale = parcel.readFloat()
                // Only exactly 1 gives true; 0, 2 or any other int gives false.
                enabled = parcel.readInt() == 1
                label = parcel.readString()
                count = parcel.readInt()
                limit = parcel.readInt()
            }
            21 -> IntegerValueParcelable(parcel).apply { value = parcel.readValue(IntegerValueParcelable::class.java.classLoader) as Int? }
            22 -> {
                // Layout: a tag string, an entry count, then that many key/value string pairs; a
                // null string fails on !!.
                val dataTag = parcel.readString()!!
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in read order, and a negative count throws
                // IllegalArgumentException here. With a duplicate key the later value wins, so
                // pairs a→1 and a→2 leave one entry, a→2.
                val values = LinkedHashMap<String, String>(size)
                repeat(size) {
                    val first = parcel.readString()!!
                    val second = parcel.readString()!!
                    values[first] = second
                }
                PluginKey(dataTag, values)
            }
            // The two ints go to the factory in the order they were read.
            23 -> ColorParcelable.of(parcel.readInt(), parcel.readInt())
            24 -> ParcelableLinked().apply {
                id = parcel.readInt()
                // readParcelable expects the target's class name before its data, and the target
                // may itself be another ParcelableLinked.
                target = parcel.readParcelable(ParcelableLinked::class.java.classLoader)
            }
            25 -> ParcelableCounter(parcel).apply { count = parcel.readInt() }
            26 -> ParcelImpl(parcel)
            27 -> FloatParcelable(parcel.readFloat())
            28 -> ParcelableValue(parcel.readInt())
            else -> ParcelableLongId(parcel.readLong())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<IntParcelable>(size)
            1 -> arrayOfNulls<ActivityResultParcelable>(size)
            2 -> arrayOfNulls<BooleanParcelable>(size)
            3 -> arrayOfNulls<ParcelableRecord>(size)
            4 -> arrayOfNulls<ParcelableEntry>(size)
            5 -> arrayOfNulls<BadgeStateParcelable>(size)
            6 -> arrayOfNulls<FloatListParcelable>(size)
            7 -> arrayOfNulls<ColorSetParcelable>(size)
            8 -> arrayOfNulls<LongParcelable>(size)
            9 -> arrayOfNulls<LazyKeyParcelable>(size)
            10 -> arrayOfNulls<ParcelableSetting>(size)
            11 -> arrayOfNulls<ParcelableSettingDetail>(size)
            12 -> arrayOfNulls<ParcelableSettingValue>(size)
            13 -> arrayOfNulls<ParcelableMeta>(size)
            14 -> arrayOfNulls<ParcelableIntPair>(size)
            15 -> arrayOfNulls<ParcelableStringInt>(size)
            16 -> arrayOfNulls<ParcelableModel1>(size)
            17 -> arrayOfNulls<ParcelableModel2>(size)
            18 -> arrayOfNulls<FragmentTabHostSavedState>(size)
            19 -> arrayOfNulls<SendIntentSenderRequest>(size)
            20 -> arrayOfNulls<ParcelableOptions>(size)
            21 -> arrayOfNulls<IntegerValueParcelable>(size)
            22 -> arrayOfNulls<PluginKey>(size)
            23 -> arrayOfNulls<ColorParcelable>(size)
            24 -> arrayOfNulls<ParcelableLinked>(size)
            25 -> arrayOfNulls<ParcelableCounter>(size)
            26 -> arrayOfNulls<ParcelImpl>(size)
            27 -> arrayOfNulls<FloatParcelable>(size)
            28 -> arrayOfNulls<ParcelableValue>(size)
            else -> arrayOfNulls<ParcelableLongId>(size)
        } as Array<Any?>
    }
}
