/*
 * Parcelable data class holding exactly one SubscriptionError, generated through Parcelize.
 */
package a_plugin

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatedRecipeEditDetailInfo(
    val upgradeConversionError: SubscriptionError,
) : Parcelable
