package com.evromex.android.myrecipes.presentation.collection.import_

import a_plugin.ActivityThemeHelper
import a_plugin.CollectionImportClickListener
import a_plugin.ComponentHolder
import a_plugin.ComponentScopes
import a_plugin.GridItemDecoration
import a_plugin.ImportButtonContainerInsets
import a_plugin.ImportRecyclerInsets
import a_plugin.InsetsConfigurer
import a_plugin.IntentHelpers
import a_plugin.OnLayoutReadyListener
import a_plugin.PresenterParametersFactory
import a_plugin.RecipeActionPresenter
import a_plugin.RecipeImportResultHandler
import a_plugin.RecipeItemClickListener
import a_plugin.RecipeListAdapter
import a_plugin.RecipeListArgs
import a_plugin.RecipeListFetcher
import a_plugin.ScrollUtils
import a_plugin.ToolbarInsets
import a_plugin.ToolbarThemes
import a_plugin.ViewFinder
import a_plugin.ViewVisibility
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.extensions.withLoading
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Shows the recipes of a shared collection for import. Recipe ids and title come from a
 * detail-info extra, or else from query parameters of the intent's action text.
 */
class CollectionImportActivity : MvpActivity(), RecipeListArgs {

    // Resolved from the component scope on first access
    override val presenter: RecipeActionPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Created once per activity instance on first use. Concurrent first reads get the same
        // presenter.
        ComponentScopes.scopeOf(this).get(RecipeActionPresenter::class, null, PresenterParametersFactory(this, 29))
    }

    /**
     * The title from the "action data" extra wins. Otherwise the text is parsed as a Uri and the
     * named query parameter is read. The result is null when neither source has it. For a
     * non-hierarchical Uri, getQueryParameter throws UnsupportedOperationException.
     */
    fun getCollectionTitle(): String? {
        return (intent?.getParcelableExtra<Parcelable>("action data") as? CollectionImportDetailInfo)?.collectionTitle
            ?: run {
                val query = getString(R.string.collection_sharing_title_query)
                intent?.let { IntentHelpers.getIntentActionText(it) }
                    ?.let(Uri::parse)
                    ?.getQueryParameter(query)
            }
    }

    lateinit var adapter: RecipeListAdapter

    lateinit var binding: ComponentHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever it sets is in place before any view is created.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so layout params on the root are ignored until setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.collection_import_activity, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.appbar
        // Same chained lookup as a binding: missingId always holds the id being looked up, so the
        // exception names the first absent view.
        val appbar = ViewFinder.findChildViewById(view, R.id.appbar) as AppBarLayout?
        if (appbar != null) {
            missingId = R.id.buttonContainer
            val buttonContainer = ViewFinder.findChildViewById(view, R.id.buttonContainer) as ConstraintLayout?
            if (buttonContainer != null) {
                missingId = R.id.recyclerViewCollection
                val recyclerViewCollection =
                    ViewFinder.findChildViewById(view, R.id.recyclerViewCollection) as RecyclerView?
                if (recyclerViewCollection != null) {
                    missingId = R.id.saveCollectionButton
                    val saveCollectionButton =
                        ViewFinder.findChildViewById(view, R.id.saveCollectionButton) as GarrorioButton?
                    if (saveCollectionButton != null) {
                        missingId = R.id.toolbar
                        val materialToolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                        if (materialToolbar != null) {
                            // Throws ClassCastException if the layout root is not a LinearLayout.
                            val root = view as LinearLayout
                            binding = ComponentHolder(
                                root,
                                appbar,
                                buttonContainer,
                                recyclerViewCollection,
                                saveCollectionButton,
                                materialToolbar,
                                1
                            )
                            setContentView(root)
                            adapter = RecipeListAdapter()
                            val recyclerView = binding.recyclerViewCollection as RecyclerView
                            val toolbar: Toolbar = binding.toolbar as MaterialToolbar
                            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                                OnLayoutReadyListener(recyclerView, recyclerView)
                            )
                            recyclerView.i(GridItemDecoration())
                            recyclerView.adapter = adapter
                            // true only when a title was found; the toolbar theming receives this
                            // flag.
                            var hasCustomTitle = false
                            val collectionTitle = getCollectionTitle()
                            if (collectionTitle != null) {
                                toolbar.title = collectionTitle
                                hasCustomTitle = true
                            }
                            ToolbarThemes.applyToolbarTheme(this, toolbar, true, hasCustomTitle)
                            ToolbarInsets.applyToolbarInsets(toolbar)
                            InsetsConfigurer.applyInsets(
                                binding.recyclerViewCollection as RecyclerView,
                                ImportRecyclerInsets()
                            )
                            InsetsConfigurer.applyInsets(
                                binding.buttonContainer as ConstraintLayout,
                                ImportButtonContainerInsets()
                            )
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding.recyclerViewCollection as RecyclerView).adapter = null
    }

    /**
     * Undoes the listeners set in onResume, so a paused activity receives no clicks.
     */
    override fun onPause() {
        super.onPause()
        binding.apply {
            (toolbar as MaterialToolbar).setNavigationOnClickListener(null)
            (saveCollectionButton as GarrorioButton).setOnClickListener(null)
            (appbar as AppBarLayout).setOnScrollChangeListener(null)
        }
        adapter.onItemClick = null
        adapter.onMenuClick = null
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            (toolbar as MaterialToolbar).setNavigationOnClickListener(CollectionImportClickListener(this@CollectionImportActivity, 0))
            (saveCollectionButton as GarrorioButton).setOnClickListener(CollectionImportClickListener(this@CollectionImportActivity, 1))
            // Re-linked on every resume, next to the listeners that onPause clears.
            ScrollUtils.setRecyclerView(appbar as AppBarLayout, recyclerViewCollection as RecyclerView)
        }
        adapter.onItemClick = RecipeItemClickListener(this, 0)
        adapter.onMenuClick = RecipeItemClickListener(this, 1)
    }

    override fun onStart() {
        super.onStart()
        // Ids are taken from the same two sources as the title. The text is split on the separator
        // resource and empty pieces are dropped. With "," as separator, "a,,b," gives [a, b].
        val recipeIds = (intent?.getParcelableExtra<Parcelable>("action data") as? CollectionImportDetailInfo)?.recipeIds
            ?: run {
                val query = getString(R.string.collection_sharing_recipes_query)
                intent?.let { IntentHelpers.getIntentActionText(it) }
                    ?.let(Uri::parse)
                    ?.getQueryParameter(query)
                    ?.split(getString(R.string.collection_sharing_recipes_separator))
                    ?.filter { it.isNotEmpty() }
            }
        // Only a missing source yields null and finishes the activity. A text made only of
        // separators gives an empty list, and the fetch still runs.
        if (recipeIds != null) {
            val importPresenter = presenter
            // The fetch runs on every onStart, so coming back from the background fetches again.
            val disposable = (importPresenter.recipeFetcher as RecipeListFetcher).fetch(recipeIds)
                .applySchedulers()
                .withLoading(importPresenter.loadingHandler)
                .subscribeBy(RecipeImportResultHandler(importPresenter, 0), RecipeImportResultHandler(importPresenter, 1))
            // The subscription is held in the presenter's disposables, not by the activity.
            importPresenter.disposables.add(disposable)
            return
        }
        finish()
    }

    override fun updateLoadingView(loading: Boolean) {
        // loadingView is not part of the binding, so it is looked up by id on each call.
        ViewVisibility.setVisibleOrGone(findViewById<View>(R.id.loadingView), loading)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
