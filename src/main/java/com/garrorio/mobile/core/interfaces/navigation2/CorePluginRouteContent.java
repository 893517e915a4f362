/*
 * Composes one of four plugin screens, picked by the kind value fixed at construction, for use as
 * the content lambda of a navigation route. Each branch first asks the composer whether it may
 * skip; if not, it builds the screen's navigation callbacks around the shared navigator, stores
 * each in its own remembered slot so recompositions reuse them, and calls the screen composable. A
 * change of navigator instance rebuilds every callback in that branch. Every branch returns Unit.
 */
package com.garrorio.mobile.core.interfaces.navigation2;

import a_plugin.ComposableDefaultValue;
import a_plugin.ComposableLambdaFactory2;
import a_plugin.ComposableSingletons2;
import a_plugin.ComposerEmpty;
import a_plugin.ComposerImpl;
import a_plugin.NavigateAction;
import a_plugin.NavigateCallback;
import a_plugin.PluginNavigator3;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.core.internal.plugins.communication.stresstest.action.composables.CoreCommunicationActionStressTestScreenKt;
import com.garrorio.mobile.core.internal.plugins.communication.stresstest.event.composables.EventStressTestScreenComposables;
import com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.composables.StateStressTestScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class CorePluginRouteContent implements Function2 {
    // Selects which route's content is composed.
    public final int kind;
    /**
     * Navigator captured by every callback this class creates; a different instance between
     * recompositions forces each remembered callback to be rebuilt.
     */
    public final PluginNavigator3 controller;

    public CorePluginRouteContent(PluginNavigator3 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object empty = ComposerEmpty.EMPTY;
        PluginNavigator3 controller = this.controller;
        switch (kind) {
            // The menu needs five callbacks: three NavigateAction and one NavigateCallback, told
            // apart only by their second argument, plus a CorePluginRouteCollectionLambda5.
            case 0: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                CorePluginRouteCollectionSingletons singletons = CorePluginRouteCollectionSingletons.INSTANCE;
                // Same skip test as the other branches: flags 2 give (2 & 3) == 2, so nothing
                // changed and the composer may skip; flags 0 or 1 force the body to run.
                boolean shouldRender = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
                    // Remembered slots are matched by position, so these five
                    // changed/rememberedValue pairs must keep this order; swapping two would give
                    // a callback the object stored for another slot on the next recomposition.
                    boolean changed = composerImpl.changed(controller);
                    Object holder = composerImpl.rememberedValue();
                    if (changed || holder == empty) {
                        holder = new NavigateAction(controller, 0);
                        composerImpl.updateRememberedValue(holder);
                    }
                    Function0 firstNavigation = (Function0) holder;
                    boolean changed2 = composerImpl.changed(controller);
                    Object holder2 = composerImpl.rememberedValue();
                    if (changed2 || holder2 == empty) {
                        holder2 = new NavigateAction(controller, 1);
                        composerImpl.updateRememberedValue(holder2);
                    }
                    Function0 secondNavigation = (Function0) holder2;
                    boolean changed3 = composerImpl.changed(controller);
                    Object holder3 = composerImpl.rememberedValue();
                    if (changed3 || holder3 == empty) {
                        holder3 = new NavigateAction(controller, 2);
                        composerImpl.updateRememberedValue(holder3);
                    }
                    Function0 thirdNavigation = (Function0) holder3;
                    boolean changed4 = composerImpl.changed(controller);
                    Object holder4 = composerImpl.rememberedValue();
                    if (changed4 || holder4 == empty) {
                        holder4 = new NavigateCallback(controller, 3);
                        composerImpl.updateRememberedValue(holder4);
                    }
                    Function1 navigationWithArgument = (Function1) holder4;
                    boolean changed5 = composerImpl.changed(controller);
                    Object holder5 = composerImpl.rememberedValue();
                    if (changed5 || holder5 == empty) {
                        holder5 = new CorePluginRouteCollectionLambda5(controller);
                        composerImpl.updateRememberedValue(holder5);
                    }
                    // Only the five callbacks and the composer are supplied; the remaining
                    // arguments are passed as null and the changed flags as 0.
                    ComposableLambdaFactory2.RouteMenuScreen(firstNavigation, secondNavigation, thirdNavigation, navigationWithArgument, (Function0) (KFunction) holder5, null, null, null, null, composerImpl, 0);
                } else {
                    // Skipping to the group end keeps the earlier output and leaves the remembered
                    // slots untouched.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Action stress test: a NavigateCallback with argument 0 plus a
            // CorePluginRouteCollectionLambda2 used as the zero-argument callback.
            case 1: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                CorePluginRouteCollectionSingletons singletons = CorePluginRouteCollectionSingletons.INSTANCE;
                boolean shouldRender = (changedFlags & 3) != 2;
                int skipFlag = 1 & changedFlags;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
                    boolean changed = composerImpl.changed(controller);
                    Object holder = composerImpl.rememberedValue();
                    // EMPTY means the slot has not been filled yet, so the callback is created on
                    // first composition and again only when the navigator instance changes.
                    if (changed || holder == empty) {
                        holder = new NavigateCallback(controller, 0);
                        composerImpl.updateRememberedValue(holder);
                    }
                    Function1 navigation = (Function1) holder;
                    boolean changed2 = composerImpl.changed(controller);
                    Object holder2 = composerImpl.rememberedValue();
                    if (changed2 || holder2 == empty) {
                        holder2 = new CorePluginRouteCollectionLambda2(controller);
                        composerImpl.updateRememberedValue(holder2);
                    }
                    // The second remembered object must implement Function0 for these casts to
                    // succeed, or a ClassCastException is thrown during composition.
                    CoreCommunicationActionStressTestScreenKt.CoreCommunicationActionStressTestScreen(navigation, (Function0) (KFunction) holder2, null, null, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // State stress test: the same two-slot pattern as kind 1, but with NavigateCallback
            // argument 1 and CorePluginRouteCollectionLambda4.
            case 2: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                CorePluginRouteCollectionSingletons singletons = CorePluginRouteCollectionSingletons.INSTANCE;
                boolean shouldRender = (changedFlags & 3) != 2;
                int skipFlag = changedFlags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
                    boolean changed = composerImpl.changed(controller);
                    Object holder = composerImpl.rememberedValue();
                    if (changed || holder == empty) {
                        holder = new NavigateCallback(controller, 1);
                        composerImpl.updateRememberedValue(holder);
                    }
                    Function1 navigation = (Function1) holder;
                    boolean changed2 = composerImpl.changed(controller);
                    Object holder2 = composerImpl.rememberedValue();
                    if (changed2 || holder2 == empty) {
                        holder2 = new CorePluginRouteCollectionLambda4(controller);
                        composerImpl.updateRememberedValue(holder2);
                    }
                    StateStressTestScreenComposables.CoreCommunicationStateStressTestScreen(navigation, (Function0) (KFunction) holder2, null, null, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for any kind other than 0, 1 or 2, for example 3 or -1; builds
            // NavigateCallback argument 2 and CorePluginRouteCollectionLambda3 for the event
            // stress test.
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                CorePluginRouteCollectionSingletons singletons = CorePluginRouteCollectionSingletons.INSTANCE;
                boolean shouldRender = (changedFlags & 3) != 2;
                int skipFlag = 1 & changedFlags;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
                    boolean changed = composerImpl.changed(controller);
                    Object holder = composerImpl.rememberedValue();
                    if (changed || holder == empty) {
                        holder = new NavigateCallback(controller, 2);
                        composerImpl.updateRememberedValue(holder);
                    }
                    Function1 navigation = (Function1) holder;
                    boolean changed2 = composerImpl.changed(controller);
                    Object holder2 = composerImpl.rememberedValue();
                    if (changed2 || holder2 == empty) {
                        holder2 = new CorePluginRouteCollectionLambda3(controller);
                        composerImpl.updateRememberedValue(holder2);
                    }
                    EventStressTestScreenComposables.CoreCommunicationEventStressTestScreen(navigation, (Function0) (KFunction) holder2, null, null, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
