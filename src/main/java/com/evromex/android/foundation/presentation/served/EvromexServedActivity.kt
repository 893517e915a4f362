/*
 * Shows served pages in a ViewPager2 with a tab indicator. Each page's timed progress bar moves
 * the pager to the next page when it fills, and the user can share the current page as a
 * fixed-size snapshot. The injected presenter loads pages, runs actions and tracks events, and the
 * activity answers through its ServedView callbacks. currentPageIndex picks the view holder, the
 * progress bar and the page to share. elapsedMillis lets a paused countdown carry on.
 * onStart/onStop and onResume/onPause pair up, so listeners, the retry action and the countdown
 * are live only while the screen is visible.
 */
package com.evromex.android.foundation.presentation.served

import a_plugin.ButtonType
import a_plugin.ErrorCode
import a_plugin.LoginErrorInfoActivityBinding
import a_plugin.PassThroughIntentContract
import a_plugin.ServedPresenter
import a_plugin.ServedTabConfigurator
import a_plugin.ServedView
import a_plugin.ShareInflateListener
import a_plugin.applyToolbarInsets
import a_plugin.initAsActionBar
import a_plugin.setVisibleOrGone

import com.evromex.android.foundation.presentation.DefaultMenuProvider
import a_plugin.MenuItemHandler
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import com.google.android.material.tabs.TabLayoutMediator
import com.garrorio.evromex.R

import dev.chrisbanes.insetter.applyInsetter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.TimeUnit

class EvromexServedActivity : MvpActivity(), ServedView {

    /**
     * trackerLazy is exposed so the same lazy instance backs getPresenter.
     */
    val trackerLazy: Lazy<ServedPresenter> = inject { parametersOf(this) }

    override fun getPresenter(): ServedPresenter = trackerLazy.value

    lateinit var binding: LoginErrorInfoActivityBinding

    val pagerAdapter = ServedAdapter()

    val pickerLauncher = registerForActivityResult(
        PassThroughIntentContract(),
        ServedTabConfigurator(this),
    )

    /**
     * Indexed by page position. A null entry lets the countdown run with no bar shown, because
     * every use goes through a safe call.
     */
    val progressBars = ArrayList<ProgressBar?>()
    var isPageLoading = false
    var isShareEnabled = false
    var progressSubscription: Disposable? = null
    /**
     * Milliseconds already shown on the current bar. The countdown starts from here, so a resume
     * after a pause continues the bar instead of restarting it.
     */
    var elapsedMillis = 0L
    /**
     * Position of the page on screen. It is saved under "pager index" and read back in onCreate,
     * so a recreated activity returns to the same page.
     */
    var currentPageIndex = 0
    var isPageChanging = false

    /**
     * Finds the holder inside ViewPager2's inner RecyclerView, its first child. The result is null
     * when that position isn't laid out yet or the holder isn't a BaseViewHolder, so callers use
     * safe calls.
     */
    val currentPageHolder: ServedAdapter.BaseViewHolder?
        get() {
            val rvPages = binding.viewPager[0] as? RecyclerView
            return rvPages?.findViewHolderForLayoutPosition(currentPageIndex) as? ServedAdapter.BaseViewHolder
        }

    val pageChangeListener = PageChangeListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display on for as long as this window is shown, even when nobody touches the
        // screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val layout = LoginErrorInfoActivityBinding.inflateServed(layoutInflater)
        binding = layout

