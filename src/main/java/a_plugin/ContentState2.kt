/*
 * Product view state holding one ProductDetails; equality and hash depend only on productState, so
 * instances with equal details compare equal, and toString prints as Content(...).
 */
package a_plugin

class ContentState2(val productState: ProductDetails) : ProductViewState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContentState2) return false

        if (productState != other.productState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productState.hashCode()
        return result
    }

    override fun toString(): String {
        return "Content(productState=$productState)"
    }
}
