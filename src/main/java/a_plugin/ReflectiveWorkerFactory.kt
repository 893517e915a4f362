/*
 * Loads a worker class by name and builds it through its (Context, WorkerParameters) constructor,
 * after onBeforeCreate has seen the arguments. Failures in lookup or construction call
 * WorkLogger.get() and are then rethrown unchanged. A worker whose mUsed flag is already set is
 * rejected, so each call must yield a fresh instance.
 */
package a_plugin

import android.content.Context

import androidx.work.WorkerParameters

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Creates [ListenableWorker] instances reflectively through their (Context, WorkerParameters) constructor.
 */
public abstract class ReflectiveWorkerFactory {

    /**
     * Called with the creation arguments before the ListenableWorker is created.
     *
     * @param appContext The application [Context].
     * @param workerClassName The fully-qualified ListenableWorker class name.
     * @param workerParameters The [WorkerParameters] for the ListenableWorker.
     */
    public abstract fun onBeforeCreate(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    )

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    public fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // The hook runs first, so it sees the arguments even when the class lookup below fails.
        onBeforeCreate(appContext, workerClassName, workerParameters)

        val clazz: Class<out ListenableWorker> = try {
            // asSubclass throws ClassCastException when the named class is not a ListenableWorker,
            // and the catch below rethrows it too.
            Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
        } catch (throwable: Throwable) {
            WorkLogger.get()
            throw throwable
        }

        val constructor: Constructor<out ListenableWorker>
        val instance: ListenableWorker
        try {
            // Any exception thrown by the worker's own constructor reaches the caller wrapped in
            // InvocationTargetException.
            constructor = clazz.getDeclaredConstructor(
                Context::class.java,
                WorkerParameters::class.java
            )
            instance = constructor.newInstance(appContext, workerParameters)
        } catch (throwable: Throwable) {
            WorkLogger.get()
            throw throwable
        }
        if (instance.mUsed) {
            throw IllegalStateException(
                "WorkerFactory (${this::class.java.name}) returned an instance of a " +
                    "ListenableWorker ($workerClassName) which has already been invoked. " +
                    "createWorker() must always return a new instance of a ListenableWorker."
            )
        }
        return instance
    }
}
