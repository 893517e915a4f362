/*
 * Captures an activity's identity hash, canonical class name and launch intent as an immutable
 * value. forActivity builds one from a live Activity. equals compares all three fields, while
 * hashCode returns only the stored hash, which equal records always share. writeToParcel writes
 * the fields as numbered entries inside an object header opened and closed through Checks.
 */
package a_plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityRecord extends AbstractSafeParcelable {
    public final int activityHashCode;

    public final String activityName;

    public final Intent intent;

    public ActivityRecord(int activityHashCode, String activityName, Intent intent) {
        this.activityHashCode = activityHashCode;
        this.activityName = activityName;
        this.intent = intent;
    }

    public static ActivityRecord forActivity(Activity activity) {
        // getCanonicalName returns null for anonymous or local activity classes, so activityName
        // may be null; equals copes with that through Objects.equals.
        return new ActivityRecord(activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActivityRecord)) return false;
        ActivityRecord activityRecord = (ActivityRecord) other;
        return (this.activityHashCode == activityRecord.activityHashCode && Objects.equals(this.activityName, activityRecord.activityName) && Objects.equals(this.intent, activityRecord.intent));
    }

    @Override
    public int hashCode() {
        return this.activityHashCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must reach finishObjectHeader once every field is written;
        // entries 1, 2 and 3 carry the hash, name and intent.
        int headerPosition = Checks.beginObjectHeader(parcel, 20293);
        Checks.writeInt16Field(parcel, 1, 4);
        parcel.writeInt(this.activityHashCode);
        Checks.writeStringField(parcel, 2, this.activityName);
        Checks.writeParcelableField(parcel, 3, this.intent, flags);
        Checks.finishObjectHeader(parcel, headerPosition);
    }

    public static final Parcelable.Creator<ActivityRecord> CREATOR = new ActivityRecordCreator();
}
