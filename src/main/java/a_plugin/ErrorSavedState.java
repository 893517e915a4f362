/*
 * Saves and restores a text field's error text and error-enabled flag through the Parcelable
 * protocol, layered on the base view saved state.
 */
package a_plugin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ErrorSavedState extends ViewSavedState {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new SavedStateCreator(4);
    public CharSequence errorText;
    public boolean errorEnabled;

    public ErrorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Fields must be read in the order writeToParcel writes them: base state, then error text,
        // then the flag.
        this.errorText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // The flag is written as 1 or 0, so any other value read back counts as false.
        this.errorEnabled = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + ((Object) this.errorText) + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.errorText, parcel, i);
        parcel.writeInt(this.errorEnabled ? 1 : 0);
    }

    /**
     * On this save path the text stays null and the flag false until the caller sets them.
     */
    public ErrorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
