package a_plugin

/**
 * Hands the distance between [offset] and the current position of [scrollState] to the consumer.
 */
public class ScrollOffsetCoroutine(
  private val scrollState: SliderScrollState,
  private val offset: Float,
) {

  /**
   * A positive result means offset lies ahead of the position. For example, offset 300 with
   * position 120 gives 180.
   */
  public suspend operator fun invoke(consumer: FloatConsumer) {
    val pixels = scrollState.position.current()
    consumer.accept(offset - pixels)
  }
}
