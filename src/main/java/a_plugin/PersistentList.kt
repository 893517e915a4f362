/*
 * Immutable list contract: each add, remove or set returns a new PersistentList and leaves this
 * one unchanged. The builder offers batched edits. @UnsafeVariance lets the covariant E appear in
 * parameters.
 */
package a_plugin

public interface PersistentList<out E> : ReadOnlyItemList<E>, Collection<E> {
    public fun builder(): PersistentListBuilder<E>
    public fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>
    public fun add(element: @UnsafeVariance E): PersistentList<E>
    public fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    public fun removeItem(predicate: Predicate<@UnsafeVariance E>): PersistentList<E>
    public fun removeAt(index: Int): PersistentList<E>
    public fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>
}
