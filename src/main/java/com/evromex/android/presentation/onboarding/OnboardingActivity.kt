/*
 * Shows onboarding pages in a ViewPager2 whose pages are loaded from the onboarding_pages array
 * resource through the presenter, with a tab layout as page indicator. Click, scroll and
 * page-change listeners are attached in onResume and removed in onPause, so they act only while
 * the screen is resumed. Next moves one page forward, or on the last page calls start(skip =
 * false). Skip always calls start(skip = true). restorePagePosition marks pendingPagePosition as
 * selected in the adapter and refreshes that page with an "Animate" payload.
 */
package com.evromex.android.presentation.onboarding

import a_plugin.OnboardingPageChangeCallback
import a_plugin.OnboardingPresenter
import a_plugin.ScrollUtils
import a_plugin.OnboardingPagerAdapter
import a_plugin.OnboardingView
import a_plugin.setVisibleOrGone
import a_plugin.setupTransparentStatusBar
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.garrorio.evromex.R
import com.garrorio.evromex.databinding.OnboardingActivityBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OnboardingActivity : BaseActivity(), OnboardingView {

    private lateinit var pagerAdapter: OnboardingPagerAdapter
    lateinit var binding: OnboardingActivityBinding
    /**
     * restorePagePosition applies this value only while it is below the page count.
     */
    var pendingPagePosition: Int = INITIAL_PAGE

    /**
     * The activity itself is passed as the injection parameter.
     */
    override val viewModel: OnboardingPresenter by inject { parametersOf(this) }

    /**
     * Reports a 1-based page number: current item 0 gives "1".
     */
    override fun getScreenId(): String {
        return binding.viewPager.currentItem.plus(1).toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        binding = OnboardingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pagerAdapter = OnboardingPagerAdapter(
            viewModel.xmlResourceLoader.loadXmlModels(R.array.onboarding_pages, this, OnboardingXmlParser)
        )
        val viewPager = binding.viewPager
        val tabIndicator = binding.tabIndicator
        viewPager.adapter = pagerAdapter
        // The adapter must already be set when the mediator attaches. The empty lambda leaves the
        // tabs without text or icons.
        TabLayoutMediator(
            tabIndicator,
            viewPager
        ) { _, _ -> }.attach()
        // Runs after attach, because the tabs exist only then, and hides each indicator tab from
        // accessibility services.
        for (i in 0 until tabIndicator.tabCount) {
            val tab = tabIndicator.getTabAt(i)
            tab?.view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback here pairs with its registration in onResume, so it is never
        // registered twice.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.nextButton.setOnClickListener(null)
        binding.skipButton.setOnClickListener(null)
        binding.onboardingItemScrollView.setOnScrollChangeListener(null)
        binding.appbar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.nextButton.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            if (isLastPage(currentItem)) {
                viewModel.start(skip = false)
            } else {
                binding.viewPager.currentItem = currentItem + 1
            }
        }
        binding.skipButton.setOnClickListener {
            viewModel.start(skip = true)
        }
        ScrollUtils.linkScrolling(
            binding.appbar,
            binding.onboardingItemScrollView,
            null
        )
        restorePagePosition()
        // Runs once immediately and again through post, after pending UI-thread work such as the
        // pager's layout.
        window.decorView.post { restorePagePosition() }
    }

    override fun updateLoadingView(isLoading: Boolean) {
        // A null-safe lookup, so nothing happens if the layout has no loadingView.
        findViewById<View>(R.id.loadingView)?.setVisibleOrGone(isLoading)
    }

    fun isLastPage(position: Int): Boolean {
        // For example, with 4 pages the last index is 3. With no pages the target is -1, which
        // never matches.
        return position == (binding.viewPager.adapter as OnboardingPagerAdapter).pages.size.minus(1)
    }

    private val pageChangeCallback =
        OnboardingPageChangeCallback(this)

    fun restorePagePosition() {
        val adapter = binding.viewPager.adapter as OnboardingPagerAdapter
        val position = pendingPagePosition
        // For example, a pending position 5 with 3 pages is ignored.
        if (position < adapter.pages.size) {
            adapter.selectedPosition = position
            adapter.notifyItemChanged(position, "Animate")
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
