/*
 * Mutable position, speed and duration; the no-argument constructor sets all three to large
 * negative values, while the int constructor ignores its argument and leaves zeros.
 */
package a_plugin;

public final class PlaybackState2 {
    public long positionUs;
    public float speed;
    public long durationUs;

    public PlaybackState2() {
        this.positionUs = -9223372036854775807L;
        this.speed = -3.4028235E38f;
        this.durationUs = -9223372036854775807L;
    }

    public PlaybackState2(int ignored) {
    }
}
