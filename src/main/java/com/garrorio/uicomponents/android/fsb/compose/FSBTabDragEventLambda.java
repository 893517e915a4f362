/*
 * Forwards a single Offset2 argument, together with the state captured at construction, to the
 * shared drag handler's b method and returns its result.
 */
package com.garrorio.uicomponents.android.fsb.compose;

import a_plugin.ErrorMessageState;
import a_plugin.Offset2;

import kotlin.jvm.functions.Function1;

public final class FSBTabDragEventLambda implements Function1 {

    public final ErrorMessageState dragState;

    public FSBTabDragEventLambda(ErrorMessageState errorMessageState) {
        this.dragState = errorMessageState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return FSBTabNavigationKt$FSBTabNavigation$dragModifier$1$1.b(this.dragState, (Offset2) obj);
    }
}
