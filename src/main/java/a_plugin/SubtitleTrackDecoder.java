/*
 * Decodes a section whose first byte is 116 into a batch of entries, each pairing a control code
 * with a string joined from two descriptors. Returns null when the first byte differs or when no
 * entry has both strings.
 */
package a_plugin;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class SubtitleTrackDecoder extends ByteBufferDecoder {
   @Override
   public final EntryBatch decodeBuffer(ByteInput inputData, ByteBuffer inputBuffer) {
      if (inputBuffer.get() == 116) {
         BitReader reader = new BitReader(inputBuffer.array(), inputBuffer.limit());
         reader.skipBits(12);
         int sectionLength = reader.readBits(12);
         // The last four bytes of the section are left out of the entry loop; a length of 100 read
         // by byte 3 gives an end of 99.
         int sectionEnd = reader.getBytePosition() + sectionLength - 4;
         reader.skipBits(44);
         reader.skipBytes(reader.readBits(12));
         reader.skipBits(16);
         ArrayList entries = new ArrayList<>();
         while (reader.getBytePosition() < sectionEnd) {
            reader.skipBits(48);
            int controlCode = reader.readBits(8);
            reader.skipBits(4);
            int descriptorsLength = reader.readBits(12);
            // Each descriptor list, and each descriptor within it, ends at a byte offset computed
            // from its length field, and the reader seeks there afterwards, so unread or unknown
            // bytes are skipped.
            int descriptorsEnd = reader.getBytePosition() + descriptorsLength;
            String base = null;
            String extension = null;
            while (reader.getBytePosition() < descriptorsEnd) {
               int tag = reader.readBits(8);
               int length = reader.readBits(8);
               int descriptorEnd = reader.getBytePosition() + length;
               // Tag 2 with protocol 3 supplies the base string. Each pass reads an 8-bit length
               // and that many ASCII bytes, then skips a counted list of length-prefixed blocks; a
               // later string overwrites an earlier one.
               if (tag == 2) {
                  int protocolId = reader.readBits(16);
                  reader.skipBits(8);
                  if (protocolId == 3) {
                     while (reader.getBytePosition() < descriptorEnd) {
                        int baseLength = reader.readBits(8);
                        Charset charset = StandardCharsets.US_ASCII;
                        byte[] bytes = new byte[baseLength];
                        reader.readBytes(baseLength, bytes);
                        base = new String(bytes, charset);
                        int extensionCount = reader.readBits(8);
                        for (int k = 0; k < extensionCount; k++) {
                           reader.skipBytes(reader.readBits(8));
                        }
                     }
                  }
               } else if (tag == 21) {
                  // Tag 21 supplies the extension, taken as the descriptor's whole body in ASCII.
                  Charset charset = StandardCharsets.US_ASCII;
                  byte[] bytes = new byte[length];
                  reader.readBytes(length, bytes);
                  extension = new String(bytes, charset);
               }
               reader.setPosition(descriptorEnd * 8);
            }
            reader.setPosition(descriptorsEnd * 8);
            // Entries that lack either string are dropped without notice.
            if (base != null && extension != null) {
               entries.add(new ApplicationEntry(controlCode, base.concat(extension)));
            }
         }
         if (!entries.isEmpty()) {
            return new EntryBatch(entries);
         }
      }
      return null;
   }
}
