package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable sync settings: an on/off flag and the list of sync scopes.
 */
@Parcelize
class SyncScopeConfig(
    val flag: Boolean,
    val syncScopes: List<String> = emptyList(),
) : Parcelable {
    companion object {
        /**
         * Returns [parcelable] itself if it already is a [SyncScopeConfig].
         * Otherwise its text is parsed as a [Boolean] flag; a missing value yields `false`.
         */
        fun fromParcelable(parcelable: Parcelable?): SyncScopeConfig {
            // The nullable type check also matches null, so null input yields flag false without
            // parsing.
            if (parcelable is SyncScopeConfig?) {
                return parcelable ?: SyncScopeConfig(flag = false)
            }

            val booleanText = parcelable?.getParcelableActionText()
            // Only text equal to "true", ignoring case, gives true. Both fallback paths leave
            // syncScopes empty.
            val isTrue = booleanText?.toBoolean() ?: false

            return SyncScopeConfig(
                flag = isTrue,
            )
        }
    }
}
