/*
 * Bundles three screen actions behind one no-argument callback. selector picks dismissActionSheet,
 * clearActionSheet or navigateToRecipe on MyWeekScreenKt$MyWeekScreen$3$1, and the two stored
 * objects are cast to the types that call needs.
 */
package com.evromex.android.myweek.presentation;

import a_plugin.ErrorMessageState;
import a_plugin.MyWeekUiState;
import a_plugin.MyWeekViewModel;
import a_plugin.TabAnimation;

import kotlin.jvm.functions.Function0;

public final class MyWeekSwitchAction implements Function0 {
    // Chooses which screen action runs; the two arguments are typed per case
    public final int selector;
    public final Object first;
    public final Object second;

    public MyWeekSwitchAction(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Selectors 0 and 1 need a MyWeekViewModel and an ErrorMessageState, and any other
                // value needs a TabAnimation and a MyWeekUiState. The casts run only here, so a
                // wrong pairing shows up as ClassCastException on invoke, not on construction.
                return MyWeekScreenKt$MyWeekScreen$3$1.dismissActionSheet((MyWeekViewModel) this.first, (ErrorMessageState) this.second);
            case 1:
                return MyWeekScreenKt$MyWeekScreen$3$1.clearActionSheet((MyWeekViewModel) this.first, (ErrorMessageState) this.second);
            default:
                return MyWeekScreenKt$MyWeekScreen$3$1.navigateToRecipe((TabAnimation) this.first, (MyWeekUiState) this.second);
        }
    }
}
