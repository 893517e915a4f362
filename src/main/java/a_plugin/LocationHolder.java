/*
 * Wraps a mutable int location where Integer.MIN_VALUE means no location, and prints it for
 * debugging.
 */
package a_plugin;

public final class LocationHolder {
    public int location;

    public LocationHolder(int location) {
        this.location = location;
    }

    public final boolean hasLocation() {
        return this.location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        // Starts from Object's class-and-hash text, then BuilderKt.appendLocation adds the
        // location and the closing text.
        StringBuilder storage = new StringBuilder().append(super.toString()).append("{ location = ");
        return BuilderKt.appendLocation(this.location, " }", storage);
    }
}
