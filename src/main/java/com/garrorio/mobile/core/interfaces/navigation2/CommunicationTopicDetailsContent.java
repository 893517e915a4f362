/*
 * Composes the topic details screen for one navigation route. When the composer says the group
 * must run, it reads the route's topic name and version and passes them, with a back callback
 * remembered per navigator, to TopicDetailsScreen; otherwise it skips the group. Either way it
 * returns Unit.
 */
package com.garrorio.mobile.core.interfaces.navigation2;

import a_plugin.ComposableDefaultValue;
import a_plugin.ComposableSingletons2;
import a_plugin.ComposerEmpty;
import a_plugin.ComposerImpl;
import a_plugin.PluginNavigator3;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.core.interfaces.navigation2.routes.communication.CoreCommunicationTopicDetailsRoute;
import com.garrorio.mobile.core.internal.plugins.communication.topicdetails.composables.TopicDetailsComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class CommunicationTopicDetailsContent implements Function2 {
    public final CoreCommunicationTopicDetailsRoute route;
    public final PluginNavigator3 controller;

    public CommunicationTopicDetailsContent(CoreCommunicationTopicDetailsRoute route, PluginNavigator3 controller) {
        this.route = route;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o2;
        CorePluginRouteCollectionSingletons corePluginRouteCollectionSingletons = CorePluginRouteCollectionSingletons.INSTANCE;
        // The low two bits of the changed flags equal 2 only when the caller reports no changed
        // parameters: flags 2 give 2 & 3 = 2, so shouldRender is false and the composer may skip,
        // while flags 0 give true.
        boolean shouldRender = (intValue & 3) != 2;
        int skipFlag = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
            ComposableDefaultValue composableDefaultValue = ComposableSingletons2.defaultValue;
            CoreCommunicationTopicDetailsRoute route = this.route;
            String topicName = route.topicName;
            int version = route.version;
            PluginNavigator3 controller = this.controller;
            boolean changed = composerImpl.changed(controller);
            Object onBackPressed = composerImpl.rememberedValue();
            // EMPTY marks a slot that has never been filled, so the callback is built on first
            // composition or when the navigator instance differs; recompositions with the same
            // navigator reuse the stored instance.
            if (changed || onBackPressed == ComposerEmpty.EMPTY) {
                onBackPressed = new CorePluginRouteCollectionLambda1(controller);
                composerImpl.updateRememberedValue(onBackPressed);
            }
            // The remembered object must implement Function0 for these casts to succeed, or a
            // ClassCastException is thrown during composition.
            TopicDetailsComposablesKt.TopicDetailsScreen(topicName, version, (Function0) (KFunction) onBackPressed, null, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
