/*
 * Holds typed references to the views of the collections list screen, of a collection row and of
 * the my recipes search, sort and created-section headers. Each binding finds its views with
 * requireViewById when it is built, so a layout that lacks an id throws at once instead of giving
 * a null later. The row and header bindings also implement ViewBinding, and their inflate
 * functions inflate the layout and cast its root to the type the constructor takes. The two
 * functions at the end forward to extension functions under plain names.
 */
package a_plugin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.google.android.material.appbar.AppBarLayout

/** The collections list's views (collection_list_fragment), as CollectionListFragment binds them. */
class CollectionListFragmentBinding(
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
    val toolbarTitle: TextView,
    val recyclerViewCollection: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val emptyView: NestedScrollView,
    val genericErrorView: GenericErrorView,
) {
    companion object {
        /**
         * The views are looked up in an already inflated view and its descendants, so that view
         * must contain all seven ids; a missing id throws IllegalArgumentException.
         */
        fun bind(view: View) = CollectionListFragmentBinding(view.requireViewById(R.id.appBarLayout), view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.toolbarTitle), view.requireViewById(R.id.recyclerViewCollection),
            view.requireViewById(R.id.swipeRefreshLayout), view.requireViewById(R.id.emptyView), view.requireViewById(R.id.genericErrorView))
    }
}

/** A collection row's views (recipe_list_view_item). */
class RecipeListViewItemBinding(private val view: LinearLayout) : ViewBinding {
    override fun getRoot() = view
    /**
     * Property initialisers run in declaration order when the constructor runs, so every lookup
     * happens once, at construction, and none is repeated per bind.
     */
    val recipeListTitle: TextView = view.requireViewById(R.id.recipeListTitle)
    val recipeGridView: View = view.requireViewById(R.id.recipeGridView)
    /**
     * All six image ids must exist in recipe_list_view_item, because each lookup throws if its id
     * is missing.
     */
    val stackImage1: ImageView = view.requireViewById(R.id.stackImage1)
    val stackImage2: ImageView = view.requireViewById(R.id.stackImage2)
    val stackImage3: ImageView = view.requireViewById(R.id.stackImage3)
    val recipeListImage1: ImageView = view.requireViewById(R.id.recipeListImage1)
    val recipeListImage2: ImageView = view.requireViewById(R.id.recipeListImage2)
    val recipeListImage3: ImageView = view.requireViewById(R.id.recipeListImage3)
    val recipeListCount: TextView = view.requireViewById(R.id.recipeListCount)
    val downloadIndicator: ImageView = view.requireViewById(R.id.downloadIndicator)
    val selectedIndicator: View = view.requireViewById(R.id.selectedIndicator)

    companion object {
        // With attach true the inflater adds the row to parent and returns parent, not the row, so
        // the cast and every lookup would then apply to parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            RecipeListViewItemBinding(inflater.inflate(R.layout.recipe_list_view_item, parent, attach) as LinearLayout)
    }
}

/** The search header's views (myrecipes_search_layout). */
class MyrecipesSearchLayoutBinding(private val view: LinearLayout) : ViewBinding {
    override fun getRoot() = view
    val searchTextView: EditText = view.requireViewById(R.id.searchTextView)
    val sortImageView: ImageView = view.requireViewById(R.id.sortImageView)

    companion object {
        // Same pattern as the row: the layout's root must be a LinearLayout or the cast throws
        // ClassCastException.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            MyrecipesSearchLayoutBinding(inflater.inflate(R.layout.myrecipes_search_layout, parent, attach) as LinearLayout)
    }
}

/** The sort header's views (myrecipes_sort_layout). */
class MyrecipesSortLayoutBinding(private val view: LinearLayout) : ViewBinding {
    override fun getRoot() = view
    val sortLabel: TextView = view.requireViewById(R.id.sortLabel)
    val collectionCounter: TextView = view.requireViewById(R.id.collectionCounter)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            MyrecipesSortLayoutBinding(inflater.inflate(R.layout.myrecipes_sort_layout, parent, attach) as LinearLayout)
    }
}

/** The created recipes' section header (myrecipes_created_section_header). */
class MyrecipesCreatedSectionHeaderBinding(private val view: View) : ViewBinding {
    /**
     * No child views are looked up; only the root is kept.
     */
    override fun getRoot() = view

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            MyrecipesCreatedSectionHeaderBinding(inflater.inflate(R.layout.myrecipes_created_section_header, parent, attach))
    }
}

/** The collections list adapter's helper calls, in the form it makes them. */
fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

/**
 * Forwards to the Context extension of the same name so that it can be called as a plain function
 * taking the context.
 */
fun isTablet(context: Context) = context.isTablet()
