package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user's note on the recipe ([note], null without one) and whether it is loading. */
@Parcelize
data class NotesState(
    val note: String? = null,
    val isRecipeNotesLoading: Boolean = false,
) : Parcelable
