/*
 * Serializes a MetricsReport by adding its window, logSourceMetrics, globalMetrics and
 * appNamespace values to an EncoderContext, each under its own field descriptor. The static block
 * gives those descriptors protobuf tags 1 through 4 in the same order as they are written.
 */
package a_plugin;

import java.io.IOException;

public final class LogEventEncoder implements Encoder2 {
   public static final LogEventEncoder INSTANCE = new LogEventEncoder();
   public static final EncodedField window;
   public static final EncodedField logSourceMetrics;
   public static final EncodedField globalMetrics;
   public static final EncodedField appNamespace;

   @Override
   public final void encode(Object obj, Object ctx) throws IOException {
      // Any object other than a MetricsReport, or a context other than EncoderContext, fails here
      // with ClassCastException.
      MetricsReport logEvent = (MetricsReport)obj;
      EncoderContext objectEncoderContext = (EncoderContext)ctx;
      objectEncoderContext.add(window, logEvent.window);
      objectEncoderContext.add(logSourceMetrics, logEvent.logSourceMetrics);
      objectEncoderContext.add(globalMetrics, logEvent.globalMetrics);
      objectEncoderContext.add(appNamespace, logEvent.appNamespace);
   }

   static {
      // Each field gets its own builder whose tag is set and built, then wrapped as a ProtobufTag
      // property map that is made unmodifiable before it goes into the descriptor.
      ProtoConfigBuilder builder = new ProtoConfigBuilder();
      builder.tag = 1;
      window = new EncodedField("window", BuilderKt.unmodifiable(BuilderKt.propertyMap(ProtobufTag.class, builder.build())));
      ProtoConfigBuilder builder2 = new ProtoConfigBuilder();
      builder2.tag = 2;
      logSourceMetrics = new EncodedField("logSourceMetrics", BuilderKt.unmodifiable(BuilderKt.propertyMap(ProtobufTag.class, builder2.build())));
      ProtoConfigBuilder builder3 = new ProtoConfigBuilder();
      builder3.tag = 3;
      globalMetrics = new EncodedField("globalMetrics", BuilderKt.unmodifiable(BuilderKt.propertyMap(ProtobufTag.class, builder3.build())));
      ProtoConfigBuilder builder4 = new ProtoConfigBuilder();
      builder4.tag = 4;
      appNamespace = new EncodedField("appNamespace", BuilderKt.unmodifiable(BuilderKt.propertyMap(ProtobufTag.class, builder4.build())));
   }
}
