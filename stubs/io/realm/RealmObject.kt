// Stand-in for Realm Java's model types (io.realm.RealmModel, RealmObject, RealmList), part of the
// in-memory Realm stand-in of stubs/io/realm: Realm Java has no native library for this JVM.
package io.realm

/** A class whose objects a Realm stores. */
interface RealmModel

/**
 * Base of stored model classes. An object is managed while it is the copy a Realm holds; queries
 * hand out those copies, copyFromRealm detaches them.
 */
abstract class RealmObject : RealmModel {

    init {
        MemoryStore.modelClasses[javaClass.simpleName] = javaClass
    }

    @Transient
    internal var store: MemoryStore? = null

    /** The object an embedded object is stored in. */
    @Transient
    internal var parent: RealmObject? = null

    fun isManaged(): Boolean = store != null

    /**
     * Removes this managed object from its Realm (an embedded one from its parent's field or list);
     * an unmanaged object has nothing to remove.
     */
    fun deleteFromRealm() {
        val owner = store ?: throw IllegalStateException("Object not managed by Realm")
        owner.remove(this)
    }
}

/** A list field of a model class; its managed objects are removed together by deleteAllFromRealm. */
class RealmList<E> : ArrayList<E> {

    constructor() : super()

    constructor(vararg items: E) : super(items.asList())

    fun deleteAllFromRealm() {
        toList().forEach { (it as? RealmObject)?.takeIf { o -> o.isManaged() }?.deleteFromRealm() }
        clear()
    }

    // Realm gives each thread its own view of a list, so a loop runs over a snapshot and another
    // thread's write to the list cannot break it; the list's writes are taken one at a time.
    override fun listIterator(index: Int): MutableListIterator<E> = synchronized(this) { ArrayList(this) }.listIterator(index)

    override fun listIterator(): MutableListIterator<E> = listIterator(0)

    override fun iterator(): MutableIterator<E> = listIterator(0)

    override fun forEach(action: java.util.function.Consumer<in E>) = iterator().forEach { action.accept(it) }

    @Synchronized override fun add(element: E): Boolean = super.add(element)

    @Synchronized override fun add(index: Int, element: E) = super.add(index, element)

    @Synchronized override fun addAll(elements: Collection<E>): Boolean = super.addAll(elements)

    @Synchronized override fun remove(element: E): Boolean = super.remove(element)

    @Synchronized override fun removeAt(index: Int): E = super.removeAt(index)

    @Synchronized override fun set(index: Int, element: E): E = super.set(index, element)

    @Synchronized override fun clear() = super.clear()
}
