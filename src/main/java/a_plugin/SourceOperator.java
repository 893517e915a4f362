package a_plugin;

import java.util.Objects;

public abstract class SourceOperator extends ReactiveSource {
    public final ReactiveSource source;

    public SourceOperator(ReactiveSource source) {
        // Fails at construction with the message "source is null", so source is never null
        // afterwards.
        Objects.requireNonNull(source, "source is null");
        this.source = source;
    }
}
