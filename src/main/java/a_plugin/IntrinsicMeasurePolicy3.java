/*
 * Supplies the four intrinsic size queries as default methods that all reduce to the single
 * abstract measure_3p2s80s. Each query wraps every measurable in an IntrinsicMeasurePolicy2 tagged
 * with a bound (Min or Max) and a dimension (Height or Width). It then builds constraints from the
 * one known size, wraps the scope and its layout direction in a layout h object, runs the measure
 * and reads back the height or the width. Implementers write only the measure; the queries differ
 * only in their tags, which ConstraintsFactory argument receives the size, and which dimension
 * they read.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy3 {
   default int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
      // The list is presized to the input count, and each wrapper keeps its input's position, so
      // the measure sees the children in their original order; an empty input gives an empty list
      // and the measure still runs.
      ArrayList wrapped = new ArrayList(measurables.size());
      int count = measurables.size();

      for(int i = 0; i < count; ++i) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable)measurables.get(i);
         wrapped.add(new IntrinsicMeasurePolicy2(measurable, IntrinsicBound.Max, IntrinsicDimension.Height));
      }

      // A height query has a known width, so the width goes in the first argument of
      // ConstraintsFactory.create and the other sizes are 0.
      long constraints = ConstraintsFactory.create(width, 0, 0, 13);
      // Only the height of the MeasureResult is used; its width is discarded.
      return this.measure_3p2s80s(new androidx.compose.ui.layout.h(scope, scope.getLayoutDirection()), wrapped, constraints).getHeight();
   }

   default int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
      ArrayList wrapped = new ArrayList(measurables.size());
      int count = measurables.size();

      for(int i = 0; i < count; ++i) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable)measurables.get(i);
         wrapped.add(new IntrinsicMeasurePolicy2(measurable, IntrinsicBound.Max, IntrinsicDimension.Width));
      }

      // A width query has a known height, so the height goes in the third argument and the first
      // two are 0.
      long constraints = ConstraintsFactory.create(0, 0, height, 7);
      return this.measure_3p2s80s(new androidx.compose.ui.layout.h(scope, scope.getLayoutDirection()), wrapped, constraints).getWidth();
   }

   /**
    * The one method implementers must supply. All four defaults call it with wrapped measurables
    * and constraints they build themselves.
    */
   MeasureResult measure_3p2s80s(androidx.compose.ui.layout.s scope, List measurables, long constraints);

   /**
    * Same as maxIntrinsicHeight except that each child is tagged with IntrinsicBound.Min.
    */
   default int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
      ArrayList wrapped = new ArrayList(measurables.size());
      int count = measurables.size();

      for(int i = 0; i < count; ++i) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable)measurables.get(i);
         wrapped.add(new IntrinsicMeasurePolicy2(measurable, IntrinsicBound.Min, IntrinsicDimension.Height));
      }

      long constraints = ConstraintsFactory.create(width, 0, 0, 13);
      return this.measure_3p2s80s(new androidx.compose.ui.layout.h(scope, scope.getLayoutDirection()), wrapped, constraints).getHeight();
   }

   /**
    * Same as maxIntrinsicWidth except that each child is tagged with IntrinsicBound.Min; it reads
    * the width of the result.
    */
   default int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
      ArrayList wrapped = new ArrayList(measurables.size());
      int count = measurables.size();

      for(int i = 0; i < count; ++i) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable)measurables.get(i);
         wrapped.add(new IntrinsicMeasurePolicy2(measurable, IntrinsicBound.Min, IntrinsicDimension.Width));
      }

      long constraints = ConstraintsFactory.create(0, 0, height, 7);
      return this.measure_3p2s80s(new androidx.compose.ui.layout.h(scope, scope.getLayoutDirection()), wrapped, constraints).getWidth();
   }
}
