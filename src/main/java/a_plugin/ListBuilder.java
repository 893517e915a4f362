/*
 * Collects elements into an ArrayBuilder starting at capacity 4 and freezes them into a list. add
 * rejects null through getClass, which throws NullPointerException. build picks the result by
 * size: the shared empty list for 0, a SingleItemList for 1, and FrozenList.fromArray over the
 * backing array otherwise.
 */
package a_plugin;

import java.util.Objects;

public class ListBuilder extends ArrayBuilder {
    public ListBuilder() {
        super(4);
    }

    @Override // a_plugin.ArrayBuilder
    public final ArrayBuilder add(Object obj) {
        obj.getClass();
        append(obj);
        return this;
    }

    public final FrozenList build() {
        int size = this.size;
        if (size != 0) {
            if (size == 1) {
                Object obj = this.elements[0];
                Objects.requireNonNull(obj);
                int flags = FrozenList.SHARED_FLAGS;
                return new SingleItemList(obj);
            }
            FrozenList list = FrozenList.fromArray(size, this.elements);
            // For two or more elements, size is taken from the returned list and the shared flag
            // is set on the builder.
            this.size = list.size();
            this.shared = true;
            return list;
        }
        int flags = FrozenList.SHARED_FLAGS;
        return ArrayFrozenList.EMPTY;
    }
}
