/*
 * Adapts a three-argument callback for an action sheet selection. invoke casts its arguments to a
 * Function0, an ActionItem and a LoadingIndicator. It then passes them after the four captured
 * values to MyWeekScreenKt$MyWeekScreen$3$1.handleActionSheetSelection and returns that call's
 * result.
 */
package com.evromex.android.myweek.presentation;

import a_plugin.ActionItem;
import a_plugin.ErrorMessageState;
import a_plugin.LoadingIndicator;
import a_plugin.MyWeekUiState;
import a_plugin.MyWeekViewModel;
import a_plugin.TabAnimation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class MyWeekContentLambda implements Function3 {
    /**
     * Field names do not match their types: viewModel holds a TabAnimation, actions holds a
     * MyWeekViewModel and navigator holds an ErrorMessageState.
     */
    public final TabAnimation viewModel;
    public final MyWeekUiState state;
    public final MyWeekViewModel actions;
    public final ErrorMessageState navigator;

    public MyWeekContentLambda(TabAnimation viewModel, MyWeekUiState uiState, MyWeekViewModel actions, ErrorMessageState errorMessageState) {
        this.viewModel = viewModel;
        this.state = uiState;
        this.actions = actions;
        this.navigator = errorMessageState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Arguments must arrive in this order, because a mismatched type throws ClassCastException
        // here.
        Function0 finish = (Function0) first;
        ActionItem actionItem = (ActionItem) second;
        LoadingIndicator loadingIndicator = (LoadingIndicator) third;
        return MyWeekScreenKt$MyWeekScreen$3$1.handleActionSheetSelection(this.viewModel, this.state, this.actions, this.navigator, finish, actionItem, loadingIndicator);
    }
}
