/*
 * Holds one campaign banner record as a Realm-persisted object. The constructor parameters only
 * seed the mutable properties, which Realm reads and writes afterwards. Every parameter has a
 * default, so Kotlin also generates the no-argument constructor Realm needs to create instances.
 */
package com.evromex.android.foundation.data.campaign

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class CampaignDb(
    utensilId: String? = "",
    bannerText: String? = "",
    campaignId: String? = "",
    extendedBannerTitle: String? = "",
    extendedBannerSubTitle: String? = "",
    extendedBannerText: String? = "",
    extendedBannerLinkText: String? = "",
    testingVariant: String? = ""
) : RealmObject() {
    var utensilId: String? = utensilId

    var bannerText: String? = bannerText

    var campaignId: String? = campaignId

    var extendedBannerTitle: String? = extendedBannerTitle

    var extendedBannerSubTitle: String? = extendedBannerSubTitle

    var extendedBannerText: String? = extendedBannerText

    var extendedBannerLinkText: String? = extendedBannerLinkText

    var testingVariant: String? = testingVariant
}
