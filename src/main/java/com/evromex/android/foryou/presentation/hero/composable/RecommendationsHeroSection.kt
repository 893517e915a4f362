/*
 * Draws a hero area: a screen-wide image two thirds of the screen tall, with a horizontal pager of
 * cards over its lower edge and a row of page dots below. BookmarkedRecommendations creates one
 * PagerState and hands it to both RecommendationsHeroSection and HeroContent, so the image always
 * shows the pager's current page. HeroContent shows either the pager or a single placeholder card,
 * and it turns a tap on the area into a recipe or link callback. StripeItemCard picks the card
 * body from the item's type; a null item becomes a loading placeholder through
 * AnimatedPlaceholder. Bookmark taps run the suspend toggle in a coroutine, and page changes go
 * out through onPageChanged.
 */
package com.evromex.android.foryou.presentation.hero.composable

import a_plugin.AppTheme
import a_plugin.CampaignInfo
import a_plugin.ForYouContent
import a_plugin.NetworkImage
import a_plugin.buildAnalyticsTag
import a_plugin.conditional
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import kotlinx.coroutines.launch

// Height of the campaign row and of the recommendation card placeholder.
val CampaignCardHeight: Float = 44f

/**
 * Picks the item for the pager's current page. getOrNull returns null when the content is null or
 * the page is out of range, and HeroImage then shows its loading placeholder. AnimatedContent
 * fades between items only when the target item changes, not on every recomposition.
 */
@Composable
fun RecommendationsHeroSection(content: ForYouContent.Hero?, pagerState: PagerState) {
    val currentItem = content?.recommendations?.getOrNull(pagerState.currentPage)
    AnimatedContent(currentItem, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "") { HeroImage(it) }
}

@Composable
fun RecommendationCard(
    recommendation: ForYouContent.Recommendation.RecommendationUI?,
    bookmarkedRecommendations: List<Any?>,
    onBookmarkToggle: suspend (String, Boolean) -> Boolean,
) {
    // A null recommendation emits nothing.
    if (recommendation != null) {
        // The coroutine scope survives recompositions; the bookmark is toggled in it.
        val coroutineScope = rememberCoroutineScope()
        // bookmarkedRecommendations is untyped, so this checks the id against every element by
        // equality, on every composition. The list alone decides the icon state; nothing local
        // holds it.
        val isBookmarked = bookmarkedRecommendations.contains(recommendation.id)
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            // With a null ripple configuration, Material3 draws no ripple on the button's press.
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                val description = stringResource(if (isBookmarked) R.string.foryou_bookmarked else R.string.foryou_bookmark)
                // The click captures isBookmarked as it was at composition, so the toggle call
                // receives the state the icon was showing when tapped.
                IconButton({ coroutineScope.launch { bookmarkClick(onBookmarkToggle, recommendation, isBookmarked) } }, Modifier.semantics { contentDescription = description }) {
                    // The tint and the description above both follow isBookmarked: the accent
                    // color with the bookmarked text, or the tertiary color with the bookmark
                    // text.
                    Icon(painterResource(R.drawable.ic_large_ic_bookmark), null, tint = if (isBookmarked) AppTheme.colors.content.accent else AppTheme.colors.content.tertiary)
                }
            }
        }
    }
}

@Composable
fun RecommendationCardContainer(
    recommendation: ForYouContent.Recommendation.RecommendationUI?,
    bookmarkedRecommendations: List<Any?>,
    onBookmarkToggle: suspend (String, Boolean) -> Boolean,
    isLoading: Boolean,
) {
    // While loading, a 142 by CampaignCardHeight placeholder stands in for the card.
    AnimatedPlaceholder(isLoading, Modifier, 142f, CampaignCardHeight) {
        // Only composed once isLoading is false; until then the placeholder box takes this slot.
        RecommendationCard(recommendation, bookmarkedRecommendations, onBookmarkToggle)
    }
}

@Composable
fun CampaignCard(campaign: CampaignInfo) {
    // The row is fixed at CampaignCardHeight (44 dp), and the top padding comes out of that
    // height, not on top of it.
    Box(Modifier.height(CampaignCardHeight.dp).padding(top = dimensionResource(R.dimen.spacing_1s)), contentAlignment = Alignment.CenterStart) {
        Row(Modifier.fillMaxWidth().fillMaxHeight(), Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)), Alignment.CenterVertically) {
            val imagePath = campaign.campaignIcon
            // The icon path goes through buildAnalyticsTag with a "72x72" argument; a null path
            // reaches NetworkImage as null.
            NetworkImage(imagePath?.let { buildAnalyticsTag(it, "", "72x72") })
            // weight(1f) gives the text all the width left after the leading image and the
            // trailing info icon. A null text is shown as an empty string, and longer text stops
            // at two lines with an ellipsis.
            Text(
                campaign.campaignText ?: "", Modifier.testTag("campaignText").weight(1f), AppTheme.colors.text.primary,
                style = AppTheme.typography.bodySmall, fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis,
            )
            Icon(painterResource(R.drawable.ic_info), null, Modifier.testTag("bookmarkIconForYou"), AppTheme.colors.content.secondary)
        }
    }
}

