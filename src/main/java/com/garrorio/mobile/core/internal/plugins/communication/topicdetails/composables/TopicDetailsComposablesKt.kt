/*
 * Shows the details of one communication topic. The screen gets a view model keyed by topic name
 * and priority and collects its combined UI state. It passes that state down through a scaffold
 * with a back button, an outlined card and a section that picks a title and text for the topic's
 * data. That text ends up in a code card that colours it, lets it be copied and collapses long
 * content behind a toggle. State flows only downward, and the only local state is the code card's
 * copied and expanded flags.
 */
package com.garrorio.mobile.core.internal.plugins.communication.topicdetails.composables

import android.content.ClipData
import app_plugin.CodeLanguage
import app_plugin.CoreCommunicationTopicDetailsViewModel
import app_plugin.DraculaColors
import app_plugin.DraculaSyntaxHighlighter
import app_plugin.HighlightToken
import a_plugin.CoreCommunicationTopicDetailsUiState as TopicDetailsUiState
import app_plugin.TopicKind
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders code as selectable monospace text with colour spans. The copy button appears only when
 * expandedByDefault is true, and the expand toggle appears only when the text has more lines than
 * collapsedMaxLines.
 */
@Composable
internal fun CopyableCodeCard(
    title: String,
    code: String,
    language: CodeLanguage,
    expandedByDefault: Boolean = true,
    collapsedMaxLines: Int = 6
) {
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // Both flags are keyed on code, so new content starts uncopied and back at expandedByDefault.
    var copied by remember(code) { mutableStateOf(false) }
    var expanded by remember(code) { mutableStateOf(expandedByDefault) }

    // Highlighting is recomputed only when code changes, because language is not a key of this
    // remember.
    val annotated: AnnotatedString = remember(code) {
        // Each branch yields tokens as start-inclusive, end-exclusive ranges into code, each with
        // a colour. The fourth enum constant yields none, so its text shows in the foreground
        // colour only.
        val tokens: List<HighlightToken> = when (language.ordinal) {
            0 -> {
                // JSON: strings (keys when followed by ':'), numbers and true/false/null
                val jsonTokens = ArrayList<HighlightToken>()
                var i = 0
                while (i < code.length) {
                    val c = code[i]
                    // Each branch returns the next scan position. The last branch steps one
                    // character over whitespace and punctuation.
                    i = when {
                        c == '"' -> {
                            // findStringEnd gives the end of the string that starts at this quote,
                            // and that end also becomes the next scan position.
                            val end = DraculaSyntaxHighlighter.findStringEnd(i, code)
                            var j = end
                            // Skips whitespace after the closing quote, so "id" : 1 still marks
                            // "id" as a property key.
                            while (j < code.length && code[j].isWhitespace()) j++
                            val isKey = j < code.length && code[j] == ':'
                            jsonTokens.add(
                                HighlightToken(
                                    i,
                                    end,
                                    if (isKey) DraculaColors.propertyKey else DraculaColors.stringValue
                                )
                            )
                            end
                        }

                        // A minus sign starts a number only when a digit follows it, so a lone '-'
                        // falls through to the last branch.
                        c.isDigit() || (c == '-' && i + 1 < code.length && code[i + 1].isDigit()) -> {
                            var j = i + 1
                            // Any mix of digits, dots, e, E, + and - after the first character is
                            // taken, so -1.5e+3 becomes one literal token from i to j.
                            while (j < code.length && (code[j].isDigit() || code[j] == '.' || code[j] == 'e' ||
                                        code[j] == 'E' || code[j] == '+' || code[j] == '-')
                            ) j++
                            jsonTokens.add(HighlightToken(i, j, DraculaColors.literal))
                            j
                        }

                        // Whole letter-or-digit words are consumed, so only an exact null, true or
                        // false is coloured. A word like trueValue is skipped entirely, and digits
                        // inside a word never start a number token.
                        c.isLetter() -> {
                            var j = i + 1
                            while (j < code.length && code[j].isLetterOrDigit()) j++
                            val word = code.substring(i, j)
                            if (word == "null" || word == "true" || word == "false") {
                                jsonTokens.add(HighlightToken(i, j, DraculaColors.literal))
                            }
                            j
                        }

                        else -> i + 1
                    }
                }
                jsonTokens
            }

            1 -> DraculaSyntaxHighlighter.tokenize(code, DraculaSyntaxHighlighter.primaryKeywords)
            2 -> DraculaSyntaxHighlighter.tokenize(code, DraculaSyntaxHighlighter.secondaryKeywords)
            3 -> emptyList()
            else -> throw NoWhenBranchMatchedException()
        }
        // Example: tokens (0,5), (3,8) and (8,10) keep (0,5), drop (3,8) because 3 is before
        // lastEnd 5, and keep (8,10). lastEnd starts at -1, so a token at index 0 is accepted.
        val merged: List<HighlightToken> = if (tokens.isEmpty()) tokens else {
            // Keeps tokens in start order, dropping empty ones and any that overlap an earlier one
            val nonOverlapping = ArrayList<HighlightToken>()
            var lastEnd = -1
            for (token in tokens.sortedBy { it.start }) {
                if (token.start >= lastEnd && token.end > token.start) {
                    nonOverlapping.add(token)
                    lastEnd = token.end
                }
            }
            nonOverlapping
        }
        // The outer foreground style covers the gaps between tokens. Each token pushes its own
        // colour on top and pops it, so the final pop closes only the foreground style.
        buildAnnotatedString {
            pushStyle(SpanStyle(color = DraculaColors.foreground))
            if (merged.isEmpty()) {
                append(code)
            } else {
                var idx = 0
                merged.forEach { t ->
                    if (t.start > idx) append(code.substring(idx, t.start))
                    pushStyle(SpanStyle(color = t.color))
                    append(code.substring(t.start, t.end))
                    pop()
                    idx = t.end
                }
                // Appends whatever text follows the last token.
                if (idx < code.length) append(code.substring(idx))
            }
            pop()
        }
    }
    // Counts newline characters plus one, so "a\nb" is 2 lines and an empty string is 1. With the
    // default limit of 6, seven or more lines enable the toggle.
    val lineCount = remember(code) { code.count { it == '\n' } + 1 }
    val showToggle = lineCount > collapsedMaxLines

    // Clears the "copied" state again a moment after copying
    LaunchedEffect(copied) {
        if (copied) {
            // The effect is keyed on copied, so pressing Copy again while it is still true does
            // not restart the 2 second wait.
            delay(2_000)
            copied = false
        }
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        border = CardDefaults.outlinedCardBorder()
    ) {
        Column(
            Modifier
                .padding(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, style = MaterialTheme.typography.labelLarge, modifier = Modifier.weight(1f))
                if (expandedByDefault) {
                    TextButton(onClick = {
                        scope.launch {
                            // copied is set right away, before this launched clipboard write runs.
                            // The card title is used as the clip label.
                            clipboard.setClipEntry(ClipEntry(ClipData.newPlainText(title, code)))
                        }
                        copied = true
                    }) {
                        Text(if (copied) "Copied" else "Copy")
                    }
                }
            }

            SelectionContainer(Modifier.padding(top = 6.dp)) {
                Text(
                    text = annotated,
                    modifier = Modifier.fillMaxWidth(),
                    fontFamily = FontFamily.Monospace,
                    maxLines = if (expanded || !showToggle) Int.MAX_VALUE else collapsedMaxLines,
                    overflow = TextOverflow.Ellipsis
                )
            }

            if (showToggle) {
                // Tapping flips expanded, which swaps this label and the line limit above.
                Text(
                    if (expanded) "Lihat lebih sedikit" else "Lihat selengkapnya",
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .clickable { expanded = !expanded }
                )
            }
        }
    }
}

