package a_plugin

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.json.JSONArray
import java.util.concurrent.Callable

/** A source a use case is handed (ReloadUseCase is handed the user's devices as one). */
interface AuthRepository

/**
 * The user's devices from the server's customer-devices area, for [ReloadUseCase]: the Thermomix versions the user
 * owns ("customer-devices:thermomix-versions"), kept in the key-value store under "owned thermomix versions",
 * comma-joined, where the app reads them.
 */
class HomeDevicesRepository(val requestClient: RequestClient, val keyValueRepository: KeyValueRepository) : AuthRepository {
    val homeRepository = HomeLinks()

    /** The customer-devices home: [observe] gives the URL of the user's Thermomix versions. */
    inner class HomeLinks {
        fun observe(): Single<Any> = Single.fromCallable { requestClient.url("customer-devices:thermomix-versions") }
    }

    companion object {
        /** The stored comma-joined versions as a list (none for an empty text). */
        fun parseVersions(text: String): List<String> = text.split(",").filter { it.isNotEmpty() }
    }
}

/**
 * [ReloadUseCase]'s steps, by [step]: 0 fetches the versions at the home's URL, 1 stores them and passes them on, 2
 * (on an error) gives the stored ones instead.
 */
class HomeDevicesStep(private val devices: HomeDevicesRepository, private val step: Int) : Function<Any, Single<Any>> {
    override fun apply(value: Any): Single<Any> = when (step) {
        0 -> Single.fromCallable {
            val versions = JSONArray(devices.requestClient.send(value as String))
            (0 until versions.length()).map(versions::getString)
        }
        1 -> devices.keyValueRepository.setValue("owned thermomix versions", (value as List<*>).joinToString(","))
            .andThen(Single.just(value))
        else -> Single.fromCallable(CallableTask(devices, 7))
    }
}

/** The stored Thermomix versions ([kind] 7, the one kind [ReloadUseCase] asks for). */
class CallableTask(private val devices: HomeDevicesRepository, private val kind: Int) : Callable<Any> {
    override fun call(): Any =
        HomeDevicesRepository.parseVersions(devices.keyValueRepository.getValue("owned thermomix versions", ""))
}

/** [single] then [step] on its value. */
fun wub(single: Single<Any>, step: HomeDevicesStep): Single<Any> = single.flatMap(step)

/** [single], or on its error [step] on the error. */
fun awb(single: Single<Any>, step: HomeDevicesStep): Single<Any> = single.onErrorResumeNext(step)
