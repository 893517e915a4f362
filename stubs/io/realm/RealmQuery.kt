// Stand-in for Realm Java's queries (io.realm.RealmQuery, RealmResults, Case), part of the
// in-memory Realm stand-in of stubs/io/realm: Realm Java has no native library for this JVM.
// Queries are answered from the objects the store holds.
package io.realm

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

enum class Case { SENSITIVE, INSENSITIVE }

class RealmQuery<E : RealmModel> internal constructor(
    private val store: MemoryStore,
    private val source: () -> List<E>,
) {
    /** Conditions that all must hold. */
    private val conditions = mutableListOf<(Any) -> Boolean>()

    private fun add(condition: (Any) -> Boolean): RealmQuery<E> {
        conditions.add(condition)
        return this
    }

    private fun value(obj: Any, fieldName: String): Any? = fieldValue(obj, fieldName)

    /**
     * A condition on a field; a dotted path ("collection.listType") follows links and lists, and
     * matches when any object reached matches, as Realm does.
     */
    private fun on(fieldName: String, test: (Any?) -> Boolean): RealmQuery<E> = add { o ->
        val path = fieldName.split('.')
        path.foldIndexed(listOf<Any?>(o)) { i, found, name ->
            found.flatMap { obj ->
                val v = obj?.let { value(it, name) }
                if (i < path.lastIndex && v is List<*>) v else listOf(v)
            }
        }.any(test)
    }

    private fun compare(a: Any?, b: Any?): Int = compareFieldValues(a, b)

    private fun same(a: Any?, b: Any?, case: Case): Boolean = when {
        a is Number && b is Number -> compare(a, b) == 0
        a is String && b is String -> a.equals(b, ignoreCase = case == Case.INSENSITIVE)
        else -> a == b
    }

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> = on(fieldName) { same(it, value, Case.SENSITIVE) }

    fun equalTo(fieldName: String, value: String?, case: Case): RealmQuery<E> = on(fieldName) { same(it, value, case) }

    fun equalTo(fieldName: String, value: Int?): RealmQuery<E> = on(fieldName) { same(it, value, Case.SENSITIVE) }

    fun equalTo(fieldName: String, value: Long?): RealmQuery<E> = on(fieldName) { same(it, value, Case.SENSITIVE) }

    fun equalTo(fieldName: String, value: Boolean?): RealmQuery<E> = on(fieldName) { same(it, value, Case.SENSITIVE) }

    fun isNull(fieldName: String): RealmQuery<E> = on(fieldName) { it == null }

    /** A null field is less than nothing, as in Realm. */
    fun lessThan(fieldName: String, value: Long): RealmQuery<E> = on(fieldName) { it != null && compare(it, value) < 0 }

    fun like(fieldName: String, pattern: String, case: Case): RealmQuery<E> {
        // Realm's wildcards: '*' any run of characters, '?' one character.
        val regex = Regex(pattern.map { c -> when (c) { '*' -> ".*"; '?' -> "."; else -> Regex.escape(c.toString()) } }.joinToString(""),
            if (case == Case.INSENSITIVE) setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL) else setOf(RegexOption.DOT_MATCHES_ALL))
        return on(fieldName) { v -> (v as? String)?.let { regex.matches(it) } == true }
    }

    internal fun run(): List<E> = source().filter { obj -> conditions.all { it(obj) } }

    fun findAll(): RealmResults<E> = RealmResults(store, this::run)

    fun findFirst(): E? = run().firstOrNull()

    fun count(): Long = run().size.toLong()

    /** The smallest value of a numeric field, or null when nothing matches. */
    fun min(fieldName: String): Number? =
        run().mapNotNull { value(it, fieldName) as Number? }.minWithOrNull { a, b -> compareFieldValues(a, b) }
}

/** The objects a query found; a live view that re-runs the query after each write. */
class RealmResults<E : RealmModel> internal constructor(
    private val store: MemoryStore,
    private val query: () -> List<E>,
) : AbstractList<E>() {

    private var items: List<E> = query()

    private fun current(): List<E> {
        items = query()
        return items
    }

    override val size: Int get() = current().size

    override fun get(index: Int): E = items.getOrNull(index) ?: current()[index]

    /** As in Realm, a loop runs over a snapshot, so objects changed or deleted in it are all visited. */
    override fun iterator(): Iterator<E> = current().toList().iterator()

    /** A query over these results only. */
    fun where(): RealmQuery<E> = RealmQuery(store) { current() }

    fun deleteAllFromRealm(): Boolean {
        val found = current()
        found.forEach { if (it is DynamicRealmObject) it.deleteFromRealm() else (it as RealmObject).takeIf { o -> o.isManaged() }?.deleteFromRealm() }
        return found.isNotEmpty()
    }

    /** Emits these results now and again after each committed write, until cancelled. */
    fun asFlowable(): Flowable<RealmResults<E>> = Flowable.create({ emitter ->
        val listener = { if (!emitter.isCancelled) { current(); emitter.onNext(this) } }
        store.addListener(listener)
        emitter.setCancellable { store.removeListener(listener) }
        listener()
    }, BackpressureStrategy.LATEST)
}

/** Orders field values as Realm does: nulls first, numbers by value, others by their own order. */
@Suppress("UNCHECKED_CAST")
internal fun compareFieldValues(a: Any?, b: Any?): Int = when {
    a == null && b == null -> 0
    a == null -> -1
    b == null -> 1
    a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
    else -> (a as Comparable<Any>).compareTo(b)
}

/** A field's value by name; a DynamicRealmObject is read through the object it stands for. */
internal fun fieldValue(obj: Any, fieldName: String): Any? {
    val target = if (obj is DynamicRealmObject) obj.obj else obj
    return MemoryStore.field(target.javaClass, fieldName).get(target)
}
