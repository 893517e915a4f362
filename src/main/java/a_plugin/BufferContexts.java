/*
 * Builds one shared segment-read context and one segment-write context from the kotlinx-io unsafe
 * buffer operations and exposes them as static fields.
 */
package a_plugin;

import kotlinx.io.unsafe.UnsafeBufferOperationsKt$BufferIterationContextImpl$1;
import kotlinx.io.unsafe.UnsafeBufferOperationsKt$SegmentReadContextImpl$1;
import kotlinx.io.unsafe.UnsafeBufferOperationsKt$SegmentWriteContextImpl$1;

public abstract class BufferContexts {
   public static final UnsafeBufferOperationsKt$SegmentReadContextImpl$1 readContext;
   public static final UnsafeBufferOperationsKt$SegmentWriteContextImpl$1 writeContext;

   static {
      // Both are created in the static initializer, so every caller sees the same two instances
      // once the class is loaded.
      readContext = new UnsafeBufferOperationsKt$SegmentReadContextImpl$1();
      writeContext = new UnsafeBufferOperationsKt$SegmentWriteContextImpl$1();
      new UnsafeBufferOperationsKt$BufferIterationContextImpl$1();
   }
}
