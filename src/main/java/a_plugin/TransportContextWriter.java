/*
 * Stores the next request time for one backend and priority in the transport_contexts table. It
 * updates the matching row, or inserts a row when none exists. apply receives the open
 * SQLiteDatabase and returns null.
 */
package a_plugin;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class TransportContextWriter implements DatabaseFunction {
    public final TransportContext transportContext;
    public final long nextRequestMs;

    public TransportContextWriter(long nextRequestMs, TransportContext transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object o) {
        long nextRequestMs = this.nextRequestMs;
        TransportContext transportContext = this.transportContext;
        SQLiteDatabase database = (SQLiteDatabase) o;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(nextRequestMs));
        String[] args = new String[2];
        args[0] = transportContext.getBackendName();
        // Priority is stored as the int from PriorityMapper, so the update filter and the insert
        // use the same form.
        args[1] = String.valueOf(PriorityMapper.toInt(transportContext.getPriority()));
        // update returns the number of rows changed; zero means there is no row yet, so the same
        // values plus both key columns are inserted.
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", transportContext.getBackendName());
            values.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.getPriority())));
            database.insert("transport_contexts", null, values);
        }
        return null;
    }
}
