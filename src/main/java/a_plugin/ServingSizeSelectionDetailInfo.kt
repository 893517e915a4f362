/*
 * Parcelable wrapper so the whole list of serving size variants can travel between Android
 * components.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServingSizeSelectionDetailInfo(val variants: List<ServingSizeVariantViewModel>) : Parcelable
