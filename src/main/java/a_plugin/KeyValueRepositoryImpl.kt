package a_plugin

/**
 * Plain values live in dataSource, which clear() empties. Permanent values live in
 * permanentDataSource, which clear() never touches.
 */
class KeyValueRepositoryImpl(
    val dataSource: KeyValueStore2,
    val permanentDataSource: PermanentDataSource
) : KeyValueRepository, ClearableRepository, PermanentKeyValueStore {

    /**
     * Permanent calls assume permanentDataSource is a SharedPreferencesDataSource. Any other
     * implementation throws ClassCastException.
     */
    fun loadPermanentValue(key: String): FromCallableSingle {
        val permanent = permanentDataSource as SharedPreferencesDataSource
        return FromCallableSingle(KeyCallable(11, permanent, key))
    }

    override fun clear(): RxCompletable =
        dataSource.clear()

    fun getValue(key: String, default: String): String =
        dataSource.getValue(key, default)

    fun getPermanentValue(key: String, default: String): String {
        val permanent = permanentDataSource as SharedPreferencesDataSource
        return permanent.preferences.getString(key, default)!!
    }

    fun setValue(key: String, value: String): RxCompletable =
        dataSource.setValue(key, value)

    /**
     * Nothing is written until the returned Completable is subscribed.
     */
    fun setPermanentValue(key: String, value: String): FromRunnableCompletable {
        val permanent = permanentDataSource as SharedPreferencesDataSource
        return FromRunnableCompletable(KeyValueRunnable(permanent, key, value, 17))
    }

    fun observeValue(key: String): ValueStream =
        dataSource.observe(key)

    fun removePermanentValue(key: String): FromRunnableCompletable {
        val permanent = permanentDataSource as SharedPreferencesDataSource
        return FromRunnableCompletable(KeyRunnable(11, permanent, key))
    }
}
