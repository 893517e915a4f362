/*
 * Compose screens for a stress-test dashboard. StressTestDashboard picks a domain-name prefix and
 * a topic kind from the StressTestStatus variant and collects the matching topics from
 * dashboardState. It then shows a list with counters, a header for events only, a start/stop card
 * and one clickable row per topic. The running test lives in remembered state inside the Scaffold
 * content: starting sets it and calls the caller's start callback, and stopping clears it before
 * calling the stop callback. defaultState is a sample state with fixed counters and random
 * per-domain values.
 */
package a_plugin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Sample dashboard state: fixed counters plus 30 traffic entries with ids 0 to 29 and 30
 * today-count entries with domainIds 0 to 29. As a top-level val it is built once, so its random
 * values stay the same for the process's lifetime.
 */
val defaultState = CookingActivitiesHistoryState(
    domainsCount = 8,
    publishedCount = 34567,
    targetCount = 456,
    publisherLatencyMs = 123L,
    subscriberLatencyMs = 89,
    topicsEventsCounts =
    List(30) {
        // ratePerSecond comes from the inclusive range 50..100, so both 50 and 100 can occur.
        AuthTrafficLoad(
            id = it,
            ratePerSecond = (50..100).random()
        )
    },
    topicsTodaysEventsCounts =
    List(30) {
        // todayEventsCount comes from the inclusive range 10..20.
        AlphabetCacheStore(
            domainId = it,
            todayEventsCount = (10..20).random()
        )
    }
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StressTestDashboard(
    context: StressTestStatus,
    dashboardState: CookingActivitiesHistoryState,
    onStartStressTest: (ActiveStressTest) -> Unit,
    onStopStressTest: () -> Unit,
    onOpenTopicDetails: (CookingActivitiesState) -> Unit,
    onClose: () -> Unit
) {
    // prefix and kind are vals assigned once in the when; the when expressions without else
    // further down only compile when these three branches cover every variant, so both vals are
    // always assigned.
    val prefix: String
    val kind: EntryKind
    when (context) {

        is StressTestStatus.State -> {
            prefix = "stress."
            kind = EntryKind.State

        }

        is StressTestStatus.Event -> {
            prefix = "stress.event."
            kind = EntryKind.EventOwner
        }

        is StressTestStatus.Action -> {
            prefix = "stress.action."
            kind = EntryKind.ActionOwner
        }
    }
    // title labels the start/stop card, and the top bar picks its own text from the same variant.
    val title: String
    when (context) {

        is StressTestStatus.State -> {
            title = "State Stress topics"

        }

        is StressTestStatus.Event ->  {
            title = "Event Stress topics"
        }

        is StressTestStatus.Action -> {
            title = "Action Stress topics"

        }
    }
    // For example, an Action status keeps only domains whose names start with stress.action. and
    // then only their ActionOwner topics. The State prefix stress. also matches event and action
    // domains, so for State only the kind filter narrows the topics. Nothing here is remembered,
    // so the filtering reruns on each recomposition.
    val domains =
        dashboardState.domains.filter { domain ->
            domain.name.startsWith(prefix)
        }
    // Flattens the matching topics of all kept domains in domain order, so two domains with three
    // and two matching topics give five rows. No domains give a card reading 0 topics.
    val domainTopicWatchers = mutableListOf<CookingActivitiesState>()
    for (domain in domains) {
        val relevantTopics = domain.topics.filter { topic ->
            topic.kind == kind
        }
        domainTopicWatchers.addAll(relevantTopics)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = when (context) {
                            is StressTestStatus.State -> "State stress test"
                            is StressTestStatus.Event -> "Event stress test"
                            is StressTestStatus.Action -> "Action stress test"
                        }
                    )
                },
                actions = {
                    TextButton(onClick = onClose) {
                        Text("Close")
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        var activeTest by remember { mutableStateOf<ActiveStressTest?>(null) }
        // One scrolling list: the counters row, the optional event header, the control card, then
        // the topic rows.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Each label has weight 1, so the three split the row width equally.
                    StressLabel("Domains", dashboardState.domainsCount.toString(), Modifier.weight(1f))
                    StressLabel("Published", dashboardState.publishedCount.toString(), Modifier.weight(1f))
                    StressLabel("Target", dashboardState.targetCount.toString(), Modifier.weight(1f))
                }
            }
            // Only an Event status shows the header, which prints the status object's toString.
            if (context is StressTestStatus.Event) {
                item {
                    TopicHeader(context)
                }
            }
            item {
                ActionButton(
                    title,
                    "${domainTopicWatchers.size} topics",
                    activeTest,
                    {
                        // Storing the chosen test first makes the card switch to its Stop button
                        // on the next recomposition.
                        activeTest = it
                        onStartStressTest(it)
                    },
                    {
                        // Clearing the local state brings back the start buttons before the
                        // caller's stop callback runs.
                        activeTest = null
                        onStopStressTest()
                    }
                )
            }
            // The rows have no key and so are tracked by position. Each click passes that row's
            // topic to onOpenTopicDetails.
            items(domainTopicWatchers) { topic ->
                TopicRow(topic, context) {
                    onOpenTopicDetails(topic)
                }
            }
        }
    }
}

/**
 * A bold value above a smaller label at 70% alpha, both centered; the caller sets the width
 * through modifier.
 */
@Composable
fun StressLabel(
    label: String,
    value: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )

        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * A full-width card that shows the event status through its toString.
 */
@Composable
fun TopicHeader(type: StressTestStatus.Event) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    ) {
        Text(
            text = type.toString(),
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer
        )
    }
}

/**
 * selectedStress alone decides which buttons appear. The card keeps no state of its own and only
 * reports clicks through the two callbacks.
 */
@Composable
fun ActionButton(
    title: String,
    description: String,
    selectedStress: ActiveStressTest?,
    onStartStressTest: (ActiveStressTest) -> Unit,
    onStopStressTest: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        border = CardDefaults.outlinedCardBorder()
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = title, fontWeight = FontWeight.Bold)
            Text(text = description)
            // No running test: offer every test to start, otherwise only stopping
            if (selectedStress == null) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One button per enum constant, in declaration order, labelled with the
                    // constant's name; the row does not wrap.
                    ActiveStressTest.values().forEach { test ->
                        Button(onClick = { onStartStressTest(test) }) {
                            Text(test.name)
                        }
                    }
                }
            } else {
                // Stop does not name the running test; it only calls onStopStressTest.
                Button(onClick = onStopStressTest) {
                    Text("Stop")
                }
            }
        }
    }
}

/**
 * A full-width clickable row for one topic; the click goes straight to onClick.
 */
@Composable
fun TopicRow(topic: CookingActivitiesState, stressTopic: StressTestStatus, onClick: () -> Unit) {
    // State rows show the topic's stateLabel, while Event and Action rows both show ownerLabel.
    val label = when (stressTopic) {
        is StressTestStatus.State -> topic.stateLabel
        is StressTestStatus.Event -> topic.ownerLabel
        is StressTestStatus.Action -> topic.ownerLabel
    }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant
    ) {
        Text(text = label, modifier = Modifier.padding(12.dp))
    }
}
