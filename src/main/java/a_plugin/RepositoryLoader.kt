package a_plugin

import io.reactivex.rxjava3.core.Maybe
import java.time.Duration

/**
 * The sync debounce the debug menu sets, in seconds, in the key-value store ("debug sync debounce"); empty when none
 * is set, so the default debounce holds.
 */
class RepositoryLoader(@JvmField val repository: KeyValueRepository) {

    fun load(): Maybe<Duration> = Maybe.fromCallable {
        repository.getValue(DebugMenuPresenter.DEBUG_SYNC_DEBOUNCE, "").toLongOrNull()?.let { Duration.ofSeconds(it) }
    }

    operator fun invoke(): Maybe<Duration> = load()
}