        setContentView(layout.root)
        initAsActionBar(binding.servedToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // SRC_IN paints the Up icon's shape in contentSecondary and replaces the icon's own
        // colours.
        binding.servedToolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(
            binding.servedToolbar.context.getColor(R.color.contentSecondary),
            PorterDuff.Mode.SRC_IN,
        )

        binding.viewPager.adapter = pagerAdapter
        // Keeps one page built on each side of the current one, so a neighbour is ready before a
        // swipe.
        binding.viewPager.offscreenPageLimit = 1
        TabLayoutMediator(binding.tabIndicator, binding.viewPager, ServedTabConfigurator(this)).attach()

        binding.servedToolbar.applyToolbarInsets()

        // Adds a top margin for the status bar to the indicator and a bottom margin for the
        // navigation bar to the share button, so neither sits under a system bar.
        binding.tabIndicator.applyInsetter { type(statusBars = true) { margin(top = true) } }
        binding.shareButton.applyInsetter { type(navigationBars = true) { margin(bottom = true) } }

        // The index is restored only for a recreated activity. A fresh start shows page 0.
        if (savedInstanceState != null) {
            currentPageIndex = savedInstanceState.getInt("pager index")
        }

        // The toolbar's menu: Up leaves the screen, and a MENU page offers share while isPageLoading.
        addMenuProvider(DefaultMenuProvider { finish() }, this)
        addMenuProvider(MenuItemHandler(this, 0), this)
    }

    override fun onPause() {
        super.onPause()
        // The retry action is cleared here and set again in onResume, so a tap reloads pages only
        // while the activity is resumed.
        binding.genericErrorView.setOnErrorAction {}
        currentPageHolder?.stopAnimation()
        // Stops the timer but leaves elapsedMillis as it is, so onResume continues the bar from
        // the same point.
        progressSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        binding.genericErrorView.setOnErrorAction { getPresenter().loadServed() }
        currentPageHolder?.resumeAnimation()
        // The items list can be empty or shorter than the index, for example before the pages
        // load. In that case no countdown starts.
        if (currentPageIndex < pagerAdapter.items.size) {
            startProgressCountdown(pagerAdapter.items[currentPageIndex].commonData.duration)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pager index", currentPageIndex)
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so page changes and share taps are handled only
        // while the activity is started.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.shareButton.setOnClickListener {
            shareCurrentPage()
        }
        // The page's scroll view lifts the toolbar while the page is scrolled.
        pagerAdapter.scrollCallback = { scrollView ->
            scrollView.setOnScrollChangeListener { v: View, _: Int, _: Int, _: Int, _: Int ->
                binding.servedToolbar.isSelected = v.canScrollVertically(-1)
            }
        }
        // Saving a page's collection opens its import with its title and recipes (SwitchingLambda 15).
        pagerAdapter.listener = { title, recipeIds ->
            getPresenter().runAction(
                "com.garrorio.evromex.ACTION_START_COLLECTION_IMPORT",
                CollectionImportDetailInfo(title, recipeIds),
            )
            getPresenter().params.getAnalyticsTracker().logEvent("served_save_collection")
        }
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.shareButton.setOnClickListener(null)
    }

    override fun updateLoadingView(isLoading: Boolean) {
        findViewById<View>(R.id.loadingView)?.setVisibleOrGone(isLoading)
    }

    override fun showError(error: Boolean, errorCode: ErrorCode?) {
        // The served screen's button reloads the pages, so it reads Retry.
        binding.genericErrorView.showError(error, errorCode, R.string.tmde_mobile_error_button_retry)
    }

    /**
     * Restarts the current page's bar, first disposing any running timer so that only one
     * countdown runs. Example: with a 5 s duration and elapsedMillis at 2000, max becomes 5000 and
     * 3000 ticks run from 2000 to 4999. Each tick is stored in elapsedMillis and shown as
     * progress. On completion the bar is set full and the pager moves to the next page. A null or
     * 0 duration skips the timer and fills the bar at once, with no move to another page.
     */
    fun startProgressCountdown(durationSec: Int?) {
        progressSubscription?.dispose()

        val progressBar = progressBars[currentPageIndex]

        if (durationSec != null && durationSec != 0) {
            val duration = TimeUnit.SECONDS.toMillis(durationSec.toLong())
            progressBar?.max = duration.toInt()
            // Number of ticks left to emit, because intervalRange emits this many values starting
            // at elapsedMillis, one per millisecond.
            val counter = duration - elapsedMillis
            progressSubscription = Observable.intervalRange(
                elapsedMillis,
                counter,
                0L,
                1L,
                TimeUnit.MILLISECONDS,
            ).applySchedulers().subscribeBy(
                onError = {},
                // A full bar moves on to the next page; the last page stays.
                onComplete = {
                    progressBar?.progress = progressBar?.max ?: 0
                    if (currentPageIndex < pagerAdapter.items.size - 1) {
                        binding.viewPager.currentItem = currentPageIndex + 1
                    }
                },
                onNext = { tick ->
                    elapsedMillis = tick
                    progressBar?.progress = tick.toInt()
                },
            )
            return
        }

        progressBar?.apply { progress = max }
    }

