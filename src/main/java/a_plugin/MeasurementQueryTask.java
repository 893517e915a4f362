/*
 * A Callable that runs one store query with three string arguments, with the query chosen by kind:
 * 0 and 1 call loadRecords, while 2 and every other value call loadEntries. Each branch first asks
 * the service's host to initialize and only then reads the host's store, so the store is never
 * read before ensureInitialized has returned. The query result is returned unchanged, so the
 * caller receives whatever the store produces.
 */
package a_plugin;

import java.util.concurrent.Callable;

public final class MeasurementQueryTask implements Callable {
    /**
     * kind is fixed at construction and selects the branch in call.
     */
    public final int kind;
    /**
     * first, second and third are passed to the query in that order.
     */
    public final String first;
    public final String second;
    public final String third;
    public final MeasurementService service;

    public MeasurementQueryTask(MeasurementService service, String first, String second, String third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.service = service;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    // Initialization comes first because the store field is read from the host
                    // right after it.
                    this.service.host.ensureInitialized();
                    MeasurementStore store = this.service.host.store;
                    com.google.android.gms.measurement.internal.b.U(store);
                    String first = this.first;
                    String second = this.second;
                    String third = this.third;
                    return store.loadRecords(first, second, third);
                }
            case 1:
                {
                    this.service.host.ensureInitialized();
                    MeasurementStore store = this.service.host.store;
                    com.google.android.gms.measurement.internal.b.U(store);
                    String first = this.first;
                    String second = this.second;
                    String third = this.third;
                    return store.loadRecords(first, second, third);
                }
            case 2:
                {
                    this.service.host.ensureInitialized();
                    MeasurementStore store = this.service.host.store;
                    com.google.android.gms.measurement.internal.b.U(store);
                    String first = this.first;
                    String second = this.second;
                    String third = this.third;
                    return store.loadEntries(first, second, third);
                }
            // Every kind other than 0, 1 and 2 reaches this branch, which also calls loadEntries.
            default:
                {
                    this.service.host.ensureInitialized();
                    MeasurementStore store = this.service.host.store;
                    com.google.android.gms.measurement.internal.b.U(store);
                    String first = this.first;
                    String second = this.second;
                    String third = this.third;
                    return store.loadEntries(first, second, third);
                }
        }
    }
}
