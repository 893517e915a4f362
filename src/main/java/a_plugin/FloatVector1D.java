/*
 * One-component float vector for the Vector API. Index 0 reads and writes value, while every other
 * index reads as 0 and ignores writes. newZero returns a fresh instance holding 0 rather than
 * resetting this one.
 */
package a_plugin;

public final class FloatVector1D extends Vector {
    public float value;
    public final int size = 1;

    public FloatVector1D(float f) {
        super(null);
        this.value = f;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares with float ==, so two vectors that both hold NaN are never equal.
        return (o instanceof FloatVector1D) && ((FloatVector1D) o).value == this.value;
    }

    @Override // a_plugin.Vector
    public final float getComponent(int i) {
        return i == 0 ? this.value : 0.0f;
    }

    @Override // a_plugin.Vector
    public final int getSize() {
        return this.size;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override // a_plugin.Vector
    public final Vector newZero() {
        return new FloatVector1D(0.0f);
    }

    @Override // a_plugin.Vector
    public final void reset() {
        this.value = 0.0f;
    }

    @Override // a_plugin.Vector
    public final void setComponent(float f, int i) {
        if (i == 0) {
            this.value = f;
        }
    }

    @Override
    public final String toString() {
        return "AnimationVector1D: value = " + this.value;
    }
}