    /** The selected page's animation is loaded: the page no longer shows as loading. */
    fun onPageLoaded(page: ServedPage) {
        // Pages are compared by equality, so a neighbouring page that finishes loading changes
        // nothing. invalidateOptionsMenu then rebuilds the menu with the cleared flag.
        if (pagerAdapter.items.getOrNull(currentPageIndex) == page) {
            isPageLoading = false
            invalidateOptionsMenu()
        }
    }

    fun shareCurrentPage() {
        // Stops the countdown, so the page doesn't move on while the snapshot is built.
        progressSubscription?.dispose()

        binding.shareButton.apply {
            // Replaces the share icon with ic_fab_loading and starts it as an Animatable.
            val drawable = context.getDrawable(R.drawable.ic_fab_loading)
            setImageDrawable(drawable)
            (drawable as Animatable).start()
        }

        val page = pagerAdapter.items[currentPageIndex]
        // Tracks the share with the page and its position before the snapshot is rendered.
        getPresenter().trackEvent(page, currentPageIndex, "served_share")

        // The snapshot is rendered in a context with a fixed configuration and display size

        val configuration = Configuration(resources.configuration).apply {
            // At the density of 3 set below, the 1080 by 1350 px snapshot is 360 by 450 dp, so the
            // configuration reports a 360 dp wide, 450 dp high screen and a 360 dp smallest width.
            screenWidthDp = VERTICAL_SIZE_DP_DEFAULT
            screenHeightDp = HORIZONTAL_SIZE_DP_DEFAULT
            smallestScreenWidthDp = VERTICAL_SIZE_DP_DEFAULT
            // Font scale 1 and, on Android 12 and later, a font weight adjustment of 0 keep the
            // user's text settings out of the snapshot.
            fontScale = 1f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                fontWeightAdjustment = 0
            }
        }

        val context = createConfigurationContext(configuration)
        // Changes the metrics object returned by the snapshot context's resources, setting density
        // and scaled density to 3 and the size to the snapshot's pixels.
        val displayMetrics = context.resources.displayMetrics.also {
            it.density = 3f
            it.scaledDensity = 3f
            it.widthPixels = SNAPSHOT_SIZE_PX_WIDTH
            it.heightPixels = SNAPSHOT_SIZE_PX_HEIGHT
        }
        // The root is sized exactly to the snapshot, and the page is built inside it.
        val rootView = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                SNAPSHOT_SIZE_PX_WIDTH,
                SNAPSHOT_SIZE_PX_HEIGHT,
            )
        }

        val sharedPage = pagerAdapter.items[currentPageIndex]
        val layoutRes = sharedPage.cardType.layoutRes
        // Builds the page from its template in the fixed-size root, using the snapshot context.
        ShareInflateListener(this, layoutRes, rootView, sharedPage, context).run()
    }

    companion object {
        /**
         * Snapshot size in pixels. The dp constants below divide these by 3, the density used in
         * shareCurrentPage, which gives 360 and 450.
         */
        private const val SNAPSHOT_SIZE_PX_WIDTH = 1080
        private const val SNAPSHOT_SIZE_PX_HEIGHT = 1350

        private const val VERTICAL_SIZE_DP_DEFAULT = SNAPSHOT_SIZE_PX_WIDTH / 3
        private const val HORIZONTAL_SIZE_DP_DEFAULT = SNAPSHOT_SIZE_PX_HEIGHT / 3
    }
}
