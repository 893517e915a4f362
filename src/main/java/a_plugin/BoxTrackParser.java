/*
 * Parses a container of length-prefixed boxes into a list of meshes, returning null on any
 * unsupported header or malformed data. After one leading zero byte and seven skipped bytes, a
 * four-byte encoding tag chooses between inflating the rest into a new buffer and reading it in
 * place. Each box whose type tag matches the mesh tag is decoded in three steps: a table of float
 * coordinates, then vertices whose five components are bit-packed zig-zag deltas into that table,
 * then sub-meshes whose indices are zig-zag deltas into the vertices. One bad mesh rejects the
 * whole result rather than being skipped.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.zip.Inflater;

public abstract class BoxTrackParser {
   /**
    * Returns a raw ArrayList of SphericalProjection.MeshData in box order, or null on failure; the
    * list is empty when no box carries the mesh tag.
    */
   public static ArrayList parseTracks(ByteBuffer2 boxData) {
      ByteBuffer2 payload = boxData;
      // Any nonzero first byte falls through to the final return null.
      if (boxData.readUnsignedByte() == 0) {
         boxData.skipBytes(7);
         int encoding = boxData.readInt();
         // deflate-compressed payload
         if (encoding == 1684433976) {
            payload = new ByteBuffer2();
            // The inflater runs in raw mode with no zlib header, and end() is called on every exit
            // path, the exception path included, to free its native memory.
            Inflater inflater = new Inflater(true);
            boolean inflated;
            try {
               inflated = CompressionUtils.inflate(boxData, payload, inflater);
            } catch (Throwable e) {
               inflater.end();
               throw e;
            }
            if (!inflated) {
               inflater.end();
               return null;
            }
            inflater.end();
         } else if (encoding != 1918990112) {
            // Any tag other than the two accepted ones is rejected; under the other accepted tag,
            // payload stays boxData itself, positioned just past the twelve header bytes.
            return null;
         }
         ArrayList meshes = new ArrayList<>();
         int position = payload.position;
         int limit = payload.limit;
         int next;
         for (; position < limit; position = next) {
            // Each box starts with a four-byte size counted from the box start, so next is the
            // start of the following box; position 0 with size 40 gives next 40. A size of zero or
            // less would never advance, and one past limit would overrun, so both are rejected.
            next = payload.readInt() + position;
            if (next <= position || next > limit) {
               return null;
            }
            if (payload.readInt() == 1835365224) {
               int coordinateCount = payload.readInt();
               SphericalProjection.MeshData mesh;
               parse: {
                  // Counts outside 0..10000 fail before any array is allocated.
                  if (coordinateCount >= 0 && coordinateCount <= 10000) {
                     float[] coordinates = new float[coordinateCount];
                     for (int k = 0; k < coordinateCount; k++) {
                        coordinates[k] = Float.intBitsToFloat(payload.readInt());
                     }
                     int vertexCount = payload.readInt();
                     if (vertexCount >= 0 && vertexCount <= 32000) {
                        double log2 = Math.log(2.0);
                        // Each coordinate index is written with enough bits to hold a zig-zag
                        // delta up to the table size; 100 coordinates give ceil(log2(200)) = 8
                        // bits.
                        int coordinateIndexBits = (int) Math.ceil(Math.log(coordinateCount * 2.0) / log2);
                        // The BitReader works on the same backing array and starts at the byte
                        // right after the vertex count.
                        BitReader reader = new BitReader(payload.data);
                        reader.setPosition(payload.position * 8);
                        float[] vertices = new float[vertexCount * 5];
                        int[] previousIndices = new int[5];
                        int vertexIndex = 0;
                        int vertexOffset = 0;
                        decode: while (true) {
                           if (vertexIndex < vertexCount) {
                              int component = 0;
                              while (component < 5) {
                                 // Deltas are kept per component, so component 3 of a vertex is
                                 // relative to component 3 of the vertex before it; every
                                 // component starts from index 0.
                                 int previous = previousIndices[component];
                                 int bits = reader.readBits(coordinateIndexBits);
                                 // zig-zag encoded delta to the previous index of this component
                                 int index = (bits >> 1 ^ -(bits & 1)) + previous;
                                 // Bits 5 decode to a delta of -3 and bits 4 to +2; an index
                                 // outside the table ends decoding with a null mesh.
                                 if (index >= coordinateCount || index < 0) {
                                    break decode;
                                 }
                                 vertices[vertexOffset] = coordinates[index];
                                 previousIndices[component] = index;
                                 component++;
                                 vertexOffset++;
                              }
                              vertexIndex++;
                              continue;
                           }
                           // Rounds up to the next whole byte, so bit position 1003 becomes 1008,
                           // before the 32-bit sub-mesh count is read.
                           reader.setPosition(reader.getPosition() + 7 & ~7);
                           int subMeshCount = reader.readBits(32);
                           // Each sub-mesh header takes at least 48 bits, so the count cannot
                           // exceed what remains before limit.
                           if (subMeshCount < 0 || subMeshCount > ((long) limit * 8 - reader.getPosition()) / 48) {
                              break;
                           }
                           SphericalProjection.SubMeshData[] subMeshes = new SphericalProjection.SubMeshData[subMeshCount];
                           int subMeshIndex = 0;
                           subMesh: while (true) {
                              if (subMeshIndex < subMeshCount) {
                                 int textureId = reader.readBits(8);
                                 int mode = reader.readBits(8);
                                 int indexCount = reader.readBits(32);
                                 // Index counts above 128000 end decoding with a null mesh.
                                 if (indexCount < 0 || indexCount > 128000) {
                                    break;
                                 }
                                 // Uses the same width rule as the coordinate indices, now sized
                                 // by the vertex count; 1000 vertices give 11 bits.
                                 int vertexIndexBits = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                                 float[] positions = new float[indexCount * 3];
                                 float[] textureCoordinates = new float[indexCount * 2];
                                 // The running index restarts at zero for every sub-mesh.
                                 int index = 0;
                                 for (int k = 0; k < indexCount; k++) {
                                    int bits = reader.readBits(vertexIndexBits);
                                    index = (bits >> 1 ^ -(bits & 1)) + index;
                                    if (index < 0 || index >= vertexCount) {
                                       break subMesh;
                                    }
                                    // Each index emits one corner: the vertex's first three
                                    // components go to positions and its last two go to
                                    // textureCoordinates.
                                    int positionOffset = k * 3;
                                    int sourceOffset = index * 5;
                                    positions[positionOffset] = vertices[sourceOffset];
                                    positions[positionOffset + 1] = vertices[sourceOffset + 1];
                                    positions[positionOffset + 2] = vertices[sourceOffset + 2];
                                    int textureOffset = k * 2;
                                    textureCoordinates[textureOffset] = vertices[sourceOffset + 3];
                                    textureCoordinates[textureOffset + 1] = vertices[sourceOffset + 4];
                                 }
                                 subMeshes[subMeshIndex] = new SphericalProjection.SubMeshData(textureId, positions, textureCoordinates, mode);
                                 subMeshIndex++;
                                 continue;
                              }
                              mesh = new SphericalProjection.MeshData(subMeshes);
                              break parse;
                           }
                           break;
                        }
                        // Reached only by a break out of decode, so a bad vertex index, sub-mesh
                        // count, index count or sub-mesh index yields null.
                        mesh = null;
                     } else {
                        mesh = null;
                     }
                  } else {
                     mesh = null;
                  }
               }
               if (mesh == null) {
                  return null;
               }
               meshes.add(mesh);
            }
            // The BitReader's progress is never copied back into payload, so seeking to next moves
            // past a mesh box just as it skips any box of another type left unread.
            payload.setPosition(next);
         }
         return meshes;
      }
      return null;
   }
}
