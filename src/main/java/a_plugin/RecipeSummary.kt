package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Another recipe named on the recipe details (an alternative or a recommendation): its id, title and image. */
@Parcelize
data class RecipeSummary(
    val id: String,
    val title: String,
    val imageUrl: String? = null,
) : Parcelable
