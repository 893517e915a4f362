package a_plugin;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Single-method transform from a Maybe to a TransformResult.
 */
public interface ResultTransform {
    TransformResult apply(Maybe mapper);
}
