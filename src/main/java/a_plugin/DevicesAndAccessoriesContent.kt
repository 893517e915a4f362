/*
 * Compose pieces for a devices-and-accessories section: a header row for Thermomix devices, one
 * row per device or accessory, a campaign card, and a shared tag label and caret icon.
 * DevicesAndAccessoriesSection passes the same list to ThermomixDevicesRow and to each
 * AccessoryRow, so every row decides its look from the whole list as well as from its own entry.
 * In both row kinds, one flag controls both the click handler and the caret icon. Nothing here
 * holds state, so every value is recomputed on each recomposition and clicks go straight to the
 * caller's lambdas.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBButton

/**
 * Small coloured caption chip. Its text and colour defaults are resolved from resources and the
 * theme at each call, so callers that pass nothing get the missing-label text.
 */
@Composable
fun TagCloudLabel(
    modifier: Modifier = Modifier,
    text: String = stringResource(id = R.string.tmde_recipe_tag_cloud_missing_label),
    color: Color = themeColors().background.tagLabel,
) {
    // TextChip takes its arguments by position, so the order text, colour, modifier, style,
    // padding must match its parameters. All four sides get the same 0.75s spacing.
    TextChip(
        text,
        color,
        modifier,
        themeTypography().caption,
        PaddingValues(
            start = dimensionResource(R.dimen.spacing_0_75s),
            top = dimensionResource(R.dimen.spacing_0_75s),
            end = dimensionResource(R.dimen.spacing_0_75s),
            bottom = dimensionResource(R.dimen.spacing_0_75s),
        ),
    )
}

/**
 * Decorative trailing arrow that marks a row as tappable. Its test tag is exposed as a resource id
 * so UI automation can find it.
 */
@Composable
fun CaretRightIcon(modifier: Modifier = Modifier) {
    // A null content description leaves the icon without an accessibility label, so screen readers
    // skip it.
    Icon(
        painterResource(R.drawable.ic_caret_right),
        null,
        modifier
            .size(dimensionResource(R.dimen.size_16x16))
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag("iconCaretRight"),
        tint = themeColors().text.tertiary,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AccessoryRow(
    devicesAndAccessories: List<DevicesAccessoriesViewModel>,
    currentDeviceOrAccessory: DevicesAccessoriesViewModel,
    accessoryCatalog: List<DevicesAccessoriesViewModel>,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Computed from the full list and the catalog, not from the entry alone, so the same item can
    // render differently depending on what else is listed.
    val isInCatalog = isInAccessoryCatalog(devicesAndAccessories, currentDeviceOrAccessory, accessoryCatalog)
    val type = currentDeviceOrAccessory.type
    // Example: an owned, enabled Garrorio accessory that is also in the catalog gets no arrow from
    // the first clause but gets one from the second.
    val isGarrorioAccessory = type == AccessoryType.GARRORIO_ACCESSORY || type == AccessoryType.TM_FRIEND
    // Because && binds tighter than ||, this reads as (not owned, enabled, not unavailable and a
    // Garrorio or TM friend accessory) or (in the catalog and enabled). A disabled row therefore
    // never shows the arrow.
    val showArrow = !currentDeviceOrAccessory.isOwned && enabled && !currentDeviceOrAccessory.isUnavailable &&
        isGarrorioAccessory || isInCatalog && enabled
    // The label colour depends only on enabled and isInCatalog: disabled gives GREY even for
    // catalog items, enabled and in the catalog gives BLUE, and enabled but not in the catalog
    // gives YELLOW.
    val state = AccessoryRowState(
        showArrow,
        if (!enabled) LabelColor.GREY else if (isInCatalog) LabelColor.BLUE else LabelColor.YELLOW,
    )

    // Clipping before clickableIf keeps the click ripple inside the rounded corners.
    Row(
        Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
            .testTag("accessoryRow")
            .clickableIf(state.isClickable) { onClick() },
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image sits outside the weighted FlowRow, so it keeps its size while the name takes
        // the remaining width.
        DeviceImage(currentDeviceOrAccessory.iconUrl, currentDeviceOrAccessory.iconRes)

        FlowRow(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
        ) {
            ThemedText(text = currentDeviceOrAccessory.name)
        }

        // The caret follows state.isClickable, the same flag that enables the click, so the arrow
        // only appears on rows that respond to taps.
        if (state.isClickable) {
            CaretRightIcon()
        }
    }
}

/**
 * Highlight card for one campaign linked to an accessory. Its button hands the campaign back
 * through onClick, so the caller decides what "learn more" opens.
 */
@Composable
fun CampaignCard(
    accessory: DevicesAccessoriesViewModel,
    campaign: Campaign,
    onClick: (Campaign) -> Unit,
) {
    Box(
        Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
            .background(themeColors().background.highlight)
            .fillMaxWidth()
            .testTag("accessoryCampaign")
    ) {
        Column(
            Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s))
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))) {
                // Aligned to the top so that a multi-line description grows downward beside the
                // image instead of centring it.
                DeviceImage(accessory.iconUrl, accessory.iconRes, Modifier.align(Alignment.Top))

                Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s))) {
                    // The banner text is limited to one line with an ellipsis, while the title and
                    // description below may wrap.
                    ThemedText(
                        modifier = Modifier.testTag("devicesAndAccessoriesName"),
                        text = campaign.bannerText,
                        style = themeTypography().subtitle,
                        color = themeColors().text.primary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    val title = campaign.extendedBannerTitle
                    // A null or empty extended title is skipped entirely, so no blank gap is left
                    // above the description.
                    if (!title.isNullOrEmpty()) {
                        ThemedText(
                            modifier = Modifier.testTag("campaignTitle"),
                            text = title,
                            style = themeTypography().body,
                            color = themeColors().text.tertiary,
                        )
                    }

                    ThemedText(
                        modifier = Modifier.testTag("campaignDescriptionText"),
                        text = campaign.extendedBannerText,
                        style = themeTypography().body,
                        color = themeColors().text.secondary,
                    )
                }
            }

            // The button fills the card's width and shows the launch icon next to the link text.
            FSBButton(
                { onClick(campaign) },
                Modifier
                    .fillMaxWidth()
                    .testTag("campaignLearnMoreButton"),
                campaign.extendedBannerLinkText,
                ImageVector.vectorResource(R.drawable.ic_launch_light),
            )
        }
    }
}

