/*
 * Draws the notification center with Compose. StateContent cross-fades between a spinner, an
 * empty-state illustration and the notification list, chosen by the state's class. The list
 * renders each item as a row with its title, message, optional image and chevron, followed by a
 * divider. A LoadingState shared by every row marks the item being loaded: that row is highlighted
 * and covered by a small spinner. Rows whose link is null cannot be clicked.
 */
package a_plugin

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

object NotificationScreens {
    /**
     * Shows the items in a lazily composed column and passes loadingState unchanged to every row.
     */
    @Composable
    internal fun NotificationList(
        onItemClick: (NotificationCenterContent.NotificationItem) -> Unit,
        loadingState: LoadingState,
        items: List<NotificationCenterContent.NotificationItem>,
        paddingValues: PaddingValues,
        modifier: Modifier,
    ) {
        // paddingValues is applied as content padding and also consumed as insets, so descendants
        // do not pad for the same insets a second time.
        LazyColumn(
            modifier = modifier.fillMaxWidth().consumeWindowInsets(paddingValues),
            contentPadding = paddingValues,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(items) { item ->
                NotificationItem(item, loadingState, onItemClick, Modifier)
            }
        }
    }

    @Composable
    internal fun EmptyState(paddingValues: PaddingValues, modifier: Modifier) {
        // Top spacing depends on the current layout class
        val topPadding = if (isWindowClass(2)) {
            80.dp
        } else if (isWindowClass(1)) {
            200.dp
        } else {
            40.dp
        }
        // The scroll keeps the content reachable when the top padding plus the 200.dp image is
        // taller than the available height. paddingValues applies inside the extra bottom spacing
        // and is then consumed as insets.
        Box(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = dimensionResource(R.dimen.spacing_2_5s))
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.wrapContentSize()
                    .padding(top = topPadding)
                    .padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The illustration is decorative, so it has no content description.
                Image(
                    painter = painterResource(R.drawable.illu_detailed_import_recipe),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp)
                        .padding(bottom = dimensionResource(R.dimen.spacing_2s))
                )
                Text(
                    stringResource(R.string.tmde_mobile_notificationcenter_empty_title),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_1s)),
                    textAlign = TextAlign.Center,
                    style = AppTypography.heading,
                )
                Text(
                    stringResource(R.string.tmde_mobile_notificationcenter_empty_subtitle),
                    textAlign = TextAlign.Center,
                    style = AppTypography.body,
                )
            }
        }
    }

    @Composable
    internal fun LoadingIndicator(modifier: Modifier) {
        // Centres the spinner in whatever area the caller's modifier gives it. StateContent passes
        // a bare Modifier.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    @Composable
    internal fun NotificationItem(
        item: NotificationCenterContent.NotificationItem,
        loadingState: LoadingState,
        onClick: (NotificationCenterContent.NotificationItem) -> Unit,
        modifier: Modifier,
    ) {
        // True while this item is the one being loaded
        val wasInvoked = loadingState.loading && loadingState.id == item.id
        // The Box lets the loading overlay stack over the row through matchParentSize.
        Box(modifier = modifier.fillMaxSize()) {
            // The row reuses the caller's modifier. The IntrinsicSize.Min height lets the image
            // box's fillMaxHeight match the text column instead of filling all available height.
            // clickable is disabled when link is null, so onClick fires only for items that have a
            // link.
            Row(
                modifier = modifier.fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(
                        if (item.highlighted || wasInvoked) {
                            // A row is highlighted by its own flag or while it loads, so the
                            // loading row keeps the highlight until loading ends.
                            AppTheme.colors.background.highlight
                        } else {
                            AppTheme.colors.background.base
                        }
                    )
                    .clickable(enabled = item.link != null) { onClick(item) }
                    .padding(dimensionResource(R.dimen.spacing_2s)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all the width left after the image and chevron,
                // so long text wraps instead of pushing them out.
                Column(modifier = Modifier.weight(1f)) {
                    Text(item.title, style = AppTypography.bodyBold)
                    Text(
                        item.message,
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_0_5s)),
                        color = AppTheme.colors.content.secondary,
                        style = AppTypography.caption,
                    )
                }
                // Null and empty URLs both skip the image box, so it takes no room or spacing in
                // the row.
                item.imageUrl?.takeIf(String::isNotEmpty)?.let { imageUrl ->
                    Box(modifier = Modifier.fillMaxHeight()) {
                        NetworkImage(imageUrl, Modifier.size(52.dp), "", ContentScale.Crop)
                    }
                }
                Image(
                    painter = painterResource(R.drawable.ic_chevron_end),
                    contentDescription = null
                )
            }
            // The overlay paints the highlight colour over the whole row and centres an 18.dp
            // accent spinner while this item loads.
            if(wasInvoked) {
                Box(
                    modifier = modifier.matchParentSize()
                        .background(AppTheme.colors.background.highlight)
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).padding(3.dp).size(18.dp),
                        color = AppTheme.colors.content.accent,
                        strokeWidth = 2.dp,
                    )
                }
            }
        }
        // The divider is emitted after the Box, so every row in the list, including the last, is
        // followed by one.
        Divider(
            modifier = modifier,
            color = AppTheme.colors.background.divider,
            thickness = 1.dp,
        )
    }

    @Composable
    internal fun StateContent(
        state: NotificationCenterState,
        paddingValues: PaddingValues,
        modifier: Modifier,
        onItemClick: (NotificationCenterContent.NotificationItem) -> Unit
    ) {
        Box(modifier = modifier) {
            // contentKey is the state's class, so only a change between Loading, Empty and other
            // states fades. New data of the same class updates in place. Any state that is neither
            // Loading nor Empty must be a NotificationCenterContent, or the cast throws
            // ClassCastException.
            AnimatedContent(
                targetState = state,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "",
                contentKey = { it::class },
            ) { targetState ->
                when (targetState) {
                    is NotificationCenterState.Loading -> LoadingIndicator(Modifier)
                    is NotificationCenterState.Empty -> EmptyState(paddingValues, Modifier)
                    else -> NotificationList(
                        onItemClick, (targetState as NotificationCenterContent).isLoading,
                        targetState.notificationCenterItems, paddingValues, Modifier
                    )
                }
            }
        }
    }
}
