/*
 * Edits text in batches and maps offsets between the original and transformed text in both
 * directions.
 */
package a_plugin;

import kotlin.jvm.functions.Function1;

public interface TransformedTextEditor {
    boolean beginBatchEdit();

    void edit(Function1 block);

    boolean endBatchEdit();

    long mapFromTransformed_GEjPoXI(long targetOffset);

    long mapToTransformed_GEjPoXI(long originalOffset);
}
