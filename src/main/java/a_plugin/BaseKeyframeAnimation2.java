/*
 * Turns a progress value over a list of keyframes into an animated value. setProgress clamps and
 * stores the progress and may notify listeners. getValue finds the current keyframe, converts
 * progress to a fraction within it, and asks the subclass for a value through getValueForKeyframe
 * or getSplitDimensionValue. The last value is cached in value, and the two progress bounds are
 * computed lazily, with -1 meaning not yet read.
 */
package a_plugin;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation2 {
	public final ArrayList listeners = new ArrayList(1);
	public boolean isDiscrete = false;
	public final FloatInterval keyframes;
	public float progress = 0.0f;
	public Object value = null;
	public float minProgress = -1.0f;
	public float cachedDuration = -1.0f;
	public ValueCallback2 valueCallback;
	
	/**
	 * The interval type depends on the list size: one type for an empty list, one for a single
	 * keyframe, and one for two or more.
	 */
	public BaseKeyframeAnimation2(final List list) {
		if (list.isEmpty()) {
			keyframes = new ModeDispatcher(11);
		}
		else if (list.size() == 1) {
			keyframes = new SingleKeyframeInterval(list);
		}
		else {
			keyframes = new KeyframeListInterval(list);
		}
	}
	
	public final void addUpdateListener(final AnimationListener e) {
		listeners.add(e);
	}
	
	public final Keyframe getCurrentKeyframe() {
		final DebugState state = AnimationDebug.state;
		return keyframes.range();
	}
	
	public float getEndProgress() {
		// The end bound comes from keyframes.getStart() on the first call and is reused
		// afterwards.
		if (cachedDuration == -1.0f) {
			cachedDuration = keyframes.getStart();
		}
		return cachedDuration;
	}
	
	public final float getInterpolatedProgress() {
		final Keyframe currentKeyframe = this.getCurrentKeyframe();
		// A missing or static keyframe, or one without an interpolator, yields 0 instead of an
		// eased fraction.
		if (currentKeyframe == null || currentKeyframe.isStatic()) {
			return 0.0f;
		}
		final TimeInterpolator d = currentKeyframe.interpolator;
		if (d == null) {
			return 0.0f;
		}
		return d.getInterpolation(this.getLinearProgress());
	}
	
	public final float getLinearProgress() {
		if (isDiscrete) {
			return 0.0f;
		}
		final Keyframe currentKeyframe = this.getCurrentKeyframe();
		if (currentKeyframe.isStatic()) {
			return 0.0f;
		}
		// Maps progress into the keyframe's own span, e.g. progress 0.5 with start 0.25 and end
		// 0.75 gives 0.25 / 0.5 = 0.5.
		return (progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
	}
	
	public Object getValue() {
		final float linearProgress = this.getLinearProgress();
		// With no callback and a fraction the interval reports as contained, the cached value is
		// returned without recomputing.
		if (valueCallback == null && keyframes.contains(linearProgress) && !hasValueCallback()) {
			return value;
		}
		final Keyframe currentKeyframe = this.getCurrentKeyframe();
		final TimeInterpolator e = currentKeyframe.xInterpolator;
		final TimeInterpolator f = currentKeyframe.yInterpolator;
		Object splitDimensionValue;
		// Separate x and y easing is used only when both interpolators are set; otherwise one
		// eased fraction drives the value.
		if (e != null && f != null) {
			splitDimensionValue = this.getSplitDimensionValue(currentKeyframe, linearProgress, e.getInterpolation(linearProgress), f.getInterpolation(linearProgress));
		}
		else {
			splitDimensionValue = this.getValueForKeyframe(currentKeyframe, this.getInterpolatedProgress());
		}
		// Stores the result so the cached path in the next call can return it.
		return this.value = splitDimensionValue;
	}
	
	public abstract Object getValueForKeyframe(final Keyframe p0, final float p1);
	
	public Object getSplitDimensionValue(final Keyframe keyframe, final float n, final float n2, final float n3) {
		// Subclasses whose keyframes carry both x and y interpolators must override this, or
		// getValue throws.
		throw new UnsupportedOperationException("This animation does not support split dimensions!");
	}
	
	public boolean hasValueCallback() {
		return false;
	}
	
	public void notifyListeners() {
		final ArrayList listeners = this.listeners;
		final DebugState before = AnimationDebug.state;
		for (int i = 0; i < listeners.size(); i++) {
			((AnimationListener) listeners.get(i)).onValueChanged();
		}
		final DebugState after = AnimationDebug.state;
	}
	
	public void setProgress(float endProgress) {
		final DebugState state = AnimationDebug.state;
		if (keyframes.isEmpty()) {
			return;
		}
		// The lower bound is read from keyframes.getEnd() once and then cached.
		if (minProgress == -1.0f) {
			minProgress = keyframes.getEnd();
		}
		// Clamps into [minProgress, end], e.g. with bounds 0.2 and 0.8, 0.1 becomes 0.2 and 0.9
		// becomes 0.8.
		if (endProgress < minProgress) {
			if (minProgress == -1.0f) {
				minProgress = keyframes.getEnd();
			}
			endProgress = minProgress;
		}
		else if (endProgress > this.getEndProgress()) {
			endProgress = this.getEndProgress();
		}
		// An unchanged progress returns early, so listeners are not called again.
		if (endProgress == progress) {
			return;
		}
		progress = endProgress;
		// Listeners run only when the interval reports the new progress as a change.
		if (keyframes.containsValue(endProgress)) {
			this.notifyListeners();
		}
	}
	
	public final void setValueCallback(final ValueCallback2 valueCallback) {
		// Unlinks the old callback before linking the new one, so each callback points to at most
		// one animation.
		final ValueCallback2 valueCallback2 = this.valueCallback;
		if (valueCallback2 != null) {
			valueCallback2.setAnimation(null);
		}
		this.valueCallback = valueCallback;
		if (valueCallback != null) {
			valueCallback.setAnimation(this);
		}
	}
}
