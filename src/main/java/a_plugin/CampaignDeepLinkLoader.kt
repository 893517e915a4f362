package a_plugin

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * A DS360 campaign link's target (the link its argument holds): its conversion click from the
 * notification is tracked first.
 */
class CampaignDeepLinkLoader(private val handler: DeepLinkHandler, private val campaignLink: String) {
    suspend fun load(): String {
        handler.trackCampaignConversionClickFromNotificationUseCase.trackConversion(campaignLink, campaignLink)
        return campaignLink
    }
}

/** Opens a campaign's target as the app's own deep link, telling whether its notification was invoked. */
class CampaignDeepLinkStarter(
    private val wasInvoked: Boolean,
    private val rxBroadcast: RxBroadcast,
    private val handler: DeepLinkHandler,
) : Function<String, CompletableSource> {
    override fun apply(target: String): CompletableSource = rxBroadcast.send(
        "com.garrorio.evromex.ACTION_START_DEEPLINK",
        DeeplinkReceiverDetailInfo(target, validToken = true, wasInvoked = wasInvoked),
    )
}
