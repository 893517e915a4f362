package app_plugin

import a_plugin.EventStreamHub
import a_plugin.RatingSourceFactory
import a_plugin.CoreCommunicationTopicDetailsUiState
import a_plugin.TopicMeta
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The languages a code card colours; the topic details show JSON. */
enum class CodeLanguage { Json }

/** The three kinds of topic the hub registers. */
enum class TopicKind { STATE, EVENT, ACTION }

/** One coloured span of a code card's text, from start (inclusive) to end (exclusive). */
data class HighlightToken(val start: Int, val end: Int, val color: Color)

/** The Dracula palette of the code cards. */
object DraculaColors {
    val foreground = Color(0xFF282A36)
    val propertyKey = Color(0xFF6272A4)
    val stringValue = Color(0xFF2E7D32)
    val literal = Color(0xFF7B1FA2)
    val keyword = Color(0xFFC2185B)
}

object DraculaSyntaxHighlighter {
    val primaryKeywords = setOf("val", "var", "fun", "class", "object", "if", "else", "when", "return", "null", "true", "false")
    val secondaryKeywords = setOf("let", "var", "func", "struct", "class", "if", "else", "switch", "return", "nil", "true", "false")

    /** The index just past the string literal that opens at start (escaped quotes skipped), or the text's end. */
    fun findStringEnd(start: Int, code: String): Int {
        var i = start + 1
        while (i < code.length) {
            when (code[i]) {
                '\\' -> i += 2
                '"' -> return i + 1
                else -> i++
            }
        }
        return code.length
    }

    /** String literals and the given keywords of code. */
    fun tokenize(code: String, keywords: Set<String>): List<HighlightToken> {
        val tokens = ArrayList<HighlightToken>()
        var i = 0
        while (i < code.length) {
            val c = code[i]
            i = when {
                c == '"' -> findStringEnd(i, code).also { tokens.add(HighlightToken(i, it, DraculaColors.stringValue)) }
                c.isLetter() -> {
                    var j = i + 1
                    while (j < code.length && code[j].isLetterOrDigit()) j++
                    if (code.substring(i, j) in keywords) tokens.add(HighlightToken(i, j, DraculaColors.keyword))
                    j
                }
                else -> i + 1
            }
        }
        return tokens
    }
}

/**
 * One topic of the communication hub by its name ("domain:Name") and version: a state shows its
 * current value, an event or action the last payload received while the screen is open.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CoreCommunicationTopicDetailsViewModel(
    topicName: String,
    version: Int,
    hub: RatingSourceFactory,
) : ViewModel() {
    private val eventHub = hub as EventStreamHub

    val combinedFlow: StateFlow<CoreCommunicationTopicDetailsUiState> =
        combine(eventHub.stateEntriesFlow, eventHub.sourceTopicsFlow, eventHub.sinkTopicsFlow) { states, events, actions ->
            val matches: (TopicMeta) -> Boolean = { it.topicName.toString() == topicName && it.version == version }
            Triple(states.firstOrNull(matches), events.firstOrNull(matches), actions.firstOrNull(matches))
        }.flatMapLatest { (state, event, action) ->
            when {
                state != null -> eventHub.stateFlow(state.topicName, state.version)
                    .map { CoreCommunicationTopicDetailsUiState(kind = TopicKind.STATE, data = it.data, isRegistered = true) }
                event != null -> eventHub.sourceFlow(event.topicName, event.version).map<_, String?> { it.data }
                    .onStart { emit(null) }.map { CoreCommunicationTopicDetailsUiState(kind = TopicKind.EVENT, data = it, isRegistered = true) }
                action != null -> eventHub.sinkFlow(action.topicName, action.version).map<_, String?> { it.data }
                    .onStart { emit(null) }.map { CoreCommunicationTopicDetailsUiState(kind = TopicKind.ACTION, data = it, isRegistered = true) }
                else -> flowOf(CoreCommunicationTopicDetailsUiState(kind = TopicKind.STATE, data = null, isRegistered = false))
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, CoreCommunicationTopicDetailsUiState(kind = TopicKind.STATE, data = null, isRegistered = false))
}

/** The topic details' view model, by topic name and version. */
val communicationTopicDetailsModule = module {
    viewModel { params -> CoreCommunicationTopicDetailsViewModel(params.get(), params.get(), get()) }
}
