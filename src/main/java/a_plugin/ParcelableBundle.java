/*
 * Writes a bundle, an item array, a count and an info object into a Parcel as one framed object
 * with fields numbered 1 to 4.
 */
package a_plugin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new ParcelableBundleCreator();
    public Bundle extras;
    public ParcelItem[] items;
    public int count;
    public ParcelInfo info;

    public ParcelableBundle() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is passed to finishObjectHeader at the end, so the two
        // calls must stay paired around all the field writes.
        int start = ComposeHelpers.beginObjectHeader(parcel, 20293);
        ComposeHelpers.writeBundleField(parcel, 1, this.extras);
        ComposeHelpers.writeParcelableArrayField(parcel, 2, this.items, flags);
        int countVal = this.count;
        // The int has no helper of its own: a header for field 3 declaring 4 bytes is written
        // first, then the raw value.
        ComposeHelpers.writeInt16Field(parcel, 3, 4);
        parcel.writeInt(countVal);
        ComposeHelpers.writeParcelableField(parcel, 4, this.info, flags);
        ComposeHelpers.finishObjectHeader(parcel, start);
    }

    public ParcelableBundle(int i) {
    }
}
