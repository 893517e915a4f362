/*
 * Renders one tappable meal row: a thumbnail on the left, then a title with either a subtitle or a
 * fit summary, a trailing control chosen by MealItemTrailingAction, and a bottom divider unless
 * the row is last. MealItem is the only public entry point. It passes the same height to the
 * image, the title column and the trailing boxes, so their minimum heights line up. The thumbnail
 * is loaded with Coil. The URL of the last successful load is remembered per imageKey and given as
 * the placeholder memory-cache key, so an earlier image can stay on screen while a new one loads.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.memory.MemoryCache
import a_plugin.AppTheme
import coil3.request.ImageRequest
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_meal_analyser
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.template.R as TemplateR
import org.jetbrains.compose.resources.painterResource as composeResPainter

/**
 * Lays out the right-hand part of the row: title block, trailing control and optional divider,
 * stacked in a column. The Row's vertical padding plus the height-based minimums of its children
 * set the row's real height.
 */
@Composable
private fun MealContentItem(
    title: String,
    subtitle: String? = null,
    fit: MealFit? = null,
    isLogged: Boolean,
    height: Dp,
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    action: MealItemTrailingAction,
    kcal: Int? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.spacing_1s)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Comes first and takes the remaining width through its weight, which pushes the
            // trailing control to the end of the row.
            MealTitleAndFitItem(title, subtitle, fit, isLogged, height, kcal)

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1s)))

            // Each action variant maps to exactly one trailing composable. Only Delete and
            // ContextMenu carry a click callback; Navigate relies on the click handler of the
            // whole row.
            when (action) {
                is MealItemTrailingAction.Delete -> MealDeleteItem(
                    onClick = action.onClick
                )
                MealItemTrailingAction.Navigate -> MealNextItem(height)
                is MealItemTrailingAction.ContextMenu -> MealContextItem(height,
                    action.onClick
                )
            }

            // The extra gap is added only after the caret; the delete and menu controls end with
            // no trailing spacer.
            if (action is MealItemTrailingAction.Navigate) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1s)))
            }
        }

        // The last row in a list skips the divider, so no line is drawn under the final item.
        if (!isLast) {
            HorizontalDivider(
                thickness = 0.33.dp
            )
        }
    }
}

/**
 * Centres the overflow icon button vertically inside a box that is at least the row height. The
 * button's own default size sets its touch area.
 */
@Composable
private fun MealContextItem(height: Dp, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = height),
        contentAlignment = Alignment.Center
    ) {
        IconButton(
            onClick = onClick,
            colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.content.primary)
        ) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = null
            )
        }
    }
}

@Composable
private fun MealDeleteItem(onClick: () -> Unit) {
    // Gives a 32-by-32 circular touch target. The clip comes before clickable so the ripple is
    // drawn round, and the interaction source is remembered so it survives recomposition.
    Box(
        modifier = Modifier
            .size(
                width = dimensionResource(R.dimen.size_32x32),
                height = dimensionResource(R.dimen.size_32x32)
            )
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            )
            .testTag("meal_item_delete_tag"),
        contentAlignment = Alignment.Center
    ) {
        // The 16-by-16 minus icon is tinted with the negative colour. It reuses the
        // delete-confirmation string as its accessibility label.
        Icon(
            painter = painterResource(R.drawable.ic_minus_circle),
            contentDescription = stringResource(TemplateR.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_button_confirm),
            modifier = Modifier.size(
                width = dimensionResource(R.dimen.size_16x16),
                height = dimensionResource(R.dimen.size_16x16)
            ),
            tint = AppTheme.colors.content.negative
        )
    }
}

