package a_plugin

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import android.content.Context
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The HTTP side the plugin's repositories run on: one ktor client (JSON both ways), the
 * [RequestExecutor] over it (its authorized slot on a copy that adds the user's token), and the
 * [RequestClient] that resolves home-document links on the server of the current environment
 * ([ServerConfig]: the stored choice of [EnvironmentStateStore], Prod when none is stored), and the
 * core token service ([AuthRequestContext]) that refreshes the session at that server; and for the app's areas
 * the Retrofit of the calls that name their whole URL and the root home document their [ScsHomeLoader]s read first.
 */
val requestClientModule = module {
    single { EnvironmentStateStore(CoreStorageHolder(PreferenceSpaceStorage(androidContext().getSharedPreferences("com.garrorio.mobile.core.prefs", Context.MODE_PRIVATE)))) }
    factory<ServerConfig> { get<EnvironmentStateStore>().state.value }
    // The environment setting: its base URL, or the alternative home document URL the debug menu sets.
    factory<EnvironmentSettings> { ServerConfigEnvironmentSettings({ get<ServerConfig>() }, get(), get()) }
    single {
        HttpClient(OkHttp) {
            engine { addInterceptor(get<RetryInterceptor>()) }
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
        }
    }
    single<EnvironmentService> { EnvironmentService { Url(get<LocalizationService>().countryBaseUrl(get<ServerConfig>().baseUrl)).host } }
    // The authorized slot's client adds the stored session's token to the environment's requests; its
    // refresh handler renews the stored session through the core token service (RemoteModuleProvider's config).
    single {
        val tokenStorage = get<TokenStorage>()
        val tokens = suspend { tokenStorage.readTokenData() }
        RequestExecutor(get<HttpClient>().config { install(AuthHeaderPlugin(get(), get()).plugin) }, get(), TokenRefresher {
            RefreshConfig(
                refreshScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
                tokens = { runBlocking { (Outcome.fromSuspendable(tokens) as? Outcome.Success)?.value } },
                refresh = { get<AuthRequestContext>().also { it.initialize() }.refreshTokens().flatMap { Outcome.fromSuspendable(tokens) } },
            )
        })
    }
    // The core token service: a new one for each use, on the stored session (the sign-in and log out store it directly).
    factory { OpenIdConnectRepository(get(), get()) }
    factory { AuthRequestContext(get(), get()) }
    // Its requests go with the user's token while a session is stored (the authorized slot), else plain; home documents plain.
    single<RequestClient> { RequestClientImpl(get(), { get<ServerConfig>() }, get()) { get<RequestExecutor>().getClient(get<TokenStorage>().loadTokens() is Outcome.Success) } }
    // Each call of the APIs on this Retrofit names its whole URL (@Url, a home document's link): the base URL is never used.
    single(named("@Url")) {
        Retrofit.Builder().baseUrl("http://localhost/").addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
    }
    // The root home document at the environment's server (the areas' loaders: pantry, recommender, notification center).
    single<CommunityProfileSource2> { EnvironmentApiClient(get<Retrofit>(named("@Url")).create(RootHomeApi::class.java), get()) }
}
