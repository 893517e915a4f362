/*
 * The ReflectUtils companion reads the system memory info and calls methods reflectively. Each
 * reflective helper rethrows lookup and invocation failures as the declared exceptions.
 */
package a_plugin

import android.app.ActivityManager
import android.content.Context
import java.lang.reflect.InvocationTargetException

open class MemoryUtils {
    companion object ReflectUtils {
        val tag: String = MemoryUtils::class.java.simpleName

        fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

            val memoryInfo = ActivityManager.MemoryInfo()


            // If the context gives no ActivityManager, the MemoryInfo is returned with its default
            // field values.
            if (activityManager != null) {

                activityManager.getMemoryInfo(memoryInfo)
            }
            return memoryInfo
        }

        /**
         * 调用方法
         */
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeMethod(`object`: kotlin.Any, methodName: String, vararg args: kotlin.Any?): kotlin.Any? {
            // The lookup matches a public method, inherited or declared, by name, argument count and
            // argument types.
            val method = `object`.javaClass.methods.firstOrNull { m ->
                m.name == methodName && m.parameterTypes.size == args.size &&
                    m.parameterTypes.indices.all { i ->
                        args[i]?.let { m.parameterTypes[i].kotlin.javaObjectType.isInstance(it) }
                            ?: !m.parameterTypes[i].isPrimitive
                    }
            } ?: throw NoSuchMethodException("${`object`.javaClass.name}.$methodName")
            // When several overloads match, the first in Class.methods order wins. A null argument
            // matches only non-primitive parameters, and a boxed argument matches a primitive
            // parameter through its wrapper type.
            return method.invoke(`object`, *args)
        }

        /**
         * 调用静态方法
         */
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Looks up a public method by exact parameter classes and invokes it with a null receiver.
         * Arguments are not checked against parameterClasses here, so a mismatch surfaces from
         * Method.invoke.
         */
        fun invokeStaticMethod(
            className: String,
            methodName: String,
            parameterClasses: Array<Class<*>>,
            vararg args: kotlin.Any?
        ): kotlin.Any? {
            return Class.forName(className)
                .getMethod(methodName, *parameterClasses)
                .invoke(null, *args)
        }
    }
}
