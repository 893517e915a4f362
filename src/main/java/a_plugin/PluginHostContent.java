/*
 * Compose content function that hosts a plugin screen at three nested levels, chosen by mode. Mode
 * 1 wraps a mode-0 instance in ProvideLocals. Mode 0 reads the model's presentation and shows the
 * content in a material3 sheet for ordinal 1, or in a full-size surface for ordinals 0 and 2. Mode
 * 2 draws PluginNavigationHost for the model's route. Each level first checks the composer's
 * changed flags and skips its group when the check fails.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.evromex.android.foundation.presentation.plugin.PluginHostActivity;
import com.garrorio.mobile.core.interfaces.navigation2.PluginNavigationHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class PluginHostContent implements Function2 {
    public final PluginHostTarget model;
    public final DestinationRegistry navigator;
    public final PluginHostActivity activity;
    public final String title;
    /**
     * Selects the branch in invoke. 0 chooses the container, 1 wraps the content in locals, and
     * any other value draws the navigation host.
     */
    public final int mode;

    /**
     * This constructor always sets mode 2, and it is the one the full-size surface branch uses for
     * its content.
     */
    public PluginHostContent(PluginHostTarget model, DestinationRegistry navigator, PluginHostActivity activity, String title) {
        this.mode = 2;
        this.model = model;
        this.navigator = navigator;
        this.activity = activity;
        this.title = title;
    }

    /**
     * The activity and navigator come in the opposite order from the other constructor. Mode 1
     * uses this constructor to create its mode-0 child.
     */
    public PluginHostContent(PluginHostTarget model, PluginHostActivity activity, DestinationRegistry navigator, String title, int mode) {
        this.mode = mode;
        this.model = model;
        this.activity = activity;
        this.navigator = navigator;
        this.title = title;
    }

    @Override
    public final Object invoke(Object commitHandle, Object currentThread) {
        int mode = this.mode;
        EmptyMarker empty = ComposerEmpty.marker;
        boolean fallback = false;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) commitHandle;
                int flags = (Integer) currentThread;
                PluginHostActivity.Companion companion = PluginHostActivity.Companion;
                // For example, flags 2 gives shouldCompose false and forceFlag 0, and flags 3
                // gives true and 1. Both values go to shouldExecute, and a false answer skips the
                // group.
                boolean shouldCompose = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerInstance composerImpl = (ComposerInstance) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
                    KeySentinel sentinel = ComposerKeys.sentinel;
                    PluginHostTarget model = this.model;
                    int ordinal = model.presentation.ordinal();
                    PluginHostActivity activity = this.activity;
                    DestinationRegistry navigator = this.navigator;
                    String title = this.title;
                    // Ordinals 0 and 2 fall through to the full-size branch, ordinal 1 returns
                    // early from the sheet branch, and any other ordinal throws.
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            // Shown as a modal bottom sheet
                            composerImpl.startReplaceGroup(28268543);
                            androidx.compose.material3.u1 sheetState = androidx.compose.material3.b1.f(null, composerImpl, 6, 2);
                            // The dismiss callback is cached in the composer's remembered slot. It
                            // is rebuilt only when the activity instance changed or the slot still
                            // holds the empty marker, so recompositions reuse one function object.
                            boolean activityChanged = composerImpl.changedInstance(activity);
                            Object dismissCallback = composerImpl.rememberedValue();
                            if (activityChanged || dismissCallback == empty) {
                                dismissCallback = new ViewCallback(activity, 15);
                                composerImpl.updateRememberedValue(dismissCallback);
                            }
                            // The sheet gets the cached callback and the sheet state. Its body is
                            // a composable lambda that captures the model, navigator, activity and
                            // title.
                            androidx.compose.material3.b1.a((Function0) (KFunction) dismissCallback, null, sheetState, 0.0F, false, null,
                                    0L, 0L, 0.0F, 0L, null, null, null,
                                    ComposableLambdaFactory2.composableLambda(-592237313,
                                            new ComposeContentLambda(10, model, navigator, activity, title), composerImpl),
                                    composerImpl, 0, 3072, 8186);
                            // endGroup closes the replace group opened above before the early
                            // return, keeping the composer's group nesting balanced.
                            composerImpl.endGroup(false);
                            return Unit.INSTANCE;
                        }
                        if (ordinal != 2) {
                            throw ComposeErrors.unexpectedBranch(composerImpl, -1523110650, false);
                        }
                    }
                    // Shown as a full-size surface
                    composerImpl.startReplaceGroup(-1523086484);
                    // The nested PluginHostContent comes from the four-argument constructor and so
                    // has mode 2, which puts the navigation host inside the surface.
                    androidx.compose.material3.c2.a(ModifierDefaults.fullSize, null, 0L, 0L, 0.0F, 0.0F, null,
                            ComposableLambdaFactory2.composableLambda(-1527074343,
                                    new PluginHostContent(model, navigator, activity, title), composerImpl),
                            composerImpl, 12582918, 126);
                    composerImpl.endGroup(false);
                } else {
                    // When shouldExecute refuses, this level's group is skipped instead of being
                    // re-emitted.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) commitHandle;
                int flags = (Integer) currentThread;
                PluginHostActivity.Companion companion = PluginHostActivity.Companion;
                // fallback is always false, so this is the same test as in mode 0.
                boolean shouldCompose = (flags & 3) != 2 ? true : fallback;
                int forceFlag = flags & 1;
                ComposerInstance composerImpl = (ComposerInstance) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
                    KeySentinel sentinel = ComposerKeys.sentinel;
                    // The child created here has mode 0, so the choice between sheet and surface
                    // happens inside the locals this call provides.
                    UtilsKt2.ProvideLocals(ComposableLambdaFactory2.composableLambda(-1257449451,
                            new PluginHostContent(this.model, this.activity, this.navigator, this.title, 0), composerImpl),
                            composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) commitHandle;
                int flags = (Integer) currentThread;
                PluginHostActivity.Companion companion = PluginHostActivity.Companion;
                boolean shouldCompose = (flags & 3) != 2 ? true : fallback;
                int forceFlag = flags & 1;
                ComposerInstance composerImpl = (ComposerInstance) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
                    KeySentinel sentinel = ComposerKeys.sentinel;
                    // Only the model's route is read at this level, and the presentation is
                    // ignored.
                    Route3 route = this.model.route;
                    PluginHostActivity activity = this.activity;
                    // Same caching rule as the dismiss callback, but the cached ViewCallback has
                    // kind 17 and is passed to the navigation host as its function argument.
                    boolean activityChanged = composerImpl.changedInstance(activity);
                    Object shortcuts = composerImpl.rememberedValue();
                    if (activityChanged || shortcuts == empty) {
                        shortcuts = new ViewCallback(activity, 17);
                        composerImpl.updateRememberedValue(shortcuts);
                    }
                    Function0 function = (Function0) (KFunction) shortcuts;
                    PluginNavigationHostKt.PluginNavigationHost(route, this.navigator, function, this.title, null, composerImpl, 448);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
