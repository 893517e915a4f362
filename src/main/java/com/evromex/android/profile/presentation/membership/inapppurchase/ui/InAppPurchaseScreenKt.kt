/*
 * Builds the Compose UI for a subscription purchase screen. InAppPurchaseScreenContainer gets a
 * view model from Koin, starts it once and collects its state, loading and restoration flows. It
 * passes plain values and callbacks into the stateless InAppPurchaseScreen. That screen picks one
 * body by checking the UI state in a fixed order: product panel, success confirmation, error
 * message, or else a spinner. The confirmation and error bodies share one layout, a centred
 * scrollable column with its button inline on tablets and in a shadowed bottom bar otherwise, and
 * a no-purchase-found dialog can overlay any body.
 */
package com.evromex.android.profile.presentation.membership.inapppurchase.ui

import a_plugin.FSBText
import a_plugin.FSBTypography
import a_plugin.InAppPurchaseUIState
import a_plugin.InAppPurchaseViewModel
import a_plugin.ProductState
import a_plugin.fsbColors
import a_plugin.isTablet
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import org.koin.androidx.compose.koinViewModel

/**
 * Fallback body, shown when the UI state has no product, no success flag and no error flag; it
 * centres a 48dp accent-coloured spinner inside the Scaffold's content padding.
 */
@Composable
fun LoadingContent(
    padding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(padding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp),
            color = fsbColors().content.accent,
        )
    }
}

@Composable
fun SubscriptionConfirmationContent(
    padding: PaddingValues,
    isTablet: Boolean,
    onSuccessCloseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer column fills the screen so the inner column's weight(1f) takes whatever height the
    // optional bottom bar leaves free, keeping that bar pinned to the bottom while the content
    // above scrolls.
    Column(modifier = modifier.fillMaxSize()) {
        // Padding and inset modifiers come after verticalScroll, so they belong to the scrolled
        // content and are not a fixed frame. widthIn caps the column at 608dp and align then
        // centres that capped column on wide screens. Only horizontal navigation-bar insets are
        // applied here, because the phone bottom bar handles the bottom inset itself.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(horizontal = 16.dp)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal))
                .padding(padding)
                .widthIn(max = 608.dp)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.illu_detailed_recipe_preview),
                contentDescription = null,
                modifier = Modifier.size(200.dp, 200.dp),
            )
            FSBText(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.tmde_commerce_subscription_confirmation_headline),
                style = FSBTypography.headlineLarge,
                color = fsbColors().content.primary,
                textAlign = TextAlign.Center,
            )
            FSBText(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.tmde_commerce_subscription_confirmation_text),
                style = FSBTypography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            // On tablets the button follows the content
            if (isTablet) {
                // The isTablet checks here and below are complementary, so exactly one copy of the
                // confirm button is composed, and both copies call onSuccessCloseClicked.
                Box(modifier = Modifier.padding(top = 16.dp)) {
                    FSBTextIconButton(
                        onClick = onSuccessCloseClicked,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.tmde_commerce_subscription_confirmation_button),
                    )
                }
            }
        }
        // Otherwise it sits in a bottom bar
        if (!isTablet) {
            // Shadow is applied before background so the elevation is drawn around the filled bar.
            // The insets include Bottom as well as Horizontal, which lifts the button above the
            // system navigation bar; the 16dp and 8dp padding is then added inside those insets.
            Box(
                modifier = Modifier
                    .shadow(elevation = 2.dp)
                    .background(fsbColors().surface.background)
                    .windowInsetsPadding(
                        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal)
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
            ) {
                FSBTextIconButton(
                    onClick = onSuccessCloseClicked,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.tmde_commerce_subscription_confirmation_button),
                )
            }
        }
    }
}

/**
 * Error body, reached only when there is no product, the purchase is not marked successful and
 * isError is true. It uses the same layout as the confirmation body, but with a secondary-style
 * close button wired to onCloseClicked instead of the success callback.
 */
