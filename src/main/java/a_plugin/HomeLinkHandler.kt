/*
 * Routes one untyped input to one of several service calls, chosen by an integer fixed when the
 * handler is built. In most cases the input is a home document: the handler looks up a service
 * from the scope, passes it the href of one link from that document, and returns whatever that
 * call returns. Two cases instead take a content negotiation config and register the scope's Json
 * on it. Because the class is itself a function from Any? to Any?, an instance can be passed
 * wherever such a function is expected, and every call on the same instance takes the same branch.
 */
package a_plugin

import com.evromex.android.foundation.data.home.RootHomeDto
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.scope.Scope

/**
 * Picks its work by [caseId]: either installs the shared [Json] on a content negotiation config,
 * or resolves a service from [serviceLocator] and hands it the matching link of the home document.
 */
class HomeLinkHandler(
    @JvmField val serviceLocator: Scope,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts the input with an unchecked as, so an input of the wrong type, or a null
     * input, throws instead of returning. The service is looked up from the scope on every call,
     * with no qualifier and no parameters. Any caseId outside 0 to 28, negative values included,
     * falls to the else branch and goes to the search service.
     */
    override fun invoke(input: Any?): Any? = when (caseId) {
        // If the home document has no auth link, the safe call passes null as the href, so
        // fetchAuth receives null rather than failing here; the same holds in every branch except
        // 28.
        0 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<AuthHomeApi>(AuthHomeApi::class, null, null)).fetchAuth(root.links.auth?.href)
        }

        // Cases 1 and 2 do the same thing, and the value handed back is whatever json returns, not
        // the config itself.
        1 -> (input as ContentNegotiationConfig).let { cfg ->
            cfg.json(serviceLocator.get<Json>(Json::class, null, null))
        }

        2 -> (input as ContentNegotiationConfig).let { cfg ->
            cfg.json(serviceLocator.get<Json>(Json::class, null, null))
        }

        3 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<CustomerRecipesHomeApi>(CustomerRecipesHomeApi::class, null, null)).fetchHome(root.links.customerRecipes?.href)
        }

        // Cases 4, 5 and 11 all send the foundation link to FoundationHomeApi. Editing one leaves the
        // other two unchanged.
        4 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<FoundationHomeApi>(FoundationHomeApi::class, null, null)).fetchHomeLinks(root.links.foundation?.href)
        }

        // Same foundation call as case 4, so ids 4, 5 and 11 are interchangeable.
        5 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<FoundationHomeApi>(FoundationHomeApi::class, null, null)).fetchHomeLinks(root.links.foundation?.href)
        }

        6 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<CommunityHomeApi>(CommunityHomeApi::class, null, null)).fetchCommunityHomeLinks(root.links.communityIntegration?.href)
        }

        7 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<CampaignHomeApi>(CampaignHomeApi::class, null, null)).fetchHomeLinks(root.links.campaignDistributionService?.href)
        }

        8 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<NotificationCenterHomeApi>(NotificationCenterHomeApi::class, null, null)).getHome(root.links.notificationCenter?.href)
        }

        9 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<CopilotService>(CopilotService::class, null, null)).fetchCopilot(root.links.copilot?.href)
        }

        10 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<OwnershipHomeApi>(OwnershipHomeApi::class, null, null)).fetchOwnershipHome(root.links.ownership?.href)
        }

        // This is the third case that sends the foundation link to FoundationHomeApi, along with 4 and
        // 5.
        11 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<FoundationHomeApi>(FoundationHomeApi::class, null, null)).fetchHomeLinks(root.links.foundation?.href)
        }

        12 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<RmiConfigHomeApi>(RmiConfigHomeApi::class, null, null)).fetchRmiConfig(root.links.rmiConfig?.href)
        }

        // HomeLinksService receives the mobileConfig link here.
        13 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<HomeLinksService>(HomeLinksService::class, null, null)).fetchHomeLinks(root.links.mobileConfig?.href)
        }

        14 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<EvromexServedService>(EvromexServedService::class, null, null)).fetchEvromexServed(root.links.evromexServed?.href)
        }

        // The customerDevices link goes to HomeApi.fetchHome.
        15 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<HomeApi>(HomeApi::class, null, null)).fetchHome(root.links.customerDevices?.href)
        }

        16 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<FoundationTutorialsService>(FoundationTutorialsService::class, null, null)).fetchFoundationTutorials(root.links.foundationTutorials?.href)
        }

        17 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<OrganizeService>(OrganizeService::class, null, null)).fetchOrganize(root.links.organize?.href)
        }

        18 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<PlanningHomeApi>(PlanningHomeApi::class, null, null)).fetchHome(root.links.planning?.href)
        }

        // The recommender link goes to HomeLinksApi.getHomeLinks.
        19 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<HomeLinksApi>(HomeLinksApi::class, null, null)).getHomeLinks(root.links.recommender?.href)
        }

        // Cases 18 and 20 both send the planning link to PlanningHomeApi.fetchHome, so either id
        // gives the same call.
        20 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<PlanningHomeApi>(PlanningHomeApi::class, null, null)).fetchHome(root.links.planning?.href)
        }

        // The community profile link goes to NonAuthClient, not to CommunityHomeApi as in case 6.
        21 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<NonAuthClient>(NonAuthClient::class, null, null)).fetchCommunityProfile(root.links.communityProfile?.href)
        }

        // The mobile purchases link goes to FallbackService.
        22 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<FallbackService>(FallbackService::class, null, null)).fetchMobilePurchases(root.links.mobilePurchases?.href)
        }

        23 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<ProfileHomeApi>(ProfileHomeApi::class, null, null)).getProfileHome(root.links.profile?.href)
        }

        24 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<RecipeRatingHomeApi>(RecipeRatingHomeApi::class, null, null)).getHome(root.links.recipeRating?.href)
        }

        25 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<RecipeNotesHomeApi>(RecipeNotesHomeApi::class, null, null)).fetchHome(root.links.recipeNotes?.href)
        }

        26 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<RecipeHomeService>(RecipeHomeService::class, null, null)).fetchHome(root.links.recipeDetails?.href)
        }

        27 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<CollectionsHomeService>(CollectionsHomeService::class, null, null)).fetchHomeLinks(root.links.collections?.href)
        }

        // Unlike every other branch, an absent pantry link is replaced with an empty string, so
        // loadHome is never given null from here.
        28 -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<ShoppingListHomeService>(ShoppingListHomeService::class, null, null)).loadHome(root.links.pantry?.href ?: "")
        }

        else -> (input as RootHomeDto).let { root ->
            (serviceLocator.get<SearchHomeService>(SearchHomeService::class, null, null)).searchHome(root.links.search?.href)
        }
    }
}
