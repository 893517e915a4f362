/*
 * Serves as a Koin definition factory. Each instance is built with one kind number, and when Koin
 * calls it with a scope and parameters, it constructs the matching service. Dependencies are
 * resolved from that same scope, mostly by type and some under a named qualifier. Each one must
 * already be registered there, or the get call fails.
 */
package a_plugin

import org.koin.core.scope.Scope

// kind selects which single definition this instance builds
class ServiceDefinitions(private val kind: Int) : (Scope, DefinitionParameters) -> Any {
    /**
     * Kinds 0 to 28 each map to one service; any other value, including negatives, builds the
     * offline collections source.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): Any =
        when (kind) {
            0 -> LoadSavedCollectionsUseCase(
                scope.get(SyncPreferences::class, null, null)
            )

            // Kinds 1, 3, 4, 5, 13 and 19 take no dependencies and ignore the scope.
            1 -> RecipeToDbMapper()

            // Kinds 2 and 14 both pick a ServiceFactory under a qualifier built by
            // checkedQualifier from the scope, the parameters and a client name. The authenticated
            // and non-authenticated factories therefore resolve separately.
            2 -> scope.get(
                ServiceFactory::class,
                checkedQualifier(scope, "\$this\$single", it, "it", "auth client"),
                null
            ).create(AuthApi::class.java)

            3 -> CookingHistoryEntryToDbMapper()

            4 -> CookingHistoryMapper()

            5 -> RecipeDbMapper()

            6 -> AddRecipesToCollectionUseCase(
                scope.get(SessionStore::class, null, null)
            )

            7 -> RecipeDtoMapper(
                scope.get(RecipeDatabase::class, null, null)
            )

            // The limit is an Int under its own qualifier, so the store and its cap are bound
            // separately.
            8 -> {
                val limit = scope.get(
                    Int::class,
                    checkedQualifier(scope, "\$this\$single", it, "it", "recently viewed items limit"),
                    null
                )
                RecentlyViewedLimiter(
                    scope.get(RecentlyViewedStore::class, null, null),
                    limit
                )
            }

            9 -> BookmarkMapper(
                scope.get(RecipeDatabase::class, null, null)
            )

            10 -> ScsHomeLoader(
                scope.get(HomeRepository::class, null, null),
                LazyDependency(scope, 17)
            )

            11 -> CollectionMapper(
                scope.get(RecipeDatabase::class, null, null)
            )

            // Needs BookmarkMapper and CollectionMapper in the scope; in this factory those are
            // kinds 9 and 11.
            12 -> CollectionRepository(
                scope.get(CollectionDao::class, null, null),
                scope.get(BookmarkMapper::class, null, null),
                scope.get(CollectionMapper::class, null, null),
                scope.get(UserPreferences::class, null, null),
                scope.get(LocaleProvider::class, null, null)
            )

            // Kinds 6 and 26 resolve this SessionStore from the scope rather than constructing
            // their own.
            13 -> SessionStore()

            14 -> scope.get(
                ServiceFactory::class,
                checkedQualifier(scope, "\$this\$single", it, "it", "non auth client"),
                null
            ).create(PublicApi::class.java)

            // Kinds 15, 17 and 20 all read the same String under the imageSize qualifier, so
            // changing that binding affects all three.
            15 -> {
                val context = contextOf(scope)
                val imageUrlBuilder = scope.get(ImageUrlBuilder::class, null, null)
                val imageSize = scope.get(String::class, qualifierOf("imageSize"), null)
                CollectionUiMapper(imageSize, context, imageUrlBuilder)
            }

            // Depends on CollectionUiMapper, which kind 15 builds.
            16 -> CollectionDbMapper(
                scope.get(CollectionUiMapper::class, null, null)
            )

            17 -> LocalizedImageConfig(
                contextOf(scope),
                scope.get(ImageUrlBuilder::class, null, null),
                scope.get(String::class, qualifierOf("imageSize"), null)
            )

            // Resolves CollectionLocalSource, built by kind 23, and LocalizedImageConfig, built by
            // kind 17.
            18 -> CookingHistoryFetcher(
                scope.get(CollectionLocalSource::class, null, null),
                scope.get(RecipeLoader::class, null, null),
                scope.get(LocalizedImageConfig::class, null, null)
            )

            19 -> DtoHolder()

            20 -> CollectionSyncer(
                scope.get(String::class, qualifierOf("imageSize"), null)
            )

            21 -> RecipeSearchRepository(
                scope.get(RecipeSearchCache::class, null, null),
                scope.get(CookingHistoryHolder::class, null, null),
                scope.get(MyRecipesDomainAdapter::class, null, null),
                scope.get(SyncPreferences::class, null, null),
                scope.get(SearchFilterStore::class, null, null)
            )

            22 -> RecipeRepository(
                scope.get(RecipeDatabase::class, null, null)
            )

            23 -> CollectionLocalSource(
                scope.get(CookingHistoryDao::class, null, null)
            )

            24 -> CollectionSourceResolver(
                scope.get(CollectionService::class, null, null),
                scope.get(OfflineStore::class, null, null),
                scope.get(RecipeDatabase::class, null, null),
                scope.get(RecentlyViewedStore::class, null, null)
            )

            25 -> CollectionPager(
                scope.get(CollectionService::class, null, null)
            )

            26 -> SessionRepository(
                scope.get(SessionStore::class, null, null)
            )

            27 -> CollectionFetcher(
                scope.get(CollectionService::class, null, null)
            )

            28 -> OfflineRecipesSource(
                scope.get(OfflineStore::class, null, null)
            )

            else -> OfflineCollectionsSource(scope.get(OfflineStore::class, null, null))
        }
}