/**
 * Lays out the Thermomix header row followed by one AccessoryRow per list entry, in list order,
 * inside an expanded tablet-left section of the given size.
 */
@Composable
fun DevicesAndAccessoriesSection(
    width: Float,
    height: Float,
    devicesAndAccessories: List<DevicesAccessoriesViewModel>,
    accessoryCatalog: List<DevicesAccessoriesViewModel>,
    campaignViewModel: CampaignViewModel,
    onAccessoryClick: (DevicesAccessoriesViewModel) -> Unit,
    onLinkOpen: () -> Unit,
    canSendAnalytics: Boolean,
) {
    SectionContainer(
        layout = SectionLayout.TABLET_LEFT,
        width = width,
        height = height,
        expanded = true,
        testTag = "devicesAndAccessoriesSection",
    ) {
        Column {
            // ArrayList(...) copies the list into the ArrayList type that ThermomixDevicesRow
            // requires.
            ThermomixDevicesRow(ArrayList(devicesAndAccessories), onLinkOpen, canSendAnalytics)
            // Each row also receives the whole list, because AccessoryRow checks catalog
            // membership against it.
            devicesAndAccessories.forEach { item ->
                AccessoryRow(devicesAndAccessories, item, accessoryCatalog, canSendAnalytics) {
                    onAccessoryClick(item)
                }
            }
        }
    }
}

/**
 * Header row that shows one device image and the names of every entry. When enabled and no
 * Thermomix device is in the list, it instead offers a tappable prompt with a tag label and caret.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ThermomixDevicesRow(
    devicesAndAccessories: ArrayList<DevicesAccessoriesViewModel>,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // This is null when thermomixDevices accepts no item in the list, and then no device image is
    // shown.
    val currentDeviceOrAccessory = thermomixDevices(devicesAndAccessories).maxByOrNull {
        modelGeneration(it.name)
    }

    // Despite its name, this holds the model name with the highest modelGeneration, or null when
    // thermomixModelNames yields none.
    val mostCommonDeviceBrand = thermomixModelNames(devicesAndAccessories)
        .maxByOrNull { modelGeneration(it) }

    // Names are compared upper-cased, so "tm6" in the list matches "TM6". When nothing matches,
    // the newest Thermomix device from above is used instead.
    val device = devicesAndAccessories.firstOrNull {
        mostCommonDeviceBrand != null && it.name.uppercase() == mostCommonDeviceBrand.uppercase()
    } ?: currentDeviceOrAccessory

    // The arrow, tag label and click handler all depend on this one flag.
    val showArrow = !hasThermomixDevice(devicesAndAccessories) && enabled

    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
            .testTag("thermomixDevicesRow")
            .clickableIf(showArrow) { onClick() }
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When both lookups give null, no image is drawn and the text column starts at the
            // left edge.
            device?.let { DeviceImage(it.iconUrl, it.iconRes) }

            Column(
                Modifier.weight(1f)
            ) {
                // The label uses TagCloudLabel's default missing-label text and colour.
                if (showArrow) {
                    TagCloudLabel()
                }

                FlowRow(
                    Modifier,
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
                ) {
                    // Every entry's name is listed here, accessories included, not only the
                    // Thermomix devices.
                    devicesAndAccessories.forEach { ThemedText(text = it.name) }
                }
            }

            if (showArrow) {
                CaretRightIcon()
            }
        }
    }
}
