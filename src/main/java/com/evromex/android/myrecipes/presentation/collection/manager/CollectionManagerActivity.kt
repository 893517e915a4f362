/*
 * Hosts the screen that creates a recipe collection or renames an existing one, choosing the mode
 * from the CollectionManagerDetailInfo stored in the intent extra "action data". A non-null
 * collectionId means edit mode; otherwise it is create mode, optionally with recipe ids to add.
 * The presenter is resolved from Koin on first use and shared by the Compose title input, the
 * lifecycle callbacks and the save button. The typed title survives recreation through the saved
 * instance state, and the save click listener is live only between onResume and onPause.
 */
package com.evromex.android.myrecipes.presentation.collection.manager

import a_plugin.addDefaultMenuProvider
import a_plugin.CollectionTitleInput
import a_plugin.CollectionTitlePresenter
import a_plugin.LoginErrorInfoActivityBinding
import a_plugin.RecipeArgs
import a_plugin.initAsActionBar
import a_plugin.setupTransparentStatusBar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import dev.chrisbanes.insetter.applyInsetter
import org.koin.core.parameter.parametersOf

class CollectionManagerActivity : MvpActivity(), RecipeArgs {

    /**
     * Assigned only at the end of a successful onCreate; onStart, onResume and onPause read it, so
     * they rely on onCreate having completed.
     */
    lateinit var binding: LoginErrorInfoActivityBinding
    /**
     * Synchronized lazy, so the presenter is built on the first getPresenter call with this
     * activity as its Koin parameter, and later calls get the same instance.
     */
    val presenterLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        UiLazyInitializer(this, null) { parametersOf(this) }
    )

    /**
     * Edit mode reports an empty screen id; create mode reports "addcollection".
     */
    override fun getScreenId(): String =
        when {
            detailInfo?.collectionId != null -> ""
            else -> "addcollection"
        }

    /**
     * Re-read from the intent on every access; null when there are no extras or nothing under
     * "action data".
     */
    val detailInfo: CollectionManagerDetailInfo?
        get() = intent.extras?.let { it.getParcelable<CollectionManagerDetailInfo>("action data") }

    override fun getPresenter(): CollectionTitlePresenter {
        return presenterLazy.value as CollectionTitlePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        val info = detailInfo
        val collectionId = info?.collectionId
        val title = info?.title

        // Inflated without a parent; the root is later cast to RelativeLayout, which throws if the
        // layout root is another type.
        val root = layoutInflater.inflate(R.layout.collection_manager_activity, null, false)
        // Tracks which required view is being looked up, for the error message below
        var missingViewId = R.id.appBarLayout
        val appBarLayout = root.findViewById<View>(R.id.appBarLayout) as AppBarLayout?
        if (appBarLayout != null) {
            missingViewId = R.id.collectionTitleInputContainer
            val collectionTitleInputContainer =
                root.findViewById<View>(R.id.collectionTitleInputContainer) as ComposeView?
            if (collectionTitleInputContainer != null) {
                missingViewId = R.id.saveCollectionButton
                val saveCollectionButton = root.findViewById<View>(R.id.saveCollectionButton) as ImageView?
                if (saveCollectionButton != null) {
                    missingViewId = R.id.screenTitle
                    val screenTitle = root.findViewById<View>(R.id.screenTitle) as TextView?
                    if (screenTitle != null) {
                        missingViewId = R.id.scrollContainer
                        val scrollContainer = root.findViewById<View>(R.id.scrollContainer) as ScrollView?
                        if (scrollContainer != null) {
                            missingViewId = R.id.toolbar
                            val toolbar = root.findViewById<View>(R.id.toolbar) as MaterialToolbar?
                            if (toolbar != null) {
                                val rootLayout = root as RelativeLayout
                                val newBinding = LoginErrorInfoActivityBinding(
                                    rootLayout,
                                    appBarLayout,
                                    collectionTitleInputContainer,
                                    saveCollectionButton,
                                    screenTitle,
                                    scrollContainer,
                                    toolbar
                                )
                                setContentView(rootLayout)

                                // The Compose input reads the presenter, so this may be the point
                                // where the lazy presenter is first created.
                                collectionTitleInputContainer.setContent { CollectionTitleInput(getPresenter()) }

                                // The app bar gets top padding equal to the status bar inset, and
                                // the scroll container gets bottom padding for the navigation bar.
                                appBarLayout.applyInsetter { type(statusBars = true) { padding(top = true) } }
                                scrollContainer.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
                                binding = newBinding

                                initAsActionBar(toolbar)
                                supportActionBar?.setDisplayShowTitleEnabled(false)
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                // A saved title wins over fetching, so a rotation keeps what the
                                // user typed even in edit mode; for example, after recreation with
                                // "Soups" saved, onRestore("Soups") runs and fetchCollectionTitle
                                // does not. Only a fresh start in edit mode fetches, and a fresh
                                // create seeds the passed title or "".
                                if (savedInstanceState != null) {
                                    getPresenter().onRestore(savedInstanceState.getString(Keys.KEY_TITLE, ""))
                                } else if (collectionId != null) {
                                    getPresenter().fetchCollectionTitle(collectionId)
                                } else {
                                    getPresenter().onRestore(title.orEmpty())
                                }

                                addDefaultMenuProvider()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingViewId names the first missing view,
        // for example the toolbar id if only the toolbar is absent.
        val resourceName = root.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Looked up on every call; if the layout has no loadingView, the call does nothing.
     */
    override fun updateLoadingView(isVisible: Boolean) {
        findViewById<View>(R.id.loadingView)?.isVisible = isVisible
    }


    /**
     * The header uses the edit headline when a collection id is present, else the name placeholder
     * when recipe ids are given, else the create-list text; info with recipeIds ["a"] and no
     * collectionId gets the placeholder.
     */
    override fun onStart() {
        super.onStart()
        val info = detailInfo

        (binding.screenTitle as TextView).setText(
            when {
                info?.collectionId != null -> R.string.tmde_organize_customlist_edit_dialog_headline_edit
                info?.recipeIds != null -> R.string.tmde_organize_customlist_dialog_input_nameplaceholder
                else -> R.string.tmde_organize_customlist_createlist
            }
        )
    }

    /**
     * The app bar lifts based on the scroll container's position, and the save listener set here
     * is cleared again in onPause.
     */
    override fun onResume() {
        super.onResume()
        (binding.saveCollectionButton as ImageView).setOnClickListener { submitCollection() }
        (binding.appBarLayout as AppBarLayout).setLiftOnScrollTargetView(binding.scrollContainer)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads back on recreation.
        outState.putString(Keys.KEY_TITLE, getPresenter().title.value)
    }

    override fun onPause() {
        super.onPause()
        (binding.saveCollectionButton as ImageView).setOnClickListener(null)
        (binding.appBarLayout as AppBarLayout).setOnScrollChangeListener(null)
    }

    /**
     * Edit mode renames the collection with its id; otherwise a new collection is created with the
     * recipe ids, which may be null.
     */
    fun submitCollection() {
        val info = detailInfo
        val collectionId = info?.collectionId
        return when {
            collectionId != null -> getPresenter().editCollectionTitle(collectionId)
            else -> getPresenter().createCollection(info?.recipeIds)
        }
    }

    companion object {
        private object Keys {
            const val KEY_TITLE = "collectionTitle"
        }
    }
}
