package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable state of the hints view.
 *
 * @param content Text of the hint, if any.
 */
@Parcelize
data class HintsViewModel(
    val content: String?,
) : Parcelable
