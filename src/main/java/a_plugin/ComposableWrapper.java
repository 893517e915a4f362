/*
 * Defers a call to MyThemeWorldTeaserSkeleton, with a captured teaser state, content lambda,
 * modifier and flag masks, until it is invoked with a composer. Both switch branches run identical
 * code, so the variant value never changes the result.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {

    public final int variant;
    public final ForYouContent.ThemeWorldTeaser state;
    public final Function2 content;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComposableWrapper(ForYouContent.ThemeWorldTeaser state, Function2 content,
            Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.state = state;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The caller's changed value is unboxed but then discarded. The captured changed,
                // with bit 0 set, goes through ChangedFlags.update and is passed along with the
                // captured defaults, and Unit is always returned.
                int updated = ChangedFlags.update(this.changed | 1);
                MyThemeWorldTeaserSkeletonKt.MyThemeWorldTeaserSkeleton(this.state, this.content, this.modifier,
                        composer, updated, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updated = ChangedFlags.update(this.changed | 1);
                MyThemeWorldTeaserSkeletonKt.MyThemeWorldTeaserSkeleton(this.state, this.content, this.modifier,
                        composer, updated, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
