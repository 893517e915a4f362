/*
 * Key made of a data key, a signature and a position. Its equality and hash cover all three, and a
 * null field matches only null.
 */
package a_plugin;

public final class ResourceKey {
    public final DataKey dataKey;
    public final Signature signature;
    public final int position;


    public ResourceKey(DataKey dataKey, Signature signature, int position) {
        this.dataKey = dataKey;
        this.signature = signature;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ResourceKey)) {
            return false;
        }
        ResourceKey resourceKey = (ResourceKey) obj;
        DataKey otherDataKey = resourceKey.dataKey;
        Signature otherSignature = resourceKey.signature;
        Signature ownSignature = this.signature;
        // Signature and position are checked before the data key. Two null fields count as equal.
        if ((ownSignature == null ? otherSignature == null : ownSignature.equals(otherSignature)) && this.position == resourceKey.position) {
            DataKey ownDataKey = this.dataKey;
            if (ownDataKey != null ? ownDataKey.equals(otherDataKey) : otherDataKey == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Signature ownSignature = this.signature;
        // Hash is ((signatureHash + 31) · 31 + position) · 31 + dataKeyHash, with null as 0.
        // Example: both hashes 0 and position 2 give (961 + 2) · 31 = 29853.
        int result = (((ownSignature == null ? 0 : ownSignature.hashCode()) + 31) * 31 + this.position) * 31;
        DataKey ownDataKey = this.dataKey;
        return result + (ownDataKey != null ? ownDataKey.hashCode() : 0);
    }
}
