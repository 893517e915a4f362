/*
 * Rebuilds a ResultData from a Parcel region bounded by a header. The region holds tagged fields:
 * id 1 is the int code, 2 is a ResultMeta and 3 is a ResultExtra.
 */
package a_plugin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      ResultMeta meta = null;
      int code = 0;
      ResultExtra extra = null;

      // Fields may arrive in any order and a later duplicate overwrites an earlier one. Unknown
      // ids are skipped, and missing fields keep 0 or null.
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits of the header, and those bits are the field id.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelReader.skipField(parcel, header);
               } else {
                  extra = (ResultExtra)ParcelReader.readParcelable(parcel, header, ResultExtra.CREATOR);
               }
            } else {
               meta = (ResultMeta)ParcelReader.readParcelable(parcel, header, ResultMeta.CREATOR);
            }
         } else {
            code = ParcelReader.readIntField(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      return new ResultData(code, meta, extra);
   }

   @Override
   public final Object[] newArray(int size) {
      // The new array's slots all start as null.
      return new ResultData[size];
   }
}
