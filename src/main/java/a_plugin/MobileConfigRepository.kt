/*
 * Turns mobile config into domain values, mapping the data source's loaded config through
 * CONFIG_MAPPER and a RepositoryFunction. fetchConfig requests fresh config, runs it through two
 * data-source steps, and then observes the stored config. ensureFetched shares one replaying fetch
 * among callers.
 */
package a_plugin

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

abstract class MobileConfigRepository(
    val mobileConfigDataSource: MobileConfigDataSource,
    val mobileConfigToDomainMapper: MobileConfigToDomainMapper
) {

    var observable: ReplayingObservable? = null
    var fetchCache: ReplayingObservable? = null

    val subject: ConfigSubject = ConfigSubject(null)

    /**
     * Casts the data source to MobileConfigDataSourceImpl, so any other implementation throws
     * ClassCastException.
     */
    fun observeConfig(): RxObservable {
        val mapped = (mobileConfigDataSource as MobileConfigDataSourceImpl).loadConfig()
                .map(MappingFunctions.CONFIG_MAPPER)
        return mapped.map(RepositoryFunction(this, 3)).toObservable()
    }

    /**
     * Requests the config, passes it through the data source and then continues with [observeConfig].
     */
    fun fetchConfig(): AndThenObservable {
        val dataSource = mobileConfigDataSource as MobileConfigDataSourceImpl
        val request = dataSource.configApi.requestConfig()
        // Steps 4 and 5 of the data source run in order: the first maps the response, the second
        // completes once processing ends.
        val mapped = SingleFlatMap(request, DataSourceFunction(dataSource, 4))
        val processed = FlatMapCompletable(mapped, DataSourceFunction(dataSource, 5))
        return AndThenObservable(processed, observeConfig())
    }

    /**
     * Shares a single cached fetch between callers.
     */
    fun ensureFetched(): ElementIgnoringCompletable {
        // Locking on this lets concurrent callers create at most one cached fetch; later calls
        // reset the existing cache instead of building a new one.
        synchronized(this) {
            val fetchCache = this.fetchCache
            if (fetchCache == null) {
                val fetch = fetchConfig()
                val onTerminate = RepositoryAction(this, 0)
                val emptyConsumer = FunctionDefaults.EMPTY_CONSUMER
                // The same RepositoryAction runs on error and on termination.
                val errorConsumer = ActionConsumer(onTerminate, 4)
                val emptyAction = FunctionDefaults.EMPTY_ACTION
                val tracked = EventHookObservable(fetch, emptyConsumer, errorConsumer, onTerminate, emptyAction)
                this.fetchCache = ReplayingObservable(tracked)
            } else {
                fetchCache.reset()
            }
            val cache = this.fetchCache!!
            val emptyConsumer = FunctionDefaults.EMPTY_CONSUMER
            // Only the first emitted item is taken, and the returned completable ignores that item
            // itself.
            val last = TakeObservable(cache, 1, emptyConsumer)
            return ElementIgnoringCompletable(last)
        }
    }
}