/**
 * Builds the fit summary: a coloured flag, the fit label, and optionally a logged marker and a
 * calorie count, each preceded by a dot. FlowRow lets these pieces wrap onto another line when
 * they don't fit, for example at large font scales.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MealFitItem(
    fit: MealFit,
    isLogged: Boolean,
    kcal: Int? = null
) {
    FlowRow(
        itemVerticalAlignment = Alignment.CenterVertically
    ) {
        // Maps each of the three fit values to a flag tint and a label. The flag is the only
        // element that changes colour; all text stays secondary.
        val (color, label) = when (fit) {
            MealFit.GREAT ->
                AppTheme.colors.content.success to stringResource(
                    TemplateR.string.tmde_mobile_mygoals_general_goalfit_good
                )

            MealFit.MODERATE ->
                AppTheme.colors.content.warning to stringResource(
                    TemplateR.string.tmde_mobile_mygoals_general_goalfit_moderate
                )

            MealFit.POOR ->
                AppTheme.colors.content.negative to stringResource(
                    TemplateR.string.tmde_mobile_mygoals_general_goalfit_poor
                )
        }

        Icon(
            painter = painterResource(R.drawable.ic_flag),
            modifier = Modifier
                .size(
                    DpSize(
                        dimensionResource(R.dimen.size_20x20),
                        dimensionResource(R.dimen.size_20x20)
                    )
                )
                .testTag("meal_item_fit_icon_tag"),
            contentDescription = null,
            tint = color
        )

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_0_5s)))

        Text(
            text = label,
            modifier = Modifier.testTag("meal_item_fit_text_tag"),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.content.secondary
        )
        // The logged marker and the dot before it form one Row, so FlowRow wraps them together and
        // never leaves a dot alone at a line end.
        if (isLogged) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                MealFitSeparatorDot()
                Text(
                    text = stringResource(
                        TemplateR.string.tmde_mobile_mygoals_dashboard_section_goalfit_label_logged
                    ),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.content.secondary
                )
            }
        }
        // The calorie text is the number followed by the localised unit, so kcal = 123 shows as
        // "123" plus a space and the unit string. A null kcal hides both the dot and the text.
        if (kcal != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                MealFitSeparatorDot()
                Text(
                    text = "$kcal ${stringResource(TemplateR.string.tmde_mobile_mygoals_general_unit_kcal)}",
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.content.secondary
                )
            }
        }
    }

}

// Small round dot separating the fit label from the following details
@Composable
private fun MealFitSeparatorDot() {
    // Padding is applied before background and size, so the horizontal spacing stays transparent
    // and only the small spacing_0_25s square inside is filled. CircleShape then makes that square
    // a dot.
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.spacing_1s))
            .background(AppTheme.colors.content.secondary, CircleShape)
            .size(dimensionResource(R.dimen.spacing_0_25s))
    )
}

/**
 * Shows a 59 dp wide thumbnail at the given height, clipped to 4 dp rounded corners. It uses the
 * placeholder when there is no usable URL or when loading fails.
 */
@Composable
private fun MealImageItem(
    url: String?,
    imageKey: String?,
    height: Dp,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .padding(vertical = dimensionResource(R.dimen.spacing_1s))
            .clip(RoundedCornerShape(4.dp))
    ) {
        val imageModifier = Modifier
            .height(height)
            .width(59.dp)
            .testTag("meal_item_image_tag")
        // A null, empty or whitespace-only URL skips the network request entirely and shows the
        // static placeholder at thumbnail size.
        if (!url.isNullOrBlank()) {
            val context = LocalContext.current

            // Url of the last successful load, reused as placeholder while a new request loads
            var lastLoadedUrl by remember(imageKey) { mutableStateOf<String?>(null) }

            // The request is rebuilt when the context, the URL or lastLoadedUrl changes. After a
            // success, lastLoadedUrl becomes the current URL, which changes a key and produces one
            // more request whose placeholder key is that same URL.
            val request = remember(context, url, lastLoadedUrl) {
                ImageRequest.Builder(context)
                    .data(url)
                    .apply {
                        // When a previous load has succeeded, its URL is used as the memory-cache
                        // key for the placeholder.
                        lastLoadedUrl?.let { placeholderMemoryCacheKey(MemoryCache.Key(it)) }
                    }
                    .build()
            }

            SubcomposeAsyncImage(
                model = request,
                contentDescription = null,
                modifier = imageModifier,
                loading = { loading ->
                    if (loading.painter == null) {
                        MealImagePlaceholder(modifier = Modifier.fillMaxSize())
                    } else {
                        SubcomposeAsyncImageContent()
                    }
                },
                success = { SubcomposeAsyncImageContent() },
                error = { MealImagePlaceholder(modifier = Modifier.fillMaxSize()) },
                onSuccess = { lastLoadedUrl = url }
            )
        } else {
            MealImagePlaceholder(
                modifier = imageModifier
            )
        }
    }
}

