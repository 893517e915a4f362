/*
 * Serves as the two-argument callback for MyRecipesFragment, with switchId picking the job. Case 0
 * is the composable body of the recipes screen: it remembers five callbacks bound to the fragment
 * and passes them to MyRecipesContent. Any other switchId fills in a sort-collection action sheet
 * from the fragment's current store state and wires up its save callback.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.evromex.android.myrecipes.presentation.MyRecipesFragment
import com.evromex.android.myrecipes.presentation.composable.MyRecipesComposables
import com.evromex.android.myrecipes.presentation.sort.SortCollectionActionSheetLayout

@Suppress("UNCHECKED_CAST")
class MyRecipesLambda(
    @JvmField val fragment: MyRecipesFragment,
    @JvmField val switchId: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val fragment = this.fragment
        when (switchId) {
            0 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                // The body runs or is skipped by shouldRun on bit 0 and on whether the low two
                // flag bits differ from 2: flags 2 gives false, while 0 or 3 give true.
                val mayRun = (flags and 3) != 2
                val composerImpl = composer as ComposerInternals
                if (composerImpl.shouldRun(flags and 1, mayRun)) {
                    // Each of the five callbacks follows one pattern: check hasChanged(fragment),
                    // read the stored value, and build and store a new callback bound to fragment
                    // only when the fragment changed or the value is the empty marker.
                    val selectChanged = composerImpl.hasChanged(fragment)
                    var selectValue = composerImpl.storedValue()
                    val empty = ComposerSlots.empty
                    if (selectChanged || selectValue === empty) {
                        selectValue = SelectorLambda(fragment, 9)
                        composerImpl.storeValue(selectValue)
                    }
                    val selectCallback = selectValue as Function1<Any?, Unit>
                    val firstChanged = composerImpl.hasChanged(fragment)
                    var firstValue = composerImpl.storedValue()
                    if (firstChanged || firstValue === empty) {
                        firstValue = ActionLambda(fragment, 9)
                        composerImpl.storeValue(firstValue)
                    }
                    val firstAction = firstValue as Function0<Unit>
                    val secondChanged = composerImpl.hasChanged(fragment)
                    var secondValue = composerImpl.storedValue()
                    if (secondChanged || secondValue === empty) {
                        secondValue = ActionLambda(fragment, 10)
                        composerImpl.storeValue(secondValue)
                    }
                    val secondAction = secondValue as Function0<Unit>
                    val thirdChanged = composerImpl.hasChanged(fragment)
                    var thirdValue = composerImpl.storedValue()
                    if (thirdChanged || thirdValue === empty) {
                        thirdValue = ActionLambda(fragment, 11)
                        composerImpl.storeValue(thirdValue)
                    }
                    val thirdAction = thirdValue as Function0<Unit>
                    val itemChanged = composerImpl.hasChanged(fragment)
                    var itemValue = composerImpl.storedValue()
                    if (itemChanged || itemValue === empty) {
                        itemValue = CallbackLambda(fragment, 13)
                        composerImpl.storeValue(itemValue)
                    }
                    // The null argument and the trailing 0 are passed alongside the five
                    // remembered callbacks and the composer.
                    MyRecipesComposables.MyRecipesContent(
                        selectCallback, firstAction, secondAction,
                        thirdAction, itemValue as Function1<Any?, Unit>, null, composerImpl, 0
                    )
                } else {
                    composerImpl.skipRest()
                }
                return Unit
            }
            else -> {
                val layout = p1 as SortCollectionActionSheetLayout
                val actionSheet = p2 as ActionSheet
                // The current sort comes from the store's state value, which must be a
                // MyRecipesState or the cast throws; the sheet therefore opens with the saved
                // order already selected.
                layout.setSelectedSort((fragment.viewModel().store.state.value as MyRecipesState).sortOrder)
                val title = fragment.getString(com.garrorio.evromex.R.string.tmde_mobile_organize_sortmylists)
                layout.setTitle(title)
                // The save callback captures both the fragment and this actionSheet.
                layout.setOnSaveSortCollectionPreference(SortSaveLambda(14, fragment, actionSheet))
                return Unit
            }
        }
    }
}
