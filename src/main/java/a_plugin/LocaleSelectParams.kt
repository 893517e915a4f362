package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The market picker's "action data": read-only mode (the market must be picked) has no up button.
 */
@Parcelize
data class LocaleSelectParams(val isReadOnly: Boolean) : Parcelable
