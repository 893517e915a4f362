/*
 * A Parcelable AnimatedFloat built from an int: writeToParcel writes the single int from getValue,
 * and CREATOR is an IndexedParcelCreator.
 */
package a_plugin;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.JvmField;

public final class ParcelableValue extends AnimatedFloat implements Parcelable {
    @JvmField
    public static final Creator<ParcelableValue> CREATOR = new IndexedParcelCreator(28);

    @Override
    public final int describeContents() {
        return 0;
    }

    public ParcelableValue(int value) {
        super(value);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getValue());
    }
}
