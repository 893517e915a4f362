/*
 * Handles the remote config completion callback by running the experiment update use case. It
 * passes recommenderNotificationLifecycleObserver::updateNotification, wrapped in fo1, to c on the
 * use case's result and returns what c gives back.
 */
package a_plugin

class RecommenderNotificationInitializer(
    private val updateRemoteConfigExperimentUseCase: UpdateRemoteConfigExperimentUseCase,
    private val recommenderNotificationLifecycleObserver: RecommenderNotificationLifecycleObserver,
) : RemoteConfigCompletionListener {
    override fun updateAndNotify(): kn1 {
        return updateRemoteConfigExperimentUseCase.execute().c(
            fo1(recommenderNotificationLifecycleObserver::updateNotification)
        )
    }

}