@Composable
fun NoResultsContent(
    padding: PaddingValues,
    isTablet: Boolean,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(horizontal = 16.dp)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal))
                .padding(padding)
                .widthIn(max = 608.dp)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.illu_detailed_no_results),
                contentDescription = null,
                modifier = Modifier.size(195.dp, 200.dp),
            )
            FSBText(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.tmde_mobile_error_default_title),
                style = FSBTypography.headlineMedium,
                color = fsbColors().content.primary,
                textAlign = TextAlign.Center,
            )
            FSBText(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.tmde_mobile_subscription_error_purchase),
                style = FSBTypography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            // On tablets the button follows the content
            if (isTablet) {
                // On tablets the close button sits inline under the message, so it follows the
                // text when the column scrolls.
                Box(modifier = Modifier.padding(top = 16.dp)) {
                    FSBSecondaryTextIconButton(
                        onClick = onCloseClicked,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.tmde_general_button_close),
                    )
                }
            }
        }
        // Otherwise it sits in a bottom bar
        if (!isTablet) {
            // Same bottom bar as the confirmation body: shadowed, backgrounded and padded for the
            // bottom and side navigation insets.
            Box(
                modifier = Modifier
                    .shadow(elevation = 2.dp)
                    .background(fsbColors().surface.background)
                    .windowInsetsPadding(
                        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal)
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
            ) {
                FSBSecondaryTextIconButton(
                    onClick = onCloseClicked,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.tmde_general_button_close),
                )
            }
        }
    }
}

/**
 * Purchase offer body. It is composed whenever a ProductState exists, which takes priority over
 * the success and error flags. Title, subtitle, price and billing period all come from that
 * ProductState; the benefit texts and button labels come from string resources.
 */
@Composable
fun SubscriptionPanel(
    padding: PaddingValues,
    isRestorePurchaseLoading: Boolean,
    isLoading: Boolean,
    onSubscribeClicked: () -> Unit,
    onRestorePurchaseClicked: () -> Unit,
    productState: ProductState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column the height left in the outer column, and verticalScroll
        // lets long content scroll within it; widthIn limits it to 608dp, and the parent's
        // CenterHorizontally alignment centres it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .padding(padding)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal))
                .widthIn(max = 608.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            FSBText(
                text = productState.title,
                style = FSBTypography.headlineMedium,
                color = fsbColors().content.primary,
            )
            FSBText(
                text = productState.subtitle,
                style = FSBTypography.bodyLarge,
                color = fsbColors().content.primary,
            )

            // clearAndSetSemantics drops the two child texts from accessibility and exposes one
            // description joining them with a space. For example, price "4.99" and period "per
            // month" are read as "4.99 per month".
            Row(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = "${productState.price} ${productState.billingPeriod}"
                },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // alignByBaseline lines up the large price and the small period on a shared text
                // baseline rather than aligning their tops.
                FSBText(
                    modifier = Modifier.alignByBaseline(),
                    text = productState.price,
                    style = FSBTypography.headlineLarge,
                    color = fsbColors().content.accent,
                )
                FSBText(
                    modifier = Modifier.alignByBaseline(),
                    text = productState.billingPeriod,
                    style = FSBTypography.bodySmall,
                    color = fsbColors().content.secondary,
                )
            }

            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                color = fsbColors().surface.divider,
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The list always shows these four fixed benefit strings, whatever the product.
                BenefitRow(R.string.tmde_commerce_subscription_newprice_benefit1)
                BenefitRow(R.string.tmde_commerce_subscription_newprice_benefit2)
                BenefitRow(R.string.tmde_commerce_subscription_newprice_benefit3)
                BenefitRow(R.string.tmde_commerce_subscription_newprice_benefit4)

                Box(modifier = Modifier.padding(top = 32.dp)) {
                    // The pay button switches to the Disabled state while isLoading is true and
                    // returns to Enabled otherwise.
                    FSBTextIconButton(
                        onClick = onSubscribeClicked,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.tmde_commerce_checkout_button_paynow),
                        state = if (isLoading) Disabled else Enabled,
                    )
                }

                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 24.dp),
                    thickness = 1.dp,
                    color = fsbColors().surface.divider,
                )

                // The restore state is chosen by precedence: if isRestorePurchaseLoading is true
                // it shows Loading, else if isLoading is true it shows Disabled, else Enabled.
                // With both flags true the button shows Loading, not Disabled.
                FSBTextButton(
                    onClick = onRestorePurchaseClicked,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.tmde_mobile_profile_navigation_link_restorepurchases),
                    iconVector = null,
                    state = if (isRestorePurchaseLoading) Loading else if (isLoading) Disabled else Enabled,
                )
            }
        }
    }
}

/**
 * Decorative checkmark followed by one benefit text. The icon has a null content description, so
 * only the text is announced, and the text is vertically centred against the 24dp icon.
 */
