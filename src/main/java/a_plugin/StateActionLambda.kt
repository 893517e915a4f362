package a_plugin

import androidx.compose.material3.u1

/** Suspends on the given Material state's action; [kind] selects the variant. */
class StateActionLambda(
    val state: u1,
    val kind: Int
) : suspend (LaunchScope) -> Unit {

    /**
     * Every kind, including unlisted values, ends in the same state.d() call.
     */
    override suspend fun invoke(scope: LaunchScope) {
        when (kind) {
            0 -> state.d()
            1 -> state.d()
            else -> state.d()
        }
    }
}
