package a_plugin

/**
 * Maps one model into another (data to domain, domain to view). Mappers that take and give any
 * object are declared as `Mapper<Any?, Any?>`.
 */
interface Mapper<in I, out O> {
    fun map(input: I): O
}
