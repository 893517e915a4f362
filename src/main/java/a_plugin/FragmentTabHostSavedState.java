/*
 * Saved view state that carries the current tab tag, written after the superclass state in
 * writeToParcel.
 */
package a_plugin;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class FragmentTabHostSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<FragmentTabHostSavedState> CREATOR = new ParcelCreator3(18);
    public String currentTab;

    @Override
    public final String toString() {
        return "FragmentTabHost.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " curTab=" + this.currentTab + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.currentTab);
    }

    public FragmentTabHostSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    /**
     * Only passes the parcel to the superclass, so currentTab stays null after this constructor.
     */
    public FragmentTabHostSavedState(Parcel parcel) {
        super(parcel);
    }

}
