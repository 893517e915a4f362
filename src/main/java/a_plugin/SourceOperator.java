/*
 * Base for Flowable operators that wrap one upstream Flowable; a null source is rejected at
 * construction.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;
import java.util.Objects;

public abstract class SourceOperator extends Flowable {
    public final Flowable source;

    public SourceOperator(Flowable source) {
        Objects.requireNonNull(source, "source is null");
        this.source = source;
    }
}
