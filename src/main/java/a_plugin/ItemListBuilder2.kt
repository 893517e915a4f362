package a_plugin

/** Alternative builder for item collections */
public interface ItemListBuilder2 : AlternativeBuilder {

    /**
     * Builds item collection
     *
     * @return built item collection
     */
    public fun build(): ItemList =
        ItemList(ItemListSnapshot(getBuilder().items).items)

    /**
     * Adds a single string [value]. Calls [ItemsBuilder.add] with the string wrapped in a [StringItem]
     *
     * @param value to add
     */
    public override fun add(value: String): Unit =
        getBuilder().add(StringItem(value))

    /**
     * Get the internal [ItemsBuilder].
     */
    public fun getBuilder(): ItemsBuilder

    /**
     * add and build both act on whatever getBuilder returns, so the builder must hand back the
     * same ItemsBuilder each time.
     */
    public fun newBuilder(): ItemListBuilder2
}
