/*
 * Represents a metadata atom of type "----" that carries domain, description and data strings,
 * with value equality over those three strings.
 */
package a_plugin;

import java.util.Objects;

public final class FreeformMetadataAtom extends MetadataAtom {

    public final String data;
    public final String description;
    public final String domain;

    public FreeformMetadataAtom(String domain, String description, String data) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so other MetadataAtom types never compare equal to this
        // one.
        if (obj == null || FreeformMetadataAtom.class != obj.getClass()) {
            return false;
        }
        FreeformMetadataAtom other = (FreeformMetadataAtom) obj;
        return Objects.equals(this.description, other.description) && Objects.equals(this.domain, other.domain) && Objects.equals(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        int dataHash = 0;
        // Starts from 17 * 31 = 527 and folds in domain, description and data with factor 31,
        // counting null as 0; with all three null the result is 527 * 31 * 31 = 506447.
        int hashCode = ((((this.domain != null ? this.domain.hashCode() : 0) + 527) * 31) + (this.description != null ? this.description.hashCode() : 0)) * 31;
        if (this.data != null) {
            dataHash = this.data.hashCode();
        }
        return hashCode + dataHash;
    }

    @Override
    public final String toString() {
        // data is left out of the text.
        return this.type + ": domain=" + this.domain + ", description=" + this.description;
    }
}
