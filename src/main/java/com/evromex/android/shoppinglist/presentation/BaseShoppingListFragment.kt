/*
 * Provides the shared host for a shopping-list tab. It inflates a layout holding a RecyclerView
 * and an empty-state container, attaches the subclass's adapter to the list, and wires item
 * callbacks only while the fragment is resumed. Subclasses supply the adapter and may swap in
 * their own presenter through viewModel and getPresenter. The list's layout-manager state is
 * written to the saved-instance bundle under one key and read back into savedScrollState when the
 * view is recreated. The adapter must be available by the time onViewCreated runs here, since that
 * method installs it.
 */
package com.evromex.android.shoppinglist.presentation

import a_plugin.BaseCollectionPresenter
import a_plugin.BasePresenter
import a_plugin.BaseShoppingListAdapter
import a_plugin.BundleUtils
import a_plugin.ComponentScopes
import a_plugin.InsetsUtils
import a_plugin.ItemActionHandler
import a_plugin.ItemEventHandler
import a_plugin.PresenterParameters
import a_plugin.ShoppingListTabFragmentBinding
import a_plugin.ShoppingListView
import a_plugin.TabInsetsConfig
import a_plugin.ViewBindingUtils

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView

abstract class BaseShoppingListFragment<T : BaseShoppingListAdapter> : MvpFragment(), ShoppingListView {

    /**
     * Read in onViewCreated, onResume and onPause, so a lateinit override must be assigned before
     * super.onViewCreated is called.
     */
    abstract val adapter: T

    private var savedScrollState: Parcelable? = null

    // Resolved from the component's dependency scope on first access
    open val viewModel: BaseCollectionPresenter by lazy<BaseCollectionPresenter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(BaseCollectionPresenter::class, null, PresenterParameters(this, 18))
    }

    /**
     * Looked up from the current view on every access, so it is null before onCreateView returns
     * or whenever the fragment has no view.
     */
    val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.shoppingListRecyclerView)

    override fun getPresenter(): BasePresenter = viewModel

    /**
     * Checks the three required children in order, updating missingId before each check so the
     * thrown message names the first one absent; the root is cast to FrameLayout, which fails with
     * a ClassCastException if the layout's root is anything else.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shopping_list_tab_fragment, container, false)
        var missingId = R.id.emptyView
        if (ViewBindingUtils.findChildViewById<GenericErrorView>(view, R.id.emptyView) != null) {
            missingId = R.id.emptyViewContainer
            val emptyViewContainer: NestedScrollView? = ViewBindingUtils.findChildViewById(view, R.id.emptyViewContainer)
            if (emptyViewContainer != null) {
                missingId = R.id.shoppingListRecyclerView
                val shoppingListRecyclerView: RecyclerView? =
                        ViewBindingUtils.findChildViewById(view, R.id.shoppingListRecyclerView)
                if (shoppingListRecyclerView != null) {
                    val root = view as FrameLayout
                    ShoppingListTabFragmentBinding(root, emptyViewContainer, shoppingListRecyclerView)
                    InsetsUtils.applyInsets(shoppingListRecyclerView, TabInsetsConfig(2))
                    InsetsUtils.applyInsets(emptyViewContainer, TabInsetsConfig(3))
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the discarded RecyclerView no longer references it; the adapter
        // property itself stays on the fragment.
        recyclerView?.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // The item handlers exist only between onResume and onPause; clearing them here pairs with
        // the assignments made in onResume.
        adapter.onItemChecked = null
        adapter.onItemEdited = null
        adapter.onItemDeleted = null
    }

    override fun onResume() {
        super.onResume()
        adapter.onItemChecked = ItemEventHandler(this, 0)
        adapter.onItemDeleted = ItemActionHandler(this, 4)
        adapter.onItemEdited = ItemEventHandler(this, 1)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when there is no view or no layout manager.
        outState.putParcelable(KEY_SCROLL_STATE, recyclerView?.layoutManager?.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.adapter = adapter

        if (savedInstanceState != null) {
            savedScrollState = BundleUtils.getParcelableCompat(savedInstanceState, KEY_SCROLL_STATE, Parcelable::class.java)
        }
    }

    companion object {
        private const val KEY_SCROLL_STATE = "scroll_state"
    }
}