/**
 * The isActive flag only gates what pageAction does. A tap runs nothing when isActive is false,
 * but the content still renders.
 */
@Composable
fun HeroContent(
    content: ForYouContent.Hero?,
    bookmarkedRecommendations: List<Any?>,
    pagerState: PagerState,
    onRecommendationClick: (String, String) -> Unit,
    onCampaignClick: (String, String, Boolean?) -> Unit,
    onBookmarkToggle: suspend (String, Boolean) -> Boolean,
    navigateToUrl: (String) -> Unit,
    onPageChanged: (Int) -> Unit,
    isActive: Boolean,
) {
    val items = content?.recommendations
    // The page action opens the shown page's recipe, or a My goals card's link, while active.
    val pageAction = remember(isActive, items, pagerState, onRecommendationClick, navigateToUrl) {
        {
            // The current page is read when the tap happens, not when the lambda is remembered. So
            // after a swipe the action fits the new page without being rebuilt. The callbacks are
            // in the remember keys, so passing new ones swaps in a fresh lambda.
            when (val item = items?.getOrNull(pagerState.currentPage)) {
                is ForYouContent.Recommendation.RecommendationUI -> if (isActive) onRecommendationClick(item.id, item.title)
                is ForYouContent.Recommendation.MyGoalsCardUI -> if (isActive) item.link?.let { navigateToUrl(it.url) }
                null -> Unit
            }
        }
    }
    // The whole column is clickable, including the dots and the placeholder. The recipe title and
    // the campaign row inside the cards have clickables of their own, which handle their taps
    // first.
    Column(Modifier.clickable(onClick = pageAction), Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)), Alignment.CenterHorizontally) {
        // With no content yet, the placeholder card is shown. The page indicator below is drawn in
        // both cases.
        if (content == null) {
            EmptyContent()
        } else {
            // Both paths get the same pagerState, so the dots below always match the pager's page
            // count and current page.
            ContentViewPager(
                bookmarkedRecommendations, pagerState, onRecommendationClick, onCampaignClick, onBookmarkToggle, navigateToUrl,
                content.recommendations, onPageChanged,
            )
        }
        PageIndicator(pagerState)
    }
}

@Composable
fun ContentViewPager(
    bookmarkedRecommendations: List<Any?>,
    pagerState: PagerState,
    onRecommendationClick: (String, String) -> Unit,
    onCampaignClick: (String, String, Boolean?) -> Unit,
    onBookmarkToggle: suspend (String, Boolean) -> Boolean,
    navigateToUrl: (String) -> Unit,
    items: List<ForYouContent.Recommendation>,
    onPageChanged: (Int) -> Unit,
) {
    // The effect is keyed on the current page, so it relaunches on each page change. On
    // each launch it reports the current page once.
    LaunchedEffect(pagerState, pagerState.currentPage) { onPageChanged(pagerState.currentPage) }
    // Compose requires page keys to be unique, so the recipe ids in one list are expected to
    // differ. An id is a String and a fallback index is an Int, so the two never clash.
    // items[page] assumes the pager's page count equals items.size; BookmarkedRecommendations sets
    // it that way.
    HorizontalPager(
        pagerState, Modifier.testTag("heroPager"),
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.spacing_2_5s)),
        pageSpacing = dimensionResource(R.dimen.spacing_1_5s),
        // Page keys follow the items: a recipe's id, else its place.
        key = { page -> (items[page] as? ForYouContent.Recommendation.RecommendationUI)?.id ?: page },
    ) { page ->
        StripeItemCard(Modifier, items[page], bookmarkedRecommendations, onRecommendationClick, onCampaignClick, navigateToUrl, onBookmarkToggle)
    }
}

@Composable
fun EmptyContent() {
    // The horizontal padding equals the pager's contentPadding, so the placeholder card lines up
    // where a real page would sit.
    Box(Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.spacing_2_5s)), contentAlignment = Alignment.BottomCenter) {
        // With a null item, the card renders its placeholder state.
        StripeItemCard(Modifier, null, emptyList(), { _, _ -> }, { _, _, _ -> }, {}, { _, _ -> false })
    }
}

