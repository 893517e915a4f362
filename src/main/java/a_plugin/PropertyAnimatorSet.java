/*
 * Captures per-property animation data from ObjectAnimators so it can later be replayed on any
 * target. The static builders load an animator resource and split an AnimatorSet into its direct
 * children. For each property name they record the PropertyValuesHolder array in valueHolders, and
 * the delay, duration, interpolator and repeat settings in timings. addAnimator then clones the
 * stored holders, builds a new ObjectAnimator for a given target and Property, and applies the
 * stored timing. Both maps must hold the name before addAnimator is called, otherwise it throws
 * IllegalArgumentException.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class PropertyAnimatorSet {
    public final LookupMap timings;
    public final LookupMap valueHolders;

    public PropertyAnimatorSet() {
        this.timings = new LookupMap();
        this.valueHolders = new LookupMap();
    }

    /**
     * Every element must be an ObjectAnimator: the first one that is not aborts the whole build
     * with IllegalArgumentException and no set is returned. Entries are keyed by property name, so
     * two animators with the same name are both put under one key, the later one last.
     */
    public static PropertyAnimatorSet fromAnimators(ArrayList animators) {
        PropertyAnimatorSet propertyAnimatorSet = new PropertyAnimatorSet();
        int size = animators.size();
        int index = 0;
        while (index < size) {
            Object animator = animators.get(index);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator)animator;
                propertyAnimatorSet.putProperty(objectAnimator.getPropertyName(), objectAnimator.getValues());
                String propertyName = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Known platform interpolators map to shared instances; other interpolators are kept as they are
                interpolator = !(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null ? (interpolator instanceof AccelerateInterpolator ? AnimationInterpolators.ACCELERATE : (interpolator instanceof DecelerateInterpolator ? AnimationInterpolators.DECELERATE : interpolator)) : AnimationInterpolators.DEFAULT;
                // A null interpolator, like an AccelerateDecelerateInterpolator, becomes
                // AnimationInterpolators.DEFAULT. Repeat count and mode are set after construction
                // because the constructor takes only delay, duration and interpolator.
                AnimationTiming timing = new AnimationTiming(startDelay, duration, interpolator);
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                propertyAnimatorSet.timings.put(propertyName, timing);
            } else {
                StringBuilder message = new StringBuilder("Animator must be an ObjectAnimator: ");
                message.append(animator);
                throw new IllegalArgumentException(message.toString());
            }
            ++index;
        }
        return propertyAnimatorSet;
    }

    /**
     * Returns null when the inflater gives null and also when anything throws, including the
     * IllegalArgumentException from fromAnimators. An AnimatorSet that nests another AnimatorSet
     * therefore yields null, not an error. A single animator is wrapped in a one-element list so
     * that fromAnimators handles both shapes.
     */
    public static PropertyAnimatorSet fromResource(Context context, int resourceId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resourceId);
            if (animator instanceof AnimatorSet) {
                return PropertyAnimatorSet.fromAnimators(((AnimatorSet)animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(animator);
                return PropertyAnimatorSet.fromAnimators(arrayList);
            }
            return null;
        }
        catch (Exception exception) {
            // A resource that cannot be loaded or parsed yields no set
            Integer.toHexString(resourceId);
            return null;
        }
    }

    /**
     * Returns null when the attribute is absent, or when it resolves to 0, the default passed to
     * getResourceId.
     */
    public static PropertyAnimatorSet fromTypedArray(Context context, TypedArray typedArray, int index) {
        boolean hasValue = typedArray.hasValue(index);
        int resourceId;
        if (hasValue && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            return PropertyAnimatorSet.fromResource(context, resourceId);
        }
        return null;
    }

    /**
     * Also throws IllegalArgumentException if the name has holders but no timing, which happens
     * when only putProperty was called for it.
     */
    public final ObjectAnimator addAnimator(String name, Object target, Property property) {
        PropertyValuesHolder[] propertyValuesHolderArray = this.cloneHolders(name);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, propertyValuesHolderArray);
        animator.setProperty(property);
        AnimationTiming timing = this.getTiming(name);
        timing.apply(animator);
        return animator;
    }

    /**
     * Clones each holder, so animators built for different targets never share holder objects with
     * each other or with the stored array. An absent name throws IllegalArgumentException with no
     * message.
     */
    public final PropertyValuesHolder[] cloneHolders(String name) {
        if (this.hasProperty(name)) {
            PropertyValuesHolder[] holders = (PropertyValuesHolder[])this.valueHolders.get(name);
            PropertyValuesHolder[] propertyValuesHolderArray = new PropertyValuesHolder[holders.length];
            int index = 0;
            while (index < propertyValuesHolderArray.length) {
                propertyValuesHolderArray[index] = holders[index].clone();
                ++index;
            }
            return propertyValuesHolderArray;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Uses only timings, as hashCode does, so two sets with equal timings but different value
     * holders compare equal.
     */
    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof PropertyAnimatorSet)) {
            return false;
        }
        PropertyAnimatorSet other = (PropertyAnimatorSet)object;
        LookupMap timings = this.timings;
        if (!timings.equals(other.timings)) {
            result = false;
        }
        return result;
    }

    /**
     * Throws instead of returning null, so addAnimator never tries to apply a missing timing.
     */
    public final AnimationTiming getTiming(String name) {
        LookupMap timings = this.timings;
        if (timings.get(name) != null) {
            return (AnimationTiming)timings.get(name);
        }
        throw new IllegalArgumentException();
    }

    public final boolean hasProperty(String name) {
        LookupMap valueHolders = this.valueHolders;
        boolean present = valueHolders.get(name) != null;
        return present;
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    public final void putProperty(String name, PropertyValuesHolder[] propertyValuesHolderArray) {
        this.valueHolders.put(name, propertyValuesHolderArray);
    }

    /**
     * Shows timings only, after the class name and the identity hash in hex.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("\n");
        stringBuilder.append(this.getClass().getName());
        stringBuilder.append("{");
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" timings: ");
        stringBuilder.append(this.timings);
        stringBuilder.append("}\n");
        return stringBuilder.toString();
    }
}
