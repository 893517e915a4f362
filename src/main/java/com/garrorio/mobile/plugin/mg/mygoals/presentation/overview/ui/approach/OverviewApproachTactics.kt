/*
 * Renders the approach-tactics section of a goals overview in Compose. While loading, three
 * skeleton placeholders take its place. Otherwise each card in the UI state becomes a clickable
 * bordered row with an icon, a title, optional text and, when enabled, its insets. A click on a
 * card forwards that card's first inset to onInsetEdit. Each inset is drawn either as a title with
 * one text entry on the same line or as a stacked list of text and chip entries, and editable
 * insets keep room for an edit pen icon. Preview functions wrap the section in MyGoalsTheme with
 * preview data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview.OverviewListItemSkeletonThreeLines
import org.jetbrains.compose.resources.painterResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.MyGoalsTheme
import androidx.compose.material3.Text

/**
 * Lists the approach tactic cards, or a skeleton placeholder while loading.
 */
@Composable
fun OverviewApproachTactics(
  modifier: Modifier = Modifier,
  uiState: OverviewApproachTacticsUiState,
  onInsetEdit: (OverviewApproachInsetUiState) -> Unit = {},
  enableSpacesFallback: Boolean = true,
  isLoading: Boolean = false,
) {
  // The early return lets isLoading win over uiState: no card is composed while loading, even if
  // uiState already holds cards.
  if (isLoading) {
    OverviewApproachSkeleton(modifier = modifier)
    return
  }
  Column(modifier = modifier) {
    Row(
      modifier = Modifier.fillMaxWidth(),
    ) {
      Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
      ) {
        // Cards are stacked in list order, and an empty list gives an empty Column. The click
        // handler uses firstOrNull, so a card with insets A and B always opens A, and a card with
        // no insets ignores the click.
        uiState.cards.forEach { card ->
          OverviewApproachTacticCard(
            card = card,
            enableSpacesFallback = enableSpacesFallback,
            onCardClick = {
              card.insets.firstOrNull()?.let { onInsetEdit(it) }
            },
          )
        }
      }
    }
  }
}

/** Renders the skeleton placeholder shown while the tactics are loading. */
@Composable
private fun OverviewApproachSkeleton(
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
  ) {
    // The number of placeholders is fixed at three, however many cards later arrive.
    repeat(3) { OverviewApproachTacticSkeleton() }
  }
}

/** Skeleton placeholder for a single tactic card. */
@Composable
private fun OverviewApproachTacticSkeleton(
  modifier: Modifier = Modifier,
) {
  OverviewListItemSkeletonThreeLines(
    modifier = modifier,
    boxShape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
  )
}

/** Draws a single tactic card; its insets are only shown when [enableSpacesFallback] is set. */
@Composable
private fun OverviewApproachTacticCard(
  modifier: Modifier = Modifier,
  card: OverviewApproachTacticCardUiState,
  enableSpacesFallback: Boolean,
  onCardClick: () -> Unit,
) {
  // Because clickable comes first in the chain, its click area wraps everything that itemBorder
  // adds to the row.
  Row(
    modifier = modifier
      .clickable { onCardClick() }
      .itemBorder(
        padding = PaddingValues(dimensionResource(R.dimen.spacing_1s)),
        borderColor = MyGoalsTheme.colors.border.primary,
      ),
    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
    verticalAlignment = Alignment.Top,
  ) {
    // The icon is always 60dp square, and its resource is resolved from card.icon through
    // TacticIconMapper.mapOrFallback.
    Image(
      painter = painterResource(TacticIconMapper.mapOrFallback(card.icon)),
      contentDescription = "Approach card",
      modifier = Modifier.size(60.dp),
    )
    // weight(1f) gives this column all the width left after the 60dp icon and the spacing_2s gap,
    // so long titles wrap instead of widening the row.
    Column(
      modifier = Modifier.weight(1f),
    ) {
      Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
      Text(
        text = card.title,
        style = MyGoalsTheme.typography.title,
        color = MyGoalsTheme.colors.text.primary,
      )
      // Empty or whitespace-only text skips the caption and both of its spacers. With text, the
      // gaps below the title are 0.5 + caption + 1 + 0.5 spacing units; without text, only the 0.5
      // spacer remains before the insets.
      if (!card.text.isBlank()) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
        Text(
          text = card.text,
          style = MyGoalsTheme.typography.caption,
          color = MyGoalsTheme.colors.text.secondary,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
      }
      Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
      // When this is false, neither the insets nor their trailing spacer are drawn, but a click
      // still forwards the first inset.
      if (enableSpacesFallback) {
        card.insets.forEach { inset ->
          OverviewApproachInset(state = inset)
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
      }
    }
  }
}

@Composable
private fun OverviewApproachInset(
  state: OverviewApproachInsetUiState,
  modifier: Modifier = Modifier,
) {
  // singleOrNull gives null for zero entries or for two or more, and the safe cast then keeps only
  // a lone Text entry. For example, [Text("x")] yields the inline layout, while [Text, Chips] and
  // [Chips] both give null and fall to the stacked layout.
  val texts = state.entries.singleOrNull() as? OverviewApproachInsetEntryUiState.Text
  Column(
    modifier = modifier.fillMaxWidth()
      .itemBorder(
        padding = PaddingValues(dimensionResource(R.dimen.spacing_1s)),
        borderColor = MyGoalsTheme.colors.border.subtle,
        itemBackgroundColor = Color.Transparent,
      ),
    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
  ) {
    // The inline layout also needs a non-blank title. A single text entry with a blank title goes
    // to the else branch, where the title is skipped and the text is drawn on its own.
    if (texts != null && !state.title.isBlank()) {
      // A single text entry flows on the same line as the title.
      OverviewApproachInsetTitleRow(
        content = {
          FlowRow {
            OverviewApproachInsetTitle(text = state.title)
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_0_5s)))
            Text(
              text = texts.value,
              style = MyGoalsTheme.typography.body,
              color = MyGoalsTheme.colors.text.primary,
            )
          }
        },
        state = state,
      )
    } else {
      if (!state.title.isBlank()) {
        OverviewApproachInsetTitleRow(
          content = { OverviewApproachInsetTitle(text = state.title) },
          state = state,
        )
      }
      // Entries are drawn in their list order, with the enclosing Column putting spacing_1s
      // between them.
      state.entries.forEach { entry ->
        when (entry) {
          is OverviewApproachInsetEntryUiState.Text -> {
            Text(
              text = entry.value,
              style = MyGoalsTheme.typography.body,
              color = MyGoalsTheme.colors.text.primary,
            )
          }

          is OverviewApproachInsetEntryUiState.Chips -> {
            FlowRow(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
              verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
            ) {
              // The padding is built once for each Chips entry and shared by all of that entry's
              // chips.
              val chipPadding = PaddingValues(
                vertical = dimensionResource(R.dimen.spacing_0_5s),
                horizontal = dimensionResource(R.dimen.spacing_1s),
              )
              entry.values.forEach { value ->
                Text(
                  modifier = Modifier.itemBorder(
                    borderColor = MyGoalsTheme.colors.border.primary,
                    padding = chipPadding,
                    borderShape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
                  ),
                  text = value,
                  style = MyGoalsTheme.typography.body,
                )
              }
            }
          }
        }
      }
    }
  }
}

