/*
 * Abstract cloneable base whose equality and hash depend only on its identity field, fixed at
 * Identities.DEFAULT. clone returns a shallow copy via Object.clone and rethrows
 * CloneNotSupportedException unchecked.
 */
package a_plugin;

public abstract class ValueHolder3 implements Cloneable {
    public final Identities.Identity identity = Identities.DEFAULT;

    @Override
    public final ValueHolder3 clone() {
        try {
            return (ValueHolder3) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ValueHolder3) {
            return Collections2.areEqual(this.identity, ((ValueHolder3) obj).identity);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Identities.Identity identity = this.identity;
        if (identity != null) {
            return identity.hashCode();
        }
        return 0;
    }
}
