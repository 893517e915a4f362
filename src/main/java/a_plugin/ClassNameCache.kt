package a_plugin

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.java
import kotlin.reflect.KClass

abstract class ClassNameCache {
    companion object {
        // Class name cache for reflective lookups
        val classNameCache: ConcurrentHashMap<KClass<*>, String> =
            ConcurrentHashMap()

        /**
         * Returns the name of the backing Java class for the specified Kotlin class, caching the
         * result to avoid repeat computations.
         *
         * Results are cached for the lifetime of the application.
         */
        fun javaClassName(kc: KClass<*>): String {
            // A plain get then put. Entries are never removed, so the map holds one name per
            // distinct class seen.
            var name = classNameCache[kc]
            if (name == null) {
                // Not atomic: concurrent callers compute and store the same name.
                name = kc.java.name
                classNameCache[kc] = name
            }
            return name
        }
    }
}
