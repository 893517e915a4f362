/*
 * Makes a snapshot mutable state Parcelable by writing its value and then an index for its
 * mutation policy. CREATOR comes from MutableStateParcelCreator(0).
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class MutableStateParcelable<T>(value: T, policy: MutationPolicy<T>) : SnapshotMutableState<T>(value, policy), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        val value = value
        // Parcel.writeValue accepts only types that Parcel supports, so a value of any other type
        // fails here.
        out.writeValue(value)
        androidx.compose.runtime.a.i()
        val policy = policy
        // The indexes are 0 for ForceProvider.DefaultPolicy, 1 for ModeDispatcher.StructuralPolicy
        // and 2 for MultiFunction3.IdentityFirst. Any other policy throws IllegalStateException
        // after the value has already been written.
        val policyIndex = if (policy == ForceProvider.DefaultPolicy) {
            0
        } else {
            androidx.compose.runtime.a.o()
            if (policy == ModeDispatcher.StructuralPolicy) {
                1
            } else {
                androidx.compose.runtime.a.l()
                if (policy == MultiFunction3.IdentityFirst) {
                    2
                } else {
                    throw IllegalStateException("Only known types of MutableState's SnapshotMutationPolicy are supported")
                }
            }
        }
        out.writeInt(policyIndex)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutableStateParcelable<Any?>> = MutableStateParcelCreator(0)
    }
}
