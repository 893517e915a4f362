/*
 * Shows the recipes offered for import into a collection. The title and recipe IDs come from a
 * CollectionImportDetailInfo stored under the "action data" extra, or else from query parameters
 * of the intent's action text parsed as a Uri. onCreate checks the layout's views, builds the
 * binding, and sets up the list, toolbar title and insets. onStart fetches the recipes through the
 * presenter's use case, showing a loading indicator, or finishes the activity when no IDs can be
 * read. Listeners are set in onResume and cleared in onPause.
 */
package com.evromex.android.myrecipes.presentation.collection.import_

import a_plugin.CollectionImportActivityBinding
import a_plugin.CollectionImportClickListener
import a_plugin.GridItemDecoration
import a_plugin.LoadingIndicator
import a_plugin.MiscUtils2
import a_plugin.RecipeImportResultHandler
import a_plugin.RecipeItemClickListener
import a_plugin.RecipeListAdapter
import a_plugin.RecipeListArgs
import a_plugin.RecipeListPresenter
import a_plugin.ScrollUtils
import a_plugin.ToolbarThemes
import a_plugin.setupTransparentStatusBar
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import dev.chrisbanes.insetter.applyInsetter
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class CollectionImportActivity : MvpActivity(), RecipeListArgs {

    // Resolved from the component scope on first access
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Koin resolves the presenter with this activity as its parameter. Because of the lazy
        // wrapper, it does so once, on the first getPresenter call.
        get<RecipeListPresenter> { parametersOf(this) }
    }

    override fun getPresenter(): RecipeListPresenter = presenterLazy.value

    /**
     * The title from the "action data" extra wins. Otherwise the text is parsed as a Uri and the
     * named query parameter is read. The result is null when neither source has it, or when the
     * text is no hierarchical Uri (whose getQueryParameter would throw).
     */
    fun getCollectionTitle(): String? {
        // A CollectionImportDetailInfo extra with a null collectionTitle also falls through to the
        // Uri path.
        return (intent?.getParcelableExtra<Parcelable>("action data") as? CollectionImportDetailInfo)?.collectionTitle
            ?: run {
                val query = getString(R.string.collection_sharing_title_query)
                intent?.let { MiscUtils2.getIntentActionText(it) }
                    ?.let(Uri::parse)
                    ?.takeIf { it.isHierarchical }
                    ?.getQueryParameter(query)
            }
    }

    /**
     * Created in onCreate right after setContentView. It must exist before onResume, onPause or
     * onDestroy touch it.
     */
    lateinit var adapter: RecipeListAdapter

    lateinit var binding: CollectionImportActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of super.onCreate, so whatever it sets on the window is in place before the
        // base class and setContentView run.
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        // Inflated with no parent. setContentView attaches the root afterwards.
        val view = layoutInflater.inflate(R.layout.collection_import_activity, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.appbar
        // Same pattern as the fragment: missingId always holds the ID of the lookup in progress,
        // so a null result reports that view.
        val appbar = view.findViewById<View>(R.id.appbar) as AppBarLayout?
        if (appbar != null) {
            missingId = R.id.buttonContainer
            val buttonContainer = view.findViewById<View>(R.id.buttonContainer) as ConstraintLayout?
            if (buttonContainer != null) {
                missingId = R.id.recyclerViewCollection
                val recyclerViewCollection =
                    view.findViewById<View>(R.id.recyclerViewCollection) as RecyclerView?
                if (recyclerViewCollection != null) {
                    missingId = R.id.saveCollectionButton
                    val saveCollectionButton =
                        view.findViewById<View>(R.id.saveCollectionButton) as GarrorioButton?
                    if (saveCollectionButton != null) {
                        missingId = R.id.toolbar
                        val materialToolbar = view.findViewById<View>(R.id.toolbar) as MaterialToolbar?
                        if (materialToolbar != null) {
                            // The layout root must be a LinearLayout, or this cast throws.
                            val root = view as LinearLayout
                            binding = CollectionImportActivityBinding(
                                root,
                                appbar,
                                buttonContainer,
                                recyclerViewCollection,
                                saveCollectionButton,
                                materialToolbar
                            )
                            setContentView(root)
                            adapter = RecipeListAdapter()
                            val recyclerView = binding.recyclerViewCollection as RecyclerView
                            val toolbar: Toolbar = binding.toolbar as MaterialToolbar
                            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                            recyclerView.addItemDecoration(GridItemDecoration())
                            recyclerView.adapter = adapter
                            // hasCustomTitle tells the toolbar theme whether a collection title
                            // was set. For example, an extra titled "Soups" sets the title to
                            // "Soups" and passes true. With no title, the flag is false and the
                            // toolbar keeps its default title.
                            var hasCustomTitle = false
                            val collectionTitle = getCollectionTitle()
                            if (collectionTitle != null) {
                                toolbar.title = collectionTitle
                                hasCustomTitle = true
                            }
                            ToolbarThemes.applyToolbarTheme(this, toolbar, true, hasCustomTitle)
                            // The toolbar takes the status bar height as top padding, the list
                            // takes the navigation bar as side padding, and the button container
                            // takes it as bottom padding. Together these keep content out from
                            // under the system bars.
                            toolbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
                            binding.recyclerViewCollection.applyInsetter { type(navigationBars = true) { padding(horizontal = true) } }
                            binding.buttonContainer.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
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
            // Ties the app bar to the list's scrolling. It is set again on every resume and
            // cleared through the app bar's scroll listener in onPause.
            ScrollUtils.linkScrolling(appbar as AppBarLayout, recyclerViewCollection as RecyclerView, null)
        }
        // Only item clicks get a handler. onMenuClick stays null after resume.
        adapter.onItemClick = RecipeItemClickListener(this, 0)
    }

    override fun onStart() {
        super.onStart()
        // In the Uri path, the recipes parameter is split on the separator resource and empty
        // pieces are dropped. For example, with separator "," the value "a,,b," gives ["a", "b"].
        val recipeIds = (intent?.getParcelableExtra<Parcelable>("action data") as? CollectionImportDetailInfo)?.recipeIds
            ?: run {
                val query = getString(R.string.collection_sharing_recipes_query)
                intent?.let { MiscUtils2.getIntentActionText(it) }
                    ?.let(Uri::parse)
                    ?.takeIf { it.isHierarchical }
                    ?.getQueryParameter(query)
                    ?.split(getString(R.string.collection_sharing_recipes_separator))
                    ?.filter { it.isNotEmpty() }
            }
        // Only a missing source or a text that is no hierarchical Uri yields null and finishes the
        // activity. A text made only of separators gives an empty list, and the fetch still runs.
        if (recipeIds != null) {
            val importPresenter = getPresenter()
            // The loading view follows the request through updateLoadingView. In RxKotlin's
            // subscribeBy the first callback is onError, so handler 0 gets failures and handler 1
            // gets the result.
            val disposable = importPresenter.loadRecipesInformationUseCase.fetchRecipes(recipeIds)
                .applySchedulers()
                .applyLoadingView(LoadingIndicator { updateLoadingView(it) })
                .subscribeBy(RecipeImportResultHandler(importPresenter, 0), RecipeImportResultHandler(importPresenter, 1))
            // The subscription is stored with the presenter, so disposing the presenter's
            // disposables cancels it. Each onStart starts and stores a new fetch.
            importPresenter.disposables.add(disposable)
            return
        }
        // Reached only when no recipe IDs could be read. The activity closes without fetching
        // anything.
        finish()
    }

    override fun updateLoadingView(loading: Boolean) {
        // The loading view is looked up by ID on every call. If the layout has none, the safe call
        // makes this do nothing.
        findViewById<View>(R.id.loadingView)?.isVisible = loading
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
