/*
 * Turns a LogEvent into two fields on an EncoderContext, each tagged by a static FieldDescriptor
 * whose property map holds a Protobuf config numbered 1 for logSource and 2 for logEventDropped.
 * The static block builds both descriptors once; encode then casts its arguments and adds the two
 * fields in that order.
 */
package a_plugin;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder2 implements Encoder2 {
   public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();
   public static final FieldDescriptor logSourceDescriptor;
   public static final FieldDescriptor logEventDroppedDescriptor;

   static {
      ProtoConfigBuilder logSourceConfig = new ProtoConfigBuilder();
      logSourceConfig.number = 1;
      HashMap logSourceProperties = MapHelpers.hashMapOf(Protobuf.class, logSourceConfig.build());
      logSourceDescriptor = new FieldDescriptor("logSource", MapHelpers.toUnmodifiableMap(logSourceProperties));
      ProtoConfigBuilder logEventDroppedConfig = new ProtoConfigBuilder();
      logEventDroppedConfig.number = 2;
      HashMap logEventDroppedProperties = MapHelpers.hashMapOf(Protobuf.class, logEventDroppedConfig.build());
      logEventDroppedDescriptor = new FieldDescriptor("logEventDropped", MapHelpers.toUnmodifiableMap(logEventDroppedProperties));
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Both casts throw ClassCastException if the caller passes any other types.
      LogEvent event = (LogEvent) value;
      EncoderContext context = (EncoderContext) target;
      context.add(logSourceDescriptor, event.logSource);
      context.add(logEventDroppedDescriptor, event.logEventDropped);
   }
}
