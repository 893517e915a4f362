/*
 * Renders a bottom action sheet in Jetpack Compose from a list of DetailItem entries, turning each
 * entry into a section title, a recipe row with an optional meal time dropdown, a tappable action
 * row, or a cancel or save button. renderActionSheetContent is the entry point: it walks the list
 * in order, tags each row by its index and dispatches to the other render functions. It holds the
 * meal time picked in the dropdown as state shared by the recipe row, which writes it, and the
 * save button, which reads it to decide whether it is enabled and what to save. Each action row
 * keeps its own loading flag, which the caller's click handler toggles through a callback.
 */
package a_plugin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.DisabledButtonState
import com.garrorio.uicomponents.android.fsb.compose.EnabledButtonState
import com.garrorio.uicomponents.android.fsb.compose.renderTextButton

object ActionSheetViews {
    /**
     * Draws one action row, showing a progress indicator instead of the icon while isLoading is
     * true. A single textColor tints the icon, the indicator and the label. The row stays
     * clickable whether or not the action type is enabled, so enabled only changes the colour
     * here.
     */
    @Composable
    fun renderActionItem(
        actionItem: ActionItem,
        isLoading: Boolean,
        isLast: Boolean,
        onClick: () -> Unit,
        contentDescription: String
    ) {
        // Enabled types use the primary content colour; disabled ones use the on-surface colour.
        val textColor =
            if (actionItem.type.enabled)
                colors.content.primary
            else
                colors.content.onSurface
        // contentDescription is applied as a test tag on the outer column, not as accessibility
        // text.
        Column(
            modifier = Modifier.testTag(contentDescription),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(horizontal = dimensionResource(id = R.dimen.spacing_1s)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_1_5s)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The loading Box has the same vertical padding and 24x24 size as the icon, so the
                // row height and label position stay put when loading toggles. The 20x20 indicator
                // is centred inside it.
                if (isLoading) {
                    Box(
                        modifier =
                            Modifier
                                .padding(vertical = dimensionResource(id = R.dimen.spacing_1_5s))
                                .size(dimensionResource(id = R.dimen.size_24x24)),
                        contentAlignment = Alignment.Center,
                    ) {
                        LinearProgressComposables(
                            color = textColor,
                            strokeWidth = dimensionResource(id = R.dimen.size_2x2),
                            modifier = Modifier.size(dimensionResource(id = R.dimen.size_20x20)),
                        )
                    }
                } else {
                    Icon(
                        painter = painterResource(id = actionItem.type.icon()),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(vertical = dimensionResource(id = R.dimen.spacing_1_5s))
                                .size(dimensionResource(id = R.dimen.size_24x24))
                                .testTag("actionItemIcon"),
                        tint = textColor,
                    )
                }

                // The label comes from the string resource that the action type's title() returns.
                Text(
                    modifier =
                        Modifier
                            .padding(
                                vertical = dimensionResource(id = R.dimen.action_sheet_vertical_text_spacing),
                            ).testTag("actionItemText"),
                    text = stringResource(actionItem.type.title()),
                    style = typography.itemText,
                    color = textColor,
                )
            }

            // The caller decides which row gets the divider; top padding separates it from the row
            // above.
            if (isLast) {
                HorizontalDivider(
                    modifier =
                        Modifier.padding(
                            top = dimensionResource(id = R.dimen.spacing_2s),
                        ),
                    color = colors.border.outline,
                )
            }
        }
    }

    /**
     * The opt-in is required for testTagsAsResourceId below.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun renderActionSheetContent(
        items: List<DetailItem>,
        onActionItemClick: (DetailItem.ActionItem, (Boolean) -> Unit) -> Unit,
        onRecipeItemClick: () -> Unit,
        modifier: Modifier,
        onCancel: () -> Unit,
        mealTimeSection: MealTimeSection?,
    ) {
        // Keyed on mealTimeSection, so a new section resets the choice to that section's
        // selectedMealTime. Recompositions with the same section keep the user's pick. With no
        // section the value starts as null.
        val selectedMealTime = remember(mealTimeSection) { mutableStateOf(mealTimeSection?.selectedMealTime) }

        // Bottom navigation bar insets keep the last button clear of the system navigation bar.
        Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                    .padding(top = dimensionResource(id = R.dimen.spacing_3s))
                    .semantics(mergeDescendants = false) {
                        // Exposes every descendant's testTag as a resource id, so UI automation
                        // can find rows by tags such as "actionSheetItem_2".
                        testTagsAsResourceId = true
                    },
        ) {
            // Tags follow list position, so reordering or inserting items changes the tag of every
            // later row.
            items.forEachIndexed { index, item ->
                val contentDescription = "actionSheetItem_$index"
                // The two shared button entries are matched by equality rather than by type.
                when (item) {
                    is DetailItem.DescriptionItem -> renderSectionTitle(item.description, contentDescription)
                    is DetailItem.RecipeItem ->
                        renderRecipeItem(
                            item.recipeItem,
                            onRecipeItemClick,
                            contentDescription,
                            mealTimeSection,
                            selectedMealTime.value,
                        ) {
                            // Writing the dropdown choice into the shared state recomposes both
                            // this row and the save button's enabled check.
                            selectedMealTime.value = it
                        }
                    is DetailItem.ActionItem ->
                        with(item.actionItem) {
                            // Remembered by position in the list, and reset to false whenever the
                            // item's action type changes.
                            val isLoading = remember(item.actionItem.type) { mutableStateOf(false) }
                            // Lets the click handler toggle this item's loading indicator
                            val loadingView =
                                remember(item.actionItem.type) { { loading: Boolean -> isLoading.value = loading } }
                            // The divider is drawn under the item just before the last one
                            val isLast = index == items.lastIndex - 1
                            // For a list of five items lastIndex is 4, so only index 3 gets a
                            // divider. With a single item the target index is -1 and no divider is
                            // drawn.
                            renderActionItem(item.actionItem, isLoading.value, isLast, {
                                // The handler receives loadingView, so it can call it with true
                                // before slow work and with false afterwards to toggle this row's
                                // indicator.
                                onActionItemClick(item, loadingView)
                            }, contentDescription)
                        }

                    // The cancel entry simply forwards onCancel.
                    SharedEmpty -> renderCancelButton(onCancel, contentDescription)

                    SharedEmptyAlternate -> {
                        // Saving is only offered once the meal time differs from the section's current one
                        val isEnabled =
                            mealTimeSection != null && selectedMealTime.value != mealTimeSection.selectedMealTime
                        // If the section's current meal time is X and the user picks Y, the button
                        // enables. Picking X again disables it. Without a section it stays
                        // disabled.
                        renderSaveButton({
                            // The pick is passed on only when a selection exists and both the
                            // section and its onSaveButtonClick are non-null. onCancel runs
                            // afterwards in every case.
                            selectedMealTime.value?.let { mealTimeSection?.onSaveButtonClick?.invoke(it) }
                            onCancel()
                        }, contentDescription, isEnabled)
                    }
                }
            }
        }
    }

    /**
     * A full-width text button with the localized cancel label, tagged with contentDescription.
     */
    @Composable
    fun renderCancelButton(
        onCancel: () -> Unit,
        contentDescription: String,
        modifier: Modifier = Modifier,
    ) {
        renderTextButton(
            onClick = onCancel,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(id = R.dimen.spacing_2s),
                        bottom = dimensionResource(id = R.dimen.spacing_1s),
                    ).testTag(contentDescription),
            text = stringResource(R.string.tmde_general_button_cancel),
        )
    }

    /**
     * A full-width title in the section title style, with more space above than below to separate
     * groups.
     */
    @Composable
    fun renderSectionTitle(
        title: String,
        contentDescription: String,
        modifier: Modifier = Modifier,
    ) {
        Text(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(id = R.dimen.spacing_3s),
                        bottom = dimensionResource(id = R.dimen.spacing_2s),
                    ).testTag(contentDescription),
            text = title,
            style = typography.sectionTitle,
            color = colors.content.onSurface,
        )
    }

    /**
     * Wraps DropdownField for meal times, building labelled options from MealTime2.
     */
    @Composable
    fun renderEnumDropdown(
        mealTime: MealTime2,
        onSelected: (MealTime2) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Box(modifier = modifier) {
            // NONE is never offered as a choice. A value with no label resource from labelFor gets
            // an empty label rather than failing.
            val options =
                MealTime2.entries
                    .filter { it != MealTime2.NONE }
                    .map { ListOption(labelFor(it)?.let { res -> stringResource(res) } ?: "", it) }
            // The current value is labelled the same way, so it is shown even if it is not one of
            // the options.
            val selected = ListOption(labelFor(mealTime)?.let { stringResource(it) } ?: "", mealTime)
            DropdownField(
                options = options,
                selected = selected,
                onSelected = { onSelected(it as MealTime2) },
            )
        }
    }

    /**
     * Draws a clickable recipe row (image, title, caret), an optional meal time dropdown, and a
     * closing divider, all under one test-tagged column.
     */
    @Composable
    fun renderRecipeItem(
        recipeItem: Recipe,
        onClick: () -> Unit,
        contentDescription: String,
        mealTimeSection: MealTimeSection?,
        mealTime: MealTime2?,
        onMealTimeSelected: (MealTime2) -> Unit,
    ) {
        Column(
            modifier = Modifier.testTag(contentDescription),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(
                            top = dimensionResource(id = R.dimen.spacing_2s),
                            bottom = dimensionResource(id = R.dimen.spacing_1s),
                        ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The image is fixed at 80x52 dp, cropped to fill and clipped to rounded corners,
                // so image proportions never change the row size.
                NetworkImage(
                    url = recipeItem.imageUrl,
                    modifier =
                        Modifier
                            .width(80.dp)
                            .height(52.dp)
                            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.radius_r))),
                    contentScale = ContentScale.Crop,
                )
                // weight(1f) gives the title all width left between the image and the caret.
                // Longer titles wrap to two lines, then end in an ellipsis.
                Text(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(
                                start = dimensionResource(id = R.dimen.spacing_1_5s),
                                end = dimensionResource(id = R.dimen.spacing_1s),
                            ).testTag("recipeItemTitleText"),
                    text = recipeItem.recipeTitle,
                    style = typography.itemText,
                    color = colors.content.onSurface,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_caret_right),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(end = dimensionResource(id = R.dimen.spacing_1s)),
                    tint = colors.content.onSurface,
                )
            }
            // The dropdown appears only when a meal time section exists. Until the user picks a
            // value, it shows the section's own selectedMealTime.
            if (mealTimeSection != null) {
                renderEnumDropdown(
                    mealTime = mealTime ?: mealTimeSection.selectedMealTime,
                    onSelected = onMealTimeSelected,
                    modifier =
                        Modifier.padding(
                            vertical = dimensionResource(id = R.dimen.spacing_2s),
                        ),
                )
            }
            // This divider is drawn under every recipe row, whether or not the dropdown is shown.
            HorizontalDivider(
                modifier =
                    Modifier.padding(
                        vertical = dimensionResource(id = R.dimen.spacing_1s),
                    ),
                color = colors.surface.divider,
            )
        }
    }

    /**
     * A full-width save button whose enabled look comes from isEnabled; onClick is passed through
     * unchanged.
     */
    @Composable
    fun renderSaveButton(
        onClick: () -> Unit,
        contentDescription: String,
        isEnabled: Boolean,
        modifier: Modifier = Modifier,
    ) {
        val saveText = stringResource(R.string.tmde_general_button_save)
        // Maps the boolean onto the button states of the shared text button component.
        val buttonState =
            if (isEnabled) {
                EnabledButtonState
            } else {
                DisabledButtonState
            }

        renderTextButton(
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(id = R.dimen.spacing_2s),
                        bottom = dimensionResource(id = R.dimen.spacing_1s),
                    ).testTag(contentDescription),
            text = saveText,
            state = buttonState,
        )
    }
}
