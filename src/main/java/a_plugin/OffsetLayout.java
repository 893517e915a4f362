/*
 * Wraps a delegate but translates ranges through a separate source, shifting both bounds by a
 * fixed offset while keeping their anchors.
 */
package a_plugin;

public final class OffsetLayout extends RangeSourceWrapper {
   public final RangeOffset offset;
   public final RangeSource source;

   public OffsetLayout(RangeOffset offset, RangeSource delegate, RangeSource source) {
      super(delegate);
      this.offset = offset;
      this.source = source;
   }

   @Override
   public final BoundedRange translateRange(long rangeMillis) {
      BoundedRange range = this.source.translateRange(rangeMillis);
      RangeBound start = range.start;
      RangeOffset offset = this.offset;
      // For example, positions 10 and 20 with an amount of 5 become 15 and 25.
      return new BoundedRange(new RangeBound(start.anchor, start.position + offset.amount), new RangeBound(range.end.anchor, range.end.position + offset.amount));
   }
}
