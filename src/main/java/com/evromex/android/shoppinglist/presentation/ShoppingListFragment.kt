/*
 * Hosts the tabbed shopping-list screen. It inflates a layout with an app bar, tab strip,
 * ViewPager2, floating add button, menu button and a Compose bottom sheet, and ties them to a
 * ShoppingListPresenter resolved lazily from the component scope. onCreateView builds binding, and
 * onViewCreated then creates the action-sheet helper, connects the pager and tabs, and sets the
 * bottom-sheet content. onResume and onPause attach and detach the click and presenter callbacks.
 * Because binding and the helper are lateinit, every lifecycle method after onCreateView depends
 * on both having been assigned in that order, and each resume also asks the presenter to load.
 */
package com.evromex.android.shoppinglist.presentation

import a_plugin.BottomSheetContent
import a_plugin.ClickDispatcher
import a_plugin.ComponentScopes
import a_plugin.ComposableContentLambda
import a_plugin.ComposeViewUtils
import a_plugin.FragmentInsetsConfig
import a_plugin.InsetsUtils
import a_plugin.ShoppingListActionSheetViewHelper
import a_plugin.ShoppingListFragmentBinding
import a_plugin.ShoppingListFragmentCallback
import a_plugin.ShoppingListFragmentView
import a_plugin.ShoppingListPresenter
import a_plugin.TabConfigurator
import a_plugin.TabFragmentAdapter
import a_plugin.TabSelectionListener
import a_plugin.ViewBindingUtils
import a_plugin.ViewCompositionStrategyHolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2

import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrorio.evromex.R

class ShoppingListFragment : MvpFragment(), ShoppingListFragmentView {

    /**
     * Assigned only when every required child is found, so reading it after a failed onCreateView
     * throws.
     */
    private lateinit var binding: ShoppingListFragmentBinding

    /**
     * Created in onViewCreated; onResume and onPause set and clear its presenter callback.
     */
    private lateinit var shoppingListActionSheetViewHelper: ShoppingListActionSheetViewHelper

    private val viewModel: ShoppingListPresenter by lazy<ShoppingListPresenter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(ShoppingListPresenter::class, null, ShoppingListFragmentCallback(this, 0))
    }

    override fun getPresenter(): ShoppingListPresenter = viewModel

    /**
     * Each required child is checked in sequence, with missingId updated before each lookup so the
     * exception reports the first missing one. toolbar and toolbar_title must exist but are not
     * kept in the binding, and the root, cast to CoordinatorLayout, fills two binding slots.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shopping_list_fragment, container, false)
        var missingId = R.id.addAdditionalItemsButton
        val addAdditionalItemsButton: FloatingActionButton? =
                ViewBindingUtils.findChildViewById(view, R.id.addAdditionalItemsButton)
        if (addAdditionalItemsButton != null) {
            missingId = R.id.appBarLayout
            val appBarLayout: AppBarLayout? = ViewBindingUtils.findChildViewById(view, R.id.appBarLayout)
            if (appBarLayout != null) {
                missingId = R.id.bottomSheet
                val bottomSheet: ComposeView? = ViewBindingUtils.findChildViewById(view, R.id.bottomSheet)
                if (bottomSheet != null) {
                    missingId = R.id.menuButton
                    val menuButton: ImageView? = ViewBindingUtils.findChildViewById(view, R.id.menuButton)
                    if (menuButton != null) {
                        val root = view as CoordinatorLayout
                        missingId = R.id.tabLayout
                        val tabLayout: TabLayout? = ViewBindingUtils.findChildViewById(view, R.id.tabLayout)
                        if (tabLayout != null) {
                            missingId = R.id.toolbar
                            if (ViewBindingUtils.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                missingId = R.id.toolbar_title
                                if (ViewBindingUtils.findChildViewById<TextView>(view, R.id.toolbar_title) != null) {
                                    missingId = R.id.viewPager
                                    val viewPager: ViewPager2? = ViewBindingUtils.findChildViewById(view, R.id.viewPager)
                                    if (viewPager != null) {
                                        val newBinding = ShoppingListFragmentBinding(
                                                root,
                                                addAdditionalItemsButton,
                                                appBarLayout,
                                                bottomSheet,
                                                menuButton,
                                                root,
                                                tabLayout,
                                                viewPager
                                        )
                                        // Insets go on the add button and app bar only once the
                                        // whole binding is known to be complete.
                                        InsetsUtils.applyInsets(addAdditionalItemsButton, FragmentInsetsConfig(8))
                                        InsetsUtils.applyInsets(appBarLayout, FragmentInsetsConfig(9))

                                        binding = newBinding

                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every tab-selected listener from the outgoing TabLayout, including the
        // TabSelectionListener added in onViewCreated.
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the click listeners and the helper's callback stay detached for as
        // long as the fragment is paused.
        binding.addAdditionalItemsButton.setOnClickListener(null)
        binding.menuButton.setOnClickListener(null)
        shoppingListActionSheetViewHelper.presenter = null
    }

    override fun onResume() {
        super.onResume()
        // load runs on every resume, not only the first, so each return to the screen calls it
        // again.
        viewModel.load()
        shoppingListActionSheetViewHelper.presenter = ShoppingListFragmentCallback(this, 2)
        binding.addAdditionalItemsButton.setOnClickListener(ClickDispatcher(this, 6))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shoppingListActionSheetViewHelper = ShoppingListActionSheetViewHelper(this)
        // This local copy of the lateinit property shadows the field for the rest of the method.
        val binding = binding
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        // The pager adapter must be set before TabLayoutMediator.attach, which throws
        // IllegalStateException if the ViewPager2 has no adapter.
        viewPager.adapter = TabFragmentAdapter(this)
        tabLayout.addOnTabSelectedListener(TabSelectionListener())
        TabLayoutMediator(tabLayout, binding.viewPager, TabConfigurator(this, 25)).attach()

        val composeView = binding.bottomSheet
        // The composition strategy is set before setContent so that it governs the composition
        // that call creates.
        composeView.setViewCompositionStrategy(ViewCompositionStrategyHolder.strategy)
        ComposeViewUtils.setContent(composeView, ComposableContentLambda(1501675031, true, BottomSheetContent(19, this, binding)))
    }
}
