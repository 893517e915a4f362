package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A screen's data that is one text (a recipe id, a web address, a campaign name). */
@Parcelize
data class StringDetailInfo(val text: String) : Parcelable
