/*
 * View binding that holds five views of a loading screen: two scroll views, two text views and a
 * Lottie animation view. Its root is the first scroll view.
 */
package a_plugin;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingScreenViews implements androidx.viewbinding.ViewBinding {
    public final ScrollView contentScroll;
    public final TextView titleView;
    public final LottieAnimationView animationView;
    public final TextView subtitleView;
    public final ScrollView footerScroll;

    public LoadingScreenViews(ScrollView scrollView, TextView textView, LottieAnimationView lottieAnimationView, TextView textView2, ScrollView scrollView2) {
        this.contentScroll = scrollView;
        this.titleView = textView;
        this.animationView = lottieAnimationView;
        this.subtitleView = textView2;
        this.footerScroll = scrollView2;
    }

    @Override
    public final View getRoot() {
        // The root is contentScroll, not footerScroll, even though both are scroll views.
        return this.contentScroll;
    }
}
