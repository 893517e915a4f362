/*
 * Builds the Koin singleton instance for one definition, chosen by the id fixed at construction.
 * Each call resolves that definition's dependencies from the given scope with p1.get and casts the
 * results to the expected types. A few branches resolve an ApiServiceFactory through a qualifier,
 * then create a service interface from it. Another branch reads an Android context and a named Int
 * value.
 */
package a_plugin

import org.koin.core.scope.Scope

/**
 * Creates the singleton definition selected by [id].
 */
class SingleDefinitionFactory(val id: Int) : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        // Ids 0 to 28 each map to one branch; every other id, including negative ones, builds a
        // WidgetRepository.
        return when (id) {
            // A null qualifier and null parameters select the default binding; the cast throws
            // ClassCastException if the bound type differs.
            0 -> RatingSourceWrapper(p1.get(RatingSourceFactory::class, null, null) as RatingSourceFactory)
            1 -> SessionStore()
            2 -> NotificationCenterItemMapper()
            3 -> NotificationCenterSource()
            4 -> MoshiHolder(p1.get(com.squareup.moshi.d::class, null, null) as com.squareup.moshi.d)
            5 -> OwnershipUseCase(p1.get(ApiConfig::class, null, null) as ApiConfig)
            6 -> RepositoryHolder(p1.get(LocaleKeyValueRepository::class, null, null) as LocaleKeyValueRepository)
            7 -> {
                // The qualifier chosen by the "non auth client" name picks that ApiServiceFactory
                // binding, while id 21 uses "auth client".
                val qualifier = checkedQualifier(p1, "\$this\$single", p2, "it", "non auth client")
                (p1.get(ApiServiceFactory::class, qualifier, null) as ApiServiceFactory).create(HomeLinksService::class.java)
            }
            8 -> LocalConfigDataSource(p1.get(LocalConfigStore::class, null, null) as LocalConfigStore)
            // The interceptor gets false and the fixed cookie string exactly as written here.
            9 -> CookieInterceptor(
                p1.get(AccountRepository::class, null, null) as AccountRepository,
                p1.get(EnvironmentAwareRepository::class, null, null) as EnvironmentAwareRepository,
                false,
                "nwotcookie2018=nwot.access.granted; path=/"
            )
            10 -> {
                val qualifier = checkedQualifier(p1, "\$this\$single", p2, "it", "non auth client")
                (p1.get(ApiServiceFactory::class, qualifier, null) as ApiServiceFactory).create(FoundationTutorialsService::class.java)
            }
            11 -> ConfigClient(
                p1.get(RemoteConfig::class, null, null) as RemoteConfig,
                p1.get(MarketCodeRepository::class, null, null) as MarketCodeRepository,
                p1.get(ConfigClientDependency::class, null, null) as ConfigClientDependency
            )
            12 -> RemoteConfigRepository()
            13 -> RepositoryHolder3(p1.get(LocalDatabase::class, null, null) as LocalDatabase)
            14 -> {
                val context = p1.androidContext()
                val whatsNewDataSource = p1.get(WhatsNewDataSource::class, null, null) as WhatsNewDataSource
                val keyValueRepository = p1.get(KeyValueRepository::class, null, null) as KeyValueRepository
                val arrayResourceReader = p1.get(ArrayResourceReader::class, null, null) as ArrayResourceReader
                // The resource array id is an Int bound under a name; it is read as a Number and
                // then converted with toInt().
                val qualifier = namedQualifier("whats new resource array")
                val resourceArray = (p1.get(Int::class, qualifier, null) as Number).toInt()
                WhatsNewResourceSource(context, keyValueRepository, whatsNewDataSource, arrayResourceReader, resourceArray)
            }
            15 -> BitmapContentResolver(p1.androidContext(), p1.get(ImageDecoder::class, null, null) as ImageDecoder)
            16 -> CloudinaryImageUploader(p1.androidContext(), p1.get(CloudinaryUploadApi::class, null, null) as CloudinaryUploadApi)
            17 -> XmlArrayReader()
            18 -> CatalogRepository(
                p1.get(LocalDatabase::class, null, null) as LocalDatabase,
                p1.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
            )
            19 -> OverrideWhatsNewSeenPagesUseCase(p1.get(LocalDatabase::class, null, null) as LocalDatabase)
            20 -> LoadWhatsNewSeenPageIdsUseCase(p1.get(LocalDatabase::class, null, null) as LocalDatabase)
            21 -> {
                val qualifier = checkedQualifier(p1, "\$this\$single", p2, "it", "auth client")
                (p1.get(ApiServiceFactory::class, qualifier, null) as ApiServiceFactory).create(RemoteMonitoringApi::class.java)
            }
            // The loader receives the scope itself wrapped with the number 10, besides the
            // resolved profile source.
            22 -> ScsHomeLoader(p1.get(CommunityProfileSource::class, null, null) as CommunityProfileSource, ScopedFactory(p1, 10))
            23 -> WhatsNewDataSource()
            24 -> LocalRepositoryHolder(p1.get(ThemeRepository::class, null, null) as ThemeRepository)
            25 -> ThemeDataSource(p1.get(ThemeRepository::class, null, null) as ThemeRepository)
            26 -> ThemeCache(p1.get(ThemeRepository::class, null, null) as ThemeRepository)
            27 -> ThemeMapper(p1.get(ThemeRepository::class, null, null) as ThemeRepository)
            // The mapper built here is the one the final branch requests from the scope for
            // WidgetRepository.
            28 -> LatestRecipeWidgetMapper()
            else -> WidgetRepository(
                p1.get(KeyValueRepository::class, null, null) as KeyValueRepository,
                p1.get(LatestRecipeWidgetMapper::class, null, null) as LatestRecipeWidgetMapper
            )
        }
    }
}
