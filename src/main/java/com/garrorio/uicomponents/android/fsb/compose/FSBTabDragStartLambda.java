/*
 * Wraps a no-argument callback around the shared drag handler's d method: the constructor captures
 * eight values, and each invoke passes the same references to d in a fixed order and returns its
 * result, with no work of its own.
 */
package com.garrorio.uicomponents.android.fsb.compose;

import a_plugin.Animatable2;
import a_plugin.ErrorMessageState;
import a_plugin.StateDelegate;
import a_plugin.ok2;
import a_plugin.r1c;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FSBTabDragStartLambda implements Function0 {

    public final ok2 density;
    public final ErrorMessageState dragState;
    public final StateDelegate endAnchor;
    public final Animatable2 primaryState;
    public final Animatable2 secondaryState;
    public final r1c scrollState;
    public final StateDelegate startAnchor;
    public final List tabs;

    /**
     * Field names do not match the parameter names, so go by position: for example, the field
     * named density stores the ok2 argument.
     */
    public FSBTabDragStartLambda(Animatable2 animatable2, Animatable2 animatable22, r1c persistentMap, ok2 coroutineScope, ErrorMessageState errorMessageState, List list, StateDelegate stateDelegate, StateDelegate stateDelegate2) {
        this.primaryState = animatable2;
        this.secondaryState = animatable22;
        this.scrollState = persistentMap;
        this.density = coroutineScope;
        this.dragState = errorMessageState;
        this.tabs = list;
        this.startAnchor = stateDelegate;
        this.endAnchor = stateDelegate2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // d tells the two Animatable2 values and the two StateDelegate values apart only by
        // position, so swapping the constructor's first two or last two arguments would still
        // compile but change the behavior.
        return FSBTabNavigationKt$FSBTabNavigation$dragModifier$1$1.d(this.primaryState, this.secondaryState, this.scrollState, this.density, this.dragState, this.tabs, this.startAnchor, this.endAnchor);
    }
}
