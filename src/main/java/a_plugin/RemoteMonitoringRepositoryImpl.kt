/*
 * Sends remote monitoring actions to devices. Each action is posted through api.postAction to a
 * URL built from the home document's actions link plus device, topic, QoS and optional nonce
 * parameters. mergeRecipeOpenLinks fans one recipe handover out to every subscribed device, and
 * observeFeatureToggle reacts to the remote monitoring markets feature toggle.
 */
package a_plugin

import android.content.Context

import com.evromex.android.foundation.data.home.remotemonitoring.RemoteMonitoringHomeLinksDto
import com.evromex.android.foundation.data.remotemonitoring.DeviceIdDto
import com.evromex.android.foundation.data.remotemonitoring.RecipeHandoverDto
import com.google.firebase.messaging.FirebaseMessaging
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.atomic.AtomicBoolean

class RemoteMonitoringRepositoryImpl(
    @JvmField val appContext: Context,
    @JvmField val api: RemoteMonitoringApi,
    @JvmField val homeRepository: ScsHomeLoader,
    @JvmField val keyValueRepository: KeyValueRepository,
    @JvmField val observeKeyValue: Analytics,
    @JvmField val featureToggleRepository: FeatureToggleRepository,
    @JvmField val firebaseMessaging: FirebaseMessaging
) : RecipeRepository {

    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmField
    var cache = LinkedHashMap<Any?, Any?>()

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun mergeRecipeOpenLinks(
            current: RemoteMonitoringRepositoryImpl,
            subscribedDevices: List<DeviceIdDto>,
            home: ScsHomeDto,
            recipeId: String,
            nonce: String?
        ): MergedCompletable {
            // Builds one completable per device, all with the same recipe payload and open-recipe
            // topic. An empty device list gives Completable.merge nothing, so the result completes
            // at once.
            val devices = subscribedDevices.map { device ->
                val deviceId = device.deviceId
                val payload = RecipeHandoverDto(recipeId, "GarrorioRecipe")
                current.postMonitoringAction(
                    home,
                    deviceId,
                    "core/app/open-recipe-from-remote",
                    nonce,
                    payload
                )
            }
            // merge subscribes to all device requests together and fails as soon as any one of
            // them fails.
            return Completable.merge(devices)
        }
    }

    override fun observeFeatureToggle(): Completable {
        // The cast ties this method to FeatureToggleRepositoryImpl; any other implementation
        // throws ClassCastException.
        val toggle = (featureToggleRepository as FeatureToggleRepositoryImpl).observeToggle("featureToggleRMIMarkets")
        val mapper = RemoteMonitoringFunction(this, 2)
        val completable = FlatMapToCompletable(toggle, mapper)
        val alwaysTrue = FunctionHelpers.ALWAYS_TRUE
        return ErrorCompletingCompletable(completable, alwaysTrue)
    }

    fun postMonitoringAction(
        home: ScsHomeDto,
        deviceId: String?,
        topic: String,
        nonce: String?,
        payload: Any?
    ): Completable {
        // home.links must be a RemoteMonitoringHomeLinksDto or the cast throws. actions may be
        // null and is passed on as it is.
        val actions: LinkDto? = (home.links as RemoteMonitoringHomeLinksDto).actions
        // deviceId is put even when null, while nonce is left out entirely when null; qos is
        // always 1.
        val params = buildMap<String, String?> {
            put("deviceId", deviceId)
            put("topic", topic)
            put("qos", "1")
            if (nonce != null) {
                put("nonce", nonce)
            }
        }
        val url = PurchaseValidationMapper.buildUrl(actions, params, 2)
        return api.postAction(url, payload)
    }
}
