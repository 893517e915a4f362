/*
 * Value object wrapping a nullable Integer product id, compared with any IntegerSupplier through
 * getValue.
 */
package a_plugin;

public final class ProductData extends IntegerSupplier {

    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public final Integer getValue() {
        return productId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof IntegerSupplier) {
            IntegerSupplier productData = (IntegerSupplier) object;
            Integer id = this.productId;
            // A null id matches only suppliers whose getValue returns null; a non-null id uses
            // Integer.equals.
            return id != null ? id.equals(productData.getValue()) : productData.getValue() == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer id = this.productId;
        // A null id hashes to 1000003; e.g. id 7 gives 7 ^ 1000003 = 1000004.
        return (id == null ? 0 : id.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
