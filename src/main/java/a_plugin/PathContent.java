/*
 * Supplies an Android Path for an animated shape. The constructor builds a shape animation from
 * the shape's keyframe list, adds it to the layer and listens to it. getPath keeps the built path
 * until the animation reports a change, which clears the flag and invalidates the drawable.
 * setContents routes simultaneous trims into the merge group and modifier contents into the
 * animation, and listens to each of them. A value callback on PATH overrides the animated shape.
 */
package a_plugin;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathContent implements PathProvider, AnimationListener, KeyPathResolvable {

    public final Path path = new Path();
    public final PathGroup mergePaths = new PathGroup();
    public final String name;
    public final boolean hidden;
    public final DrawableHost drawable;
    public final ShapeAnimation shapeAnimation;
    /**
     * true means the cached path is current; onValueChanged resets it to false.
     */
    public boolean pathDirty;

    public PathContent(DrawableHost drawable, AnimationLayer layer, ShapeData shapeContent) {
        this.name = shapeContent.name;
        this.hidden = shapeContent.hidden;
        this.drawable = drawable;
        PlaybackBase animatablePathValue = shapeContent.shapePath;
        this.shapeAnimation = new ShapeAnimation((List) animatablePathValue.data);
        layer.addAnimation(this.shapeAnimation);
        this.shapeAnimation.addUpdateListener(this);
    }

    @Override
    public final Path getPath() {
        boolean pathDirty = this.pathDirty;
        BaseKeyframeAnimation2 shapeAnimation = this.shapeAnimation;
        Path path = this.path;
        // The cache is returned only while the flag is set and no value callback exists, so a
        // callback forces a rebuild on every call.
        if (pathDirty && shapeAnimation.valueCallback == null) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path and sets the flag, so later calls reuse that empty
        // path.
        if (this.hidden) {
            this.pathDirty = true;
            return path;
        }
        Path pathValue = (Path) shapeAnimation.getValue();
        // A null value returns the empty path without setting the flag, so the next call tries
        // again.
        if (pathValue == null) {
            return path;
        }
        path.set(pathValue);
        path.setFillType(Path.FillType.EVEN_ODD);
        // Merge trims are applied after the shape is copied in and the fill type is set.
        this.mergePaths.apply(path);
        this.pathDirty = true;
        return path;
    }

    @Override
    public final void onValueChanged() {
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        List trimPaths = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            ContentItem content = (ContentItem) contentsBefore.get(i);
            if (content instanceof TrimContent) {
                TrimContent trimContent = (TrimContent) content;
                // Only simultaneous trims join the merge group; continue keeps them from also
                // being taken as modifiers.
                if (trimContent.type == TrimType.SIMULTANEOUSLY) {
                    this.mergePaths.paths.add(trimContent);
                    trimContent.addListener(this);
                    continue;
                }
            }
            if (content instanceof ModifierContent) {
                if (trimPaths == null) {
                    trimPaths = new ArrayList();
                }
                ModifierContent trimPath = (ModifierContent) content;
                trimPath.animation.addUpdateListener(this);
                ((ArrayList) trimPaths).add(trimPath);
            }
        }
        // This replaces any earlier list and stays null when no modifier contents were found.
        this.shapeAnimation.shapeModifiers = trimPaths;
    }

    @Override
    public final void addValueCallback(ValueCallback value, Object target) {
        // The comparison is by identity, and any other target is ignored.
        if (target == AnimatableProperties.PATH) {
            this.shapeAnimation.setValueCallback(value);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
