/*
 * Forwards each consumed StructureBlock to handleStructure, which implementers must supply.
 */
package a_plugin

interface StructureHandler : StructureConsumer, ContentPaddingHelper {

    override fun consume(structure: StructureBlock) {
        handleStructure(structure)
    }

    fun handleStructure(structure: Structure)
}
