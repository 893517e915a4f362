/*
 * Composable card body with three parts: a header row holding the title and subtitle, a point list
 * of the items over the window, and a footer giving the window length and the peak. The peak comes
 * from the same items given to the point list and is rendered through the caller's peakFormatter,
 * so the text stays consistent with the plotted points.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.PeakWindowCardContent(
    items: List<Int>,
    windowDuration: Long,
    peakFormatter: Function1<Long, String>,
    title: String,
    subtitle: String,
) {
    // 16dp padding around the card content, with 8dp between the header, the list and the footer.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // SpaceBetween puts the title at the start and the subtitle at the end of the full-width
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
            )

            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        AuthStateCatalog.PointList(
            items = items,
            windowDuration = windowDuration,
            color = MaterialTheme.colorScheme.outlineVariant,
        )

        // An empty list gives a peak of 0 instead of null. For example, [3, 9, 4] gives 9 and []
        // gives 0.
        val peak = items.maxOrNull() ?: 0
        // The label shows the window duration passed in, so a 60 duration reads "Window: last 60s".
        val window = windowDuration

        // The peak is widened to Long because peakFormatter takes a Long.
        Text(
            text = "Window: last ${window}s · peak ${peakFormatter(peak.toLong())}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
