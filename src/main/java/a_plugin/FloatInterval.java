/*
 * A float range with start, end, emptiness and membership queries.
 */
package a_plugin;

public interface FloatInterval {
    boolean contains(float value);

    boolean containsValue(float value);

    float getEnd();

    float getStart();

    boolean isEmpty();

    Keyframe range();
}
