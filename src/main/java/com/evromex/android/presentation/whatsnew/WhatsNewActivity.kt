/*
 * Presents a sequence of what's-new pages in a ViewPager2 with a tab indicator and next, close and
 * get-started buttons. onCreate builds the binding from the inflated layout and applies window
 * insets. onResume attaches click listeners and the page-change callback, and onPause removes them
 * again. setupViews installs the pages, rebuilding the adapter and tab mediator only when the list
 * changes. onPageShown swaps next for get started on the last page and reports the current page's
 * id to the presenter. The two width fields start at -1, and while a field is negative onResume
 * attaches a layout listener to a button.
 */
package com.evromex.android.presentation.whatsnew

import a_plugin.CloseButtonLayoutListener
import a_plugin.NextButtonLayoutListener
import a_plugin.SubscriberContract
import a_plugin.WhatsNewAdapter
import a_plugin.WhatsNewBinding
import a_plugin.WhatsNewButtonClickListener
import a_plugin.WhatsNewPageChangeCallback
import a_plugin.WhatsNewPageViewModel
import a_plugin.WhatsNewPresenter
import a_plugin.setVisibleOrGone
import a_plugin.setupTransparentStatusBar

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dev.chrisbanes.insetter.applyInsetter
import org.koin.core.parameter.parametersOf
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

public class WhatsNewActivity : BaseActivity(), SubscriberContract {
  public override val presenter: WhatsNewPresenter
    get() = presenterLazy.value