/**
 * A tap on the card does nothing when goals or its link is null; otherwise it passes the link's
 * url to onClick.
 */
@Composable
fun MyGoalsCarouselCard(goals: ForYouContent.Recommendation.MyGoalsCardUI?, onClick: (String) -> Unit) {
    Column(
        Modifier.fillMaxWidth().clickable { goals?.link?.let { onClick(it.url) } }
            .padding(horizontal = dimensionResource(R.dimen.spacing_2s)).testTag("myGoalsCarouselCard"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
        // A null goals object makes HeroBanner show its 187 by 60 placeholder box instead of the
        // image.
        HeroBanner(goals)
        HorizontalDivider(Modifier.height(1.dp), color = AppTheme.colors.border.subtle)
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1s)))
        // The row is fixed at the size_40x40 height, holding a 20 dp flag icon and the goal title
        // beside it.
        Row(Modifier.height(dimensionResource(R.dimen.size_40x40)), Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)), Alignment.CenterVertically) {
            Icon(painterResource(R.drawable.ic_flag), null, Modifier.size(dimensionResource(R.dimen.size_20x20)), AppTheme.colors.text.primary)
            // A missing goals object gives an empty label. The label is centered and capped at two lines.
            Text(goals?.title ?: "", color = AppTheme.colors.text.primary, textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1s)))
    }
}

@Composable
fun BookmarkedRecommendations(
    modifier: Modifier = Modifier,
    content: ForYouContent.Hero?,
    bookmarkedRecommendations: List<Any?>,
    onRecommendationClick: (String, String) -> Unit,
    onCampaignClick: (String, String, Boolean?) -> Unit,
    onBookmarkToggle: suspend (String, Boolean) -> Boolean,
    navigateToUrl: (String) -> Unit,
    initialPage: () -> Int,
    onPageChanged: (Int) -> Unit,
) {
    // A null hero gives an empty list and a pager with zero pages, so the page indicator draws no
    // dots.
    val items = content?.recommendations ?: emptyList()
    // The pager state is created outside AnimatedContent, so the old and new content share one
    // page position during a fade. initialPage() is only read when the state is first created, and
    // the page-count lambda reads the latest items.
    val pagerState = rememberPagerState(initialPage()) { items.size }
    // The animation runs whenever the content instance changes.
    AnimatedContent(content, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "") { shown ->
        // The hero's image behind the hero's cards.
        Box(modifier) {
            // Declared first, the image is drawn under the cards, which StripeItemCard pushes down
            // with its spacer.
            RecommendationsHeroSection(shown, pagerState)
            // isActive is always true here, so taps on the hero always reach the callbacks.
            HeroContent(shown, bookmarkedRecommendations, pagerState, onRecommendationClick, onCampaignClick, onBookmarkToggle, navigateToUrl, onPageChanged, true)
        }
    }
}

@Composable
fun StripeItemCard(
    modifier: Modifier = Modifier,
    item: ForYouContent.Recommendation? = null,
    bookmarkedRecommendations: List<Any?> = emptyList(),
    onRecommendationClick: (String, String) -> Unit,
    onCampaignClick: (String, String, Boolean?) -> Unit,
    navigateToUrl: (String) -> Unit,
    onBookmarkToggle: suspend (String, Boolean) -> Boolean = { _, _ -> false },
) {
    // The density converts the card's measured height from pixels to dp for the spacer math.
    val density = LocalDensity.current
    // Example: on a 900 dp tall screen the hero height is 600, and the spacer starts at 600 before
    // the card is measured.
    val heroHeight = calculateHeroHeight()
    // The spacer above the card starts at the hero height; the card's measured size moves it up.
    val spacerHeight = remember { mutableStateOf(heroHeight) }
    // Tablets use a factor of 1.5 and other devices use 2.0.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    val sizeFactor = if (isTablet) 1.5f else 2.0f
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Reading spacerHeight.value here means each update from onSizeChanged recomposes and
        // moves the card.
        Spacer(Modifier.height(spacerHeight.value.dp))
        val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r))
        // Example: with a hero height of 600, a card 240 px tall at density 3 is 80 dp. On a phone
        // the spacer becomes 600 − 80/2 = 560, so half of the card sits over the image's last 40
        // dp. On a tablet it becomes 600 − 80/1.5 ≈ 546.7.
        Card(
            Modifier.conditional(isTablet) { widthIn(max = 600.dp) }.fillMaxWidth().wrapContentHeight()
                // The card overlaps the hero's image by its height over the size factor.
                .onSizeChanged { spacerHeight.value = heroHeight - with(density) { it.height.toDp().value } / sizeFactor }
                .shadow(4.dp, shape).clip(shape).testTag("cardBody"),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface.primary),
        ) {
            // The card's body (declared nowhere: StripeCardContent): a recipe's title, bookmark and
            // campaign, a My goals card, or the placeholder while there is none.
            when (item) {
                is ForYouContent.Recommendation.RecommendationUI -> Column(Modifier.padding(dimensionResource(R.dimen.spacing_2s))) {
                    // The title takes the width left over by the 48 dp bookmark box, and only the
                    // title text starts the recipe click.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            item.title, Modifier.weight(1f).clickable { onRecommendationClick(item.id, item.title) }, AppTheme.colors.text.primary,
                            style = AppTheme.typography.subtitle, maxLines = 2, overflow = TextOverflow.Ellipsis,
                        )
                        // isLoading is false here, so a recipe always shows its bookmark button
                        // and never the placeholder.
                        Box(Modifier.width(48.dp)) { RecommendationCardContainer(item, bookmarkedRecommendations, onBookmarkToggle, false) }
                    }
                    // The campaign row appears only when campaignInfo is set. Its click passes
                    // true as the third argument of onCampaignClick.
                    item.campaignInfo?.let { campaign ->
                        Box(Modifier.clickable { onCampaignClick(item.id, item.title, true) }) { CampaignCard(campaign) }
                    }
                }
                is ForYouContent.Recommendation.MyGoalsCardUI -> MyGoalsCarouselCard(item, navigateToUrl)
                // isLoading is true here, so a 142 by 44 placeholder box is shown in place of a
                // bookmark button.
                null -> Box(Modifier.padding(dimensionResource(R.dimen.spacing_2s))) { RecommendationCardContainer(null, bookmarkedRecommendations, onBookmarkToggle, true) }
            }
        }
    }
}

