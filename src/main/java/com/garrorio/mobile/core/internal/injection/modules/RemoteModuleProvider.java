/*
 * Each time it is invoked, this factory builds a new RemoteTokenProvider in DEFAULT mode from the
 * TokenManager that the stored scope returns for that class. Both of the provider's callbacks
 * capture that same token manager instance.
 */
package com.garrorio.mobile.core.internal.injection.modules;

import plugin.RemoteTokenProvider;
import a_plugin.RethrowingThunk;
import plugin.Scope;
import a_plugin.TokenManager;
import plugin.TokenProviderMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class RemoteModuleProvider implements Function0 {
    public final Scope scope;

    public RemoteModuleProvider(Scope scope) {
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TokenManager.class);
        TokenManager tokenManager = (TokenManager) scope.b(orCreateKotlinClass, null, null);
        // Nothing is cached here, because the object keeps only the scope, so each invoke gives a
        // fresh provider instance.
        RemoteTokenProvider provider = new RemoteTokenProvider(TokenProviderMode.DEFAULT, new RemoteModuleKt$remoteModule$1$3$1$1(tokenManager), new RethrowingThunk(tokenManager, 25));
        return provider;
    }
}
