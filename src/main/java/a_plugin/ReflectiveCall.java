/*
 * Holds a method, its receiver and a class so that call can make the invocation later, rethrowing
 * any failure unchecked. toString reports the argument class's name.
 */
package a_plugin;

import java.lang.reflect.Method;

/** Invokes a method reflectively, passing a class as the only argument. */
public final class ReflectiveCall extends InstanceFactory {
    public final Class argument;
    public final Method method;
    public final Object target;

    public ReflectiveCall(Method method, Object instance, Class cls) {
        this.method = method;
        this.target = instance;
        this.argument = cls;
    }

    @Override
    public final Object call() {
        try {
            Method method = this.method;
            Object receiver = this.target;
            Object[] args = new Object[1];
            Class cls = this.argument;
            args[0] = cls;
            return method.invoke(receiver, args);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    public final String toString() {
        return this.argument.getName();
    }

    /**
     * The unchecked cast lets checked exceptions leave call without being declared or wrapped, so
     * reflection failures surface exactly as thrown, e.g. an InvocationTargetException rather than
     * its cause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