@Composable
fun HeroImage(item: ForYouContent.Recommendation?) {
    // clearAndSetSemantics with an empty block removes the image and its placeholder from
    // accessibility services.
    Box(
        Modifier.height(calculateHeroHeight().dp).fillMaxWidth().background(AppTheme.colors.surface.secondary).clearAndSetSemantics {},
        contentAlignment = Alignment.TopCenter,
    ) {
        // A width of 0 fails AnimatedPlaceholder's width > 0 check, so no fixed width is set on
        // the placeholder; only its height matches the hero.
        AnimatedPlaceholder(item == null, Modifier, 0f, calculateHeroHeight()) {
            NetworkImage(item?.imageUrl, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}

@Composable
fun HeroBanner(item: ForYouContent.Recommendation?) {
    // Both the placeholder and the loaded image are 187 by 60 dp, so the banner keeps its size
    // when the image arrives.
    AnimatedPlaceholder(item == null, Modifier.padding(bottom = dimensionResource(R.dimen.spacing_1_5s)), 187f, 60f) {
        NetworkImage(item?.imageUrl, Modifier.width(187.dp).height(60.dp))
    }
}

// The hero takes two thirds of the screen height.
@Composable
fun calculateHeroHeight(): Float {
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // Example: a screen 900 dp tall gives 2 × 900 / 3 = 600 dp; 1000 dp gives about 666.7.
    return 2 * screenHeight / 3
}

/** The item's image: a recipe's or a My goals card's. */
private val ForYouContent.Recommendation.imageUrl: String?
    get() = when (this) {
        is ForYouContent.Recommendation.RecommendationUI -> imageUrl
        is ForYouContent.Recommendation.MyGoalsCardUI -> imageUrl
    }

/** A [width] by [height] placeholder while [isLoading], else [content] (declared nowhere: Placeholders). */
@Composable
private fun AnimatedPlaceholder(isLoading: Boolean, modifier: Modifier, width: Float, height: Float, content: @Composable () -> Unit) {
    // Crossfade fades between the placeholder and the content each time isLoading flips; for a
    // short time both are drawn.
    Crossfade(isLoading, modifier, label = "") { loading ->
        if (loading) Box(Modifier.conditional(width > 0f) { width(width.dp) }.height(height.dp).background(AppTheme.colors.surface.secondary))
        else content()
    }
}

/** A dot for each page, the shown one filled (declared nowhere: PageIndicators). */
@Composable
private fun PageIndicator(pagerState: PagerState) {
    Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))) {
        // Example: with three pages and current page 1, the middle dot uses the primary text color
        // and the outer two use the subtle border color.
        repeat(pagerState.pageCount) { page ->
            val color = if (page == pagerState.currentPage) AppTheme.colors.text.primary else AppTheme.colors.border.subtle
            Box(Modifier.size(8.dp).clip(CircleShape).background(color))
        }
    }
}
