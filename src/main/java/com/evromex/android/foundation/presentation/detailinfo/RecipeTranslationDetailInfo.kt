package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The recipe a translation link opens on the recipe detail screen.
 */
@Keep
@Parcelize
data class RecipeTranslationDetailInfo(val recipeId: String) : Parcelable
