package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A cooking activity of a device, as the cooking center's start (the "action data" extra) and its
 * close command name it.
 */
@Parcelize
data class CookingCenterCommandDetailInfo(
    val deviceId: String,
    val cookingActivityId: String,
) : Parcelable
