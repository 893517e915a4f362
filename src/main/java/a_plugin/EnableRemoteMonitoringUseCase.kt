package a_plugin

class EnableRemoteMonitoringUseCase(
    val remoteMonitoringRepository: RecipeRepository,
) {
    fun enableRemoteMonitoring(): RxCompletable {
        val repository = remoteMonitoringRepository as RemoteMonitoringRepositoryImpl
        // getAndSet lets only the first call per repository build the work. Later calls, including
        // concurrent ones, get an empty completable.
        return if (repository.initialized.getAndSet(true)) {
            CompletableEmpty.INSTANCE
        } else {
            // Nothing runs until the result is subscribed, but the initialized flag is already
            // set.
            val monitoring =
                FlatMapCompletable(
                    MappedSingle(
                        (repository.featureToggleRepository as FeatureToggleRepositoryImpl).featureToggle("featureToggleRMIMarkets"),
                        RemoteMonitoringFunction(repository, 3),
                    ),
                    RemoteMonitoringFunction(repository, 4),
                ).peekCallback(
                    WidgetRefreshCallback(repository, 10),
                )
                    .peekAction(MonitoringCallback(repository, 1))
            // Only the dispose callback is set; the other hooks are no-ops.
            PeekCompletable(
                monitoring,
                RxFunctions.emptyConsumer,
                RxFunctions.emptyConsumer,
                RxFunctions.emptyAction,
                RxFunctions.emptyAction,
                RxFunctions.emptyAction,
                MonitoringCallback(repository, 2),
            )
        }
    }
}
