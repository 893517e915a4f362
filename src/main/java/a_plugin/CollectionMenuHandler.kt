/*
 * Acts as one callback for the collection screen, choosing its behaviour from kind: 0 opens a
 * recipe, 1 opens a recipe's options, and any other value shows the collection's action sheet.
 * What the data argument holds depends on kind, and each branch casts it, so a mismatched value
 * throws ClassCastException. Every branch reads the fragment's presenter and current collection
 * when it is invoked, not when the handler is built.
 */
package a_plugin

import com.evromex.android.myrecipes.presentation.collection.CollectionFragment

internal class CollectionMenuHandler(val fragment: CollectionFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val recipeItem = data as CollectionListItem.RecipeItem
                fragment.presenter.runActionWithText(
                    "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                    recipeItem.title,
                )
            }
            1 -> {
                val item = data as CollectionListItem.RecipeItem
                // With no current collection both flags are false, so the options callback treats
                // the recipe as being in neither kind of list.
                val isCustomCollection: Boolean = fragment.currentCollection?.listType == ListType.CUSTOM
                val isBookmarksCollection: Boolean = fragment.currentCollection?.listType == ListType.BOOKMARK
                fragment.presenter.onActionStart(
                    item.title,
                    RecipeOptionsCallback(
                        fragment,
                        isCustomCollection,
                        isBookmarksCollection,
                        item.title,
                        item.subtitle,
                    ),
                )
            }
            else -> {
                val isRecipeSubScreen: Boolean = data as Boolean
                // Custom and bookmark lists use the presenter's list unchanged. Any other type
                // except sub and my-recipes, including a null collection, yields an empty sheet.
                val actions: List<ActionItem> =
                    when (fragment.currentCollection?.listType) {
                        ListType.CUSTOM, ListType.BOOKMARK -> fragment.presenter.customCollectionActions()
                        else -> {
                            val collectionActions: MutableList<ActionItem>? =
                                when (fragment.currentCollection?.listType) {
                                    ListType.SUB -> fragment.presenter.collectionOverviewScreenActions().also {
                                        // Sharing is offered only for a collection that has recipes
                                        if (isRecipeSubScreen && !fragment.currentCollection?.recipes.isNullOrEmpty()) {
                                            it.add(0, ActionItem(ShareAction.SHARE_COLLECTION))
                                        }
                                    }
                                    ListType.MY_RECIPES -> fragment.presenter.myRecipesActions()
                                    else -> null
                                }
                            // Both inserts go to index 0 of the list the presenter returned. For a
                            // downloaded sub list with download enabled, shown on a recipe screen
                            // and holding recipes, the sheet therefore begins with
                            // remove-download, then share, then the overview actions.
                            collectionActions?.also {
                                val collection = fragment.currentCollection
                                if (collection?.isDownloaded == true && collection.recipeDownloadEnabled) {
                                    it.add(0, ActionItem(RecipeAction.REMOVE_DOWNLOAD))
                                }
                            } ?: emptyList()
                        }
                    }
                fragment.showActionSheet(
                    actions = actions,
                    onActionClick = { fragment.onActionClicked(it) },
                )
            }
        }
    }
}