/**
 * Draws a subtle background square with a centred 32-by-32 meal icon. The caller's modifier sets
 * its size: fillMaxSize inside the image slot, or the thumbnail modifier when no URL is given.
 */
@Composable
private fun MealImagePlaceholder(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.background(AppTheme.colors.background.subtle, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = composeResPainter(Res.drawable.ic_meal_analyser),
            contentDescription = null,
            modifier = Modifier.size(
                width = dimensionResource(R.dimen.size_32x32),
                height = dimensionResource(R.dimen.size_32x32)
            ),
            tint = AppTheme.colors.content.primary
        )
    }
}

/**
 * The whole row is clickable through onClicked, separate from any trailing action callback. The
 * trailing action defaults to Navigate, and the height defaults to 62 dp, which drives both the
 * thumbnail height and the minimum height of the content.
 */
@Composable
fun MealItem(
    modifier: Modifier = Modifier,
    url: String?,
    title: String,
    subtitle: String? = null,
    isLogged: Boolean,
    fit: MealFit? = null,
    onClicked: () -> Unit,
    action: MealItemTrailingAction = MealItemTrailingAction.Navigate,
    imageKey: String? = null,
    isLast: Boolean = false,
    height: Dp = 62.dp,
    kcal: Int? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClicked() }
            .testTag("meal_item_tag")
    ) {
        MealImageItem(
            url = url,
            imageKey = imageKey,
            height = height
        )

        // Fixed spacing_2s gap between the thumbnail and the text column.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_2s)))

        MealContentItem(
            title = title,
            subtitle = subtitle,
            fit = fit,
            isLogged = isLogged,
            height = height,
            isLast = isLast,
            action = action,
            kcal = kcal
        )

    }
}

/**
 * Renders the row inside AppTheme under each font-scale preview, with kcal fixed at 123 so the
 * calorie segment always appears.
 */
@FontScalePreviews
@Composable
private fun MealItemPreview(
    meal: UiMeal
) {
    AppTheme {
        MealItem(
            url = meal.url,
            title = meal.title,
            isLogged = meal.isLogged,
            fit = meal.mealFit,
            onClicked = {},
            kcal = 123
        )
    }
}

/**
 * Centres a 16-by-16 caret in a box at least the row height. The caret is only a visual cue and
 * has no click handler of its own.
 */
@Composable
private fun MealNextItem(height: Dp) {
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = height),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_caret_right),
            contentDescription = null,
            modifier = Modifier.size(
                width = dimensionResource(R.dimen.size_16x16),
                height = dimensionResource(R.dimen.size_16x16)
            ),
            tint = AppTheme.colors.content.secondary
        )
    }
}

/**
 * Declared on RowScope so it can use weight. The weight of 1f with fill makes the column take all
 * width left over by the trailing control.
 */
@Composable
private fun RowScope.MealTitleAndFitItem(
    title: String,
    subtitle: String? = null,
    fit: MealFit? = null,
    isLogged: Boolean,
    height: Dp,
    kcal: Int? = null
) {
    Column(
        modifier = Modifier
            .weight(1f, fill = true)
            .defaultMinSize(minHeight = height),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            modifier = Modifier.testTag("meal_item_title_tag"),
            style = AppTheme.typography.title,
            color = AppTheme.colors.content.primary
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))

        // A non-null subtitle, even an empty one, takes precedence and hides the fit summary. The
        // fit summary shows only when subtitle is null and fit is set. If both are null, only the
        // title and the spacer below it are drawn.
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.content.secondary
            )
        } else if (fit != null) {
            MealFitItem(fit = fit, isLogged = isLogged, kcal = kcal)
        }
    }
}
