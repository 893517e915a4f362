package a_plugin;

/**
 * Maps a {@link CombinedObservable} to a {@link DownstreamListener}.
 */
public interface Transformer {

    /**
     * Called once per upstream; the returned listener is what the caller subscribes downstream.
     */
    DownstreamListener apply(CombinedObservable upstream);
}
