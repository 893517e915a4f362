/*
 * Mutable holder of width, height and ratio. The no-argument constructor leaves all three at zero.
 */
package a_plugin;

public final class Spec {
    public int height;
    public float ratio;
    public int width;

    public Spec(int width, int height, float ratio) {
        this.ratio = ratio;
        this.width = width;
        this.height = height;
    }

    public Spec() {
    }
}
