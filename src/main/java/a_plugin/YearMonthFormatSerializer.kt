/*
 * Format converting YearMonthValue to and from YearMonthFields intermediates. The nested
 * StructureBuilder appends structure parts to a StructureList. toIntermediate copies the year and
 * the month number. fromIntermediate checks that both are present before rebuilding the value.
 */
package a_plugin

import java.time.Month

public class YearMonthFormatSerializer(
    override val actualFormat: FormatDefinition,
) : BaseFormat<YearMonthValue>() {
    override val descriptor: IntermediateFields
        get() = YearMonthFormatDefaults.EMPTY_FIELDS

    override fun toIntermediate(value: YearMonthValue): IntermediateFields {
        val fields = YearMonthFields()
        fields.year = value.yearMonth.year
        val month: Month = value.yearMonth.month
        // The Java Month is first converted to the format's own month type, whose number is
        // stored.
        fields.monthNumber = MonthNumbers.numberOf(MonthConversions.fromJavaMonth(month))
        return fields
    }

    override fun fromIntermediate(intermediate: IntermediateFields): YearMonthValue {
        // The cast throws unless the intermediate is a YearMonthFields.
        intermediate as YearMonthFields
        val year = intermediate.year
        YearMonthFormatDefaults.requireField(year, "year")
        val monthNumber = intermediate.monthNumber
        YearMonthFormatDefaults.requireField(monthNumber, "monthNumber")
        // The !! operators throw if either field is still null at this point.
        return YearMonthValue(
            year!!.toInt(),
            monthNumber!!.toInt()
        )
    }


    public class StructureBuilder(
        override val actualBuilder: StructureList,
    ) : ItemListBuilder2, YearMonthFormatBuilder {
        override fun appendStructure(structure: StructurePart) {
            actualBuilder.add(structure)
        }

        override fun newBuilder(): ItemListBuilder2 {
            // Each new builder gets its own empty StructureList, so it shares no parts with
            // actualBuilder.
            return StructureBuilder(StructureList())
        }
    }
    public companion object
}
