/*
 * Function0 bound to a ShoppingListFragment that performs one of three actions, picked by actionId
 * each time invoke runs.
 */
package a_plugin;

import com.evromex.android.shoppinglist.presentation.ShoppingListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShoppingListAction implements Function0 {
    public final int actionId;
    public final ShoppingListFragment fragment;

    public ShoppingListAction(ShoppingListFragment shoppingListFragment, int i) {
        this.actionId = i;
        this.fragment = shoppingListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // Returns the ArrayUtils.of result over the fragment and FragmentUtils.resolve of
                // it, not Unit.
                return ArrayUtils.of(new Object[]{this.fragment, FragmentUtils.resolve(this.fragment)});
            case 1:
                this.fragment.getPresenter().setInput("");
                return Unit.INSTANCE;
            // Every id other than 0 and 1, negatives included, submits through the presenter.
            default:
                this.fragment.getPresenter().submit();
                return Unit.INSTANCE;
        }
    }
}
