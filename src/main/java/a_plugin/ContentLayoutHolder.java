/*
 * Keeps the views of one of three screen layouts and returns the matching root view through
 * getRoot, with kind recording which constructor built the holder. The same fields hold different
 * views in each layout, so a field's name does not say which view it holds: kind 2 stores buttons
 * in coordinatorLayout and appBarLayout, and binding holds a text view, an ai1 or a button.
 * getRoot returns coordinatorLayout for kinds 0 and 1 and scrollView for any other kind.
 */
package a_plugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.GarrorioButton;

public final class ContentLayoutHolder implements erd {
    /**
     * Set to 0, 1 or 2 by the constructor used; getRoot switches on it.
     */
    public final int kind;
    public final ViewGroup appBarLayout;
    /**
     * Typed Object because each layout puts a different type of value here.
     */
    public final Object binding;
    public final ViewGroup bottomContainer;
    public final View contentView;
    public final ViewGroup coordinatorLayout;
    public final View footerView;
    public final View headerView;
    public final GarrorioButton primaryButton;
    public final ScrollView scrollView;
    public final GarrorioButton secondaryButton;
    public final View toolbar;
    public final ViewGroup topContainer;

    /**
     * Kind 0 layout: the not-now and go-premium buttons go to primaryButton and secondaryButton,
     * the compose top bar to topContainer and the credits text view to toolbar.
     */
    public ContentLayoutHolder(CoordinatorLayout rootView, AppBarLayout appBarLayout, GarrorioButton btnNotNow, View dynamicContentContainer, GarrorioButton btnGoPremium, ImageView ivHeader, View dividerBottomBar, TextView tvTitle, ConstraintLayout clBottomBar, ComposeView topBarCompose, ScrollView mainScrollView, TextView tvCredits, MaterialToolbar topAppBar) {
        this.kind = 0;
        this.coordinatorLayout = rootView;
        this.appBarLayout = appBarLayout;
        this.primaryButton = btnNotNow;
        this.contentView = dynamicContentContainer;
        this.secondaryButton = btnGoPremium;
        this.headerView = ivHeader;
        this.footerView = dividerBottomBar;
        this.binding = tvTitle;
        this.bottomContainer = clBottomBar;
        this.topContainer = topBarCompose;
        this.scrollView = mainScrollView;
        this.toolbar = tvCredits;
    }

    /**
     * Kind 1 layout: headerView holds the dynamic content container, contentView the bottom
     * divider, bottomContainer the buttons frame and topContainer the top app bar.
     */
    public ContentLayoutHolder(CoordinatorLayout rootView, AppBarLayout appBarLayout, LinearLayout buttonsContainer, GarrorioButton btnContinue, TextView tvTitle, AppCompatTextView tvAddressDetail, LinearLayout termsContainer, TextView tvTermsPrefix, AppCompatTextView tvTermsHyperlink, View dividerBottomBar, FrameLayout dynamicContentContainer, ai1 fsbToolbar, FrameLayout fsbToolbarContainer, ScrollView mainScrollView, FrameLayout fsbButtonsContainer, GarrorioButton btnChange, TextView tvSubtitle, MaterialToolbar topAppBar) {
        this.kind = 1;
        this.coordinatorLayout = rootView;
        this.appBarLayout = appBarLayout;
        this.primaryButton = btnContinue;
        this.footerView = termsContainer;
        this.contentView = dividerBottomBar;
        this.headerView = dynamicContentContainer;
        this.binding = fsbToolbar;
        this.toolbar = fsbToolbarContainer;
        this.scrollView = mainScrollView;
        this.bottomContainer = fsbButtonsContainer;
        this.secondaryButton = btnChange;
        this.topContainer = topAppBar;
    }

    /**
     * Kind 2 layout is rooted at a ScrollView, so view-group fields such as coordinatorLayout and
     * appBarLayout hold buttons here rather than layouts.
     */
    public ContentLayoutHolder(ScrollView rootView, GarrorioButton primaryButton, GarrorioButton secondaryButton, LinearLayout contentContainer, GarrorioButton firstButton, GarrorioButton secondButton, GarrorioButton thirdButton, GarrorioButton textButton1, GarrorioButton textButton2, GarrorioButton textButton3, Toolbar toolBar, GarrorioButton bottomButton, GarrorioButton topButton) {
        this.kind = 2;
        this.scrollView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.coordinatorLayout = firstButton;
        this.appBarLayout = secondButton;
        this.contentView = thirdButton;
        this.footerView = textButton1;
        this.headerView = textButton2;
        this.binding = textButton3;
        this.toolbar = toolBar;
        this.bottomContainer = bottomButton;
        this.topContainer = topButton;
    }

    @Override
    public final View getRoot() {
        // The CoordinatorLayout cast holds only for kinds 0 and 1, which stored one there; kind 2
        // keeps its root in scrollView.
        switch (this.kind) {
            case 0:
                return (CoordinatorLayout) this.coordinatorLayout;
            case 1:
                return (CoordinatorLayout) this.coordinatorLayout;
            default:
                return this.scrollView;
        }
    }
}
