/*
 * Reads the fragment's presenter once, at construction. presenter is lateinit, so reading it
 * before it is assigned throws.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpFragment

class FragmentHolder(val fragment: MvpFragment) {
    val fragmentViewModel: BasePresenter<ShoppingListAction, ShoppingListEvent, ShoppingListViewState> = fragment.presenter
    lateinit var presenter: ShoppingListAction
}