/**
 * The view model key embeds topic name and priority, so each pair gets a separate instance. The
 * same two values reach its constructor through Koin parameters.
 */
@Composable
fun TopicDetailsScreen(
    topicName: String,
    priority: Int,
    onClose: () -> Unit,
    viewModel: CoreCommunicationTopicDetailsViewModel = koinViewModel(
        key = "CoreCommunicationTopicDetailsViewModel#$topicName#$priority",
        parameters = { parametersOf(topicName, priority) }
    )
) {
    // Recomposes whenever combinedFlow emits. This no-argument collectAsState starts from the
    // StateFlow's current value.
    val state by viewModel.combinedFlow.collectAsState()

    TopicDetailsAppBar(
        state = state,
        onClose = onClose
    )
}

/**
 * Chooses the card text in this order: an unregistered-topic message, a waiting note for event or
 * action topics with no data yet, the data itself, or "(empty)". Placeholders are still
 * highlighted as JSON but start collapsed with no copy button, since expandedByDefault needs a
 * registered topic with non-empty data.
 */
@Composable
internal fun TopicDataSection(
    state: TopicDetailsUiState
) {
    // Event and action topics show the last payload received rather than a current value, which
    // changes both the title and the no-data message.
    val isEventLike =
        state.kind == TopicKind.EVENT ||
                state.kind == TopicKind.ACTION

    val title = if (isEventLike) {
        "Last received payload"
    } else {
        "Current data"
    }

    val content = when {
        !state.isRegistered ->
            "Topic is not registered."

        isEventLike &&
                state.data.isNullOrEmpty() ->
            "(waiting for first event…)"

        !state.data.isNullOrEmpty() ->
            state.data

        else ->
            "(empty)"
    }

    CopyableCodeCard(
        title = title,
        code = content,
        language = CodeLanguage.Json,
        expandedByDefault =
            state.isRegistered &&
                    !state.data.isNullOrEmpty()
    )
}

/**
 * Stacks a small label over its value, both in the surface-variant text colour and 2 dp apart.
 */
@Composable
internal fun KeyValueRow(
    key: String,
    value: String
) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            key,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            value,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Wraps the section in an outlined surface-variant card, so the section's own code card sits
 * nested inside it.
 */
@Composable
internal fun TopicDataCard(
    state: TopicDetailsUiState
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        border = CardDefaults.outlinedCardBorder()
    ) {
        TopicDataSection(
            state = state
        )
    }
}

/**
 * Hosts the screen body in a scaffold. Its top bar holds only a "<" button that calls onClose, and
 * its content is a scrolling column, padded by the scaffold's insets, that holds the data card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopicDetailsAppBar(
    state: TopicDetailsUiState,
    onClose: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClose) {
                        Text("<")
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            TopicDataCard(
                state = state
            )
        }
    }
}
