package a_plugin

/**
 * The kind of a recipe collection. Realm stores it by its name (CollectionDb.listType), and the
 * server's list types map onto it (MANAGEDLIST, MYTIMELINE, CUSTOMLIST, BOOKMARKLIST).
 */
enum class CollectionListType {
    MANAGED,
    MY_TIMELINE,
    CUSTOM,
    BOOKMARK,
    RECENTLY_VIEWED,
    COLLECTION_LIST,
    UNKNOWN,
}