@Composable
fun BenefitRow(
    textRes: Int
) {
    Row {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_checkmark),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = fsbColors().content.accent,
        )
        Spacer(modifier = Modifier.width(8.dp))
        FSBText(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = stringResource(textRes),
            style = FSBTypography.bodySmall,
        )
    }
}

/**
 * Stateless screen: every value and callback comes from the caller, so it can be previewed or
 * tested without a view model.
 */
@Composable
fun InAppPurchaseScreen(
    isTablet: Boolean,
    isLoading: Boolean,
    isRestorePurchaseLoading: Boolean,
    onCloseClicked: () -> Unit,
    onSuccessCloseClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onRestorePurchaseClicked: () -> Unit,
    inAppPurchaseUIState: InAppPurchaseUIState,
    showNoPurchaseFoundDialog: Boolean,
    dismissNoPurchaseFoundDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            InAppPurchaseTopBar(
                inAppPurchaseUIState = inAppPurchaseUIState,
                onSuccessCloseClicked = onSuccessCloseClicked,
                onCloseClicked = onCloseClicked,
            )
        },
        containerColor = fsbColors().surface.background,
    ) { padding ->
        val productState = inAppPurchaseUIState.productState
        // Branch order decides the body. A state with a productState and isPurchaseSuccessful both
        // set still shows the panel. Success wins over error, and the spinner appears only when
        // none of the three conditions hold.
        when {
            productState != null -> SubscriptionPanel(
                padding,
                isRestorePurchaseLoading,
                isLoading,
                onSubscribeClicked,
                onRestorePurchaseClicked,
                productState,
            )

            inAppPurchaseUIState.isPurchaseSuccessful -> SubscriptionConfirmationContent(
                padding,
                isTablet,
                onSuccessCloseClicked,
            )

            inAppPurchaseUIState.isError -> NoResultsContent(
                padding,
                isTablet,
                onCloseClicked,
            )

            else -> LoadingContent(padding)
        }

        // The dialog is composed after the body inside the Scaffold content, so it appears over
        // whichever body is showing; dismissing it calls dismissNoPurchaseFoundDialog.
        if (showNoPurchaseFoundDialog) {
            NoPurchaseFoundDialog(onDismissRequest = dismissNoPurchaseFoundDialog)
        }
    }
}

/**
 * Stateful entry point that connects InAppPurchaseViewModel to InAppPurchaseScreen. The view model
 * defaults to one resolved through Koin. The activity is kept only so it can be passed to
 * subscribe.
 */
@Composable
fun InAppPurchaseScreenContainer(
    onCloseClicked: () -> Unit,
    onSuccessCloseClicked: () -> Unit,
    onPurchaseRestored: (Boolean) -> Unit,
    activity: Activity,
    viewModel: InAppPurchaseViewModel = koinViewModel(),
) {
    // A constant key makes initViewModel run once each time this container enters composition;
    // recompositions do not restart it.
    LaunchedEffect("init viewModel") {
        viewModel.initViewModel()
    }

    // collectAsStateWithLifecycle collects the flows only while the lifecycle is at least STARTED,
    // and each new value triggers recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val restoration by viewModel.purchaseRestoration.collectAsStateWithLifecycle()

    // Restoration success is reported upward with true, read from the restoration state collected
    // above.
    if (restoration.isPurchaseRestored) {
        onPurchaseRestored(true)
    }

    // Unit as the key means the effect is set up once per composition entry; onScreenDisposed is
    // called only when the container leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.onScreenDisposed()
        }
    }

    // isTablet is read from the current Context on each composition. Subscribe receives the stored
    // Activity, while restore and dialog dismissal go directly to the view model.
    InAppPurchaseScreen(
        isTablet = LocalContext.current.isTablet(),
        isLoading = isLoading,
        isRestorePurchaseLoading = restoration.isRestorePurchaseLoading,
        onCloseClicked = onCloseClicked,
        onSuccessCloseClicked = onSuccessCloseClicked,
        onSubscribeClicked = {
            viewModel.subscribe(activity)
        },
        onRestorePurchaseClicked = {
            viewModel.restorePurchase()
        },
        inAppPurchaseUIState = state,
        showNoPurchaseFoundDialog = restoration.showNoPurchaseFoundDialog,
        dismissNoPurchaseFoundDialog = viewModel::dismissNoPurchaseFoundDialog
    )
}
