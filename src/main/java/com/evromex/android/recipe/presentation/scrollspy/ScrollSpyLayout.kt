/*
 * Hosts a horizontal RecyclerView of scroll spy items and slides itself in or out by animating its
 * own bottom margin, while moving the top margin of the attached NestedScrollView the opposite
 * way. The item list is shared by loading, lookup and scroll tracking, and the adapter receives it
 * on each load. Every visibility change goes through one reused ValueAnimator, so only one slide
 * runs at a time. scrollContainer has to be assigned before any slide starts.
 */
package com.evromex.android.recipe.presentation.scrollspy

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import scrollspyadapter.ScrollSpyItem
import scrollspyadapter.SpyItemAdapter

import databinding.ScrollSpyBinding
import databinding.ScrollSpyLayoutBinding

import resources.DimenValues
import resources.IntegerValues

class ScrollSpyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ScrollSpyLayoutBinding =
        ScrollSpyLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val spyAdapter: SpyItemAdapter = SpyItemAdapter()
    private val items: ArrayList<ScrollSpyItem> = ArrayList()
    private val animator: ValueAnimator = ValueAnimator().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }

    var onItemClickListener: ((ScrollSpyItem) -> Unit)? = null
    var scrollContainer: NestedScrollView? = null

    /**
     * Holds the last requested visibility; updateScrollSpy checks it so it only asks to hide while
     * the layout is shown.
     */
    var scrollSpyVisible = true

    private var scrollSpyEnabled = true

    fun getSelectedItem(): ScrollSpyItem? = spyAdapter.getSelectedScrollSpyItem()

    fun setScrollSpyEnabled(enabled: Boolean) {
        scrollSpyEnabled = enabled
    }

    /**
     * Load scroll spy items
     * */
    fun loadItems(binding: ScrollSpyBinding) {
        // While disabled, the previous item list and adapter contents stay as they were.
        if (scrollSpyEnabled) {
            items.clear()

            // walk the children of the host layout
            val scrollContent = binding.scrollContent
            for (index in 0..scrollContent.childCount) {
                scrollContent.getChildAt(index)
            }

            spyAdapter.loadItems(items)
        }
    }

    /**
     * Look up the scroll spy item reached by the scroll offset position
     * */
    fun updateScrollSpy(scrollY: Int) {
        val sortedItems = items.sortedBy { it.yOffset }
        // Picks the last item whose offset has been reached: with offsets 0, 300 and 800 and
        // scrollY 500, it returns the item at 300. It is null when scrollY is above every offset
        // or the list is empty.
        val currentItem = sortedItems.lastOrNull { scrollY >= it.yOffset }
        // hide scroll spy when no item has been reached
        if (currentItem == null && scrollSpyVisible) {
            toggleVisibility(false)
        }
    }

    /**
     * Search and find a Scroll Spy item from current item list
     */
    fun findScrollSpyItem(selectedScrollSpyItem: String): ScrollSpyItem? =
        items.find { it.tag == selectedScrollSpyItem }

    /**
     * Show / hide scroll spy layout
     * */
    fun toggleVisibility(isShow: Boolean, animated: Boolean = true) {
        val animationDuration =
            resources.getInteger(IntegerValues.scrollSpyAnimationDuration).toLong()
        when {
            // With scroll spy disabled, a show request falls through to the hide branch.
            isShow && scrollSpyEnabled -> {
                scrollSpyVisible = true
                (layoutParams as MarginLayoutParams).run {
                    animateBottomMargin(bottomMargin, 0, animationDuration)
                }
            }
            else -> {
                scrollSpyVisible = false
                // Without animation the duration is zero, so the margin jumps straight to the
                // hidden value.
                val height = if (animated) animationDuration else 0L
                // Hiding always starts from a zero margin, whatever the current bottom margin is.
                animateBottomMargin(
                    0,
                    resources.getDimension(DimenValues.scrollSpyHeight)
                        .toInt().unaryMinus(), // move the view by its height
                    height
                )
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        (binding.recyclerView.layoutManager as LinearLayoutManager).a3(
            RecyclerView.HORIZONTAL
        )
        binding.recyclerView.adapter = spyAdapter
        // The lambda reads the property at click time, so a listener assigned later still receives
        // clicks.
        spyAdapter.setOnItemClickListener { onItemClickListener?.invoke(it) }
    }

    private fun animateBottomMargin(from: Int, to: Int, durationTime: Long) {
        // A request made while a slide is still running is dropped.
        if (!animator.isStarted) {
            val params = layoutParams as MarginLayoutParams
            animator.run {
                setIntValues(from, to)
                duration = durationTime
                // The shared animator keeps only this run's listener, not those of earlier toggles.
                removeAllUpdateListeners()
                addUpdateListener { animation ->
                    params.bottomMargin = animation.animatedValue as Int
                    // Throws if scrollContainer was never assigned.
                    val containerParams = scrollContainer!!.layoutParams as MarginLayoutParams
                    // With a 48 px height, hiding moves the bottom margin from 0 to -48 while the
                    // container's top margin goes from -48 to 0; showing reverses both.
                    containerParams.topMargin = minOf(to, from) - animation.animatedValue as Int
                    requestLayout()
                }
                start()
            }
        }
    }
}
