/*
 * Adapts a two-argument drag callback to the shared drag handler: it holds four values fixed at
 * construction and, on each call, passes them together with the incoming drag change and float
 * delta to the handler's c method, returning its result.
 */
package com.garrorio.uicomponents.android.fsb.compose;

import a_plugin.Animatable2;
import a_plugin.DragChange;
import a_plugin.ok2;
import a_plugin.r1c;

import kotlin.jvm.functions.Function2;

public final class FSBTabDragDeltaLambda implements Function2 {

    public final ok2 density;
    public final Animatable2 primaryState;
    public final r1c scrollState;
    public final Animatable2 secondaryState;

    public FSBTabDragDeltaLambda(ok2 coroutineScope, Animatable2 animatable2, r1c persistentMap, Animatable2 animatable22) {
        this.density = coroutineScope;
        this.primaryState = animatable2;
        this.scrollState = persistentMap;
        this.secondaryState = animatable22;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DragChange dragChange = (DragChange) obj;
        // The second argument must be a Float; a null or any other type throws here before the
        // handler runs.
        float floatValue = ((Float) obj2).floatValue();
        return FSBTabNavigationKt$FSBTabNavigation$dragModifier$1$1.c(this.density, this.primaryState, this.scrollState, this.secondaryState, dragChange, floatValue);
    }
}
