/*
 * Loads recommender push notification settings when a lifecycle owner starts and drops any pending
 * load when it stops. A load first validates the token, then reads a feature toggle, two remote
 * config values and a fuzziness flag, and zips them into one settings result. The subscription is
 * kept in a shared composite, so onStop clears it before a later onStart begins again.
 */
package a_plugin

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class RecommenderPushNotificationSettings(
    private val context: Context,
    private val checkRecommenderPushesFeatureEnabledUseCase: FeatureToggleHolder3,
    private val loadDaysToNextPushRecommendationUseCase: RemoteConfigsHolder,
    private val loadRepeatPushRecommendationUseCase: RemoteConfigHolder2,
    private val validateTokenUseCase: PurchaseRepository,
    private val loadRemoveNotificationFuzzinessUseCase: RepositoryHolder24,
) : SettingsInitializer, DefaultLifecycleObserver {

    /**
     * Cleared rather than disposed on stop, so it keeps accepting new subscriptions after each
     * restart.
     */
    private val disposables = CompositeDisposable()

    // Validates the token first, then loads all notification settings in one zip
    fun loadSettings() {
        val tokenValidation = (validateTokenUseCase as PurchaseRepositoryImpl).validate()
        val featureEnabled = (checkRecommenderPushesFeatureEnabledUseCase.repository as FeatureToggleRepository)
            .isEnabled("featureToggleRecommenderPushesMarkets")
        val configRepository = loadDaysToNextPushRecommendationUseCase.repository as ConfigRepository
        val configStore = configRepository.store as ConfigStore
        // Only the first observed value is used; no value, or an error while mapping it, falls
        // back to FallbackLambda(27) instead of failing the zip.
        val daysToNextPush = configRepository
            .mapValue(configStore.observe("daysToNextPushRecommendation", SettingsLambda(17)), SettingsLambda(18))
            .firstOrError()
            .map(ResultMappers.TO_DAYS)
            .onErrorReturn(FallbackLambda(27))
        val repeatPush = (loadRepeatPushRecommendationUseCase.repository as ConfigRepository)
            .observeValue("repeatPushRecommendation")
            .firstOrError()
            .map(RepeatMappers.TO_REPEAT)
            .onErrorReturn(FallbackLambda(29))
        val notificationRepository = loadRemoveNotificationFuzzinessUseCase.repository as NotificationRepository
        // fromCallable defers the repository read to subscription time, so it runs only after
        // token validation completes.
        val removeFuzziness = Single.fromCallable(NotificationRepositoryCallable(notificationRepository, 0))
        // Emits once all four sources succeed; only the two config reads have fallbacks, so a
        // failing toggle or fuzziness source fails the whole zip.
        val settings = Single.zip(
            featureEnabled,
            daysToNextPush,
            repeatPush,
            removeFuzziness,
            NotificationSettingsZipper.INSTANCE,
        )
        // andThen subscribes to the settings only after validation completes, so a failed
        // validation skips loading and goes straight to the error handler.
        val disposable = tokenValidation
            .andThen(settings)
            .applySchedulers()
            .subscribeBy(onError = SettingsLambda(9), onSuccess = SettingsCallback(this, 24))
        disposables.add(disposable)
    }

    override fun createSettings(): Completable {
        return Completable.fromCallable(CreateSettingsCallable(this, 0))
    }

    override fun onStart(owner: LifecycleOwner) {
        loadSettings()
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    data class NotificationSettings(
        val recommenderPushesFeatureEnabled: Boolean,
        val daysToNextPushRecommendation: Double,
        val repeatPushRecommendation: Int,
        val removeNotificationFuzziness: Boolean,
    )

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
