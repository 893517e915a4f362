/*
 * Converts FormatValue to and from an IntermediateBuilder: toIntermediate adds the value to a
 * fresh builder, and fromIntermediate casts the intermediate back and builds it, so it only
 * accepts intermediates of that type. The nested FormatBuilder forwards each handled structure
 * into its wrapped StructureBuilder.
 */
package a_plugin

class FormatSerializer(val actualFormat: SerialFormat): SerializerBase<FormatValue>() {
    companion object {}

    override fun format(): SerialFormat = actualFormat

    override fun intermediateType(): Intermediate = IntermediateType.DEFAULT

    override fun toIntermediate(value: FormatValue): Intermediate {
        val intermediateBuilder = IntermediateBuilder()
        intermediateBuilder.add(value)
        return intermediateBuilder
    }

    /**
     * A different Intermediate implementation here fails with ClassCastException.
     */
    override fun fromIntermediate(intermediate: Intermediate): FormatValue = (intermediate as IntermediateBuilder).build()

    /** Builder that collects format structures into a [StructureBuilder]. */
    class FormatBuilder(val actualBuilder: StructureBuilder): FormatBuilderBase, StructureHandler {

        override fun handleStructure(structure: Structure) {
            actualBuilder.add(structure)
        }

        override val builder: StructureBuilder
            get() = actualBuilder
        // The new builder starts over an empty StructureBuilder and shares nothing with this one.
        override fun newBuilder(): FormatBuilderBase {
            return FormatBuilder(StructureBuilder())
        }
    }
}
