/*
 * Renders a profile screen from an ordered list of ProfileListItem values. ProfileScreen walks
 * that list inside a Scaffold and hands each item type to its own composable: header, badge cards,
 * plain or membership rows, the sign-out footer, or a spacer. Clicks travel back up as a
 * NavigationAction or UserInfo through callbacks passed down from ProfileScreen, and no state is
 * kept here except remembered interaction sources. A UiErrorState of LoadingState disables rows
 * and greys their text, and a MessageResErrorState raises an error toast through ShowErrorToast.
 */
package a_plugin

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.EvromexToast
import com.garrorio.uicomponents.android.fsb.compose.ActionButton
import com.garrorio.uicomponents.android.fsb.compose.DefaultButtonStyle
import com.garrorio.uicomponents.android.fsb.compose.LoadingButtonStyle

/**
 * Lays the cards side by side in one Row. The height is IntrinsicSize.Min, so the fillMaxSize
 * cards inside ProfileBadge stretch to a shared height instead of each keeping its own. The
 * caller's modifier goes only on the Row, and each card gets a fresh Modifier.weight(1f), so three
 * cards each take a third of the width left after spacing.
 */
@Composable
fun SectionColumn(
    items: ProfileListItem.CardsItem,
    onItemClick: (NavigationAction) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s))
    ) {
        // The full-width layout is chosen only when there is exactly one card and it is FullWidth.
        // A FullWidth card next to others is drawn as an ordinary weighted badge. The size check
        // runs first, so an empty list never reaches first() and just yields an empty Row.
        if (items.cards.size == 1 && items.cards.first() is NavigationBadgeItem.FullWidth) {
            ProfileDivider(items.cards.first(), onItemClick)
        } else {
            items.cards.forEach { card ->
                ProfileBadge(card, onItemClick, modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Builds a tappable row from left to right: leading icon, label, optional trailing content, then a
 * caret or a loading spinner. While uiErrorState is LoadingState the click is disabled, and
 * textColor greys both the icon and the label. The interaction source is remembered so it survives
 * recomposition.
 */
@Composable
fun ProfileItemRow( textRes: Int,

                          @DrawableRes iconRes: Int,
                          navigationAction: NavigationAction,
                          onItemClick: (NavigationAction) -> Unit,
                          uiErrorState: UiErrorState = NoErrorState,
                          trailing: (@Composable () -> Unit)? = null) {

        // Clip comes before clickable so the ripple stays inside the rounded corners. Padding
        // comes after clickable so the touch area includes the padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = uiErrorState != LoadingState,
                    onClick = { onItemClick(navigationAction) }
                )
                .padding(
                    vertical = dimensionResource(R.dimen.spacing_2_5s),
                    horizontal = dimensionResource(R.dimen.spacing_1_5s)
                )
                .testTag("profileItemRow"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = uiErrorState.textColor(),
                modifier = Modifier.testTag("profileItemIcon")
            )

            // Weight 1f gives the label all the width left over, which pushes the trailing content
            // and the caret to the end of the row.
            AppText(
                textRes = textRes,
                style = AppTheme.typography.body,
                color = uiErrorState.textColor(),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.spacing_1_5s),
                        end = dimensionResource(R.dimen.spacing_0_5s)
                    )
                    .weight(1f)
            )

            // Trailing content is drawn between the label and the caret or spinner, and nothing is
            // drawn when it is null.
            trailing?.invoke()

            // Only LoadingState swaps the caret for a spinner. Every other state, including
            // message errors, keeps the caret.
            if (uiErrorState == LoadingState) {
                LoadingIndicator(
                    modifier = Modifier.size(dimensionResource(R.dimen.size_16x16)),
                    color = AppTheme.colors.text.secondary
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_caret_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.spacing_0_5s))
                        .size(dimensionResource(R.dimen.size_16x16))
                        .testTag("profileItemCaretRight"),
                    tint = AppTheme.colors.text.secondary
                )
            }
        }

}


/**
 * Centres the sign-out button, the logo and any error toast in one column. The button's onClick is
 * footer.onLogOutClicked passed straight through, and only its style changes while logOutStatus is
 * LoadingState.
 */
