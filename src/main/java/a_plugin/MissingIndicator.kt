/*
 * Parcelable pair of a visibility flag and a row color, written by Parcelize.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MissingIndicator(
    val isShown:Boolean,
    val color:RowColor
):Parcelable
