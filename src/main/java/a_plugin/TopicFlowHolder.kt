/*
 * View model that parses a 'domain:Name' topic, keeps a nullable state flow, combines it with
 * three flows from the hub, and launches three coroutines in its view model scope once
 * constructed.
 */
package a_plugin

class TopicFlowHolder(
    val hub: RatingSourceFactory,
    topicName: String,
    val priority: Int
) : CloseableViewModel() {

    val topicName: TopicName = run {
        // Splits at the first colon: 'core.auth:LoggedInState' gives 'core.auth' and
        // 'LoggedInState', 'a:b:c' gives 'a' and 'b:c'; a missing colon or an empty domain throws.
        val separatorIndex = topicName.indexOf(':')
        require(separatorIndex > 0) {
            "TopicName '$topicName' must be in format 'domain:Name' (e.g. 'core.auth:LoggedInState')"
        }
        val domainName = topicName.substring(0, separatorIndex)
        val name = topicName.substring(separatorIndex + 1)
        TopicName(domainName, name)
    }
    /**
     * Declared before combinedFlow, which lists it, so it is initialized first.
     */
    val stateFlow: MutableStateFlow<Any?> = StateFlowFactory.create(null)
    val combinedFlow: MemoizedFunction = (hub as RatingSourceHub).run {
        MemoizedFunction(
            listOf(
                stateEntriesFlow,
                sourceTopicsFlow,
                sinkTopicsFlow,
                stateFlow
            ),
            LambdaAdapter(FunctionLambdaGroup(this@TopicFlowHolder, 2), 19)
        )
    }

    init {
        BuildersKt2.launch(ViewModelScopes.getViewModelScope(this), null, null, SuspendLambdaGroup(this, null, 23), 3)
        BuildersKt2.launch(ViewModelScopes.getViewModelScope(this), null, null, FetchSuspendLambda(this, null, 0), 3)
        BuildersKt2.launch(ViewModelScopes.getViewModelScope(this), null, null, FetchSuspendLambda(this, null, 1), 3)
    }
}
