/*
 * Builds a text summary from a set of name/version entries that is fixed at construction. On
 * demand, it extends that summary with whatever entries a shared, lock-guarded set currently
 * holds.
 */
package a_plugin;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LabeledSetSummary {
   public final String summary;
   public final SyncedSetHolder source;

   public LabeledSetSummary(Set entries, SyncedSetHolder source) {
      this.summary = formatEntries(entries);
      this.source = source;
   }

   // Joins the entries as "name/version" pairs separated by spaces.
   public static String formatEntries(Set entries) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         PropertyHolder entry = (PropertyHolder)iterator.next();
         builder.append(entry.name);
         builder.append('/');
         builder.append(entry.version);
         if(iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   public final String buildSummary() {
      String summary = this.summary;
      SyncedSetHolder source = this.source;
      Set current;
      synchronized(source.items) {
         // The copy is taken under the set's own lock, so the snapshot can be iterated safely
         // after the lock is released.
         current = Collections.unmodifiableSet(new LinkedHashSet(source.items));
      }

      // With no current entries, the fixed summary is returned alone, without a trailing space.
      if(current.isEmpty()) {
         return summary;
      }

      StringBuilder builder = new StringBuilder().append(summary).append(' ');
      Set latest;
      synchronized(source.items) {
         latest = current;
      }

      // Example: fixed entries a/1 and b/2 plus current entry c/3 give "a/1 b/2 c/3".
      return builder.append(formatEntries(latest)).toString();
   }
}
