package a_plugin

/** The my recipes search screen, as its presenter sees it: it shows the recipes found. */
interface CollectionArgs : ErrorDisplay {
    fun setValue(collection: CollectionViewModel)
}
