/*
 * Writes and reads a ParcelRecord as one parcel object whose header wraps fields 2 to 5, each
 * tagged with its number. createFromParcel loops until the end position returned by readHeader.
 * Fields may therefore arrive in any order, unknown ones are skipped, and absent ones keep null or
 * 0.
 */
package a_plugin;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordCreator implements Parcelable.Creator {
    public static void writeToParcel(ParcelRecord record, Parcel parcel, int flags) {
        String name = record.name;
        int header = Checks.beginObjectHeader(parcel, 20293);
        Checks.writeStringField(parcel, 2, name);
        Checks.writeParcelableField(parcel, 3, record.payload, flags);
        Checks.writeStringField(parcel, 4, record.label);
        long timestamp = record.timestamp;
        // The header for field 5 carries 8, the byte length of the long written right after it.
        Checks.writeInt16Field(parcel, 5, 8);
        parcel.writeLong(timestamp);
        Checks.finishObjectHeader(parcel, header);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = WordBoundaryFinder.readHeader(parcel);
        String name = null;
        RecordPayload payload = null;
        String label = null;
        long timestamp = 0L;
        while(parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // The cast to char takes the low 16 bits of the header int as the field number.
            switch(((char)fieldHeader)) {
                case 2: {
                    name = WordBoundaryFinder.readString(parcel, fieldHeader);
                    break;
                }
                case 3: {
                    payload = (RecordPayload)WordBoundaryFinder.readParcelable(parcel, fieldHeader, RecordPayload.CREATOR);
                    break;
                }
                case 4: {
                    label = WordBoundaryFinder.readString(parcel, fieldHeader);
                    break;
                }
                case 5: {
                    timestamp = WordBoundaryFinder.readLong(parcel, fieldHeader);
                    break;
                }
                default: {
                    WordBoundaryFinder.skipUnknownField(parcel, fieldHeader);
                }
            }
        }
        WordBoundaryFinder.finishObject(parcel, end);
        return new ParcelRecord(name, payload, label, timestamp);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new ParcelRecord[size];
    }
}
