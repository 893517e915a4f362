/*
 * Builds the Compose controls for a recipe's servings, bowl type and serving size.
 * ServingsSetupSection checks whether the device is a tablet and picks one of two layouts. The
 * tablet layout is a column from ServingsSetupWeightedRow; otherwise it measures
 * SetupDropdownsRow. Both layouts build their labels from DropdownIconLabel and set the same test
 * tags. ServingSizeSection takes a RecipeTopAppBarState and passes it to ServingSizeTitle and
 * ServingSizeButtons. Those two format the same ServingSize with the same three string templates,
 * so the subtitle and the button text match.
 */
package a_plugin

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.ContentButton
import com.garrorio.uicomponents.android.fsb.compose.LabeledIconButton

val DropdownWidth: Dp = 199.dp
val IconSize: Dp = 24.dp
val ControlSpacing: Dp = 48.dp

/**
 * Servings and bowl-type setup controls.
 *
 * On tablets the servings selector sits above a row holding the bowl-type selector and the
 * caret. Otherwise both selectors share a single row, laid out through a subcomposition.
 */
@Composable
fun ServingsSetupSection(
    modifier: Modifier,
    servings: String,
    bowlType: String,
    @DrawableRes bowlTypeIcon: Int,
) {
    // The tablet check reads the current Compose context, so the layout is chosen again on every
    // recomposition rather than fixed once.
    val isTablet = FragmentUtils.isTablet(LocalContext.current)
    if (isTablet) {
        ServingsSetupWeightedRow(
            bowlTypeIcon = bowlTypeIcon,
            servings = servings,
            bowlType = bowlType,
            modifier = modifier,
        )
    } else {
        // The row is subcomposed once under the single key Unit and measured with the parent's
        // constraints unchanged, so it can use the full incoming width.
        SubcomposeLayout(modifier = modifier) { constraints ->
            val placeables = subcompose(Unit) {
                SetupDropdownsRow(
                    modifier = Modifier,
                    servings = servings,
                    bowlType = bowlType,
                    bowlTypeIcon = bowlTypeIcon,
                )
            }.map { it.measure(constraints) }
            // Taking the largest child size with a fallback of 0 gives a 0 by 0 layout if the
            // subcomposition emits nothing. With one emitted row, the layout takes exactly that
            // row's size.
            val width = placeables.maxOfOrNull { it.width } ?: 0
            val height = placeables.maxOfOrNull { it.height } ?: 0
            layout(width, height) {
                // Every placeable goes at the origin; with a single row this just draws the row at
                // its measured size.
                placeables.forEach { it.place(0, 0) }
            }
        }
    }
}

/** An icon followed by a label; [testTag] is put on the icon when given. */
@Composable
fun DropdownIconLabel(
    modifier: Modifier,
    text: String,
    testTag: String?,
    @DrawableRes icon: Int,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = ImageResource.resolve(icon),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.size_24x24))
                .then(testTag?.let { Modifier.testTag(it) } ?: Modifier),
            tint = ContextAppearance.current.primaryColor
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_0_75s)))
        Text(
            text = text,
            color = ContextAppearance.current.primaryColor,
            style = AppTypography.current.titleLarge
        )
    }
}

@Composable
fun SetupDropdownsRow(
    modifier: Modifier,
    servings: String,
    bowlType: String,
    @DrawableRes bowlTypeIcon: Int,
) {
    // The tag depends only on the drawable id. Only R.drawable.ic_bebifa gives "icon_ic_bebifa";
    // any other icon, including a mixing bowl or something unrelated, is tagged
    // "icon_ic_mixing_bowl".
    val bowlTypeIconId = if (bowlTypeIcon == R.drawable.ic_bebifa) {
        "icon_ic_bebifa"
    } else {
        "icon_ic_mixing_bowl"
    }

    // spacedBy puts the same gap between all four children: servings label, divider, bowl label
    // and caret.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DropdownIconLabel(
            modifier = Modifier.testTag("servingsSetupDropdownContent"),
            text = servings,
            testTag = "icon_ic_servings",
            icon = R.drawable.ic_servings
        )

        // The divider is given the icon's height so it does not stretch to the row's full height.
        VerticalDivider(
            modifier = Modifier.height(dimensionResource(R.dimen.size_24x24)),
            thickness = Dp.Hairline,
            color = ContextAppearance.current.dividerColor
        )

        DropdownIconLabel(
            modifier = Modifier.testTag("bowlTypeSetupDropdownContent"),
            text = bowlType,
            testTag = bowlTypeIconId,
            icon = bowlTypeIcon
        )

        // The caret only shows an icon; this row sets no click handler on it or on the labels.
        Icon(
            painter = ImageResource.resolve(R.drawable.ic_caret_down),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.size_24x24)),
            tint = ContextAppearance.current.primaryColor
        )
    }
}

/**
 * Serving size control: a plain button in the regular edition, an "adjust serving size" button
 * when there is a single variant (or two with one lacking a recipe id), and a dropdown otherwise.
 */
