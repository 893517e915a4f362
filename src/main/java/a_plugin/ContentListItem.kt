/*
 * Defines the row kinds of a content list as a sealed hierarchy. Each subtype pins a ListItemType
 * in viewType, and only Recipe carries display data, most of it optional.
 */
package a_plugin

sealed class ContentListItem {
    abstract val viewType: ListItemType

    data class Recipe(
        val id: String,
        val title: String,
        val image: String?,
        val isDownloaded: Boolean = false,
        val isDownloading: Boolean = false,
        val recipeIndicatorColor: Int? = null,
        val profileImage: String? = null,
        val isCustomerRecipe: Boolean = false,
        val isWorkStatusShared: Boolean = false,
        val totalTime: String? = "",
        val creatorName: String? = null
    ) : ContentListItem() {
        override val viewType = ListItemType.RECIPE
    }

    /**
     * These are plain classes rather than data classes, so two instances compare equal only when
     * they are the same object, unlike Recipe rows.
     */
    class RecentlyViewedHeaderItem : ContentListItem() {
        override val viewType = ListItemType.RECENTLY_VIEWED_HEADER
    }

    class RecipeCountItem : ContentListItem() {
        override val viewType = ListItemType.RECIPE_COUNT_AND_DOWNLOAD
    }

    class ErrorItem(val errorType: ErrorType, val errorCode: Int?) : ContentListItem() {
        override val viewType = ListItemType.CUSTOMER_RECIPES_ERROR_BANNER
    }
}
