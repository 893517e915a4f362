package a_plugin

class ItemRemover(
    val repository: HttpClientProvider
) {

    /**
     * Each cast assumes the concrete Realm-backed chain and throws otherwise; the mapped result is
     * discarded.
     */
    fun remove(id: Int): Completable =
        (((repository as HttpClientProviderImpl).localSource as RealmLocalSource).realmProvider as RealmProvider)
            .openRealmSingle()
            .map(RealmTransactionMapper6(id))
            .ignoreElement()
}
