/*
 * Defines sample catalog entries for an authentication service and the Compose pieces that show
 * catalog entries and metric charts. The four top-level values share one owner type and state
 * name, and differ in kind and in which payload fields they fill. The card, row and badge
 * composables wrap their content in a themed Card or Surface and leave the inner layout to a
 * matching content composable. They read every color from LocalAppColors at composition time.
 * formatMicros turns a microsecond count into the short text MetricChartCard shows when no other
 * formatter is given.
 */
package a_plugin

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/**
 * Only this State entry sets preview and data, both to the same JSON; any field an entry leaves
 * out takes the constructor's default.
 */
val LoggedInState = CookingActivitiesState(
    key = EntryKey(ownerTypeName = "Core.AuthenticationService", name = "LoggedInState"),
    stateVersion = 1,
    stateName = "AuthenticationService",
    kind = EntryKind.State,
    preview = """{"status":"LOGGED_IN","hasTokens":true}""",
    data = """{"status":"LOGGED_IN","hasTokens":true}""",
)

val TokenRefreshFailed = CookingActivitiesState(
    key = EntryKey(ownerTypeName = "Core.AuthenticationService", name = "TokenRefreshFailed"),
    stateVersion = 1,
    stateName = "AuthenticationService",
    kind = EntryKind.EventOwner,
    recentPayload = """{"sessionToken":"abc123"}""",
)

val Login = CookingActivitiesState(
    key = EntryKey(ownerTypeName = "Core.AuthenticationService", name = "Login"),
    stateVersion = 1,
    stateName = "AuthenticationService",
    kind = EntryKind.ActionOwner,
    recentPayload = """{"email":"user@example.com","password":"***"}""",
)

/**
 * Action-owner entry with no payload, so every payload field keeps its default.
 */
val Logout = CookingActivitiesState(
    key = EntryKey(ownerTypeName = "Core.AuthenticationService", name = "Logout"),
    stateVersion = 1,
    stateName = "AuthenticationService",
    kind = EntryKind.ActionOwner,
)

@Composable
fun TopicSectionCard(section: TopicSection, onOpenTopicDetails: (String) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardBackground),
        border = CardDefaults.outlinedCardBorder(),
    ) {
        TopicSectionCardContent(section, onOpenTopicDetails)
    }
}

@Composable
fun PlaceholderCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardBackground),
    ) {
        PlaceholderCardContent()
    }
}

/**
 * The default formatter is built inside remember, so the same lambda instance is kept across
 * recompositions instead of a new one being passed down each time.
 */
@Composable
fun MetricChartCard(
    title: String,
    subtitle: String,
    points: List<Long>,
    lineColor: Color,
    formatValue: (Long) -> String = remember { { value: Long -> formatMicros(value) } },
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.chartCardBackground),
        border = CardDefaults.outlinedCardBorder(),
    ) {
        MetricChartCardContent(points, lineColor, formatValue, title, subtitle)
    }
}

/**
 * Locale.ROOT keeps the uppercasing independent of the device locale, so a header reads the same
 * on every device.
 */
@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = modifier.padding(horizontal = 4.dp),
        color = LocalAppColors.current.sectionHeaderText,
        fontWeight = FontWeight.SemiBold,
        style = LocalAppTypography.current.sectionLabel.copy(letterSpacing = 1.sp),
    )
}

@Composable
fun ChartArea(points: List<Long>, lineColor: Color, fillColor: Color) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .background(LocalAppColors.current.cardBackground, RoundedCornerShape(8.dp))
            .padding(8.dp),
    ) {
        // The canvas fills the 120dp box minus its 8dp padding; drawChart takes the fill color
        // before the line color, the reverse of this function's parameter order.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawChart(points, fillColor, lineColor)
        }
    }
}

@Composable
fun CatalogEntryRow(entry: CookingActivitiesState, onClick: (() -> Unit)?) {
    // The click modifier is added only when onClick is non-null, so a null callback gives a row
    // that ignores taps; the callback is still passed on to the content.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(8.dp),
        color = LocalAppColors.current.cardBackground,
        tonalElevation = 0.dp,
    ) {
        CatalogEntryRowContent(entry, onClick)
    }
}

@Composable
fun EntryKindBadge(kind: EntryKind) {
    // The when is exhaustive over the three kinds, so adding a kind needs a new branch with its
    // label and both colors.
    val (label, background, content) = when (kind) {
        EntryKind.State -> Triple(
            "state",
            LocalAppColors.current.stateBadgeBackground,
            LocalAppColors.current.stateBadgeContent,
        )
        EntryKind.EventOwner -> Triple(
            "event",
            LocalAppColors.current.eventBadgeBackground,
            LocalAppColors.current.eventBadgeContent,
        )
        EntryKind.ActionOwner -> Triple(
            "action",
            LocalAppColors.current.actionBadgeBackground,
            LocalAppColors.current.actionBadgeContent,
        )
    }
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = background,
    ) {
        BadgeLabel(label, content)
    }
}

@Composable
fun CountBadge(count: Int) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = LocalAppColors.current.countBadgeTint.copy(alpha = 0.15f),
    ) {
        CountLabel(count)
    }
}

// Formats a duration given in microseconds.
fun formatMicros(micros: Long): String {
    // Zero and negative counts both print as zero microseconds.
    if (micros <= 0L) {
        return "0 \u00b5s"
    }
    if (micros < 1000L) {
        return "$micros \u00b5s"
    }
    if (micros < 1000000L) {
        // Whole milliseconds plus one truncated tenth: 1234 gives 1.2 ms and 1999 gives 1.9 ms,
        // because the remainder is divided, not rounded.
        return "${micros / 1000L}.${micros % 1000L / 100L} ms"
    }
    // Same scheme for seconds: 2500000 gives 2.5 s, while 999999 stays in the branch above as
    // 999.9 ms.
    return "${micros / 1000000L}.${micros % 1000000L / 100000L} s"
}