@Composable
fun SignOutSection(footer: ProfileListItem.FooterItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.spacing_7s)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionButton(
            onClick = footer.onLogOutClicked,
            modifier = Modifier.testTag("signOutButton"),
            text = stringResource(
                R.string.tmde_mobile_profile_signout_dialog_button_signout
            ),
            style = if (footer.logOutStatus == LoadingState) LoadingButtonStyle else DefaultButtonStyle
        )

        Image(
            painter = painterResource(id = R.drawable.garrorio_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.spacing_7s),
                    bottom = dimensionResource(R.dimen.spacing_5s)
                )
                .height(dimensionResource(R.dimen.size_48x48))
                .testTag("garrorioLogo"),
        )

        // Emits a toast only when logOutStatus is a MessageResErrorState. Any other status adds
        // nothing to the column.
        ShowErrorToast(logOutStatus = footer.logOutStatus)
    }
}

/**
 * The whole row and the avatar both call onAvatarClick with the same header, so a tap anywhere
 * leads to one handler. The Int passed to RoundedCornerShape is a percentage of the row's size,
 * not dp.
 */
@Composable
fun ProfileHeader(
    header: UserInfo,
    onAvatarClick: (UserInfo) -> Unit

) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(36))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onAvatarClick(header) }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isEditable is true only when imageUrl is null or blank. A row that has a picture
        // therefore shows it as not editable.
        ProfilePictureEditor(
            isEditable = header.imageUrl.isNullOrBlank(),
            imageUrl = header.imageUrl,
            dimensionResource(R.dimen.size_20x20),
            Modifier
                .padding(vertical = dimensionResource(R.dimen.spacing_0_5s))
                .padding(start = dimensionResource(R.dimen.spacing_0_5s))
                .size(dimensionResource(R.dimen.size_64x64))
                .testTag("profilePictureButton"),
            false,
            onClick = { onAvatarClick(header) },
        )


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.spacing_1_5s)
                )
                .align(Alignment.CenterVertically)
        ) {
            // The title is held to one line and the subtitle to two, with an ellipsis for
            // overflow. Both strings come from headerText using the current context, and end
            // padding keeps them off the row's edge.
            AppText(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.spacing_3s))
                    .testTag("profileTitle"),
                text = header.title.headerText(context),
                style = AppTheme.typography.title,
                color = AppTheme.colors.text.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            AppText(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.spacing_3s))
                    .testTag("profileSubtitle"),
                text = header.subtitle.headerText(context),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.text.secondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}


/**
 * Reuses ProfileItemRow with MembershipLabel as the trailing content. No uiErrorState is passed,
 * so the default NoErrorState means this row never disables itself and never shows a spinner.
 */
@Composable
fun ProfileItemBlock(
    item: ProfileListItem.MembershipEntryItem,
    onItemClick: (NavigationAction) -> Unit
) {

    ProfileItemRow(
        textRes = item.textRes,
        iconRes = item.iconRes,
        navigationAction = item.navigationAction,
        onItemClick = onItemClick,
        trailing = { MembershipLabel(item) }
    )

}

/**
 * A Box wraps the card so that a small badge can be drawn over its corner. The card fills the Box,
 * whose size comes from the weight set by SectionColumn. clearAndSetSemantics replaces the card
 * content's semantics with a single description built from the badge, so accessibility services
 * read one label per card.
 */
@Composable
fun ProfileBadge(
    badge: NavigationBadgeItem,
    onItemClick: (NavigationAction) -> Unit,
    modifier: Modifier,
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r))
    val context = LocalContext.current

    Box(
        modifier = modifier
    ) {
        Card(
            modifier = Modifier
                .fillMaxSize()
                .clip(shape)
                .clickable { onItemClick(badge.navigationAction) }
                .clearAndSetSemantics { contentDescription = badge.contentDescription(context) },
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface.secondary),
            border = BorderStroke(1.dp, AppTheme.colors.border.primary)
        ) {
            ProfileBadgeContent(badge)
        }

        // The overlay is shifted 6.5dp right and 6dp up to sit over the corner. Its semantics are
        // cleared, so it adds nothing to the card's description.
        val badgeModifier = Modifier
            .offset(x = 6.5.dp, y = (-6).dp)
            .clearAndSetSemantics {}

        // The error badge wins only for Activities with showErrorBadge set. Otherwise a count
        // badge appears only when badgeCount is not null; a count of null draws no overlay at all.
        if (badge is NavigationBadgeItem.Activities && badge.showErrorBadge) {
            ErrorBadge(modifier = badgeModifier)

        } else {
            badge.badgeCount
                ?.let { count ->
                    CountBadge(
                        modifier = badgeModifier,
                        count = count
                    )
                }
        }
    }
}