@Composable
fun ServingSizeButtons(
    servingSizes: List<ServingSizeVariant>,
    servingSize: ServingSize,
    isRegularEdition: Boolean,
    onServingSizeSelected: (ServingSizeVariant?, ServingSize) -> Unit
) {
    // The three template strings are looked up on every composition and passed to
    // QuantityFormatter together with the amount and unit.
    val quantityRangeTemplate = stringResource(
        id = R.string.tmde_recipe_template_range
    )
    val quantityValueTemplate = stringResource(
        id = R.string.tmde_recipe_template_value
    )
    val quantityFormat = stringResource(
        id = R.string.tmde_recipe_template_quantityformat
    )

    val formattedServingSize = QuantityFormatter.format(
        servingSize.servingSize,
        servingSize.unit,
        quantityRangeTemplate,
        quantityValueTemplate,
        quantityFormat
    )

    // Both button branches report a null variant with the current serving size; only the dropdown
    // reports a chosen variant.
    if (isRegularEdition) {
        ContentButton(
            onClick = { onServingSizeSelected(null, servingSize) },
            modifier = Modifier.testTag("servingSizeButton"),
            content = {
                Text(text = formattedServingSize)
                if (servingSizes.size > 1) {
                    Icon(
                        painter = ImageResource.resolve(R.drawable.ic_caret_down),
                        contentDescription = null
                    )
                }
            }
        )
    } else if (
        servingSizes.size == 1 ||
        servingSizes.size == 2 && servingSizes.any { it.recipeId.isEmpty() }
    ) {
        LabeledIconButton(
            onClick = { onServingSizeSelected(null, servingSize) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("servingSizeButton"),
            text = stringResource(
                id = R.string.tmde_customer_recipe_scaling_button_adjustservingsize
            ),
            icon = Icons.Filled.Add
        )
    } else {
        // The dropdown reports a position, which is looked up in servingSizes. It must be a valid
        // index into that list, or the lookup throws IndexOutOfBoundsException.
        ServingSizeDropdown(
            onItemSelected = { index: Int ->
                onServingSizeSelected(servingSizes[index], servingSize)
            }
        )
    }
}

@Composable
fun ServingSizeSection(
    state: RecipeTopAppBarState,
    onScalingClickListener: (ServingSizeVariant?, ServingSize) -> Unit,
    modifier: Modifier,
    weight: Float,
    buttonWeight: Float
) {
    // The state's fields are only read and passed on, and the listener goes to the buttons
    // unchanged. Any change in serving size has to come back through a new state.
    AdaptiveSection(
        SectionPlacement.TABLET_LEFT,
        modifier,
        weight,
        buttonWeight,
        true,
        "servingSizeSection"
    ) {
        // forceTitleTag is false here, so the section always shows the formatted serving size next
        // to the title.
        ServingSizeTitle(
            servingSize = state.servingSize,
            forceTitleTag = false
        )
        ServingSizeButtons(
            servingSizes = state.servingSizes,
            servingSize = state.servingSize,
            isRegularEdition = state.isRegularEdition,
            onServingSizeSelected = onScalingClickListener
        )
    }
}

/** Title, followed by the formatted serving size unless [forceTitleTag] is set. */
@Composable
fun ServingSizeTitle(
    servingSize: ServingSize,
    forceTitleTag: Boolean
) {
    val quantityRangeTemplate = stringResource(
        id = R.string.tmde_recipe_template_range
    )
    val quantityValueTemplate = stringResource(
        id = R.string.tmde_recipe_template_value
    )
    val quantityFormat = stringResource(
        id = R.string.tmde_recipe_template_quantityformat
    )

    // This uses the same templates and formatter as ServingSizeButtons, so the subtitle and the
    // regular-edition button show the same text.
    val formattedServingSize: String = QuantityFormatter.format(
        servingSize.servingSize,
        servingSize.unit,
        quantityRangeTemplate,
        quantityValueTemplate,
        quantityFormat
    )

    // Both texts align by their first baseline, so the larger title and the smaller label line up
    // along their text rather than their tops.
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s))
    ) {
        Text(
            text = stringResource(
                id = R.string.tmde_mobile_recipe_serving_size_title
            ),
            modifier = Modifier
                .testTag("servingSizeTitle")
                .alignBy(FirstBaseline),
            color = ContextAppearance.current.primaryColor,
            style = AppTypography.current.titleMedium
        )

        // When forceTitleTag is true only the title is drawn; the formatted string is still
        // computed.
        if (!forceTitleTag) {
            Text(
                text = formattedServingSize,
                modifier = Modifier
                    .testTag("servingSizeSubtitle")
                    .alignBy(FirstBaseline),
                color = ContextAppearance.current.secondaryColor,
                style = AppTypography.current.labelSmall
            )
        }
    }
}

@Composable
fun ServingsSetupWeightedRow(
    @DrawableRes bowlTypeIcon: Int,
    servings: String,
    bowlType: String,
    modifier: Modifier = Modifier,
) {
    // This is the same tag rule as in SetupDropdownsRow; if one changes, the other must change too
    // or tests that find icons by tag will see different tags per layout.
    val bowlTypeIconId =
        if (bowlTypeIcon == R.drawable.ic_bebifa) "icon_ic_bebifa" else "icon_ic_mixing_bowl"
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
    ) {
        DropdownIconLabel(
            modifier = Modifier.testTag("servingsSetupDropdownContent"),
            text = servings,
            testTag = "icon_ic_servings",
            icon = R.drawable.ic_servings
        )

        // The bowl label takes weight 1f, so it fills the leftover width and pushes the caret to
        // the right edge. The spacer keeps a fixed gap when the label is long.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DropdownIconLabel(
                modifier = Modifier
                    .weight(1f)
                    .testTag("bowlTypeSetupDropdownContent"),
                text = bowlType,
                testTag = bowlTypeIconId,
                icon = bowlTypeIcon
            )

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1_5s)))

            Icon(
                painter = ImageResource.resolve(R.drawable.ic_caret_down),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.size_24x24)),
                tint = ContextAppearance.current.primaryColor,
            )
        }
    }
}
