/*
 * Value object holding a set of updated keys, equal to any ConfigUpdateBase whose key set is
 * equal.
 */
package a_plugin;

import java.util.HashSet;
import java.util.Set;

public final class ConfigUpdate extends ConfigUpdateBase {
    public final HashSet updatedKeys;

    public ConfigUpdate(HashSet updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    @Override
    public final Set getUpdatedKeys() {
        return this.updatedKeys;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only the key sets are compared, so another ConfigUpdateBase type with the same keys
        // counts as equal.
        if (obj instanceof ConfigUpdateBase) {
            return this.updatedKeys.equals(((ConfigUpdateBase) obj).getUpdatedKeys());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the set's hash XORed with 1000003, so equal key sets give equal hashes here.
        return this.updatedKeys.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        // Gives "ConfigUpdate{updatedKeys=" followed by the set's string form and "}".
        String valueOf = String.valueOf(this.updatedKeys);
        StringBuilder sb = new StringBuilder("ConfigUpdate{updatedKeys=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