/**
 * Renders every item in list order in a plain Column, so all of them are composed at once rather
 * than lazily. The Scaffold's padding values keep content clear of the top bar, which carries
 * badgeCount and the back action. Any item type that the when does not match renders nothing.
 */
@Composable
internal fun ProfileScreen(
    profileItems: List<ProfileListItem>,
    onBackNavigation: () -> Unit,
    popUpConfiguration: PopUpConfiguration2,
    onItemClick: (NavigationAction) -> Unit,
    modifier: Modifier,
    onHeaderClick: (UserInfo) -> Unit = {},
    badgeCount: Int? = null,
) {

    Scaffold(
        modifier = modifier,
        topBar = {
            ProfileTopBar(
                badgeCount = badgeCount,
                onBackNavigation = onBackNavigation
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues)
        ) {
            profileItems.forEach { item ->

                when (item) {
                    is ProfileListItem.HeaderItem -> ProfileHeader(item.userInfo, onHeaderClick)
                    is ProfileListItem.CardsItem -> SectionColumn(item, onItemClick, Modifier)
                    is ProfileListItem.EntryItem -> {
                        ProfileItemWithFooter(
                            item = item,
                            onItemClick = onItemClick
                        )
                    }
                    is ProfileListItem.MembershipEntryItem -> ProfileItemBlock(item, onItemClick)
                    is ProfileListItem.FooterItem -> SignOutSection(footer = item)
                    is ProfileListItem.SpacerItem -> ProfileSpacer(heightDp = item.size)

                    else -> Unit
                }

            }
        }

    }
}

/**
 * Draws a plain entry row, then a toast for the item's logOutStatus. The row itself gets the
 * default NoErrorState, so a loading logOutStatus neither disables it nor shows a spinner.
 */
@Composable
fun ProfileItemWithFooter(
    item: ProfileListItem.EntryItem,
    onItemClick: (NavigationAction) -> Unit
) {
    ProfileItemRow(
        textRes = item.textRes,
        iconRes = item.iconRes,
        navigationAction = item.navigationAction,
        onItemClick = onItemClick
    )

    ShowErrorToast(logOutStatus = item.logOutStatus)
}

/**
 * Wraps the full-width badge in a card with a 0.33dp border, thinner than the 1dp border used in
 * ProfileBadge. The card itself has no click handler, so onItemClick reaches the user only through
 * FullWidthBadgeContent.
 */
@Composable
fun ProfileDivider(
    badge: NavigationBadgeItem,
    onItemClick: (NavigationAction) -> Unit
) {
    Card(
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface.secondary),
        border = BorderStroke(0.33.dp, AppTheme.colors.border.primary)
    ) {
        FullWidthBadgeContent(
            badge = badge,
            onItemClick = onItemClick
        )
    }
}


/**
 * Returns the disabled text colour only for LoadingState. Every other state, including error
 * states, uses the primary colour.
 */
@Composable
fun UiErrorState.textColor(): Color =
    if (this != LoadingState)
        AppTheme.colors.text.primary
    else
        AppTheme.colors.text.disabled

@Composable
fun ShowErrorToast(logOutStatus: UiErrorState) {
    when (logOutStatus) {
        is UiErrorState.MessageResErrorState -> {
            // The context and message are read here, during composition, because stringResource is
            // composable and cannot be called inside the LaunchedEffect coroutine.
            val context = LocalContext.current
            val errorMessageRes = logOutStatus.messageRes
            val errorMessage = stringResource(errorMessageRes)

            // The toast is created and shown once per error state, using the resolved string
            // from errorMessageRes.
            LaunchedEffect(logOutStatus) {
                EvromexToast.factory.make(
                    context,
                    errorMessage,
                    ToastType.ERROR,
                    0,
                    true
                ).show()
            }
        }

        else -> Unit
    }
}


/**
 * heightDp is passed to dimensionResource, so it must be a dimen resource id. A raw dp number that
 * is not a valid id fails the resource lookup.
 */
@Composable
fun ProfileSpacer(heightDp: Int) {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(heightDp))
    )

}
