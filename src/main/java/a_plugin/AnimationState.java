/*
 * Holds the Compose state for one named animation: two LabeledStates whose labels concatStrings
 * builds from the name plus " source" and " target", visible starting true, pressed false,
 * progress 0, velocity 0, alpha 1, and four start/end fields starting at -1.
 */
package a_plugin;

public final class AnimationState {
   public final LabeledState sourceName;
   public final LabeledState targetName;
   public final MutableStateParcelable visible = androidx.compose.runtime.a.h(Boolean.TRUE);
   public final MutableStateParcelable pressed = androidx.compose.runtime.a.h(Boolean.FALSE);
   public final FloatStateHolder progress = new FloatStateHolder(0.0F);
   public final LongStateHolder velocity = new LongStateHolder(0L);
   public final FloatStateHolder alpha = new FloatStateHolder(1.0F);
   public long sourceStart = -1L;
   public long sourceEnd = -1L;
   public long targetStart = -1L;
   public long targetEnd = -1L;

   public AnimationState(String name) {
      String sourceLabel = ColorUtils.concatStrings(name, " source");
      this.sourceName = new LabeledState(sourceLabel);
      String targetLabel = ColorUtils.concatStrings(name, " target");
      this.targetName = new LabeledState(targetLabel);
   }
}
