/*
 * A Compose entry point that renders step content from the nutrition state inside a tablet-right
 * list section, at full width, with the test tag stepsSection and caller-set paddings.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object StepsSection {

    // The modifier parameter is not forwarded to the section.
    @Composable
    fun StepsSection(
        state: NutritionOverviewState,
        modifier: Modifier = Modifier,
        horizontalContentPadding: Dp = 0.dp,
        verticalContentPadding: Dp = 0.dp,
    ) {
        // Both paddings default to 0.dp, so a call without arguments gives the section no content
        // padding.
        ListItemComposable(
            SectionLayout.TABLET_RIGHT,
            horizontalContentPadding = horizontalContentPadding,
            verticalContentPadding = verticalContentPadding,
            fillMaxWidth = true,
            testTag = "stepsSection",
            content = { StepsSectionContent(state) },
        )
    }

    val SECTION_PADDING = 24.dp
    val SECTION_HEIGHT = 162.dp
}
