/*
 * Holds a boolean, a name, two indices and a time, and writes them to a Parcel as one headed
 * object with five numbered fields. The constructor passes max and insert through helper lookups
 * and subtracts one from each result, turning a one-based index into a zero-based one: a lookup
 * result of 1 becomes index 0. Readers obtain instances through CREATOR, a StateCreator. Field
 * numbers and write order are what a reader relies on, so changing either alters the parcel
 * layout.
 */
package a_plugin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new StateCreator();
    public final long time;
    public final String name;
    public final int maxIndex;
    public final int insertIndex;
    public final boolean state;

    public ParcelableState(boolean state, String str, int max, int insert, long time) {
        this.state = state;
        this.name = str;
        this.maxIndex = MixedUtilityHelpers.findOneBasedIndex(max) - 1;
        this.insertIndex = ChangedBits.toIndex(insert) - 1;
        this.time = time;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = ComposeHelpers.beginObjectHeader(parcel, 20293);
        // Each primitive is preceded by a header call with its field number and the size written
        // next: 4 for the boolean stored as an int and for the ints, 8 for the long.
        ComposeHelpers.writeInt16Field(parcel, 1, 4);
        parcel.writeInt(this.state ? 1 : 0);
        ComposeHelpers.writeStringField(parcel, 2, this.name);
        ComposeHelpers.writeInt16Field(parcel, 3, 4);
        parcel.writeInt(this.maxIndex);
        ComposeHelpers.writeInt16Field(parcel, 4, 4);
        parcel.writeInt(this.insertIndex);
        ComposeHelpers.writeInt16Field(parcel, 5, 8);
        parcel.writeLong(this.time);
        // Closes the object that beginObjectHeader opened, using the value it returned.
        ComposeHelpers.finishObjectHeader(parcel, beginObjectHeader);
    }
}
