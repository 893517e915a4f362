/*
 * Maps deep link handler ids to a pair of intent action string and detail info, with null where
 * the action needs no detail. Handlers with ids 7 to 28 build their detail from the deep link's
 * path segments. Any other id, including the 29 set by the owner constructor, returns a handled
 * ErrorHandlingResult. Several ids share the same action string.
 */
package a_plugin

import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.ProfileMembershipDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.RecipeTranslationDetailInfo

/**
 * Shared function object whose behaviour is selected by [id]: deep link match handlers that
 * return an intent action with its detail info, and an error handler.
 */
class DeepLinkActionMapper(val id: Int) : Function1<Any?, Any?> {

    /**
     * The owner is not kept; only the fixed id 29 is recorded, which falls through to the error
     * result.
     */
    constructor(owner: ErrorHandlingDelegate) : this(29)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (id) {
            // first() throws NoSuchElementException when the segment list is empty; the same holds
            // for every branch that calls first().
            7 -> "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL" to RecipeTranslationDetailInfo((input as List<String>).first())
            8 -> "com.garrorio.evromex.ACTION_START_SHOPPING_LIST" to null
            // Produces the same pair as id 12.
            9 -> "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL" to StringDetailInfo((input as List<String>).first())
            // The first segment is decoded before it is stored as importUrl, unlike the plain
            // recipe ids 7, 9 and 12, which pass it raw.
            10 -> "com.garrorio.evromex.ACTION_START_EVROMEX_ASSISTANT_WEB_VIEW" to AssistantWebViewDetailInfo(
                "copilot.assistant:mode:recipe-import",
                mapOf("importUrl" to DeepLinkDecoder.decode((input as List<String>).first()))
            )
            // Decodes the segment in the same way as ids 10 and 28.
            11 -> "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE" to StringDetailInfo(DeepLinkDecoder.decode((input as List<String>).first()))
            12 -> "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL" to StringDetailInfo((input as List<String>).first())
            13 -> "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL" to CustomerRecipeDetailInfo((input as List<String>).first())
            14 -> "com.garrorio.evromex.ACTION_START_MY_WEEK" to null
            15 -> "com.garrorio.evromex.ACTION_START_PROFILE" to null
            16 -> "com.garrorio.evromex.ACTION_START_PROFILE_PREFERENCES" to null
            // Ids 17 and 19 share the token web view action and differ only in the page key passed
            // to WebViewForTokenInfos.of.
            17 -> "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN" to WebViewForTokenInfos.of("profile.profile:my-devices-page-mobile")
            // Always passes false, unlike id 20, which reads the flag from the link.
            18 -> "com.garrorio.evromex.ACTION_START_DATA_PROTECTION" to DataProtectionDetailInfo("profile.profile:notification-settings-mobile", false)
            19 -> "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN" to WebViewForTokenInfos.of("foundation-tutorials.foundation-tutorials:main-page")
            // Empty input gives false instead of throwing. toBoolean is true only for "true" in
            // any letter case, so "TRUE" gives true and "yes" or "1" give false.
            20 -> "com.garrorio.evromex.ACTION_START_DATA_PROTECTION" to DataProtectionDetailInfo(
                "profile.profile:notification-settings-mobile",
                (input as List<String>).firstOrNull()?.toBoolean() ?: false
            )
            21 -> "com.garrorio.evromex.ACTION_START_EVROMEX_SERVED" to null
            22 -> "com.garrorio.evromex.ACTION_START_PROFILE_PREFERENCES" to null
            23 -> "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB" to null
            // Produces the same pair as id 23, just as ids 16 and 22 match each other.
            24 -> "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB" to null
            25 -> "com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP" to ProfileMembershipDetailInfo(true)
            26 -> "com.garrorio.evromex.ACTION_START_PERMISSION_SETUP" to null
            27 -> "com.garrorio.evromex.ACTION_START_WHATS_NEW" to null
            28 -> {
                val campaign = DeepLinkDecoder.decode((input as List<String>).first())
                "com.garrorio.evromex.ACTION_START_INTERNAL_DS360_CAMPAIGN_DEEPLINK" to StringDetailInfo(campaign)
            }
            else -> {
                ErrorHandlingDelegate::class.simpleName
                android.os.Process.myPid()
                ErrorHandlingResult(handled = true)
            }
        }
    }
}
