/*
 * Holds a list of Range keyframes and picks a static or an interpolated animation based on the
 * first one.
 */
package a_plugin;

import java.util.List;

public class KeyframeCollection implements KeyframeAnimatable {
    public final List keyframes;

    public KeyframeCollection(List<Range> list) {
        this.keyframes = list;
    }

    @Override
    public final BaseKeyframeAnimation2 createAnimation() {
        List list = this.keyframes;
        // Only the first keyframe decides; on an empty list, get(0) throws.
        return ((Range) list.get(0)).isStaticKeyframe() ? new StaticKeyframeAnimation(list) : new InterpolatedKeyframeAnimation(list);
    }

    @Override
    public final List getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        List list = this.keyframes;
        // Static only when there is exactly one keyframe and that keyframe is static.
        return list.size() == 1 && ((Range) list.get(0)).isStaticKeyframe();
    }
}
