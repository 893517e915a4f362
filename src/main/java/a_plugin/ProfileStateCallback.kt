/*
 * Sets a ProfileViewModel's state from a result chosen by id. Id 0 takes a Throwable, sets the
 * failed state and logs it; any other id takes a Pair of a nullable URL and a Boolean and sets the
 * loaded state.
 */
package a_plugin

class ProfileStateCallback(
    val viewModel: ProfileViewModel,
    val id: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val error = p1 as Throwable
                val state = viewModel.state
                val current = state.value
                val failed = ProfileStateFailed.INSTANCE
                // The compare-and-set loop retries until its write succeeds, overwriting any
                // concurrent value; it is skipped when the state already equals the target.
                if (failed != current) {
                    var expected: Any?
                    do {
                        expected = state.value
                    } while (!state.compareAndSet(expected, failed))
                }
                AppLogger.INSTANCE.error(error, "load profile picture url or check debug remote config active failed")
                return Unit
            }
            else -> {
                val pair = p1 as Pair<*, *>
                // A null or non-Boolean second element makes the following cast throw.
                val url = pair.component1() as String?
                val debugActive = pair.component2() as Boolean
                val loaded = ProfileStateLoaded(url, debugActive)
                val state = viewModel.state
                if (loaded != state.value) {
                    var expected: Any?
                    do {
                        expected = state.value
                    } while (!state.compareAndSet(expected, loaded))
                }
                return Unit
            }
        }
    }
}
