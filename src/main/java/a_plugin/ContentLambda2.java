/*
 * Stores the arguments of a WordBoundaryFinder.render call so the call can be repeated. invoke
 * takes the Composer as its first argument, ignores the integer second argument, and calls render
 * again with the saved state, modifier, width, height, enabled flag, label and content.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final int changed;
    public final int changed2;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final String label;
    public final Function2 content;
    public final ItemState state;

    public ContentLambda2(ItemState itemState, Modifier modifier, float width, float height, boolean enabled, String label, Function2 content, int changed, int changed2) {
        state = itemState;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.label = label;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The lowest bit of the stored changed flags is set before they pass through
        // ChangedBits.updateChangedFlags. changed2 is passed on untouched.
        int updateChangedFlags = ChangedBits.updateChangedFlags(this.changed | 1);
        WordBoundaryFinder.render(this.state, this.modifier, this.width, this.height, this.enabled, this.label, this.content, (Composer) obj, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
