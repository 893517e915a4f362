package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The action data of ACTION_START_DATA_PROTECTION: the page's text action and whether the data
 * usage part is shown.
 */
@Parcelize
data class DataProtectionDetailInfo(val textAction: String, val showDataUsage: Boolean) : Parcelable
