package a_plugin;

public interface MeasureNode {

    MediaItem getConfig();

    void reset();

    default void attach(MediaItem mediaItem) {
    }

    MeasureResult measure(MeasureOwner owner, MeasureInput constraints, long params);

    default boolean canReuse() {
        return true;
    }

    default Connection getAccessibilityInfo() {
        return null;
    }

    void setResult(MeasureResult result);
}
