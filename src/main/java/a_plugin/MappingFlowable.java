/*
 * Single that subscribes to its source with a DelegatingObserver built from this, the downstream
 * observer, false and 18; the source must be an AsyncSingle at runtime for the cast to succeed.
 */
package a_plugin;

public final class MappingFlowable extends AsyncSingle {
    public final AsyncSingleSource source;
    public final MappingFunction mapper;

    public MappingFlowable(AsyncSingleSource source, MappingFunction mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(AsyncSingleObserver observer) {
        DelegatingObserver delegate = new DelegatingObserver(this, observer, false, 18);
        ((AsyncSingle) this.source).subscribe(delegate);
    }
}
