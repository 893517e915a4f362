package a_plugin;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps bit flags in an atomic integer so they can be tested and set from several threads.
 */
public abstract class FlagHolder implements ObservedState {
   public final AtomicIntHolder flags = new AtomicIntHolder(0);

   public final boolean hasFlag(int flag) {
      int current = this.flags.get();
      int mask = FlagConstants.defaultMask;
      boolean set;
      // True if any bit of flag is set, so a multi-bit flag passes even when only some of its bits
      // are present.
      if ((current & flag) != 0) {
         set = true;
      } else {
         set = false;
      }

      return set;
   }

   public final void addFlag(int flag) {
      AtomicInteger holder;
      int current;
      int mask;
      do {
         holder = this.flags;
         current = holder.get();
         mask = FlagConstants.defaultMask;
      } while((current & flag) == 0 && !holder.compareAndSet(current, flag | current));

   }
}
