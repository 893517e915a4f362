/*
 * Compose pieces that draw one entry in a list of recipe lists or collections. renderRowContent
 * builds the count text and passes the title, that text, a leading tile and a trailing slot to
 * ListRow. The row's listType picks the leading tile: a fixed icon for four types, overlapping
 * thumbnails for COLLECTION_LIST, and otherwise up to three images in a grid. Each tile shows an
 * icon instead when its URL list is empty. The isCollection flag sets the colour of those icons
 * and marks the row as selected for accessibility.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

object OrganizeRowComposables {

    val rowWidth = 62.dp
    val rowHeight = 59.dp
    val gap = 2.dp
    val iconSize = 48.dp
    val weight = 1f
    val spacingFactor = 7.dp

    @Composable
    fun renderStackedThumbnails(imageUrls: List<String>) {
        val shape = RoundedCornerShape(
            size = dimenDp(R.dimen.radius_0_5r),
        )
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Up to three thumbnails, each one shifted right and down so they overlap like a stack.
            imageUrls.take(3).forEachIndexed { index, imageUrl ->
                val spacing = dimenDp(R.dimen.spacing_0_5s)
                RemoteImage(
                    imageUrl,
                    Modifier
                        .size(iconSize)
                        .offset(spacing * index, spacingFactor * index)
                        .clip(shape)
                        .conditional(index > 0) {
                            border(1.dp, Color.White, shape)
                        },
                    null,
                    ContentScale.Crop,
                )
            }
        }
    }

    @Composable
    fun renderThumbnailGrid(imageUrls: List<String>, isCollection: Boolean) {
        // An empty list shows the collection icon, not an empty stack.
        if (imageUrls.isEmpty()) {
            renderIcon(isCollection, R.drawable.ic_collection)
        } else {
            renderStackedThumbnails(imageUrls)
        }
    }

    @Composable
    fun renderTwoLabels(first: String, second: String) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(gap),
        ) {
            renderLabel(
                text = first,
                modifier = Modifier.weight(1f).fillMaxWidth(),
            )
            renderLabel(
                text = second,
                modifier = Modifier.weight(1f).fillMaxWidth(),
            )
        }
    }

    @Composable
    fun renderIcon(isCollection: Boolean, iconRes: Int) {
        // isCollection switches the tile background between the highlight and secondary colours.
        // The icon is a 32 dp square centred in the tile, with no content description.
        val backgroundColor = if (isCollection) {
            appColors().background.highlight
        } else {
            appColors().background.secondary
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(iconRes),
                null,
                Modifier.size(dimenDp(R.dimen.size_32x32)),
                appColors().content.primary,
            )
        }
    }

    @Composable
    fun renderCollectionLabels(list: List<String>, isCollection: Boolean) {
        // The number of URLs picks the layout: none gives the list-view icon, one fills the tile,
        // two are stacked, and three or more use only the first three. A list of five therefore
        // looks the same as a list of its first three.
        when (list.size) {
            0 -> renderIcon(isCollection, R.drawable.ic_list_view)
            1 -> {
                renderLabel(
                    text = list[0],
                    modifier = Modifier.fillMaxSize()
                )
            }
            2 -> {
                renderTwoLabels(list[0], list[1])
            }
            else -> {
                renderThreeLabels(list[0], list[1], list[2])
            }
        }
    }

    @Composable
    fun renderCollectionTextIcon(row: MyRecipeRowUIState, isCollection: Boolean) {
        // The tile is 59 dp wide (rowHeight) and 62 dp tall (rowWidth), and its rounded corners
        // clip whatever is drawn inside.
        Box(
            modifier = Modifier
                .width(rowHeight)
                .height(rowWidth)
                .clip(
                    RoundedCornerShape(
                        size = dimenDp(R.dimen.radius_0_5r),
                    )
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Bookmark, time, history and created-recipes rows always show their fixed icon,
            // whatever URLs the row holds.
            if (row.listType == ItemType.BOOKMARK) {
                renderIcon(isCollection, R.drawable.ic_bookmark)
            } else if (row.listType == ItemType.TIME) {
                renderIcon(isCollection, R.drawable.ic_time)
            } else if (row.listType == ItemType.HISTORY) {
                renderIcon(isCollection, R.drawable.ic_history)
            } else if (row.listType == ItemType.CREATED_RECIPES) {
                renderIcon(isCollection, R.drawable.ic_created_recipes)
            } else if (row.listType == ItemType.COLLECTION_LIST) {
                // Null entries are dropped before either URL list is used, so a list holding only
                // nulls falls back to the icon.
                renderThumbnailGrid(row.collectionImageUrls.filterNotNull(), isCollection)
            } else {
                renderCollectionLabels(row.imageUrls.filterNotNull(), isCollection)
            }
        }
    }

    @Composable
    fun renderRowContent(
        row: MyRecipeRowUIState,
        isCollection: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val isCollectionList = row.listType == ItemType.COLLECTION_LIST
        // Collection lists use the collection plural and all other types the recipe plural.
        // itemCount is both the format argument and the quantity that picks the plural form.
        val label = if (isCollectionList) {
            pluralString(
                id = R.plurals.tmde_mobile_organize_collectioncount,
                args = arrayOf(row.itemCount),
                count = row.itemCount,
            )
        } else {
            pluralString(
                id = R.plurals.tmde_organize_label_recipecount,
                args = arrayOf(row.itemCount),
                count = row.itemCount,
            )
        }
        ListRow(
            row.title,
            modifier
                .fillMaxWidth()
                .testTag("myRecipeRow")
                .conditional(isCollection) {
                    // Only rows drawn with isCollection set report themselves as selected to
                    // accessibility services.
                    semantics { selected = true }
                }
                .clickable(onClick = onClick),
            label,
            false,
            { renderCollectionTextIcon(row, isCollection) },
        ) {
            renderRowTrailing(row)
        }
    }

    @Composable
    fun renderRowTrailing(row: MyRecipeRowUIState) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The downloaded marker has a content description and is followed by a spacer that
            // keeps it apart from the caret. The caret is drawn on every row and has no content
            // description.
            if (row.isDownloaded) {
                Icon(
                    painterResource(R.drawable.ic_download),
                    stringResource(R.string.tmde_mobile_organize_message_success_downloaded),
                    Modifier.size(dimenDp(R.dimen.size_16x16)),
                    appColors().content.success,
                )
                Spacer(
                    modifier = Modifier.width(dimenDp(R.dimen.spacing_1s)),
                )
            }
            Icon(
                painterResource(R.drawable.ic_caret_right),
                null,
                Modifier.size(dimenDp(R.dimen.size_16x16)),
                appColors().content.secondary,
            )
        }
    }

    @Composable
    fun renderLabel(text: String, modifier: Modifier) {
        // The string is given to RemoteImage as its image source and cropped to fill the
        // modifier's bounds, over the secondary background colour.
        RemoteImage(
            text,
            modifier.background(appColors().background.secondary),
            null,
            ContentScale.Crop,
        )
    }

    @Composable
    fun renderThreeLabels(first: String, second: String, third: String) {
        // The first image fills the top half, and the bottom half is split into two equal columns
        // for the second and third, with a 2 dp gap between cells.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(gap),
        ) {
            renderLabel(
                text = first,
                modifier = Modifier.weight(1f).fillMaxWidth(),
            )
            Row(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(gap),
            ) {
                renderLabel(
                    text = second,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
                renderLabel(
                    text = third,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )
            }
        }
    }

}
