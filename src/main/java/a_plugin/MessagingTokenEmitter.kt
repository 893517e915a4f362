/*
 * Connects firebaseMessaging token work to the emitters of two listener interfaces. Each method
 * hands a TokenRunnable a fresh TaskSource, runs it on an executor, and attaches a listener to
 * that source's task that receives the emitter.
 */
package a_plugin

import java.util.concurrent.Executors

class MessagingTokenEmitter(val host: RemoteMonitoringRepositoryImpl) : UpdateListener, ConnectionSubscriber {
    override fun onUpdate(emitter: InnerCompletableObserver) {
        val i = RemoteMonitoringRepositoryImpl.DEFAULT_VALUE
        val c = host
        c.firebaseMessaging.g(true)
        val f = c.firebaseMessaging

        val taskSource = TaskSource()
        val runnable = TokenRunnable(f, taskSource, 1)
        f.f.execute(runnable)
        val callback = PurchaseCallback(emitter)
        taskSource.task.addListener(callback)
    }

    override fun subscribe(emitter: ConnectionEmitter) {
        val f = host.firebaseMessaging
        f.g(false)

        // When e() returns null no runnable runs at all, and the listener is attached to an
        // already completed task holding null.
        val t = if (f.e() == null) PluginHelpers.completedTask(null) else {
            val taskSource = TaskSource()
            val runnable = TokenRunnable(f, taskSource, 0)
            val ex = Executors.newSingleThreadExecutor(NamedThreadFactory("Firebase-Messaging-Network-Io"))
            ex.execute(runnable)
            // shutdown still lets the queued runnable run and then lets the single thread end, so
            // each call leaves no idle executor behind.
            ex.shutdown()
            taskSource.task
        }
        t.addListener(TokenListener(emitter,2))
    }
}
