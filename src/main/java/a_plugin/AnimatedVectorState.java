/*
 * Holds the shared state of an animated vector drawable: its vector drawable, its animators with
 * the target name of each, and the set that plays them. The constructor makes a deep copy of
 * another such state. It clones the drawable through its constant state and clones each animator,
 * then points every clone at the target of the same name inside the new drawable, so the copy
 * animates on its own. Creating drawables from this state is refused with an exception.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class AnimatedVectorState extends Drawable.ConstantState {
    public VectorDrawableDelegate vectorDrawable;
    public ArrayList animators;
    /**
     * Maps each animator in animators to the target name it is bound to; the copy constructor
     * reads names from here to rebind the clones.
     */
    public IntLongMap targetNames;
    public AnimatorSet animatorSet;

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        throw new IllegalStateException("No constant state support for SDK < 24.");
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        throw new IllegalStateException("No constant state support for SDK < 24.");
    }

    public AnimatedVectorState(Context context, AnimatedVectorState copy, Drawable.Callback owner, Resources res) {
        if (copy != null) {
            if (copy.vectorDrawable != null) {
                Drawable.ConstantState constantState = copy.vectorDrawable.getConstantState();
                if (res != null) {
                    this.vectorDrawable = (VectorDrawableDelegate) constantState.newDrawable(res);
                } else {
                    this.vectorDrawable = (VectorDrawableDelegate) constantState.newDrawable();
                }
                // Mutating right after creation gives the new drawable its own state instead of
                // one shared with the copied drawable.
                this.vectorDrawable.mutate();
                this.vectorDrawable.setCallback(owner);
                this.vectorDrawable.setBounds(copy.vectorDrawable.getBounds());
                this.vectorDrawable.allowCaching = false;
            }
            if (copy.animators != null) {
                int numAnimators = copy.animators.size();
                this.animators = new ArrayList<>(numAnimators);
                this.targetNames = new IntLongMap(numAnimators);
                for (int i = 0; i < numAnimators; i++) {
                    Animator anim = (Animator) copy.animators.get(i);
                    Animator animClone = anim.clone();
                    String targetName = (String) copy.targetNames.get(anim);
                    // The target is looked up by name in the new drawable's renderer, so the clone
                    // drives the copy's object rather than the source drawable's.
                    animClone.setTarget(this.vectorDrawable.state.renderer.targetsByName.get(targetName));
                    this.animators.add(animClone);
                    this.targetNames.put(animClone, targetName);
                }
                if (this.animatorSet == null) {
                    this.animatorSet = new AnimatorSet();
                }
                // All cloned animators start together whenever the set runs.
                this.animatorSet.playTogether(this.animators);
            }
        }
    }
}
