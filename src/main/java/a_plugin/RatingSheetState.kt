package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the recipe's rating sheet is to be shown or closed; InitialRatingSheetState asks for neither. */
sealed class RatingSheetState : Parcelable

@Parcelize
data object InitialRatingSheetState : RatingSheetState()

@Parcelize
data object ShowRatingSheet : RatingSheetState()

@Parcelize
data object CloseRatingSheet : RatingSheetState()
