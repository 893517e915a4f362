package a_plugin

import com.evromex.android.foundation.data.campaign.CampaignDb
import com.evromex.android.foundation.data.home.campaign.CampaignDto
import com.evromex.android.foundation.data.home.campaign.CampaignsDtoJsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

/** The campaigns the server lists (recipe-details:campaigns, the recipe details' home document). */
class CampaignRemoteSource(private val requestClient: RequestClient) {
    private val adapter = CampaignsDtoJsonAdapter(Moshi.Builder().build())

    fun getCampaigns(): Single<List<CampaignDto>> =
        Single.fromCallable { adapter.fromJson(requestClient.send(requestClient.url("recipe-details:campaigns")))!!.campaigns }

    /** The ids of the campaigns the server still lists, the active ones. */
    fun getCampaignActiveRecipeIds(): Single<List<String>> = getCampaigns().map { campaigns -> campaigns.map { it.campaignId } }
}

/** The campaigns stored in the app's Realm ([CampaignDb]), one row a campaign id. */
class CampaignsLocalSource(private val realmProvider: RealmProvider) {
    private fun write(block: (Realm) -> Unit): Completable =
        realmProvider.realm().map { realm -> realm.executeTransaction { block(realm) } }.ignoreElement()

    /** Stores [campaigns] in place of the stored rows of their ids. */
    fun save(campaigns: List<CampaignDb>): Completable = write { realm ->
        campaigns.forEach { campaign ->
            realm.where(CampaignDb::class.java).equalTo("campaignId", campaign.campaignId).findAll().deleteAllFromRealm()
            realm.insert(campaign)
        }
    }

    /** Deletes the stored campaigns whose ids are not among [activeRecipeIds]. */
    fun deleteExpiredCampaign(activeRecipeIds: List<String>): Completable = write { realm ->
        realm.where(CampaignDb::class.java).findAll().filter { it.campaignId !in activeRecipeIds }.forEach { it.deleteFromRealm() }
    }

    fun deleteAll(): Completable = write { it.delete(CampaignDb::class.java) }
}

/** Loads the server's campaigns and stores them ([CampaignSyncWorker][com.evromex.android.foundation.presentation.campaign.CampaignSyncWorker]). */
class RefreshCampaignsCommand(private val remoteSource: CampaignRemoteSource, private val localSource: CampaignsLocalSource) {
    fun execute(): Completable = remoteSource.getCampaigns().flatMapCompletable { campaigns ->
        localSource.save(campaigns.map {
            CampaignDb(it.utensilId, it.banner.bannerText, it.campaignId, it.extendedBanner.extendedBannerTitle,
                it.extendedBanner.extendedBannerSubTitle, it.extendedBanner.extendedBannerText, it.extendedBanner.extendedBannerLinkText,
                it.testingVariant)
        })
    }
}

/** A feature toggle of the remote config whose value is a comma separated list (empty while it is not set). */
class FeatureToggleProvider(private val remoteConfig: RemoteConfigRepository) {
    fun getFeatureToggle(name: String): Single<List<String>> =
        remoteConfig.observeValue(name).mergeWith(Observable.just("")).first("").map { value -> value.split(',').map { it.trim() }.filter { it.isNotEmpty() } }
}
