package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramState
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStateContract
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Whether a My goals program is active, read from the program state the plugin publishes on the
 * hub. A state that cannot be read counts as no active program; the flow fails when the plugin
 * has not created the topic.
 */
class ObserveMyGoalsProgramActiveUseCase(private val communicationHub: EventStreamHub) {

    operator fun invoke(): Flow<Boolean> = flow {
        val state = communicationHub.stateFlow(
            TopicName(MyGoalsProgramStateContract.TOPIC_DOMAIN, MyGoalsProgramStateContract.TOPIC_NAME),
            MyGoalsProgramStateContract.VERSION,
        )
        emitAll(state.map { ratingState ->
            runCatching {
                SchemaGenerator.schemaJson.decodeFromString(MyGoalsProgramState.serializer(), ratingState.data)
            }.getOrNull()?.status == MyGoalsProgramStatus.ACTIVE
        })
    }.distinctUntilChanged()
}
