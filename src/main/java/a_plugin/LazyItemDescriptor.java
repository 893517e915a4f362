/*
 * Bundles three functions of an item index: key and type map the index to a key and a content
 * type, and content draws the item from an ItemScope, the index, a Composer and changed flags.
 * Only key and type have getters, so content is read directly as a field.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyItemDescriptor implements LazyItemSource2
{
    public final Function1 key;
    public final Function1 type;
    public final Function4 content;

    public LazyItemDescriptor(final Function1<? super Integer, ? extends Object> key, final Function1<? super Integer, ? extends Object> type,
            final Function4<? super ItemScope, ? super Integer, ? super Composer, ? super Integer, Unit> content) {
        this.key = key;
        this.type = type;
        this.content = content;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.type;
    }
}
