/*
 * Value object that names an encoding. Construction rejects null, equality compares names, and
 * hashCode XORs the name's hash with 1000003, so equal names hash equally.
 */
package a_plugin;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str == null) {
            // Thrown at construction, so equals and hashCode can use name without null checks.
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding encoding = (Encoding) obj;
        return this.name.equals(encoding.name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return RequestHelpers.appendTwoAndGet(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
