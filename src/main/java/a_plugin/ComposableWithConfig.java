/*
 * A Function2 that, each time it is invoked with a Composer, calls TitledBulletList again with the
 * config, items, modifier, separator and callback captured at construction. Bit 0 is ORed into the
 * stored changed flags before ChangedBits.updateChangedFlags adjusts them. The changed argument
 * passed in is only cast to Integer, so a value of another type throws ClassCastException.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWithConfig implements Function2 {
    public final ListConfig config;
    public final List items;
    public final Modifier modifier;
    public final char separator;
    public final Function1 onSelected;
    public final int changedFlags;

    public ComposableWithConfig(ListConfig config, List items, Modifier modifier, char separator, Function1 onSelected, int changedFlags) {
        this.config = config;
        this.items = items;
        this.modifier = modifier;
        this.separator = separator;
        this.onSelected = onSelected;
        this.changedFlags = changedFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).getClass();
        MixedUtilityHelpers.TitledBulletList(this.config, this.items, this.modifier, this.separator, this.onSelected, composer, ChangedBits.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
