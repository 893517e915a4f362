/*
 * Parcelable sealed result whose Error case carries the causing Throwable.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AccessResult : Parcelable {
    @Parcelize
    data class Error(val cause: Throwable) : AccessResult()
}
