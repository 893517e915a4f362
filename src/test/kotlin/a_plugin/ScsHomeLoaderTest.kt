/*
 * Loads the collections home document through a Koin graph built for this test alone. The graph
 * holds a Retrofit client on the test server, the root-home and collections APIs, and environment
 * settings read from the ServerConfig factory. The loader first fetches the root home document,
 * then the collections document that it links to. The second test points the environment at a path
 * with no documents to get a failed load, then points it back so the next observeHome loads again.
 */
package a_plugin

import com.evromex.android.foundation.data.home.collections.CollectionsHomeLinksDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.StandInServer

// An area's home document, found through the root home document of the environment's server.
@RunWith(RobolectricTestRunner::class)
class ScsHomeLoaderTest {

    private val server = StandInServer().start()
    /**
     * A var that the factory below reads, so changing it sends later loads to another base URL.
     */
    private var environment: ServerConfig = server.serverConfig

    private val koin = koinApplication {
        modules(module {
            factory<ServerConfig> { environment }
            single<LocalizationService> {
                object : LocalizationService {
                    override fun localization() = MutableStateFlow<Localization?>(null)
                }
            }
            single<Retrofit> {
                // Retrofit requires the base URL to end in "/", hence the appended slash.
                retrofit2.Retrofit.Builder().baseUrl(server.baseUrl + "/")
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
            }
            single<RootHomeApi> { get<Retrofit>().create(RootHomeApi::class.java) }
            single<CollectionsHomeService> { get<Retrofit>().create(CollectionsHomeService::class.java) }
            // ServerConfig is passed as a lambda, so the current environment is read each time it
            // is called. The third argument comes from the app's global Koin, not from this graph.
            single<EnvironmentSettings> { ServerConfigEnvironmentSettings({ get<ServerConfig>() }, get(), GlobalContext.get().get()) }
            single<CommunityProfileSource2> { EnvironmentApiClient(get(), get()) }
            single { ScsHomeLoader(get(), HomeLinkHandler(this, 27)) }
        })
    }.koin

    @After
    fun stop() = server.stop()

    @Test
    fun theCollectionsHomeDocumentIsLoadedThroughTheRootHomeDocument() {
        val home = koin.get<ScsHomeLoader>().observeHome().blockingGet()

        assertEquals(
            "${server.baseUrl}/collections/{collectionId}",
            (home.links as CollectionsHomeLinksDto).collectionDetails?.href
        )
        // Exactly two requests, in this order: the root home document, then the collections
        // document it links to.
        assertEquals(listOf("GET /.well-known/mobile-home", "GET /collections"), server.requests)
    }

    @Test
    fun aFailedLoadFailsAndTheNextObserveHomeLoadsAgain() {
        val loader = koin.get<ScsHomeLoader>()
        environment = ServerConfig.Int(baseUrl = server.baseUrl + "/elsewhere")
        // No root home document exists under /elsewhere, so blockingGet throws and runCatching
        // records the failure.
        assertTrue(runCatching { loader.observeHome().blockingGet() }.isFailure)

        // Once the environment is restored, the same loader instance loads successfully, so the
        // earlier failure is not kept.
        environment = server.serverConfig
        assertEquals(
            "${server.baseUrl}/collections/{collectionId}",
            (loader.observeHome().blockingGet().links as CollectionsHomeLinksDto).collectionDetails?.href
        )
    }
}
