package a_plugin

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Result of an activity.
 * <br></br>
 * 1st property is the result code (-1 if RESULT_OK, 0 if RESULT_CANCELED)
 * <br></br>
 * 2nd property is the data intent sent back, if any
 */
class ActivityResultData : Parcelable {

    val resultCode: Int
    val data: Intent?

    constructor(resultCode: Int, data: Intent?) {
        this.resultCode = resultCode
        this.data = data
    }

    /**
     * Must read in the order writeToParcel writes: code, flag, then an intent only when the flag
     * is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int = 0

    override fun toString(): String {
        // -1 and 0 are the two codes named in the class doc. Other codes print as numbers.
        val resultCodeStr = when (resultCode) {
            -1 -> "RESULT_OK"
            0 -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }

        return "ActivityResult{" +
            "resultCode=" + resultCodeStr +
            ", data=" + data +
            '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 0/1 flag tells the reader whether intent data follows. A null data writes only the
        // flag.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResultData> = SharedParcelCreator(1)
    }
}
