// Part of the in-memory Realm stand-in of stubs/io/realm (Realm Java has no native library for
// this JVM): the objects of one configuration, held in memory per model class for the process.
package io.realm

import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal class MemoryStore(var version: Long) {

    private val tables = LinkedHashMap<Class<*>, MutableList<RealmObject>>()
    private val listeners = mutableListOf<() -> Unit>()
    val schema = RealmSchema(this)

    @Synchronized
    fun all(type: Class<*>): List<RealmObject> = tables[type]?.toList() ?: emptyList()

    @Synchronized
    fun tables(): List<Class<*>> = tables.keys.toList()

    /** Removes a stored object; an embedded one is taken out of its parent's field or list. */
    @Synchronized
    fun remove(obj: RealmObject) {
        val parent = obj.parent
        if (parent == null) {
            tables[obj.javaClass]?.removeAll { it === obj }
            // As in Realm, a deleted object leaves every field and list that linked to it.
            for (stored in tables.values.flatten()) {
                for (f in fields(stored.javaClass)) {
                    val value = f.get(stored)
                    if (value === obj) f.set(stored, null)
                    else if (value is RealmList<*>) value.removeAll { it === obj }
                }
            }
        } else {
            for (f in fields(parent.javaClass)) {
                val value = f.get(parent)
                if (value === obj) f.set(parent, null)
                else if (value is RealmList<*>) value.removeAll { it === obj }
            }
            obj.parent = null
        }
        obj.store = null
    }

    /** Makes [obj] an embedded object of [parent] in this store, with the embedded objects it holds. */
    internal fun <E> embed(obj: E, parent: RealmObject): E {
        val target = newInstance((obj as Any).javaClass) as RealmObject
        target.store = this
        target.parent = parent
        copyFields(obj, target) { linked -> if (isEmbedded(linked.javaClass)) embed(linked, target) as Any else put(linked as RealmModel, true) }
        @Suppress("UNCHECKED_CAST")
        return target as E
    }

    /** Fills [obj]'s @LinkingObjects fields with the live results of the objects whose list holds it. */
    private fun link(obj: RealmObject) {
        for (f in fields(obj.javaClass)) {
            val linking = f.getAnnotation(LinkingObjects::class.java) ?: continue
            val owner = (f.genericType as java.lang.reflect.ParameterizedType).actualTypeArguments[0] as Class<*>
            val ownerField = field(owner, linking.value)
            f.set(obj, RealmResults(this) {
                @Suppress("UNCHECKED_CAST")
                all(owner).filter { o -> ownerField.get(o).let { it === obj || (it is List<*> && it.any { e -> e === obj }) } } as List<RealmModel>
            })
        }
    }

    @Synchronized
    fun clear(type: Class<*>) {
        tables.remove(type)?.forEach { it.store = null }
    }

    @Synchronized
    fun clearAll() {
        tables.values.forEach { list -> list.forEach { it.store = null } }
        tables.clear()
    }

    fun addListener(listener: () -> Unit) = synchronized(listeners) { listeners.add(listener) }

    fun removeListener(listener: () -> Unit) = synchronized(listeners) { listeners.remove(listener) }

    fun changed() = synchronized(listeners) { listeners.toList() }.forEach { it() }

    /**
     * Stores a copy of [obj] (and of the objects it links to), replacing the stored object with the
     * same primary key when [update] is set; without it a taken key fails as in Realm.
     */
    @Synchronized
    fun <E : RealmModel> put(obj: E, update: Boolean): E {
        if (obj is RealmObject && obj.store === this) return obj
        val type = obj.javaClass
        val key = primaryKey(type)
        val table = tables.getOrPut(type) { mutableListOf() }
        val existing = key?.let { f -> table.firstOrNull { f.get(it) == f.get(obj) } }
        if (existing != null && !update) {
            throw IllegalArgumentException("Primary key value already exists: " + key.get(obj))
        }
        @Suppress("UNCHECKED_CAST")
        val target = (existing ?: newInstance(type)) as E
        copyFields(obj, target) { linked -> if (isEmbedded(linked.javaClass)) embed(linked, target as RealmObject) as Any else put(linked as RealmModel, update) }
        if (existing == null) {
            (target as RealmObject).store = this
            link(target)
            table.add(target)
        }
        return target
    }

    /** A new stored object of the class of that name, for migrations. */
    fun dynamicCreate(className: String, primaryKey: Any?): DynamicRealmObject {
        val type = modelClasses[className] ?: throw IllegalArgumentException("Class '$className' doesn't exist.")
        val obj = newInstance(type) as RealmObject
        primaryKey(type)?.set(obj, primaryKey)
        return DynamicRealmObject(put(obj, update = false))
    }

    /** A query over the stored objects of the class of that name, for migrations. */
    fun dynamicQuery(className: String): RealmQuery<DynamicRealmObject> =
        RealmQuery(this) { schema.objectsOf(className).map { DynamicRealmObject(it) } }

    companion object {

        /** The model classes met so far, by simple name, for access by class name. */
        val modelClasses = java.util.concurrent.ConcurrentHashMap<String, Class<*>>()

        fun primaryKey(type: Class<*>): Field? =
            fields(type).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        fun isEmbedded(type: Class<*>): Boolean =
            type.getAnnotation(RealmClass::class.java)?.embedded == true

        fun fields(type: Class<*>): List<Field> {
            val result = mutableListOf<Field>()
            var c: Class<*>? = type
            while (c != null && c != RealmObject::class.java && c != Any::class.java) {
                c.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
                    .forEach { it.isAccessible = true; result.add(it) }
                c = c.superclass
            }
            return result
        }

        fun field(type: Class<*>, name: String): Field =
            fields(type).firstOrNull { it.name == name }
                ?: throw IllegalArgumentException("Invalid field '$name' in class ${type.simpleName}")

        fun newInstance(type: Class<*>): Any =
            type.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()

        /** A detached deep copy: linked objects and lists are copied as well. */
        fun <E> copy(obj: E, link: (Any) -> Any = { copy(it) }): E {
            @Suppress("UNCHECKED_CAST")
            val target = newInstance((obj as Any).javaClass) as E
            copyFields(obj, target as Any, link)
            return target
        }

        private fun copyFields(from: Any, to: Any, link: (Any) -> Any) {
            for (f in fields(from.javaClass)) {
                if (f.isAnnotationPresent(LinkingObjects::class.java)) continue
                val value = f.get(from)
                f.set(to, when (value) {
                    is RealmModel -> link(value)
                    is RealmList<*> -> RealmList<Any?>().apply { value.forEach { add(if (it is RealmModel) link(it) else it) } }
                    else -> value
                })
            }
        }
    }
}
