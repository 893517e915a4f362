/*
 * Runs the clearCodeGrantCookies block through withContext on AppResources.dispatcher, and the
 * caller's continuation resumes when the block ends.
 */
package com.garrorio.mobile.core.interfaces.services.authentication.codegrant;

import plugin.AppResources;
import a_plugin.BuildersKt2;
import plugin.ColorScheme;
import plugin.Dispatchers;
import a_plugin.SuspendDispatchLambda3;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CodeGrantCookies {
    public static final Object clearCookies(SuspendDispatchLambda3 continuation) {
        ColorScheme ioDispatcher = Dispatchers.a;
        Object result = BuildersKt2.withContext(AppResources.dispatcher, new CodeGrantCookiesKt$clearCodeGrantCookies$2(null), continuation);
        // If the block suspended, the marker is passed back so the caller suspends too; otherwise
        // the block already finished and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
