// Stand-in for Realm Java's migration types (io.realm.RealmSchema, RealmObjectSchema,
// DynamicRealmObject, FieldAttribute), part of the in-memory Realm stand-in of stubs/io/realm:
// Realm Java has no native library for this JVM. The schema records class names and fields as
// migrations change them; transform reaches the stored objects of a class by name.
package io.realm

import java.util.Date

enum class FieldAttribute { INDEXED, PRIMARY_KEY, REQUIRED }

class RealmSchema internal constructor(private val store: MemoryStore) {

    /**
     * Starts empty, unlike Realm Java's schema, which lists every stored class: get and contains
     * know only the classes that create adds here.
     */
    private val classes = LinkedHashMap<String, RealmObjectSchema>()

    /** The class of that name, or null when the schema has none. */
    operator fun get(className: String): RealmObjectSchema? = classes[className]

    fun contains(className: String): Boolean = classes.containsKey(className)

    fun create(className: String): RealmObjectSchema {
        require(!classes.containsKey(className)) { "Class already exists: $className" }
        return RealmObjectSchema(this, className).also { classes[className] = it }
    }

    fun remove(className: String) {
        classes.remove(className) ?: throw IllegalArgumentException("Cannot remove class because it is not in this Realm: $className")
    }

    internal fun objectsOf(className: String): List<RealmObject> =
        store.tables().filter { it.simpleName == className }.flatMap { store.all(it) }

}

class RealmObjectSchema internal constructor(private val schema: RealmSchema, val className: String) {

    private class FieldInfo(val type: Any, var required: Boolean, var primaryKey: Boolean)

    private val fields = LinkedHashMap<String, FieldInfo>()

    fun getFieldNames(): Set<String> = fields.keys.toSet()

    private fun checkNew(fieldName: String) {
        require(!fields.containsKey(fieldName)) { "Field already exists in '$className': $fieldName" }
    }

    private fun info(fieldName: String): FieldInfo =
        fields[fieldName] ?: throw IllegalArgumentException("Field name doesn't exist on object '$className': $fieldName")

    /**
     * Any class is accepted as a field type, while Realm Java rejects types it cannot store.
     */
    fun addField(fieldName: String, fieldType: Class<*>?, vararg attributes: FieldAttribute): RealmObjectSchema {
        requireNotNull(fieldType) { "Non-null 'fieldType' required." }
        checkNew(fieldName)
        // Primitive types can hold no null, so they are required as in Realm.
        val required = fieldType.isPrimitive || FieldAttribute.REQUIRED in attributes
        fields[fieldName] = FieldInfo(fieldType, required, FieldAttribute.PRIMARY_KEY in attributes)
        return this
    }

    fun addRealmObjectField(fieldName: String, objectSchema: RealmObjectSchema): RealmObjectSchema {
        checkNew(fieldName)
        fields[fieldName] = FieldInfo(objectSchema, required = false, primaryKey = false)
        return this
    }

    fun addRealmListField(fieldName: String, objectSchema: RealmObjectSchema): RealmObjectSchema {
        checkNew(fieldName)
        fields[fieldName] = FieldInfo(listOf(objectSchema), required = false, primaryKey = false)
        return this
    }

    fun addRealmListField(fieldName: String, primitiveType: Class<*>?): RealmObjectSchema {
        requireNotNull(primitiveType) { "Non-null 'primitiveType' required." }
        checkNew(fieldName)
        fields[fieldName] = FieldInfo(listOf(primitiveType), required = false, primaryKey = false)
        return this
    }

    /**
     * Only the schema record changes: stored objects keep the field and its values, where Realm
     * Java deletes the column.
     */
    fun removeField(fieldName: String): RealmObjectSchema {
        info(fieldName)
        fields.remove(fieldName)
        return this
    }

    /**
     * Stored objects go on being read by their class's own field names, while Realm Java renames
     * the column itself.
     */
    fun renameField(currentFieldName: String, newFieldName: String): RealmObjectSchema {
        val field = info(currentFieldName)
        checkNew(newFieldName)
        fields.remove(currentFieldName)
        fields[newFieldName] = field
        return this
    }

    /**
     * Only the flag changes, while Realm Java also turns stored nulls into default values when a
     * field becomes required.
     */
    fun setRequired(fieldName: String, required: Boolean): RealmObjectSchema {
        info(fieldName).required = required
        return this
    }

    fun setNullable(fieldName: String, nullable: Boolean): RealmObjectSchema = setRequired(fieldName, !nullable)

    fun isRequired(fieldName: String): Boolean = info(fieldName).required

    fun isPrimaryKey(fieldName: String): Boolean = info(fieldName).primaryKey

    fun interface Function {
        fun apply(obj: DynamicRealmObject)
    }

    /** Runs [function] on every stored object of this class. */
    fun transform(function: Function): RealmObjectSchema {
        schema.objectsOf(className).forEach { function.apply(DynamicRealmObject(it)) }
        return this
    }
}

/** A stored object read and written by field name. */
class DynamicRealmObject internal constructor(internal val obj: RealmObject) : RealmModel {

    private fun get(fieldName: String): Any? = MemoryStore.field(obj.javaClass, fieldName).get(obj)

    private fun set(fieldName: String, value: Any?) = MemoryStore.field(obj.javaClass, fieldName).set(obj, value)

    fun isNull(fieldName: String): Boolean = get(fieldName) == null

    fun getString(fieldName: String): String? = get(fieldName) as String?

    fun getInt(fieldName: String): Int = (get(fieldName) as Number).toInt()

    fun getLong(fieldName: String): Long = (get(fieldName) as Number).toLong()

    fun getBoolean(fieldName: String): Boolean = get(fieldName) as Boolean

    fun getDate(fieldName: String): Date? = get(fieldName) as Date?

    fun setString(fieldName: String, value: String?) = set(fieldName, value)

    fun setLong(fieldName: String, value: Long) = set(fieldName, value)

    fun setBoolean(fieldName: String, value: Boolean) = set(fieldName, value)

    fun setNull(fieldName: String) = set(fieldName, null)

    fun deleteFromRealm() = obj.deleteFromRealm()

    override fun equals(other: Any?): Boolean = other is DynamicRealmObject && other.obj === obj

    override fun hashCode(): Int = System.identityHashCode(obj)
}
