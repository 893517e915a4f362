package a_plugin;

/**
 * Single-method transform from a NotificationTypeMapper to a TransformResult.
 */
public interface ResultTransform {
    TransformResult apply(NotificationTypeMapper mapper);
}
