/*
 * PlaybackBase over a list of Keyframes, or over a one-element list wrapping a single ItemSource,
 * always passing 0 as the second argument. createDelegate wraps the inherited data list in a
 * ListDelegatePlayback.
 */
package a_plugin;

import java.util.Collections;
import java.util.List;

public class ListDelegateProvider extends PlaybackBase {
    public ListDelegateProvider(ItemSource model) {
        super(Collections.singletonList(new Keyframe(model)), 0);
    }

    public ListDelegateProvider(List<Keyframe> models) {
        super(models, 0);
    }

    @Override
    public final BaseKeyframeAnimation2 createDelegate() {
        return new ListDelegatePlayback((List) data);
    }
}
