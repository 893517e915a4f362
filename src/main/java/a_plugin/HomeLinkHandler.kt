package a_plugin

import com.evromex.android.foundation.data.home.RootHomeDto
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Picks its work by [caseId]: either installs the shared [Json] on a content negotiation config,
 * or resolves a service from [serviceLocator] and hands it the matching link of the home document.
 */
class HomeLinkHandler(
    @JvmField val serviceLocator: r6b,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Each call looks the service up in serviceLocator again, so nothing is held between calls.
     * Any caseId outside 0 to 27, including negative ones, falls to the else branch and uses the
     * search link.
     */
    override fun invoke(input: Any?): Any? = when (caseId) {
        // Branches that cast to RootHomeDto throw ClassCastException on another type and throw on
        // null input, since the cast is to a non-null type. A missing link is passed on as a null
        // href rather than skipped.
        0 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(AuthApi2::class, null, null) as AuthApi2).fetchAuth(root.links.auth?.href)
        }

        // Cases 1 and 2 do the same work. Each registers the Json instance from serviceLocator as
        // the JSON converter, so both decode with whatever configuration the locator supplies.
        1 -> (input as ContentNegotiationConfig).let { cfg ->
            cfg.json(serviceLocator.get(Json::class, null, null) as Json)
        }

        // This is the same body as case 1. A change to one does not carry over to the other.
        2 -> (input as ContentNegotiationConfig).let { cfg ->
            cfg.json(serviceLocator.get(Json::class, null, null) as Json)
        }

        3 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(CustomerRecipesHomeApi::class, null, null) as CustomerRecipesHomeApi).fetchHome(root.links.customerRecipes?.href)
        }

        // Cases 4, 5 and 11 all send the foundation link to HomeLinksApi2. Editing one leaves the
        // other two unchanged.
        4 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(HomeLinksApi2::class, null, null) as HomeLinksApi2).fetchHomeLinks(root.links.foundation?.href)
        }

        5 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(HomeLinksApi2::class, null, null) as HomeLinksApi2).fetchHomeLinks(root.links.foundation?.href)
        }

        6 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(CommunityHomeApi::class, null, null) as CommunityHomeApi).fetchCommunityHomeLinks(root.links.communityIntegration?.href)
        }

        7 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(CampaignHomeApi::class, null, null) as CampaignHomeApi).fetchHomeLinks(root.links.campaignDistributionService?.href)
        }

        8 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(NotificationCenterHomeApi::class, null, null) as NotificationCenterHomeApi).getHome(root.links.notificationCenter?.href)
        }

        9 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(CopilotService::class, null, null) as CopilotService).fetchCopilot(root.links.copilot?.href)
        }

        10 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(OwnershipHomeApi::class, null, null) as OwnershipHomeApi).fetchOwnershipHome(root.links.ownership?.href)
        }

        // This is the third case that sends the foundation link to HomeLinksApi2, along with 4 and
        // 5.
        11 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(HomeLinksApi2::class, null, null) as HomeLinksApi2).fetchHomeLinks(root.links.foundation?.href)
        }

        12 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(RmiConfigHomeApi::class, null, null) as RmiConfigHomeApi).fetchRmiConfig(root.links.rmiConfig?.href)
        }

        13 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(HomeLinksService::class, null, null) as HomeLinksService).fetchHomeLinks(root.links.mobileConfig?.href)
        }

        14 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(EvromexServedService::class, null, null) as EvromexServedService).fetchEvromexServed(root.links.evromexServed?.href)
        }

        15 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(HomeApi::class, null, null) as HomeApi).fetchHome(root.links.customerDevices?.href)
        }

        16 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(FoundationTutorialsService::class, null, null) as FoundationTutorialsService).fetchFoundationTutorials(root.links.foundationTutorials?.href)
        }

        17 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(OrganizeService::class, null, null) as OrganizeService).fetchOrganize(root.links.organize?.href)
        }

        18 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(PlanningHomeApi::class, null, null) as PlanningHomeApi).fetchHome(root.links.planning?.href)
        }

        19 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(HomeLinksApi::class, null, null) as HomeLinksApi).getHomeLinks(root.links.recommender?.href)
        }

        // This is the same call as case 18: the planning link goes to PlanningHomeApi.fetchHome.
        20 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(PlanningHomeApi::class, null, null) as PlanningHomeApi).fetchHome(root.links.planning?.href)
        }

        21 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(NonAuthClient::class, null, null) as NonAuthClient).fetchCommunityProfile(root.links.communityProfile?.href)
        }

        22 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(FallbackService::class, null, null) as FallbackService).fetchMobilePurchases(root.links.mobilePurchases?.href)
        }

        23 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(ProfileHomeApi::class, null, null) as ProfileHomeApi).getProfileHome(root.links.profile?.href)
        }

        24 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(RecipeRatingHomeApi::class, null, null) as RecipeRatingHomeApi).getHome(root.links.recipeRating?.href)
        }

        25 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(RecipeNotesHomeApi::class, null, null) as RecipeNotesHomeApi).fetchHome(root.links.recipeNotes?.href)
        }

        26 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(RecipeHomeService::class, null, null) as RecipeHomeService).fetchHome(root.links.recipeDetails?.href)
        }

        27 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(CollectionsHomeService::class, null, null) as CollectionsHomeService).fetchHomeLinks(root.links.collections?.href)
        }

        else -> (input as RootHomeDto).let { root ->
            (serviceLocator.get(SearchHomeService::class, null, null) as SearchHomeService).searchHome(root.links.search?.href)
        }
    }
}
