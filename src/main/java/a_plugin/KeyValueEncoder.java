/*
 * Encodes a ReportModel.KeyValue by writing its key and then its value to an EncoderContext under
 * field descriptors named key and value, through one shared INSTANCE.
 */
package a_plugin;

import java.io.IOException;

public final class KeyValueEncoder implements Encoder2 {
   public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
   public static final EncodedField KEY = EncodedField.of("key");
   public static final EncodedField VALUE = EncodedField.of("value");

   @Override
   public final void encode(Object obj, Object ctx) throws IOException {
      ReportModel.KeyValue keyValue = (ReportModel.KeyValue)obj;
      EncoderContext objectEncoderContext = (EncoderContext)ctx;
      objectEncoderContext.add(KEY, keyValue.getKey());
      objectEncoderContext.add(VALUE, keyValue.getValue());
   }
}
