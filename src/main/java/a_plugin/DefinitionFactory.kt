/*
 * Serves as the factory lambda for many Koin definitions, with the integer kind fixed at
 * construction choosing which object invoke creates. Each call looks up the collaborators it needs
 * from the given scope, by type and sometimes by a named qualifier, and returns a new instance.
 * The parameters are passed on only in the branches that build a qualifier or a class reference.
 * Kinds 0 to 28 each have their own branch. Any other value, negative ones included, builds an
 * AuthUseCase.
 */
package a_plugin

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * kind is a val, so a given instance builds the same type of object on every invoke.
 */
class DefinitionFactory(val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Every branch returns directly, so there is no fallthrough and the else arm supplies the
        // result for any kind that is not listed.
        when (kind) {
            0 -> {
                // Plain lookups pass no qualifier and no parameters, so each one gets the scope's
                // default binding for that type.
                val campaignSource = scope.get(CampaignSource::class, null, null) as CampaignSource
                return CampaignUseCase(campaignSource)
            }
            1 -> {
                // The ApiFactory is chosen by a qualifier built from the label "auth client", so
                // kinds 1 and 4 use the factory registered under that label. Kinds 3, 5 and 7 use
                // the one labelled "non auth client". Each branch then asks that factory for an
                // implementation of the given interface.
                val qualifier = DefinitionChecks.qualifier(scope, "\$this\$single", params, "it", "auth client")
                return (scope.get(ApiFactory::class, qualifier, null) as ApiFactory).createApi(RecipeApi::class.java) as RecipeApi
            }
            2 -> {
                val routeMarker = scope.get(RouteMarker::class, null, null) as RouteMarker
                val ownershipUseCase = scope.get(OwnershipUseCase::class, null, null) as OwnershipUseCase
                return SubscriptionUseCases(routeMarker, ownershipUseCase)
            }
            3 -> {
                val qualifier = DefinitionChecks.qualifier(scope, "\$this\$single", params, "it", "non auth client")
                return (scope.get(ApiFactory::class, qualifier, null) as ApiFactory).createApi(RecipeHomeService::class.java) as RecipeHomeService
            }
            4 -> {
                val qualifier = DefinitionChecks.qualifier(scope, "\$this\$single", params, "it", "auth client")
                return (scope.get(ApiFactory::class, qualifier, null) as ApiFactory).createApi(NoteApi::class.java) as NoteApi
            }
            5 -> {
                val qualifier = DefinitionChecks.qualifier(scope, "\$this\$single", params, "it", "non auth client")
                return (scope.get(ApiFactory::class, qualifier, null) as ApiFactory).createApi(RecipeNotesHomeApi::class.java) as RecipeNotesHomeApi
            }
            6 -> {
                val customerRecipeApi = scope.get(ScsApi::class, null, null) as ScsApi
                // Kinds 6 and 8 differ only in the number given to HomeLinkHandler and in the
                // string passed to the loader, "recipe" here and "recipe-notes" in kind 8.
                val linkHandler = HomeLinkHandler(scope, 26)
                return ScsHomeLoader(
                    customerRecipeApi,
                    linkHandler,
                    "recipe"
                )
            }
            7 -> {
                val qualifier = DefinitionChecks.qualifier(scope, "\$this\$single", params, "it", "non auth client")
                return (scope.get(ApiFactory::class, qualifier, null) as ApiFactory).createApi(RecipeRatingHomeApi::class.java) as RecipeRatingHomeApi
            }
            8 -> {
                val customerRecipeApi = scope.get(ScsApi::class, null, null) as ScsApi
                val linkHandler = HomeLinkHandler(scope, 25)
                return ScsHomeLoader(
                    customerRecipeApi,
                    linkHandler,
                    "recipe-notes"
                )
            }
            9 -> {
                val recipeMapper = scope.get(RecipeDtoMapper::class, null, null) as RecipeDtoMapper
                val recipeVariantMapper = scope.get(RecipeVariantMapper::class, null, null) as RecipeVariantMapper
                val recipeApi = scope.get(RecipeApi::class, null, null) as RecipeApi
                val recipeLocalDataSource = scope.get(RecipeLocalDataSource::class, null, null) as RecipeLocalDataSource
                // More than one ScsHomeLoader can be bound, so kinds 9, 11 and 12 each pick one by
                // name. The name must match the registration exactly or the lookup fails.
                val qualifier = MiscUtils.nameOf("recipe scs repository")
                val scsHomeLoader = scope.get(ScsHomeLoader::class, qualifier, null) as ScsHomeLoader
                // RecentlyViewedOfflineStore is resolved inline as the last constructor argument,
                // after the five lookups above.
                return RecipeRepositoryImpl(
                    recipeMapper,
                    recipeVariantMapper,
                    recipeApi,
                    recipeLocalDataSource,
                    scsHomeLoader,
                    scope.get(RecentlyViewedOfflineStore::class, null, null) as RecentlyViewedOfflineStore
                )
            }
            10 -> {
                val recipeImageSource = scope.get(RecipeImageSource::class, null, null) as RecipeImageSource
                return RecipeImageRepository(recipeImageSource)
            }
            11 -> {
                val noteApi = scope.get(NoteApi::class, null, null) as NoteApi
                val qualifier = MiscUtils.nameOf("recipe notes scs repository")
                val scsHomeLoader = scope.get(ScsHomeLoader::class, qualifier, null) as ScsHomeLoader
                val recipeNoteDtoMapper = scope.get(RecipeNoteDtoMapper::class, null, null) as RecipeNoteDtoMapper
                return RecipeNotesRepositoryImpl(
                    noteApi,
                    scsHomeLoader,
                    recipeNoteDtoMapper
                )
            }
            12 -> {
                val campaignService = scope.get(CampaignService::class, null, null) as CampaignService
                val qualifier = MiscUtils.nameOf("campaign bridge scs repository")
                val scsHomeLoader = scope.get(ScsHomeLoader::class, qualifier, null) as ScsHomeLoader
                val campaignsMapper = scope.get(CampaignsMapper::class, null, null) as CampaignsMapper
                val repository = scope.get(Repository::class, null, null) as Repository
                return CampaignRepository(
                    campaignService,
                    scsHomeLoader,
                    campaignsMapper,
                    repository
                )
            }
            13 -> {
                // Kinds 13, 14, 16, 17, 20, 22 and 26 take nothing from the scope and are
                // constructed directly.
                return RecipeNoteDtoMapper()
            }
            14 -> {
                return RecipeDtoMapper()
            }
            15 -> {
                val realmProvider = scope.get(RealmProvider::class, null, null) as RealmProvider
                val entityMapper = scope.get(RecipeEntityMapper::class, null, null) as RecipeEntityMapper
                val modelMapper = scope.get(ModelMapper::class, null, null) as ModelMapper
                return OfflineRecipeRepository(
                    realmProvider,
                    entityMapper,
                    modelMapper
                )
            }
            16 -> {
                return RecipeDetailsMapper()
            }
            17 -> {
                return DefaultRecipeEntityMapper()
            }
            18 -> {
                // This branch uses scope.resolve with a class reference built from
                // RecipeImageSource instead of a typed get. It then casts the result to
                // ImageSource, which throws if the resolved object is not one.
                return scope.resolve(
                    DefinitionChecks.kotlinClass(scope, "\$this\$single", params, "it", RecipeImageSource::class.java),
                    null,
                    null
                ) as ImageSource
            }
            19 -> {
                val recommendationsSource = scope.get(RecommendationsSource::class, null, null) as RecommendationsSource
                return SimRecommendationsRepositoryHolder(recommendationsSource)
            }
            20 -> {
                return CampaignsMapper()
            }
            21 -> {
                val notesRepository = scope.get(RecipeNotesRepository::class, null, null) as RecipeNotesRepository
                return RecipeNotesUseCase(notesRepository)
            }
            22 -> {
                return DefaultComponent()
            }
            23 -> {
                // Kinds 23 and 25 both build a NoBreakTagHandler but obtain the Context
                // differently: here through ContextProvider.requireContext, and in kind 25 through
                // a typed scope lookup.
                val context = ContextProvider.requireContext(scope)
                return NoBreakTagHandler(context)
            }
            24 -> {
                val defaults = RecipeImageMapper.defaults
                val qualifier = MiscUtils.nameOf("imageSize")
                // The image size is a String bound under the name "imageSize"; if nothing is bound
                // there, this lookup fails before the mapper is built.
                val imageSize = scope.get(String::class, qualifier, null) as String
                val noBreakTagHandler = scope.get(NoBreakTagHandler::class, null, null) as NoBreakTagHandler
                return RecipeImageMapper(imageSize, noBreakTagHandler)
            }
            25 -> {
                val context = scope.get(Context::class, null, null) as Context
                return NoBreakTagHandler(context)
            }
            26 -> {
                return RecipeVariantMapper()
            }
            27 -> {
                // Kinds 27 and 28 wrap the same RecipeRepository binding, so the query and update
                // use cases share whatever instance the scope returns for that type.
                val recipeRepository = scope.get(RecipeRepository::class, null, null) as RecipeRepository
                return RecipeQueryUseCase(recipeRepository)
            }
            28 -> {
                val recipeRepository = scope.get(RecipeRepository::class, null, null) as RecipeRepository
                return RecipeUpdateUseCase(recipeRepository)
            }
            else -> {
                // The fallback for every unlisted kind, so a mistyped kind yields an AuthUseCase
                // instead of an error.
                val authRepository = scope.get(AuthRepository::class, null, null) as AuthRepository
                return AuthUseCase(authRepository)
            }
        }
    }
}
