/*
 * Value object around a possibly null product id; equality, hashing and text depend on that id
 * alone.
 */
package unnamed;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer num) {
        this.productId = num;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductData) {
            ProductData productData = (ProductData) obj;
            Integer num = this.productId;
            // Two null ids are equal; a null and a non-null id never are.
            if (num == null) {
                if (productData.productId != null) {
                    return false;
                }
            } else if (!num.equals(productData.productId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        Integer num = this.productId;
        // A null id hashes to 1000003; an id of 5 gives 5 ^ 1000003 = 1000006. Equal ids always
        // give equal hashes.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
