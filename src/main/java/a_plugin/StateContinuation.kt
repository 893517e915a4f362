package a_plugin

/**
 * Resumes the suspended state loading of [StateOwner].
 */
internal class StateContinuation(private val owner: StateOwner) {
    /**
     * Each invocation calls loadState again, and nothing is cached here.
     */
    suspend operator fun invoke() = owner.loadState()
}
