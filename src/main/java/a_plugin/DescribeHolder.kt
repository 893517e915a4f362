/*
 * Wraps a describe function; two holders are equal exactly when their functions compare equal.
 */
package a_plugin

class DescribeHolder(val describe: (DescriptionScope) -> Unit) :
    Describable {

    override fun equals(other: Any?): Boolean {
        return (other as? DescribeHolder)?.describe == describe
    }

    override fun hashCode(): Int {
        return describe.hashCode()
    }
}
