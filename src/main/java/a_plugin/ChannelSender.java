/*
 * Casts each accepted value to WindowLayoutInfo2 and offers it to the producer through
 * trySend_JP2dKIU. Both switch branches do the same thing, so classId does not change the outcome,
 * and a producer that is not a ChannelProducer fails the cast.
 */
package a_plugin;

public final class ChannelSender implements Consumer {
  public final ProducerScope channel;
  public final int classId;

  public ChannelSender(ProducerScope producerScope, int i) {
    this.classId = i;
    this.channel = producerScope;
  }

  @Override
  public final void accept(Object obj) {
    WindowLayoutInfo2 windowLayoutInfo2 = (WindowLayoutInfo2) obj;
    int i = this.classId;
    ProducerScope producerScope = this.channel;
    switch (i) {
      case 0:
        ((ChannelProducer) producerScope).trySend_JP2dKIU(windowLayoutInfo2);
        return;
      default:
        ((ChannelProducer) producerScope).trySend_JP2dKIU(windowLayoutInfo2);
        return;
    }
  }
}
