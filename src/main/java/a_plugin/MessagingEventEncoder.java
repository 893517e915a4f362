/*
 * Singleton encoder that writes a ClientEvent's messaging event as one field named
 * "messagingClientEvent". The field's descriptor is built once in the static initializer and
 * carries a ProtoConfig property with version 1.
 */
package a_plugin;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingEventEncoder implements Encoder2 {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();
    public static final FieldDescriptor MESSAGINGCLIENTEVENT_DESCRIPTOR;

    static {
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.version = 1;
        HashMap properties = MapHelper.singleEntryMap(ProtoConfig.class, protoConfigBuilder.build());
        MESSAGINGCLIENTEVENT_DESCRIPTOR = new FieldDescriptor("messagingClientEvent", MapHelper.unmodifiable(properties));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Arguments must be a ClientEvent and an EncoderContext. Any other type fails with
        // ClassCastException.
        EncoderContext encoderContext = (EncoderContext) obj2;
        ClientEvent clientEvent = (ClientEvent) obj;
        MessagingClientEvent messagingClientEvent = clientEvent.messagingEvent;
        encoderContext.add(MESSAGINGCLIENTEVENT_DESCRIPTOR, messagingClientEvent);
    }
}
