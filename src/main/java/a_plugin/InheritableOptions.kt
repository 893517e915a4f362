/*
 * Options that can inherit from a parent: each getter returns this object's own value when it is
 * set and otherwise asks the parent, recursively up the chain. For example, a child whose name is
 * null returns its parent's name. Only the basis has a final fallback, CONTRACT, when no option in
 * the chain sets one; the other getters return null.
 */
package a_plugin

open class InheritableOptions() : SerializableTag {
    /**
     * Links to the next options up; the getters follow it until they find a value or a null
     * parent.
     */
    @JvmField
    var parent: InheritableOptions? = null

    @JvmField
    var basisForProcessing: ProcessingBasis? = null

    @JvmField
    var name: String? = null

    @JvmField
    var label: String? = null

    @JvmField
    var tag: String? = null

    //-- CONSTRUCTORS -----------------------------------------------------------------------------

    constructor(basisForProcessing: ProcessingBasis, name: String?, label: String?, tag: String?) : this() {
        this.basisForProcessing = basisForProcessing
        this.name = name
        this.label = label
        this.tag = tag
    }

    //-- PUBLIC -----------------------------------------------------------------------------------

    fun getBasis(): ProcessingBasis {
        val basis = basisForProcessing
        if (basis == null) {
            // Use basis from parent.
            return parent?.getBasis() ?: ProcessingBasis.CONTRACT
        }
        return basis
    }

    fun getTag(): String? {
        val tag = this.tag
        if (tag == null) {
            // Use tag from parent.
            return parent?.getTag()
        }
        return tag
    }

    fun getName(): String? {
        val name = this.name
        if (name == null) {
            // Use name from parent.
            return parent?.getName()
        }
        return name
    }

    fun getLabel(): String? {
        val label = this.label
        if (label == null) {
            // Use label from parent.
            return parent?.getLabel()
        }
        return label
    }
}
