/*
 * View model holding two use cases, a state created from ValidateQueueState and a stateFlow
 * derived from it; the companion keeps a regex matching runs of whitespace.
 */
package a_plugin

class ShareImportViewModel(
    @JvmField val validateTokenUseCase: ValidateTokenUseCase,
    @JvmField val isAssistantEnabledUseCase: IsAssistantEnabledUseCase
) : DisposableViewModel() {

    @JvmField
    val state = MutableValueFlows.create(ValidateQueueState)

    @JvmField
    val stateFlow = kotlinx.coroutines.flow.a.c(state)

    companion object {
        @JvmField
        val whitespaceRegex = "\\s+".toRegex()
    }
}
