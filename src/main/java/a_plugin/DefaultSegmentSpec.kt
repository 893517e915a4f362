/*
 * Provides a single shared argument handler, DEFAULT, whose applyTo passes the writer's value at
 * index 0 to the scope and ignores every other argument. The private constructor keeps DEFAULT as
 * the only instance.
 */
package a_plugin

class DefaultSegmentSpec private constructor(
    segmentIndex: Int,
    precedence: Int,
    associativity: Int
) : ArgHandlerBase(
    precedence,
    associativity,
    segmentIndex
) {
  override fun applyTo(
      writer: OperationSpec.RequestContext,
      comparator: NodeApplier,
      scope: OperationScope,
      callback: StackTraceBuilder,
      state: ComposeContext
  ) {
    scope.accept(writer.valueAt(0))
  }

  companion object {
    @JvmField
    val DEFAULT = DefaultSegmentSpec(
      segmentIndex = 0x0002,
      precedence = 0x0001,
      associativity = 0x0000
    )
  }
}
