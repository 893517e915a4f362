package com.evromex.android.myrecipes.presentation.search

import a_plugin.AppBarInsetsApplier
import a_plugin.AppHelpers2
import a_plugin.ClickHandler2
import a_plugin.CollectionArgs
import a_plugin.DispatchFunction
import a_plugin.EnterTransitionListener
import a_plugin.ErrorViewInsetsApplier
import a_plugin.Exceptions
import a_plugin.InsetsApplier3
import a_plugin.LayoutReadyListener
import a_plugin.MultiModeHolder
import a_plugin.MultiTouchListener
import a_plugin.MyRecipeSearchClickListener
import a_plugin.MyRecipesSearchPresenter
import a_plugin.PresenterThunk
import a_plugin.RecipeListAdapter
import a_plugin.SearchEditorActionListener
import a_plugin.SearchTextWatcher
import a_plugin.ViewClickHandler
import a_plugin.ViewLookup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView

import kotlin.LazyThreadSafetyMode

class MyRecipeSearchFragment : MvpFragment(), CollectionArgs {

    private val enterTransitionListener = EnterTransitionListener(this)

    override val presenter: MyRecipesSearchPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Exceptions.scopeOf(this).get(MyRecipesSearchPresenter::class, null, PresenterThunk(this, 0)) as MyRecipesSearchPresenter
    }

    lateinit var binding: MultiModeHolder

    lateinit var adapter: RecipeListAdapter

    lateinit var searchTextChangeListener: SearchTextWatcher

    private val editorActionListener = SearchEditorActionListener(this, 0)

    // Binds the required child views; a missing one fails with its resource name.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.myrecipes_search_fragment, container, false)
        // id is moved forward before each lookup, so when a lookup fails it names the first
        // missing view.
        var id = R.id.appBarLayout
        val appBarLayout = ViewLookup.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.genericErrorView
            val genericErrorView = ViewLookup.findChildViewById(view, R.id.genericErrorView) as GenericErrorView?
            if (genericErrorView != null) {
                id = R.id.recyclerView
                val recyclerView = ViewLookup.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.searchText
                    val searchText = ViewLookup.findChildViewById(view, R.id.searchText) as EditText?
                    if (searchText != null) {
                        id = R.id.toolbar
                        // The toolbar is only checked for presence. It is not kept in the holder
                        // and is looked up by id again later.
                        if (ViewLookup.findChildViewById(view, R.id.toolbar) as Toolbar? != null) {
                            // This cast assumes the layout root is a LinearLayout; any other root
                            // throws ClassCastException.
                            val root = view as LinearLayout
                            val newBinding = MultiModeHolder(root, appBarLayout, genericErrorView, recyclerView, searchText, 15)
                            AppHelpers2.applyInsets(appBarLayout, AppBarInsetsApplier())
                            AppHelpers2.applyInsets(recyclerView, InsetsApplier3())
                            AppHelpers2.applyInsets(genericErrorView, ErrorViewInsetsApplier())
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

    override fun d0() {
        super.d0()
        // Undoes what e0 installs. This needs e0 to have run first, because the lateinit watcher
        // is only assigned there.
        with(binding.fifthView as EditText) {
            setOnTouchListener(MultiTouchListener(ClickHandler2(6), this, 0))
            removeTextChangedListener(searchTextChangeListener)
            setOnEditorActionListener(null)
        }
        with(adapter) {
            onItemClick = null
            onMenuClick = null
        }
    }

    fun updateSearchIconVisibility(shouldShow: Boolean) {
        (binding.fifthView as EditText).compoundDrawablesRelative[2].alpha = when (shouldShow) {
            true -> MAX_ALPHA_VALUE
            else -> MIN_ALPHA_VALUE
        }
    }

    override fun e0() {
        super.e0()
        with(binding.fifthView as EditText) {
            AppHelpers2.focusAndShowKeyboard(this)
            // A new watcher is made on each call and stored, so d0 removes exactly the one that
            // was added.
            val textWatcher = SearchTextWatcher(this@MyRecipeSearchFragment)
            addTextChangedListener(textWatcher)
            searchTextChangeListener = textWatcher
            setOnTouchListener(MultiTouchListener(ViewClickHandler(this, 11), this, 0))
            setOnEditorActionListener(editorActionListener)
        }
        with(adapter) {
            onItemClick = MyRecipeSearchClickListener(this@MyRecipeSearchFragment, 0)
            onMenuClick = MyRecipeSearchClickListener(this@MyRecipeSearchFragment, 1)
        }
        // If k0 is null, no navigation click listener is set.
        k0?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener(DispatchFunction(this, 23))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This is read back in onViewCreated to restore the query after recreation.
        outState.putString(STATE_QUERY, (binding.fifthView as EditText).text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityBase = (n() as MvpActivity)
        activityBase.setSupportActionBar(k0?.findViewById(R.id.toolbar))
        activityBase.W()?.n(true)

        adapter = RecipeListAdapter()
        val recyclerView = binding.fourthView as RecyclerView
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(recyclerView, recyclerView))
        val errorViewBuilder = (binding.thirdView as GenericErrorView).Builder()
        errorViewBuilder.image = R.drawable.illu_detailed_no_results
        errorViewBuilder.title = R.string.tmde_mobile_organize_search_title_norecipes
        errorViewBuilder.message = R.string.tmde_mobile_organize_search_text_norecipes
        errorViewBuilder.build()

        // On a fresh start this is empty, so the presenter always gets a first value and the icon
        // starts hidden.
        val savedQuery = savedInstanceState?.getString(STATE_QUERY) ?: ""
        presenter.inputText.onNext(savedQuery)
        updateSearchIconVisibility(savedQuery.isNotEmpty())
        // The same field instance is removed in Z, so the add and the remove always match.
        m0().window.enterTransition.addListener(enterTransitionListener)
    }

    override fun Z() {
        super.Z()
        m0().window.enterTransition.removeListener(enterTransitionListener)
    }

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * This is a Bundle key. Changing it means queries saved under the old key are not
         * restored.
         */
        private const val STATE_QUERY = "search test"

        private const val MAX_ALPHA_VALUE = 255

        private const val MIN_ALPHA_VALUE = 0
    }
}
