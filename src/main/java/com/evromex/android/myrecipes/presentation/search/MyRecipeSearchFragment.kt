/*
 * Runs the recipe search screen. onCreateView binds the required views and pads them for the
 * system bars, and onViewCreated builds the list adapter, fills the no-results view and sends the
 * restored query to the presenter's inputText stream. Listeners on the field and the adapter are
 * attached in onResume and removed in onPause, so they are set only while the screen is resumed.
 * The presenter delivers results through setValue, which switches between the list and the
 * no-results view.
 */
package com.evromex.android.myrecipes.presentation.search

import a_plugin.ClearTextTouchListener
import a_plugin.CollectionArgs
import a_plugin.CollectionViewModel
import a_plugin.EnterTransitionListener
import a_plugin.KeyboardHelper
import a_plugin.MyRecipeSearchClickListener
import a_plugin.MyRecipeSearchFragmentBinding
import a_plugin.MyRecipesSearchPresenter
import a_plugin.RecipeListAdapter
import a_plugin.SearchEditorActionListener
import a_plugin.SearchTextWatcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

import kotlin.LazyThreadSafetyMode

class MyRecipeSearchFragment : MvpFragment(), CollectionArgs {

    private val enterTransitionListener = EnterTransitionListener(this)

    // The definition takes the screen and its activity (myRecipesSearchPresenterDefinition).
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MyRecipesSearchPresenter> { parametersOf(this, requireActivity()) }
    }

    /**
     * The presenter is built on the first call, not at construction, because requireActivity()
     * throws until the fragment is attached.
     */
    override fun getPresenter(): MyRecipesSearchPresenter = presenterLazy.value

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MyRecipeSearchFragmentBinding

    /**
     * Assigned in onViewCreated, so a call to setValue or onResume before the view exists would
     * throw.
     */
    lateinit var adapter: RecipeListAdapter

    lateinit var searchTextChangeListener: SearchTextWatcher

    private val editorActionListener = SearchEditorActionListener(this, 0)

    // Binds the required child views; a missing one fails with its resource name.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.myrecipes_search_fragment, container, false)
        // id always holds the view being looked up, so the error names the first missing one: if
        // the list is absent, the message carries the name of R.id.recyclerView.
        var id = R.id.appBarLayout
        val appBarLayout = view.findViewById<View>(R.id.appBarLayout) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.genericErrorView
            val genericErrorView = view.findViewById<View>(R.id.genericErrorView) as LinearLayout?
            if (genericErrorView != null) {
                id = R.id.recyclerView
                val recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.searchText
                    val searchText = view.findViewById<View>(R.id.searchText) as EditText?
                    if (searchText != null) {
                        id = R.id.toolbar
                        // The toolbar is only checked for here and is not kept in the binding;
                        // onViewCreated and onResume find it again by id.
                        if (view.findViewById<View>(R.id.toolbar) as Toolbar? != null) {
                            val root = view as LinearLayout
                            val newBinding = MyRecipeSearchFragmentBinding(root, appBarLayout, genericErrorView, recyclerView, searchText)
                            // The app bar gets top padding for the status bar, and both the list
                            // and the no-results view get bottom padding for the navigation bar,
                            // so content clears the system bars.
                            appBarLayout.applyInsetter { type(statusBars = true) { padding(top = true) } }
                            recyclerView.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
                            genericErrorView.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
                            binding = newBinding
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Undoes what onResume installs. This needs onResume to have run first, because the
        // lateinit watcher is only assigned there.
        with(binding.searchText) {
            setOnTouchListener(null)
            removeTextChangedListener(searchTextChangeListener)
            setOnEditorActionListener(null)
        }
        with(adapter) {
            onItemClick = null
            onMenuClick = null
        }
    }

    fun updateSearchIconVisibility(shouldShow: Boolean) {
        // Index 2 of the relative drawables is the end drawable, so the field needs one. Setting
        // alpha to 255 makes it opaque and 0 makes it invisible, and either way it keeps its
        // space, so the text does not shift.
        binding.searchText.compoundDrawablesRelative[2].alpha = when (shouldShow) {
            true -> MAX_ALPHA_VALUE
            else -> MIN_ALPHA_VALUE
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding.searchText) {
            KeyboardHelper.focusAndShowKeyboard(this)
            // A new watcher is made on each call and stored, so onPause removes exactly the one that
            // was added.
            val textWatcher = SearchTextWatcher(this@MyRecipeSearchFragment)
            addTextChangedListener(textWatcher)
            searchTextChangeListener = textWatcher
            setOnTouchListener(ClearTextTouchListener(this))
            setOnEditorActionListener(editorActionListener)
        }
        with(adapter) {
            // Fresh listeners are made on each resume and cleared again in onPause, so the adapter
            // holds no reference to the fragment while it is paused.
            onItemClick = MyRecipeSearchClickListener(this@MyRecipeSearchFragment, 0)
            onMenuClick = MyRecipeSearchClickListener(this@MyRecipeSearchFragment, 1)
        }
        // If there is no view, no navigation click listener is set.
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { requireActivity().finish() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The query text is stored under STATE_QUERY and read back in onViewCreated.
        outState.putString(STATE_QUERY, binding.searchText.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be an MvpActivity, since the toolbar is installed as its support action
        // bar.
        val activityBase = (activity as MvpActivity)
        activityBase.setSupportActionBar(view.findViewById(R.id.toolbar))
        activityBase.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = RecipeListAdapter()
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The no-results view (GenericErrorView's image, title and message).
        with(binding.genericErrorView) {
            requireViewById<ImageView>(R.id.image).setImageResource(R.drawable.illu_detailed_no_results)
            requireViewById<TextView>(R.id.title).setText(R.string.tmde_mobile_organize_search_title_norecipes)
            requireViewById<TextView>(R.id.message).setText(R.string.tmde_mobile_organize_search_text_norecipes)
        }

        // With no saved state the presenter gets an empty query and the icon is hidden (alpha 0);
        // a restored query such as "soup" is sent as it is and the icon is shown (alpha 255).
        val savedQuery = savedInstanceState?.getString(STATE_QUERY) ?: ""
        getPresenter().inputText.onNext(savedQuery)
        updateSearchIconVisibility(savedQuery.isNotEmpty())
        // The same field instance is removed in onDestroyView, so the add and the remove always match.
        // Without activity transitions the window has no enter transition.
        requireActivity().window.enterTransition?.addListener(enterTransitionListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the add in onViewCreated; the window belongs to the activity, so a listener left
        // behind would outlive this view.
        requireActivity().window.enterTransition?.removeListener(enterTransitionListener)
    }

    /** The recipes found; the no-results view shows when there are none. */
    override fun setValue(collection: CollectionViewModel) {
        adapter.setCollection(collection)
        // Exactly one of the two views is visible: with 0 items the no-results view shows and the
        // list is GONE, and with 1 or more it is the reverse.
        binding.genericErrorView.isVisible = collection.items.isEmpty()
        binding.recyclerView.isVisible = collection.items.isNotEmpty()
    }

    companion object {

        const val DEFAULT_STATE = 0

        private const val STATE_QUERY = "search test"

        private const val MAX_ALPHA_VALUE = 255

        private const val MIN_ALPHA_VALUE = 0
    }
}
