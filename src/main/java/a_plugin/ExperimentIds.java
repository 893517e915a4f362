/*
 * Value holder for a clear and an encrypted experiment-ID byte array, with content-based equality,
 * hashing and printing.
 */
package a_plugin;

import java.util.Arrays;

public final class ExperimentIds extends ExperimentIdsBase {
   public final byte[] clearBlob;
   public final byte[] encryptedBlob;

   public ExperimentIds(byte[] clearBlob, byte[] encryptedBlob) {
      this.clearBlob = clearBlob;
      this.encryptedBlob = encryptedBlob;
   }

   @Override
   public final byte[] getClearBlob() {
      return this.clearBlob;
   }

   @Override
   public final byte[] getEncryptedBlob() {
      return this.encryptedBlob;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof ExperimentIdsBase) {
            ExperimentIdsBase ids = (ExperimentIdsBase)other;
            // For the same concrete class the arrays are read directly, while other
            // ExperimentIdsBase implementations are compared through their getters.
            boolean sameType = ids instanceof ExperimentIds;
            byte[] otherClear = sameType ? ((ExperimentIds)ids).clearBlob : ids.getClearBlob();
            // Arrays.equals compares contents and treats two null arrays as equal.
            if (Arrays.equals(this.clearBlob, otherClear)) {
               byte[] otherEncrypted = sameType ? ((ExperimentIds)ids).encryptedBlob : ids.getEncryptedBlob();
               if (Arrays.equals(this.encryptedBlob, otherEncrypted)) {
                  return true;
               }
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Arrays.hashCode gives 0 for null, so a null blob still hashes. The clear blob's hash is
      // mixed first, then xored with the encrypted blob's hash.
      int hash = (Arrays.hashCode(this.clearBlob) ^ 0xf4243) * 1000003;
      return Arrays.hashCode(this.encryptedBlob) ^ hash;
   }

   @Override
   public final String toString() {
      return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + Arrays.toString(this.encryptedBlob) + "}";
   }
}
