/*
 * Builds one Flowable from two remote feature toggles, a remote-monitoring stream and the stored
 * "owned thermomix versions" value, with each combined value produced by
 * MultiFunction3.FalseOnErrorAlt. The three constructor dependencies are kept as fields and read
 * only when observeCapabilities is called.
 */
package a_plugin

import io.reactivex.rxjava3.core.Flowable

internal class CapabilityObserver(featureToggleRepository: FeatureToggleRepository, userSettings: HandoverService, customerDevicesRepository: AuthRepository) {
  private val featureToggleRepository: FeatureToggleRepository
  private val userSettings: HandoverService
  private val customerDevicesRepository: AuthRepository
  /**
   * combineLatest emits nothing until all four sources have emitted once, then recombines the
   * latest value of each on every new emission; the dependencies are cast to concrete types, so
   * other implementations throw ClassCastException here. The owned-versions value passes through
   * ModeDispatcher before it is combined.
   */
  fun observeCapabilities() = Flowable.combineLatest(
          (featureToggleRepository as ConfigClient).observe("featureToggleRMIMarkets").asReactive(),
          featureToggleRepository.observe("featureTogglePermissionProfile").asReactive(),
          kotlinx.coroutines.rx3.b.b((userSettings as RemoteMonitoringSource).createRemoteMonitoring()), ((customerDevicesRepository as HomeDevicesRepository).observeKeyValue as KeyValueRepositoryImpl).observeValue("owned thermomix versions")
          .map(ModeDispatcher(customerDevicesRepository)), MultiFunction3.FalseOnErrorAlt
  )

  init {
    this.featureToggleRepository = featureToggleRepository
    this.userSettings = userSettings
    this.customerDevicesRepository = customerDevicesRepository
  }
}
