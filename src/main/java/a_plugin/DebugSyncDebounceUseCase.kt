package a_plugin

import io.reactivex.rxjava3.core.Maybe
import java.time.Duration

/**
 * The sync debounce the debug menu sets, in seconds, in the key-value store ("debug sync debounce"); empty when none
 * is set, so the default debounce holds.
 */
class DebugSyncDebounceUseCase(private val keyValueRepository: KeyValueRepository) {
    operator fun invoke(): Maybe<Duration> = Maybe.fromCallable {
        keyValueRepository.getValue("debug sync debounce", "").toLongOrNull()?.let { Duration.ofSeconds(it) }
    }
}
