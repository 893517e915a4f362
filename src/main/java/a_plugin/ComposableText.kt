/*
 * Builds small Material3 badges whose text is an integer argument rendered as a string. styledText
 * is the single drawing path: it places a Text inside a Badge and applies an optional test tag.
 * The wrappers differ only in the background and content colours they read from
 * MaterialThemeAccess.theme(), the label style, and the fixed size they append. errorIcon draws an
 * error-circle icon in a clipped square box.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

@Composable
fun styledText(
  backgroundColor: Color,
  contentColor: Color,
  maxLines: Int,
  style: androidx.compose.ui.text.TextStyle,
  modifier: Modifier,
  contentDescription: String?,
) {
  // A tag is added only for a non-null, non-blank description. Both null and "  " leave the Text
  // with a bare Modifier.
  val innerModifier = contentDescription?.takeIf { it.isNotBlank() }?.let { desc ->
    Modifier.withTestTag(desc)
  } ?: Modifier
  // The caller's modifier, which carries the size, goes on the Badge, while the tag modifier goes
  // only on the inner Text.
  Badge(
    modifier = modifier,
    containerColor = backgroundColor,
    contentColor = contentColor
  ) {
    // The badge shows maxLines as decimal text, so 3 displays "3". The content colour is also
    // passed to Text directly, not only to the Badge.
    Text(
      text = maxLines.toString(),
      modifier = innerModifier,
      style = style,
      color = contentColor,
    )
  }
}

/**
 * Uses the accent colours and mediumLabel. The caller's modifier comes first and the fixed 28dp by
 * 28dp size is chained after it.
 */
@Composable
fun paddedText(contentDescription: String? = null, modifier: Modifier = Modifier, maxLines: Int) =
    styledText(
        backgroundColor = MaterialThemeAccess.theme().colors.accent,
        contentColor = MaterialThemeAccess.theme().contentColors.onAccent,
        maxLines = maxLines,
        style = BundleWriter.typography().mediumLabel.copy(fontWeight = FontWeight.M),
        modifier = modifier.then(SizeModifiers.size(Modifier, 28.dp, 28.dp)),
        contentDescription = contentDescription,
    )

/**
 * The box is a 28dp square clipped by OuterShapes.clip.
 */
@Composable
fun errorIcon(modifier: Modifier) = Box(
    modifier = SizeModifiers.squareSize(modifier, 28.dp).clip(OuterShapes.clip),
    contentAlignment = BoxAlignments.content,
) {
    // At 32dp scaled by 1.2, the icon draws about 38.4dp wide, larger than its 28dp box, so the
    // parent clip trims the overflow. The background is filled behind the icon in the onAccent
    // colour, while the icon itself is tinted with the accent colour.
    Icon(
        imageVector = ImageVectorResources.vectorResource(R.drawable.ic_error_circle_filled),
        contentDescription = null,
        modifier = SizeModifiers.squareSize(Modifier, 32.dp)
            .graphicsLayer(scaleX = 1.2f, scaleY = 1.2f)
            .background(MaterialThemeAccess.theme().contentColors.onAccent, InnerShapes.fill),
        tint = MaterialThemeAccess.theme().colors.accent
    )
}

// The modifier parameter is not applied; the badge always gets the standard size.
@Composable
fun textWithPadding(contentDescription: String? = null, modifier: Modifier = Modifier, maxLines: Int) =
    styledText(
        backgroundColor = MaterialThemeAccess.theme().colors.highlight,
        contentColor = MaterialThemeAccess.theme().contentColors.onAccent,
        maxLines = maxLines,
        style = defaultTextStyle(),
        modifier = SizeModifiers.size(Modifier, standardPadding(), standardPadding()),
        contentDescription = contentDescription,
    )

/**
 * Uses the muted colour pair and always passes a null description, so this badge never gets a test
 * tag.
 */
@Composable
fun placeholderText(maxLines: Int, modifier: Modifier = Modifier) =
    styledText(
        backgroundColor = MaterialThemeAccess.theme().colors.muted,
        contentColor = MaterialThemeAccess.theme().contentColors.onMuted,
        maxLines = maxLines,
        style = defaultTextStyle(),
        modifier = modifier.then(SizeModifiers.size(Modifier, standardPadding(), standardPadding())),
        contentDescription = null,
    )

/**
 * Same style and size as textWithPadding but on the accent background, and here the caller's
 * modifier is kept ahead of the size.
 */
@Composable
fun bodyText(contentDescription: String?, modifier: Modifier, maxLines: Int) =
    styledText(
        backgroundColor = MaterialThemeAccess.theme().colors.accent,
        contentColor = MaterialThemeAccess.theme().contentColors.onAccent,
        maxLines = maxLines,
        style = defaultTextStyle(),
        modifier = modifier.then(SizeModifiers.size(Modifier, standardPadding(), standardPadding())),
        contentDescription = contentDescription,
    )

// The modifier parameter is not applied; the badge always gets the standard size.
@Composable
fun primaryBlock(modifier: Modifier, maxLines: Int) =
    styledText(
        backgroundColor = MaterialThemeAccess.theme().colors.neutral,
        contentColor = MaterialThemeAccess.theme().contentColors.primary,
        maxLines = maxLines,
        style = defaultTextStyle(),
        modifier = SizeModifiers.size(Modifier, standardPadding(), standardPadding()),
        contentDescription = null,
    )

// The modifier parameter is not applied; the badge always gets the standard size.
@Composable
fun secondaryBlock(modifier: Modifier, maxLines: Int) =
    styledText(
        backgroundColor = MaterialThemeAccess.theme().colors.neutral,
        contentColor = MaterialThemeAccess.theme().contentColors.secondary,
        maxLines = maxLines,
        style = defaultTextStyle(),
        modifier = SizeModifiers.size(Modifier, standardPadding(), standardPadding()),
        contentDescription = null,
    )

/**
 * Read from the size_20x20 dimension resource. The wrappers use it for both width and height.
 */
@Composable
fun standardPadding(): Dp = dimenDp(R.dimen.size_20x20)

/**
 * smallLabel with its weight replaced by FontWeight.M. It is shared by every badge except
 * paddedText.
 */
@Composable
fun defaultTextStyle(): androidx.compose.ui.text.TextStyle =
    BundleWriter.typography().smallLabel.copy(fontWeight = FontWeight.M)
