/*
 * Holds an array of MetadataEntry objects with a presentation time in microseconds. appendEntries
 * and merge return new batches and leave the receiver unchanged. equals and hashCode compare the
 * array contents plus the time.
 */
package a_plugin;

import java.util.Arrays;
import java.util.List;

public final class EntryBatch {
   public final MetadataEntry[] entries;
   public final long presentationTimeUs;

   public EntryBatch(MetadataEntry... entries) {
      // With no time given, the batch takes -9223372036854775807, the value toString treats as
      // unset and leaves out.
      this(-9223372036854775807L, entries);
   }

   public EntryBatch(long presentationTimeUs, MetadataEntry... entries) {
      this.presentationTimeUs = presentationTimeUs;
      this.entries = entries;
   }

   public EntryBatch(List<? extends MetadataEntry> entries) {
      this((MetadataEntry[])entries.toArray(new MetadataEntry[0]));
   }

   public EntryBatch(long presentationTimeUs, List<? extends MetadataEntry> entries) {
      this(presentationTimeUs, (MetadataEntry[])entries.toArray(new MetadataEntry[0]));
   }

   public EntryBatch appendEntries(MetadataEntry... entriesToAppend) {
      // When there is nothing to append, the same object is returned, not a copy.
      if(entriesToAppend.length == 0) {
         return this;
      }
      // Copies the current entries into a longer array and then fills the tail; for example, 2
      // entries plus 3 give length 5, with the new ones at positions 2 to 4.
      MetadataEntry[] combined = Arrays.copyOf(this.entries, this.entries.length + entriesToAppend.length);
      System.arraycopy(entriesToAppend, 0, combined, this.entries.length, entriesToAppend.length);
      return new EntryBatch(this.presentationTimeUs, combined);
   }

   public EntryBatch merge(EntryBatch other) {
      // A null batch counts as empty; only other's entries are taken, and its time is dropped in
      // favour of this batch's time.
      return other == null ? this : this.appendEntries(other.entries);
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      // Requires the exact same class; a subclass instance is never equal.
      if(other != null && EntryBatch.class == other.getClass()) {
         EntryBatch batch = (EntryBatch)other;
         if(Arrays.equals(this.entries, batch.entries) && this.presentationTimeUs == batch.presentationTimeUs) {
            return true;
         }
      }
      return false;
   }

   public int hashCode() {
      return Arrays.hashCode(this.entries) * 31 + Long.hashCode(this.presentationTimeUs);
   }

   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("entries=").append(Arrays.toString(this.entries));
      String suffix;
      if(this.presentationTimeUs == -9223372036854775807L) {
         suffix = "";
      } else {
         suffix = ", presentationTimeUs=" + this.presentationTimeUs;
      }

      return builder.append(suffix).toString();
   }
}
