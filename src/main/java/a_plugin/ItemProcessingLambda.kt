/*
 * Launches one coroutine per entry key that still has pending state in a view model, handing each
 * to a sampling routine with the shared timestamp and callback. The constructor only stores its
 * arguments, and invoke reads them on every call. The mode picks the concrete view model type, the
 * pending map it reads and the routine it calls. invoke returns once the launches are made and
 * does not join them.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemProcessingLambda(
    entryKeys: ArrayList<EntryKey>,
    collectionSource: CloseableViewModel,
    storeTimestamp: Long,
    callbackReceiver: ActiveStressTest,
    flag: Int,
) {
    private val items = entryKeys

    private val source = collectionSource

    private val timestamp = storeTimestamp

    private val callback = callbackReceiver

    /**
     * Mode 0 selects the factory path; any other value selects the request path.
     */
    private val mode = flag

    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if the source given with mode 0 is not this type.
                val viewModel = source as SampleDataViewModelFactory
                // The index is the key's position in the full list, so skipped keys leave gaps
                // (for keys A, B, C with only B and C pending, the launches get 1 and 2).
                items.forEachIndexed { index, entryKey ->
                    val itemState = viewModel.pendingEntries[entryKey]
                    if (itemState != null) {
                        // Each launch runs in the caller's scope, so cancelling that scope cancels
                        // every sampler started here.
                        scope.launch {
                            measuredCommandRetry(
                                timestamp = timestamp,
                                sampleListener = callback,
                                viewModel = viewModel,
                                entryKey = entryKey,
                                lastSampleIndex = index
                            )
                        }
                    }
                }
            }

            else -> {
                // Throws ClassCastException if the source given with any mode other than 0 is not
                // this type.
                val viewModel = source as SampleDataViewModel
                items.forEachIndexed { index, entryKey ->
                    val itemState = viewModel.pendingRequests[entryKey]
                    if (itemState != null) {
                        scope.launch {
                            metricsSamplerLambda(
                                timestamp = timestamp,
                                sampleListener = callback,
                                itemState = itemState,
                                viewModel = viewModel,
                                entryKey = entryKey,
                                lastSampleIndex = index
                            )
                        }
                    }
                }
            }
        }
    }
}
