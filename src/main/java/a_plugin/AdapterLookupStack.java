/*
 * Tracks a stack of DeferredJsonAdapter entries during an adapter lookup, and publishes the
 * pending entries into lookup.c once the outermost entry is popped. withPath adds to a lookup
 * failure the chain of types and field names that are on the stack. pop must run once for each
 * pushed entry, so that the empty-stack cleanup happens only when the last entry is gone.
 */
package a_plugin;

import com.squareup.moshi.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class AdapterLookupStack {

    public final com.squareup.moshi.d lookup;
    public final ArrayList pendingEntries;
    public final ArrayDeque stack;
    public boolean reported;

    public AdapterLookupStack(com.squareup.moshi.d lookup) {
        this.lookup = lookup;
        this.pendingEntries = new ArrayList();
        this.stack = new ArrayDeque();
    }

    public final IllegalArgumentException withPath(IllegalArgumentException error) {
        // Only the first error is decorated. Later calls return their error unchanged, so one
        // failure that passes up through nested calls gains the path only once.
        if (reported) {
            return error;
        }
        reported = true;

        ArrayDeque entries = stack;
        // A lone entry with no field name adds nothing to the original message. An empty stack has
        // a size other than 1, so it skips getFirst and gets a copy of the message with no added
        // lines.
        if (entries.size() != 1 || ((DeferredJsonAdapter) entries.getFirst()).fieldName != null) {
            StringBuilder message = new StringBuilder(error.getMessage());

            // pop removes from the tail, so the tail is the top of the stack. Walking from it
            // lists the innermost type first, for example "...\nfor B items\nfor A".
            Iterator iterator = entries.descendingIterator();
            while (iterator.hasNext()) {
                DeferredJsonAdapter entry = (DeferredJsonAdapter) iterator.next();
                message.append("\nfor ");

                Type type = entry.type;
                String field = entry.fieldName;
                message.append(type);

                if (field != null) {
                    message.append(' ');
                    message.append(field);
                }
            }

            return new IllegalArgumentException(message.toString(), error);
        }

        return error;
    }

    public final void pop(boolean popLocals) {
        stack.removeLast();

        if (!stack.isEmpty()) {
            return;
        }

        // This point is reached only when the stack has just become empty, so nested lookups leave
        // the shared state alone until the outermost one finishes.
        lookup.b.remove();

        if (popLocals) {
            synchronized (lookup.c) {
                int size = pendingEntries.size();
                for (int i = 0; i < size; i++) {
                    DeferredJsonAdapter entry = (DeferredJsonAdapter) pendingEntries.get(i);
                    JsonAdapter previous = (JsonAdapter) lookup.c.put(entry.annotation, entry.delegate);
                    // A value already stored under the same annotation wins. It is put back, and
                    // the entry switches its delegate to it, so a duplicate key keeps the first
                    // stored adapter.
                    if (previous != null) {
                        entry.delegate = previous;
                        lookup.c.put(entry.annotation, previous);
                    }
                }
            }
        }
    }
}
