/*
 * Runs cursor queries for an Android Filter. performFiltering asks cursorSource.c for a cursor
 * matching the constraint, and publishResults hands any new cursor to cursorSource.a.
 */
package a_plugin;

import android.database.Cursor;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public mp2 cursorSource;

    @Override
    public final CharSequence convertResultToString(Object result) {
        return cursorSource.b((Cursor)result);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = cursorSource.c(constraint);
        FilterResults results = new FilterResults();
        // A null cursor yields an empty result with count 0 and no values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = cursorSource.w;
        // Nothing is published when the query gave null or returned the cursor already held in
        // cursorSource.w, so the current cursor stays in place.
        if (results.values != null && results.values != oldCursor) {
            cursorSource.a((Cursor) results.values);
        }
    }
}
