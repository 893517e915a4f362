package a_plugin

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garrorio.evromex.R

// Parts of the recipe's devices and accessories section (DevicesAndAccessoriesContent.kt) that no file declared,
// written from their callers.

/** A text in the theme's body style and primary text colour unless given others. */
@Composable
fun ThemedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = themeTypography().body,
    color: Color = themeColors().text.primary,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = Text(text, modifier, color = color, style = style, maxLines = maxLines, overflow = overflow)

/** A device's or accessory's picture from [image], its [placeholder] (or the plain device placeholder) until it loads or where it fails. */
@Composable
fun DeviceImage(image: String, @DrawableRes placeholder: Int?, modifier: Modifier = Modifier) {
    val fallback = painterResource(placeholder ?: R.drawable.ic_device_placeholder)
    AsyncImage(image, null, modifier.size(dimensionResource(R.dimen.size_48x48)), placeholder = fallback, error = fallback, fallback = fallback)
}

/** A short label on a coloured chip. */
@Composable
fun TextChip(text: String, color: Color, modifier: Modifier, style: TextStyle, padding: PaddingValues) {
    Box(modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r))).background(color).padding(padding)) {
        ThemedText(text, style = style)
    }
}

/** The colour an accessory row's label takes: grey while the rows take no taps, blue for an accessory in the catalog, else yellow. */
enum class LabelColor { GREY, BLUE, YELLOW }

data class AccessoryRowState(val isClickable: Boolean, val labelColor: LabelColor)

/** Clickable only while [condition] holds. */
fun Modifier.clickableIf(condition: Boolean, onClick: () -> Unit): Modifier = if (condition) clickable(onClick = onClick) else this

/** The column of a wide (tablet) layout a section stands in. */
enum class SectionLayout { TABLET_LEFT }

/**
 * A section of the recipe: [content] inset by the screen's start and end paddings ([width] and [height], in dp, as the
 * recipe's body passes them), over the whole width when [expanded].
 */
@Composable
fun SectionContainer(
    layout: SectionLayout,
    width: Float,
    height: Float,
    expanded: Boolean,
    testTag: String,
    content: @Composable () -> Unit,
) {
    Box((if (expanded) Modifier.fillMaxWidth() else Modifier).padding(start = width.dp + 16.dp, end = height.dp + 16.dp, top = 24.dp).testTag(testTag)) {
        content()
    }
}

/** Whether the accessory catalog holds [item]. */
@Suppress("UNUSED_PARAMETER")
fun isInAccessoryCatalog(
    devicesAndAccessories: List<DevicesAccessoriesViewModel>,
    item: DevicesAccessoriesViewModel,
    accessoryCatalog: List<DevicesAccessoriesViewModel>,
): Boolean = item.catalogId != null && accessoryCatalog.any { it.catalogId == item.catalogId }

/** An accessory no catalog entry names: it cannot be had. */
val DevicesAccessoriesViewModel.isUnavailable: Boolean get() = catalogId == null

/** The catalog's accessory as a row of the devices section. */
fun AccessoryCatalogItem.toDeviceOrAccessory() = DevicesAccessoriesViewModel(
    accessoryId, name.orEmpty(), icon.orEmpty(), isOptional = false, type = AccessoryType.GARRORIO_ACCESSORY,
    isOwned = isOwned, compatibleDevices = compatibleDevices, catalogName = name, catalogId = accessoryId,
)

/** The Thermomix versions among [devicesAndAccessories]. */
fun thermomixDevices(devicesAndAccessories: List<DevicesAccessoriesViewModel>): Sequence<DevicesAccessoriesViewModel> =
    devicesAndAccessories.asSequence().filter { it.type == AccessoryType.THERMOMIX_VERSION }

/** The Thermomix models the accessories among [devicesAndAccessories] are made for. */
fun thermomixModelNames(devicesAndAccessories: List<DevicesAccessoriesViewModel>): List<String> =
    devicesAndAccessories.flatMap { it.compatibleDevices }

/** A Thermomix model's generation, its name's first digit: "TM31" 3, "TM6" 6; 0 for a name without one. */
fun modelGeneration(name: String): Int = name.firstOrNull { it.isDigit() }?.digitToInt() ?: 0

/** Whether the user owns one of the Thermomix versions among [devicesAndAccessories]. */
fun hasThermomixDevice(devicesAndAccessories: List<DevicesAccessoriesViewModel>): Boolean =
    thermomixDevices(devicesAndAccessories).any { it.isOwned }
