/*
 * Wraps an optional Campaign so it can travel in a Parcel. It writes an int flag ahead of the
 * campaign's own fields and reads the same layout back through CREATOR. Equality, hashing and
 * toString all depend on the wrapped campaign alone.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class CampaignViewModel(val campaign: Campaign?): Parcelable {
    class ParcelCreator: Parcelable.Creator<CampaignViewModel> {
        override fun createFromParcel(parcel: Parcel): CampaignViewModel =
            CampaignViewModel(
                campaign = if (parcel.readInt() == 0) null else Campaign.CREATOR.createFromParcel(parcel)
            )
        override fun newArray(receiver: Int): Array<CampaignViewModel?> =
            arrayOfNulls(receiver)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0/1 flag must come before the campaign fields, because createFromParcel reads it
        // first and treats 0 as null with nothing after it.
        if (campaign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            campaign.writeToParcel(dest, flags)
        }
    }
    override fun hashCode(): Int = campaign?.hashCode() ?: 0
    override fun equals(other: Any?): Boolean = this === other || (
            other is CampaignViewModel &&
                    campaign == other.campaign
            )
    override fun toString(): String = "CampaignViewModel(campaign=$campaign)"
    companion object {
        @JvmField val CREATOR = ParcelCreator()
    }
}
