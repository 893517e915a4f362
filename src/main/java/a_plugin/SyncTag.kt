package a_plugin

/** The ids of syncs a sync worker asks for when its own is done (declared nowhere; written from its caller). */
object SyncTag {
    /** The saved collections' recipes, downloaded after the my recipes sync (MyRecipesDownloadSyncWorker). */
    const val MY_FAVORITE_COLLECTIONS: SyncWorkerId = "my favorite collections"
}
