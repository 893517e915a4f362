/*
 * Wraps a string id as Parcelable, with parcelization generated by Parcelize.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailId(val id: String) : Parcelable
