/*
 * Builds one combined stream of notification center data from filtered topics, cooking activities,
 * four feature toggles, the RMI state and a remote monitoring health check. Each source is turned
 * into an observable, and Multi.combineLatest merges the latest values of all seven through
 * SwitchFunction3(19).
 */
package a_plugin

class LoadNotificationCenterDataUseCase(
  private val featureToggleRepository: FeatureToggleRepository,
  private val notificationCenterRepository: DeviceSettings,
  private val cookingActivitiesRepository: HttpClientProvider,
  private val observeRMIEnabledAndTM7DeviceRegisteredUseCase: RmiEnabledUseCase,
  private val observeRemoteMonitoringHealthCheckDataUseCase: PushNotificationStatus,
  private val notificationRepository: ApiConfig
) {
  fun observeMarketsState(): Multi<NotificationCenterData> {
    val topics = notificationRepository.loadTopics()
    val filteredTopics = notificationCenterRepository.observeFilteredTopics(topics)
    val cookingActivitiesDataSource = cookingActivitiesRepository.dataSource
    val topicsFlow = cookingActivitiesDataSource.store
      .observeCookingActivitiesAsTopic()
      .flatMap(CookingActivity4(cookingActivitiesDataSource, 1))

    val marketsPermissions = featureToggleRepository.getToggle("featureToggleNewPermissionsMarkets")
      .toObservable()

    // The RMI toggle is read through the RMI use case's own toggle repository, and each value is
    // then mapped by PipelineStep with that use case.
    val rmiFlow = observeRMIEnabledAndTM7DeviceRegisteredUseCase.featureToggleRepository
      .getToggle("featureToggleRMIMarkets")
      .toObservable()
      .flatMap(PipelineStep(observeRMIEnabledAndTM7DeviceRegisteredUseCase, 16))

    val cookingPill = featureToggleRepository.getToggle("featureToggleCookingPillMarkets")
      .toObservable()

    val healthCheck = observeRemoteMonitoringHealthCheckDataUseCase.observeState()
      .toObservable(TRAMPOLINE)

    val campaign = featureToggleRepository.getToggle("featureToggleCampaignNotificationSettings")
      .toObservable()

    // The sources are passed by position, so their order must match what SwitchFunction3(19)
    // expects.
    return Multi.combineLatest(
      filteredTopics, topicsFlow, marketsPermissions, rmiFlow,
      cookingPill, healthCheck, campaign, SwitchFunction3(19)
    )
  }
}
