/*
 * One Function1 class whose id chooses among three behaviors over the same horizontal and vertical
 * floats. Id 0 treats its argument as a LayoutDirectionHolder and returns the result of
 * verticalInsetOffset. Id 1 fills an InspectorDetails as an offset with x and y properties. Every
 * other id fills it as padding with horizontal and vertical properties and returns Unit.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisAnalyzingOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetPaddingModifierLambda implements Function1 {
   /**
    * Chooses the branch in invoke: 0 and 1 are explicit, and any other value, including negatives,
    * gives the padding branch.
    */
   public final int id;
   public final float horizontal;
   public final float vertical;

   public OffsetPaddingModifierLambda(float horizontal, float vertical, int id) {
      this.id = id;
      this.horizontal = horizontal;
      this.vertical = vertical;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.id) {
      case 0:
         // Passes horizontal first and vertical second, with the argument cast to
         // LayoutDirectionHolder; a different argument type throws ClassCastException.
         float second = this.vertical;
         float first = this.horizontal;
         LayoutDirectionHolder holder = (LayoutDirectionHolder)arg;
         return MealAnalysisAnalyzingOverlayKt.verticalInsetOffset(first, second, holder);
      case 1:
         // For example, id 1 with horizontal 4f and vertical 8f sets the name to "offset", x to
         // AlignmentCompanion(4f) and y to AlignmentCompanion(8f).
         InspectorDetails offsetInfo = (InspectorDetails)arg;
         offsetInfo.name = "offset";
         PropertyList offsetProperties = offsetInfo.properties;
         offsetProperties.set("x", new AlignmentCompanion(this.horizontal));
         offsetProperties.set("y", new AlignmentCompanion(this.vertical));
         return Unit.INSTANCE;
      default:
         // This uses the same two floats as id 1, but stores them under the keys "horizontal" and
         // "vertical" with the name "padding".
         InspectorDetails paddingInfo = (InspectorDetails)arg;
         paddingInfo.name = "padding";
         PropertyList paddingProperties = paddingInfo.properties;
         paddingProperties.set("horizontal", new AlignmentCompanion(this.horizontal));
         paddingProperties.set("vertical", new AlignmentCompanion(this.vertical));
         return Unit.INSTANCE;
      }
   }
}
