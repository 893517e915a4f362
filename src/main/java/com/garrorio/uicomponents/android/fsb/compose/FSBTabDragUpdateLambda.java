/*
 * Supplies a no-argument callback that calls the shared drag handler's a method with six values
 * captured at construction and returns whatever a returns.
 */
package com.garrorio.uicomponents.android.fsb.compose;

import a_plugin.Animatable2;
import a_plugin.ErrorMessageState;
import a_plugin.StateDelegate;
import a_plugin.ok2;
import a_plugin.r1c;

import kotlin.jvm.functions.Function0;

public final class FSBTabDragUpdateLambda implements Function0 {

    public final ok2 density;
    public final ErrorMessageState dragState;
    public final StateDelegate anchor;
    public final Animatable2 primaryState;
    public final r1c scrollState;
    public final Animatable2 secondaryState;

    /**
     * Only one StateDelegate is captured here, while the start callback holds two along with the
     * tab list, so a works from a single anchor.
     */
    public FSBTabDragUpdateLambda(r1c persistentMap, ok2 coroutineScope, ErrorMessageState errorMessageState, StateDelegate stateDelegate, Animatable2 animatable2, Animatable2 animatable22) {
        this.scrollState = persistentMap;
        this.density = coroutineScope;
        this.dragState = errorMessageState;
        this.anchor = stateDelegate;
        this.primaryState = animatable2;
        this.secondaryState = animatable22;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both Animatable2 arguments share a type, so their order here is the only thing that
        // tells a which is primary and which is secondary.
        return FSBTabNavigationKt$FSBTabNavigation$dragModifier$1$1.a(this.scrollState, this.density, this.dragState, this.anchor, this.primaryState, this.secondaryState);
    }
}