/**
 * The color parameter lets the title row draw an invisible copy of the title by passing
 * Color.Transparent.
 */
@Composable
private fun OverviewApproachInsetTitle(
  text: String,
  color: Color = MyGoalsTheme.colors.text.primary,
) {
  Text(
    text = text,
    style = MyGoalsTheme.typography.subtitle,
    color = color,
  )
}

@Composable
private fun OverviewApproachInsetTitleRow(
  content: @Composable () -> Unit,
  state: OverviewApproachInsetUiState,
) {
  // BoxWithConstraints supplies maxWidth, the width offered by the parent, which the title width
  // is derived from.
  BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
    val iconSize = DpSize(16.dp, 16.dp)
    // Leaves room for the edit icon when the inset is editable.
    val titleWidth = if (state.isEditable) maxWidth - iconSize.width else maxWidth
    // For example, with maxWidth 300dp and an editable inset, the content box gets 284dp.
    Box(modifier = Modifier.width(titleWidth)) {
      content()
    }
    // The Row is stacked in the same box as the content and overlaps it. SpaceBetween pushes the
    // icon to the far end, and the transparent title copy gives the row the height of the title
    // laid out at full width, so CenterVertically lines the icon up with the title.
    if (state.isEditable) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Invisible copy of the title, only used to lay out the row next to the edit icon.
        OverviewApproachInsetTitle(text = state.title, color = Color.Transparent)
        // The icon has no click handler of its own, so taps on it reach the enclosing card's
        // clickable.
        Icon(
          painter = painterResource(id = R.drawable.ic_edit_pen),
          contentDescription = null,
          modifier = Modifier.size(iconSize),
        )
      }
    }
  }
}

/**
 * Shows the default preview under the FontScalePreviews annotation.
 */
@FontScalePreviews
@Composable
private fun OverviewApproachFontScalePreview() = OverviewApproachPreview()

@Preview
@Composable
private fun OverviewApproachLoadingPreview() = OverviewApproachPreview(isLoading = true)

@Preview
@Composable
private fun OverviewApproachNoFontScalePreview() = OverviewApproachPreview()

/**
 * MyGoalsTheme is needed because every composable here reads MyGoalsTheme colors and typography,
 * and the outer itemBorder outlines the section's bounds.
 */
@Composable
private fun OverviewApproachPreview(
  isLoading: Boolean = false,
) {
  MyGoalsTheme {
    Column(
      modifier = Modifier.itemBorder(borderColor = MyGoalsTheme.colors.border.primary),
    ) {
      OverviewApproachTactics(
        uiState = getPreviewOverviewApproachUiState(),
        onInsetEdit = {},
        isLoading = isLoading,
      )
    }
  }
}

/**
 * Builds the preview state from the fixed id "approachId" and overviewApproachPreviewData. It is
 * public, so code outside this file can use it.
 */
fun getPreviewOverviewApproachUiState() = OverviewApproachTacticsUiState(
  "approachId",
  overviewApproachPreviewData,
)
