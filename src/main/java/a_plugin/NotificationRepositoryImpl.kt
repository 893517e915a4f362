/*
 * Refreshes, observes and clears notification center data. A refresh starts from the observed home
 * and passes it to a fetch lambda. That result is zipped with an item lifespan read from remote
 * config and handed to a second lambda. Observing and clearing go straight to the data source's
 * Realm provider.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class NotificationRepositoryImpl(
    @JvmField val api: NotificationCenterApi,
    @JvmField val notificationDtoToDomainMapper: NotificationDtoToDomainMapper,
    @JvmField val homeRepository: HomeLocalRepository,
    @JvmField val featureToggleRepository: FeatureToggleRepository,
    @JvmField val dataSource: NotificationCenterDataSource,
) : NotificationCenterRepository {

    /**
     * Requires featureToggleRepository to be a FeatureToggleRepositoryImpl backed by a
     * RemoteConfigSource, since the casts throw otherwise.
     */
    fun createNotificationFlow(): SingleFlatMap {
        val fromApi = SingleFlatMap(
            homeRepository.observeHome(),
            NotificationRepositoryLambda(this, 0)
        )

        // Lifespan of notification center items, taken from the remote feature toggles
        val lifespan = ((featureToggleRepository as FeatureToggleRepositoryImpl).configSource as RemoteConfigSource)
            .getValue("notificationCenterItemLifespanInSeconds")
            .first(FeatureToggleRepositoryImpl.DEFAULT_VALUE)

        // The zip emits only once both the fetched result and the lifespan arrive; if the config
        // source completes empty, first() supplies the default.
        return SingleFlatMap(
            Single.zip(fromApi, lifespan, SharedLambdas.LIFESPAN_MAPPER),
            NotificationRepositoryLambda(this, 1)
        )
    }

    /**
     * Only completion is reported, because the flow's emitted value is ignored and its errors are
     * routed to ExternalLinkNavigator.handleError.
     */
    override fun refreshNotifications(): Completable {
        return ErrorCompleteCompletable(
            IgnoreElementCompletable(createNotificationFlow()),
            ExternalLinkNavigator.handleError
        )
    }

    /**
     * Each Realm transaction emission runs the data source query, then keeps the given topics,
     * then passes through the repository's own mapping lambda.
     */
    fun observeFilteredTopics(topicsToFilter: ArrayList<Int?>): EventForwarder2 {
        val source = dataSource as NotificationCenterDataSourceImpl
        val notifications = (source.realmProvider as NotificationRealmProvider)
            .createTransactionFlowable()
            .flatMap(DataSourceQueryFunction(source, 11))
        return notifications
            .map(TopicFilterFunction(topicsToFilter, 2))
            .map(NotificationRepositoryLambda(this, 2))
    }

    /**
     * Opens a Realm single, clears the stored data through it and discards the result, keeping
     * only completion.
     */
    override fun clearNotifications(): Completable {
        val source = dataSource as NotificationCenterDataSourceImpl
        return (source.realmProvider as NotificationRealmProvider)
            .createRealmSingle()
            .flatMap(ClearDataFunction(source))
            .ignoreElement()
    }
}
