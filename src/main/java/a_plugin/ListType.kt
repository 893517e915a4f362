package a_plugin

/** The kind of list a CollectionViewModel shows. */
enum class ListType {
    /** The recipes found by a search in my recipes (MyRecipesSearchPresenter). */
    MY_RECIPES,

    /** A list of the user's own, as a shared collection shows before it is imported (ImageMapper). */
    CUSTOM,

    /** The collections list's kinds (CollectionListAdapter). */
    MANAGED, COLLECTION_LIST, CREATED_LIST, LAST_USED_LIST, SAVED_LIST, RECENTLY_VIEWED_LIST,

    /** A stored collection's kinds (CollectionUiMapper, from CollectionListType). */
    BOOKMARK, RECENTLY_VIEWED, MY_TIMELINE, UNKNOWN,
}
