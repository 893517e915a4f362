package a_plugin

import com.garrorio.evromex.R

/**
 * The kinds of rows a recipe list shows; viewType is the layout resource each row inflates
 * (CollectionItemAdapter uses it as the RecyclerView view type).
 */
enum class ListItemType(val viewType: Int) {
    RECIPE(R.layout.recipe_view_item),
    RECENTLY_VIEWED_HEADER(R.layout.recently_viewed_header_item),
    RECIPE_COUNT_AND_DOWNLOAD(R.layout.download_switch_item),
    CUSTOMER_RECIPES_ERROR_BANNER(R.layout.customer_recipes_error_banner),
}
