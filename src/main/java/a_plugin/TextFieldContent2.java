/*
 * Composable lambda that, on each invocation, forwards its captured content, text style, title and
 * subtitle slots, three long values, elevation and shape to androidx.compose.material3.o.b.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.q;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent2 implements Function2 {
   public final Function2 content;
   public final q textStyle;
   public final long contentColor;
   public final Function2 title;
   public final Function2 subtitle;
   public final long trailing;
   public final long containerColor;
   public final float elevation;
   public final OverscrollShape shape;

   /**
    * The mask argument is not kept; only the nine captured values reach the call.
    */
   public TextFieldContent2(Function2 content, q textStyle, long contentColor, Function2 title, Function2 subtitle, long trailing, long containerColor, float elevation, OverscrollShape shape, int mask) {
      this.content = content;
      this.textStyle = textStyle;
      this.contentColor = contentColor;
      this.title = title;
      this.subtitle = subtitle;
      this.trailing = trailing;
      this.containerColor = containerColor;
      this.elevation = elevation;
      this.shape = shape;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The incoming changed flags are unboxed but not passed on. A fixed 24577 run through
      // ChangedBits.updateChangedFlags is used on every call instead.
      androidx.compose.material3.o.b(this.content, this.textStyle, this.contentColor, this.title, this.subtitle, this.trailing, this.containerColor, this.elevation, this.shape, composer, ChangedBits.updateChangedFlags(24577));
      return Unit.INSTANCE;
   }
}
