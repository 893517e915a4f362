/*
 * Contract for computing a snap offset from a fling distance and an approach offset from
 * velocities.
 */
package a_plugin;

public interface OffsetCalculator {
    float calculateSnapOffset(float flingDistance);

    float calculateApproachOffset(float initialFlingVelocity, float velocityTarget);
}
