/*
 * Builds the dependency for one Koin definition, with the branch chosen by the integer kind fixed
 * at construction. The class has the same function type as a Koin definition lambda, so one
 * instance can stand in for each definition. Most branches resolve their constructor arguments
 * from the scope, either by the inferred parameter type or by a named qualifier from
 * MiscUtils.nameOf. Only kind 20 reads the call parameters. Any kind outside 0 to 28, including
 * negative values, falls to the else branch and builds a RepositoryHolder24 instead of failing.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.squareup.moshi.Moshi
import com.garrorio.evromex.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Factory for Koin module definitions.
 *
 * The backing [kind] discriminator selects which
 * dependency this definition creates.
 */
@Suppress("UNCHECKED_CAST", "LABEL_NAME_CLASH")
class KoinDefinitionFactory(
    @JvmField val kind: Int,
) : (Scope, ParametersHolder) -> Any? {

    /**
     * The result is typed Any?, so the caller must cast it to the expected type. Each unqualified
     * scope.get() infers its type from the matching constructor parameter, and a missing
     * definition for that type only fails when this branch runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (kind) {
        0 -> BleScanner(
            scope.get(),
            scope.get(),
        )

        // androidContext() works only if the Koin application was started with an Android context.
        1 -> BluetoothAdapterProvider(
            scope.androidContext(),
        )

        2 -> BluetoothEventQueue(
            scope.get(),
        )

        // Retrofit's create builds an implementation of the interface from the client bound under
        // "non auth client". Kinds 13 and 26 use "auth client" instead, so swapping qualifiers
        // changes which client serves an API.
        3 -> scope.get<Retrofit>(
            qualifier = MiscUtils.nameOf("non auth client"),
        ).create(
            RootHomeApi::class.java,
        )

        4 -> BluetoothServicesUseCase(
            scope.get(),
        )

        // This branch and kinds 18 and 19 take no dependencies and resolve nothing from the scope.
        5 -> ChannelHolder4(
        )

        6 -> BluetoothRepositoryHolder(
            scope.get(),
        )

        7 -> ProfileHolder(
            scope.get(),
        )

        // There are 21 ScsHomeLoader arguments, all of the same type, each picked by its own
        // qualifier. They are passed by position, so a reordered list still compiles but hands the
        // wrong loader to a parameter.
        8 -> HomeRepositoryProvider(
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("account web scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("explore scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("ownership scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("foundation scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("foundation tutorials scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("my recipe scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("planner scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("profile scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("recipe scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("purchases scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("search scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("pantry scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("collections scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("recipe rating scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("recommender scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("community profile scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("community integration scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("customer recipes scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("evromex served scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("notification scs repository"),
            ),
            scope.get<ScsHomeLoader>(
                qualifier = MiscUtils.nameOf("copilot scs repository"),
            ),
        )

        9 -> RemoteConfigRepositoryImpl(
            scope.get(),
        )

        // The trailing argument is the resource id of the raw remote_config file, passed as an
        // Int. The "mobile scs repository" lookup is the only qualified argument here.
        10 -> RemoteConfigRepository2(
            scope.get<Moshi>(),
            scope.androidContext(),
            scope.get(),
            scope.get(
                qualifier = MiscUtils.nameOf("mobile scs repository"),
            ),
            scope.get(),
            R.raw.remote_config,
        )

        // This branch builds its own RemoteConfigRepository2 inline with the same arguments as
        // kind 10 instead of resolving kind 10, so the wrapped object is a separate instance. The
        // two argument lists must be kept in step by hand. The CacheVersion literal is passed
        // through unchanged.
        11 -> RemoteConfigRepository4(
            RemoteConfigRepository2(
                scope.get<Moshi>(),
                scope.androidContext(),
                scope.get(),
                scope.get(
                    qualifier = MiscUtils.nameOf("mobile scs repository"),
                ),
                scope.get(),
                R.raw.remote_config,
            ),
            CacheVersion(
                29768285,
            ),
        )

        12 -> RemoteConfigMerger(
            scope.get(),
            scope.get(),
        )

        13 -> scope.get<Retrofit>(
            qualifier = MiscUtils.nameOf("auth client"),
        ).create(
            CommunityHomeApi::class.java,
        )

        14 -> RemoteConfigSource(
            scope.get(),
        )

        15 -> RemoteConfigGateway(
            scope.get(),
        )

        16 -> LoadRemoteConfigUseCase(
            scope.get(),
        )

        17 -> TrackingSettings(
            scope.get(),
            scope.get(),
        )

        18 -> SubscriptionStateMapper2(
        )

        19 -> ProfileStateMapper(
        )

        20 -> {
            // Kind 20 can only be resolved if the caller supplies an MvpActivity as the first
            // parameter. The activity is paired with the object bound under "action handlers".
            val activity = parameters.elementAt<MvpActivity<*, *>>(0, MvpActivity::class)
            RxBroadcast(
                scope.get(
                    qualifier = MiscUtils.nameOf("action handlers"),
                ),
                activity,
            )
        }

        21 -> EnvironmentRepositoryHolder2(
            scope.get(),
        )

        22 -> EnvironmentRepositoryHolder(
            scope.get(),
        )

        23 -> SetAlternativeHomeDocumentUrlUseCase(
            scope.get(),
        )

        24 -> EnvironmentHolder(
            scope.get(),
        )

        25 -> ImageLoaderProvider(
            scope.get(),
            scope.get(),
        )

        26 -> scope.get<Retrofit>(
            qualifier = MiscUtils.nameOf("auth client"),
        ).create(
            AuthApi::class.java,
        )

        27 -> EnvironmentRepositoryHolder3(
            scope.get(),
        )

        28 -> ShoppingListRepositoryWrapper(
            scope.get(),
        )

        else -> RepositoryHolder24(
            scope.get(),
        )
    }
}
