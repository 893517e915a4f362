package a_plugin

import com.evromex.android.foundation.domain.util.AsyncResult
import kotlinx.coroutines.flow.FlowCollector

// Wraps each incoming result and forwards it to the downstream collector.
public class ThrottledEmitter(
    @JvmField val upstream: FlowCollector<Wrapped>,
) : FlowCollector<AsyncResult<*>> {
    /**
     * Each value is wrapped and forwarded once, with nothing filtered or delayed.
     */
    override suspend fun emit(value: AsyncResult<*>) {
        return upstream.emit(Wrapped(value))
    }
}
