/*
 * Turns a plan DTO into a Plan. It returns null when the date key is missing and fills absent
 * texts with empty strings.
 */
package a_plugin

class DtoMapper(
    val dateKeyMapper: DateKeyMapper,
) {

    fun map(dto: PlanDto): Plan? {
        val dateKey = dto.dateKey ?: return null
        val title = dto.title ?: ""
        val description = dto.description ?: ""
        val date = dateKeyMapper.toLocalDate(dateKey)
        val items = ArrayList<PlanItem>()
        for (itemDto in dto.items) {
            val id = itemDto.id
            // items without an id are skipped
            val item = if (id == null) {
                null
            } else {
                // A missing image URL becomes an empty string, and a value that is absent or not a
                // whole number, such as "12a", becomes 0.
                PlanItem(
                    id,
                    itemDto.title ?: "",
                    itemDto.media?.image?.url ?: "",
                    itemDto.value?.toLongOrNull() ?: 0L,
                    itemDto.category,
                    itemDto.source
                )
            }
            if (item != null) {
                items.add(item)
            }
        }
        return Plan(title, description, date, items)
    }
}
