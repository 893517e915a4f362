/*
 * Places two captured lists of children within one placement scope: all of before, then all of
 * after, each call passing the reverse flag. Kind 0 treats entries as LayoutChild, and any other
 * kind treats them as LayoutChild2. Afterwards it reads the captured state's value.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutBlockLambda implements Function1 {
    public final int kind;
    public final ErrorMessageState state;
    public final ArrayList before;
    public final List after;
    public final boolean reverse;

    public LayoutBlockLambda(ErrorMessageState state, ArrayList before, List after,
                             boolean reverse, int kind) {
        this.kind = kind;
        this.state = state;
        this.before = before;
        this.after = after;
        this.reverse = reverse;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        int kind = this.kind;
        boolean reverse = this.reverse;
        List after = this.after;
        ArrayList before = this.before;
        StateDelegate state = this.state;
        androidx.compose.ui.layout.v.a scope = (androidx.compose.ui.layout.v.a) scopeArg;
        switch (kind) {
            case 0: {
                // The scope's c field is true only while the children below are placed.
                scope.c = true;
                // Each size is read once before its loop and elements are fetched by index, so the
                // lists must not shrink while children are placed.
                int beforeSize = before.size();
                for (int index = 0; index < beforeSize; index++) {
                    ((LayoutChild) before.get(index)).place(scope, reverse);
                }
                int afterSize = after.size();
                for (int index = 0; index < afterSize; index++) {
                    ((LayoutChild) after.get(index)).place(scope, reverse);
                }
                scope.c = false;
                // The value is read after placement and discarded.
                state.getValue();
                return Unit.INSTANCE;
            }
        }
        // Same sequence as kind 0 but with entries cast to LayoutChild2, so an element of another
        // type throws ClassCastException.
        scope.c = true;
        int beforeSize = before.size();
        for (int index = 0; index < beforeSize; index++) {
            ((LayoutChild2) before.get(index)).place(scope, reverse);
        }
        int afterSize = after.size();
        for (int index = 0; index < afterSize; index++) {
            ((LayoutChild2) after.get(index)).place(scope, reverse);
        }
        scope.c = false;
        state.getValue();
        return Unit.INSTANCE;
    }
}
