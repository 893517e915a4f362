/*
 * Pairs a list built by FrozenList.copyOf with the offsets array, which is stored as the same
 * array reference.
 */
package a_plugin;

import java.util.List;

public final class OffsetList {
   public final FrozenList value;
   public final int[] offsets;

   public OffsetList(List<ListEntry> list, int[] offsets) {
      this.value = FrozenList.copyOf(list);
      this.offsets = offsets;
   }
}