  /**
   * Resolved from Koin on first read and kept; the activity is the only parameter.
   */
  private val presenterLazy: Lazy<WhatsNewPresenter> =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED,
          WhatsNewViewModelInitializer(this, null) { parametersOf(this) })

  /**
   * Set in onCreate; every other member that touches views reads it, so none of them may run
   * before onCreate.
   */
  lateinit var binding: WhatsNewBinding

  /**
   * Negative means no width is recorded yet; onResume checks it to decide whether to attach
   * CloseButtonLayoutListener.
   */
  public var closeButtonWidth: Int = -1

  /**
   * Same rule for the get-started button; applyButtonWidths applies the value only once it is zero
   * or more.
   */
  public var getStartedButtonWidth: Int = -1

  /**
   * A single instance, so the callback unregistered in onPause is the same one registered in
   * onResume.
   */
  private val pageChangeCallback = WhatsNewPageChangeCallback(this)

  /**
   * Null before the first setupViews and whenever only one page is shown; it is kept so the next
   * setupViews can detach it.
   */
  private var tabLayoutMediator: TabLayoutMediator? = null

  /**
   * Returns the id of the page at the pager's current item. It returns an empty string when the
   * adapter is not a WhatsNewAdapter or the index is outside its list. For example, current item 1
   * of three pages gives the id of the second page.
   */
  public override fun getScreenId(): String {
      val viewPager = binding.viewPager as ViewPager2
      val viewModels = (viewPager.adapter as? WhatsNewAdapter)
          ?.viewModels
          ?.getOrNull(viewPager.currentItem)
          ?: return ""
      return viewModels.id.toString()
    }

  protected override fun onCreate(savedInstanceState: Bundle?): Unit {
    setupTransparentStatusBar()
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.whats_new_activity, null, false)
    // Each required view is looked up, and a missing one throws NullPointerException naming its
    // resource; the root must also be a LinearLayout for the cast when the binding is built.
    val appbar =
        view.findViewById<android.view.View>(R.id.appbar) as AppBarLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.appbar)))
    val buttonContainer =
        view.findViewById<android.view.View>(R.id.buttonContainer) as ConstraintLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.buttonContainer)))
    val buttonInternalContainer =
        view.findViewById<android.view.View>(R.id.buttonInternalContainer) as LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.buttonInternalContainer)))
    val closeButton =
        view.findViewById<android.view.View>(R.id.closeButton) as GarrorioButton? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.closeButton)))
    val getStartedButton =
        view.findViewById<android.view.View>(R.id.getStartedButton) as GarrorioButton? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.getStartedButton)))
    val nextButton =
        view.findViewById<android.view.View>(R.id.nextButton) as GarrorioButton? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.nextButton)))
    val tabIndicator =
        view.findViewById<android.view.View>(R.id.tabIndicator) as TabLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tabIndicator)))
    // The toolbar and its title must be present, but the binding does not keep them.
    view.findViewById<android.view.View>(R.id.toolbar) as Toolbar? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.toolbar)))
    view.findViewById<android.view.View>(R.id.toolbar_title) as TextView? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.toolbar_title)))
    val viewPager =
        view.findViewById<android.view.View>(R.id.viewPager) as ViewPager2? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.viewPager)))
    binding = WhatsNewBinding(view as LinearLayout, appbar, buttonContainer, buttonInternalContainer,
        closeButton, getStartedButton, nextButton, tabIndicator, viewPager)
    setContentView(binding.root)
    // The root is padded on both sides for status and navigation bars, the app bar at the top for
    // the status bar, and the inner button container at the bottom for the navigation bar.
    binding.root.applyInsetter { type(statusBars = true, navigationBars = true) { padding(horizontal = true) } }
    appbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
    buttonInternalContainer.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
  }

  protected override fun onResume(): Unit {
    super.onResume()
    val with = binding
    (with.nextButton as GarrorioButton).setOnClickListener {
      presenter.trackWhatsNewOption("next")
      with.viewPager.currentItem++
    }
    (with.closeButton as GarrorioButton).setOnClickListener(WhatsNewButtonClickListener(this, 0))
    (with.getStartedButton as GarrorioButton).setOnClickListener(WhatsNewButtonClickListener(this, 1))
    (with.viewPager as ViewPager2).registerOnPageChangeCallback(pageChangeCallback)
    // While no get-started width is recorded, a global layout listener is attached to the next
    // button and given this activity.
    if (getStartedButtonWidth < 0) {
      val nextButton = with.nextButton as GarrorioButton
      nextButton.viewTreeObserver.addOnGlobalLayoutListener(
          NextButtonLayoutListener(nextButton, this))
      val getStartedButton = with.getStartedButton as GarrorioButton
      val layoutParamsCopy = getStartedButton.getLayoutParams()
      layoutParamsCopy.width = getStartedButtonWidth
      getStartedButton.setLayoutParams(layoutParamsCopy)
    }
    // Likewise, the close button gets a layout listener only while closeButtonWidth is negative.
    if (closeButtonWidth < 0) {
      val closeButton = with.closeButton as GarrorioButton
      closeButton.viewTreeObserver.addOnGlobalLayoutListener(
          CloseButtonLayoutListener(closeButton, this))
    }
  }

  protected override fun onPause(): Unit {
    super.onPause()
    val with = binding
    (with.nextButton as GarrorioButton).setOnClickListener(null)
    (with.closeButton as GarrorioButton).setOnClickListener(null)
    (with.getStartedButton as GarrorioButton).setOnClickListener(null)
    (with.viewPager as ViewPager2).unregisterOnPageChangeCallback(pageChangeCallback)
    with.root.setOnScrollChangeListener(null)
  }

  /** The loaded pages, with tabs only for more than one page; the first page is tracked. */
  override fun setupViews(pages: List<WhatsNewPageViewModel>) {
    val viewPager = binding.viewPager
    // The pages load again at each start: the same pages keep the pager on the page shown.
    if ((viewPager.adapter as? WhatsNewAdapter)?.viewModels == pages) return
    val tabLayout = binding.tabIndicator
    // The old mediator is detached before the adapter is replaced, so it stops linking the tabs to
    // the pager. Clearing the field leaves a single-page list without a mediator.
    tabLayoutMediator?.detach()
    tabLayoutMediator = null
    viewPager.adapter = WhatsNewAdapter(pages)
    // With two or more pages the tabs are shown and a new mediator links them to the pager; with
    // zero or one page they are hidden.
    if (pages.size > 1) {
      tabLayout.setVisibleOrGone(true)
      // The configure lambda is empty, so each tab gets no text or icon.
      tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.also { it.attach() }
    } else {
      tabLayout.setVisibleOrGone(false)
    }
    // Reported after the new adapter is set, so the buttons and the tracked id match the new
    // pages.
    onPageShown(viewPager.currentItem)
  }

  /** The last page offers get started in place of next; each page shown is tracked. */
  fun onPageShown(position: Int) {
    // A page is last when position reaches itemCount − 1: with three pages, position 2 gives 2 >=
    // 2. With no adapter, itemCount counts as 0, so every position counts as last.
    val last = position >= (binding.viewPager.adapter?.itemCount ?: 0) - 1
    binding.nextButton.setVisibleOrGone(!last)
    binding.getStartedButton.setVisibleOrGone(last)
    // getScreenId reads the pager's current item, not position, so the id sent is for whatever
    // page the pager shows at this moment.
    presenter.resumeScreen(getScreenId())
  }

  fun applyButtonWidths() {
    // Only the get-started width is applied here; closeButtonWidth is not read, and a negative
    // value leaves the layout unchanged.
    if (getStartedButtonWidth >= 0) {
      binding.getStartedButton.layoutParams = binding.getStartedButton.layoutParams.apply { width = getStartedButtonWidth }
    }
  }

  public companion object {
    public const val INITIAL_PAGE_INDEX: Int = 0
  }
}
