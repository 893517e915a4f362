/*
 * Builds the customer recipes screen. It inflates the layout, checks that each required child view
 * is present and wraps them in a binding, then sets window-inset padding that differs between
 * tablet and phone. After the view exists, onViewCreated creates the adapter, attaches it to the
 * binding's list and reads back a saved scroll state. The adapter, refresh and add-button
 * listeners are set in onResume and cleared in onPause, so they exist only while the fragment is
 * resumed. Each onStart asks the presenter for a non-forced refresh.
 */
package com.evromex.android.myrecipes.presentation.collection.customerrecipes

import a_plugin.AppBarLayoutInsets
import a_plugin.CustomerRecipesFragmentBinding
import a_plugin.ComponentScopes
import a_plugin.CustomerRecipeClickHandler
import a_plugin.CustomerRecipesAdapter
import a_plugin.CustomerRecipesPresenter
import a_plugin.isTablet
import a_plugin.PhoneAddButtonInsets
import a_plugin.PhoneEmptyScrollInsets
import a_plugin.PhoneRecyclerInsets
import a_plugin.PresenterFactory
import a_plugin.PresenterProvider
import a_plugin.RefreshAction
import a_plugin.TabletAddButtonInsets
import a_plugin.TabletEmptyScrollInsets
import a_plugin.TabletRecyclerInsets
import a_plugin.ViewFinder
import android.os.Bundle
import dev.chrisbanes.insetter.applyInsetter
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evromex.android.myrecipes.presentation.collection.CollectionBaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView

class CustomerRecipesFragment :
    CollectionBaseFragment(),
    PresenterProvider {

    // Resolved from the component scope on first access
    override val presenter: CustomerRecipesPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The synchronized lazy runs the scope lookup once, even if two threads touch the
        // presenter at the same time. The first access comes at the latest in onStart or onResume.
        ComponentScopes.scopeOf(this).get(CustomerRecipesPresenter::class, null, PresenterFactory(this, 0))
    }

    /**
     * Assigned in onViewCreated, which runs before onResume and onPause, the two methods that use
     * it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CustomerRecipesAdapter
    /**
     * Set only at the end of a successful onCreateView, so every later lifecycle method relies on
     * the full view check having passed.
     */
    lateinit var binding: CustomerRecipesFragmentBinding

    /**
     * Filled from the saved bundle in onViewCreated and reset to null in onDestroyView.
     * onSaveInstanceState writes the layout manager's current state, not this field.
     */
    var scrollState: Parcelable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.customer_recipes_fragment, container, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.addCustomerRecipesButton
        // Each nested step first records the ID it is about to look up. A null result therefore
        // falls through to the throw with that ID. For example, if the app bar is absent,
        // missingId stays R.id.appBarLayout and the message names that resource.
        val addCustomerRecipesButton =
            ViewFinder.findChildViewById(view, R.id.addCustomerRecipesButton) as FloatingActionButton?
        if (addCustomerRecipesButton != null) {
            missingId = R.id.appBarLayout
            val appBarLayout = ViewFinder.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout != null) {
                missingId = R.id.emptyScrollView
                val emptyScrollView = ViewFinder.findChildViewById(view, R.id.emptyScrollView) as NestedScrollView?
                if (emptyScrollView != null) {
                    missingId = R.id.errorViewContentContainer
                    // The error content container, toolbar and toolbar title are only checked for
                    // presence. They are not passed to the binding.
                    if (ViewFinder.findChildViewById(view, R.id.errorViewContentContainer) as LinearLayout? != null) {
                        missingId = R.id.genericErrorView
                        val genericErrorView =
                            ViewFinder.findChildViewById(view, R.id.genericErrorView) as GenericErrorView?
                        if (genericErrorView != null) {
                            missingId = R.id.recyclerViewCollection
                            val recyclerViewCollection =
                                ViewFinder.findChildViewById(view, R.id.recyclerViewCollection) as RecyclerView?
                            if (recyclerViewCollection != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout. The same root fills two slots of the binding.
                                val root = view as ConstraintLayout
                                missingId = R.id.swipeRefreshLayout
                                val swipeRefreshLayout =
                                    ViewFinder.findChildViewById(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                                if (swipeRefreshLayout != null) {
                                    missingId = R.id.toolbar
                                    if (ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar? != null) {
                                        missingId = R.id.toolbarTitle
                                        if (ViewFinder.findChildViewById(view, R.id.toolbarTitle) as TextView? != null) {
                                            val containerBinding = CustomerRecipesFragmentBinding(
                                                root,
                                                addCustomerRecipesButton,
                                                appBarLayout,
                                                emptyScrollView,
                                                genericErrorView,
                                                recyclerViewCollection,
                                                root,
                                                swipeRefreshLayout
                                            )
                                            appBarLayout.applyInsetter(AppBarLayoutInsets())
                                            // Only the inset style changes with the device class.
                                            // Each of the three views gets exactly one tablet or
                                            // one phone variant.
                                            if (requireContext().isTablet()) {
                                                emptyScrollView.applyInsetter(TabletEmptyScrollInsets())
                                                recyclerViewCollection.applyInsetter(TabletRecyclerInsets())
                                                addCustomerRecipesButton.applyInsetter(TabletAddButtonInsets())
                                            } else {
                                                emptyScrollView.applyInsetter(PhoneEmptyScrollInsets())
                                                recyclerViewCollection.applyInsetter(PhoneRecyclerInsets())
                                                addCustomerRecipesButton.applyInsetter(PhoneAddButtonInsets())
                                            }
                                            binding = containerBinding
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. Clearing the adapter drops the list's hold on it, and
        // onViewCreated makes a fresh one for the next view.
        binding.privileges.adapter = null
        scrollState = null
    }

    override fun onPause() {
        super.onPause()
        // Clearing these listeners means no click, menu or pull-to-refresh reaches the presenter
        // while the fragment is paused. onResume sets them again.
        binding.addCustomerRecipesButton.setOnClickListener(null)
        binding.parentContainer.setOnRefreshListener(null)
        binding.appBarLayout.setOnScrollChangeListener(null)
        adapter.onItemClick = null
        adapter.onMenuClick = null
    }

    override fun onResume() {
        super.onResume()
        // Item and menu clicks use the same handler type, told apart only by the second argument.
        adapter.onItemClick = CustomerRecipeClickHandler(this, 0)
        adapter.onMenuClick = CustomerRecipeClickHandler(this, 1)
        binding.parentContainer.setOnRefreshListener(RefreshAction(this, 14))
        // The add button sends a fixed action name to the presenter, with no payload.
        binding.addCustomerRecipesButton.setOnClickListener { presenter.runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE", null) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the list has no layout manager, the saved value is null. This key is the same one
        // onViewCreated reads back.
        val scrollState = binding.privileges.layoutManager?.onSaveInstanceState()
        outState.putParcelable(SAVED_STATE_SCROLL, scrollState)
    }

    override fun onStart() {
        super.onStart()
        // The refresh is not forced and runs every time the fragment becomes visible again, not
        // only on first creation.
        presenter.refresh(forced = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CustomerRecipesAdapter()
        binding.privileges.adapter = adapter
        if (savedInstanceState != null) {
            // The bundle is non-null only when the fragment is being recreated, so a fresh screen
            // keeps scrollState as null.
            scrollState = savedInstanceState.getParcelable(SAVED_STATE_SCROLL)
        }
    }

    companion object {
        private const val SAVED_STATE_SCROLL = "scrollState"
        const val DEFAULT_STATE = 0
    }
}
