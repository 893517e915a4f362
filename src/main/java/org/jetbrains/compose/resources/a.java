/*
 * Offers a helper returning the instrumentation context, and a composable that, when run and q.a
 * reads true, copies the value read from l.b into AndroidContextProvider.v.
 */
package org.jetbrains.compose.resources;

import a_plugin.KoinModuleFunction;
import a_plugin.ComposerImpl;
import a_plugin.ComposableSingletons2;
import a_plugin.RecomposeScope;
import a_plugin.ComposableDefaultValue;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.l;
import androidx.compose.ui.platform.q;
import androidx.test.platform.app.InstrumentationRegistry;

public abstract class a {
    public static final Context b() {
        return InstrumentationRegistry.getInstrumentation().getContext();
    }

    public static final void a(Composer composer, final int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) composer;
        $composer2.startRestartGroup(1587247798);
        // On the skip path, skipToGroupEnd takes the place of the body, so the restart group still
        // closes below.
        if ($composer2.shouldExecute($changed & 1, $changed != 0)) {
            ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
            if ((Boolean) $composer2.consume(q.a)) {
                $composer2.startReplaceGroup(-1890697985);
                // Store the current composition's context for resource loading
                AndroidContextProvider.v = (Context) $composer2.consume(l.b);
            } else {
                $composer2.startReplaceGroup(-1891744948);
            }
            // Closes whichever replace group was opened, so both branches leave the group nesting
            // balanced.
            $composer2.end(false);
        } else {
            $composer2.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = $composer2.endRestartGroup();
        // The restart block is set only when endRestartGroup returns a scope, and it carries the
        // same $changed flags.
        if (recomposeScope != null) {
            recomposeScope.block = new KoinModuleFunction($changed);
        }
    }
}
