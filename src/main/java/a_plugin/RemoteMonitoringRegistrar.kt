/*
 * Holds the steps of registering and unregistering the app for remote monitoring, one per value of
 * i, each mapping the value passed in to the next Rx stage. Mode 3 builds the registration inputs
 * by zipping the messaging token, the register URL and the app identifier, using modes 1 and 0 for
 * the last two; mode 4 sends them with updateToken. The default mode removes a token with
 * deleteTokens. Modes 0 and 3 share the stored key "remote monitoring app identifier".
 */
package a_plugin

import com.evromex.android.foundation.data.home.remotemonitoring.RemoteMonitoringHomeLinksDto
import com.evromex.android.foundation.data.remotemonitoring.RemoteMonitoringTokenDto
import com.evromex.android.foundation.data.remotemonitoring.TokenDto
import com.evromex.android.foundation.data.remotemonitoring.Tokens
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import java.util.Objects
import io.reactivex.rxjava3.functions.Function

// Runs one of several remote monitoring registration steps, selected by [i].
class RemoteMonitoringRegistrar(val remoteMonitoringRepositoryImpl: RemoteMonitoringRepositoryImpl, val i: Int):
    Function<Any, Any> {
    override fun apply(identifiable: Any?): Any {
        when(i) {
            0 -> {
                val exists = identifiable as Boolean

                // If an identifier is stored it is loaded through a repository callable; otherwise
                // a new random UUID is stored and emitted once saved.
                return if (exists){
                    CallableSingle(
                        RepositoryCallable(remoteMonitoringRepositoryImpl, 1))
                }else {
                    val identifier = MiscUtils.randomUuidString()
                    (remoteMonitoringRepositoryImpl.keyValueRepository as KeyValueRepositoryImpl).putValue("remote monitoring app identifier", identifier)
                        .toSingleDefault(identifier)
                }
            }
            1 -> {
                val offsetUrl = identifiable as String
                // An empty offset URL falls back to the home document; otherwise
                // "/mobile/register" is appended, for example "base" becomes
                // "base/mobile/register".
                return if(offsetUrl.isEmpty()) remoteMonitoringRepositoryImpl.homeRepository.getHome().map(
                    MappingFunction2.INSTANCE
                ) else
                    Single.just(offsetUrl + "/mobile/register")
            }
            2 -> {
                (identifiable as Boolean)
                // A false flag completes empty without touching the token emitter.
                return if (!identifiable) CompletableEmpty.INSTANCE else
                    ExperimentObservable(MessagingTokenEmitter(remoteMonitoringRepositoryImpl))
            }
            3 -> {
                (identifiable as Boolean)
                return if (identifiable) {
                    val scheduler = AppSchedulers.background
                    Objects.requireNonNull(scheduler, "scheduler is null")
                    // The token source is subscribed on the background scheduler.
                    val token = ScheduledSingle(
                        SafeObservable(MessagingTokenEmitter(remoteMonitoringRepositoryImpl)),
                        scheduler
                    )
                    val registerUrl = FlatMappedSingle(
                        CallableSingle(RepositoryCallable(remoteMonitoringRepositoryImpl, 0)),
                        RemoteMonitoringRegistrar(remoteMonitoringRepositoryImpl, 1)
                    )
                    val appIdentifier = FlatMappedSingle(
                        remoteMonitoringRepositoryImpl.keyValueRepository.contains("remote monitoring app identifier"),
                        RemoteMonitoringRegistrar(remoteMonitoringRepositoryImpl, 0)
                    )
                    // Zip waits for all three values; if any of them fails, the whole Maybe fails.
                    Single.zip(token, registerUrl, appIdentifier, MultiFunction.INSTANCE)
                        .toMaybe()
                }else
                    EmptyMaybe.INSTANCE
            }
            4 -> {
                // Expects values in the order token, register URL, app identifier; a null
                // identifier throws at the !! below.
                val (token, registerUrl, appIdentifier) = identifiable as Triple<String, String, String?>
                return remoteMonitoringRepositoryImpl.api.updateToken(
                    registerUrl, RemoteMonitoringTokenDto(
                        token, remoteMonitoringRepositoryImpl.appContext.packageName,
                        appIdentifier = appIdentifier!!))
                    .concatWith(ObservableMapper2(SupplierTask(1, remoteMonitoringRepositoryImpl, token)))
            }
            5 -> {
                (identifiable as Boolean)
                val token = (remoteMonitoringRepositoryImpl.keyValueRepository as KeyValueRepositoryImpl).getValue("fcm_push_token", "")

                // Emits the stored push token only when it is non-empty and the flag is true;
                // otherwise completes empty.
                return if(token.isEmpty() || !identifiable) EmptyMaybe.INSTANCE else
                    Maybe.just(token)
            }
            else -> {
                (identifiable as Pair<String, ScsHomeDto>)
                val (appIdentifier, dto) = identifiable
                // The identifier becomes a single TokenDto sent to the expanded unregister link.
                return remoteMonitoringRepositoryImpl.api.deleteTokens(
                    LinkUtils.expandUrl((dto.links as RemoteMonitoringHomeLinksDto).unregisterToken, null, 3),
                    Tokens(listOf(TokenDto(appIdentifier)))).concatWith(
                    ObservableMapper2(SyncCompletableSupplier(remoteMonitoringRepositoryImpl, 7)))
            }
        }

    }
}
