/*
 * Public face of a connection pool that forwards all state to a RealConnectionPool delegate. Every
 * constructor ends up building that delegate from an idle-connection limit, a keep-alive duration,
 * a task runner and a connection listener. Missing arguments fall back to TaskRunner.INSTANCE and
 * ConnectionListener.NONE. evictAll works directly on the delegate's connection list and cleanup
 * queue.
 */
package a_plugin

import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * Pool of reusable connections. By default it keeps up to 5 idle connections alive for up to
 * 5 minutes.
 */
class ConnectionPool internal constructor(private val delegate: RealConnectionPool) {
    /**
     * Creates a pool that holds up to 5 idle connections, kept alive for up to 5 minutes.
     */
    constructor() : this(maxIdleConnections = 5, keepAliveDuration = 5, TimeUnit.MINUTES)

    /**
     * Lets callers set limits without a listener or task runner.
     */
    constructor(
        maxIdleConnections: Int,
        keepAliveDuration: Long,
        timeUnit: TimeUnit,
    ) : this(maxIdleConnections, keepAliveDuration, timeUnit, TaskRunner.INSTANCE, ConnectionListener.NONE)

    constructor(
        maxIdleConnections: Int = 5,
        keepAliveDuration: Long = 5,
        timeUnit: TimeUnit = TimeUnit.MINUTES,
        connectionListener: ConnectionListener = ConnectionListener.NONE,
    ) : this(maxIdleConnections, keepAliveDuration, timeUnit, TaskRunner.INSTANCE, connectionListener)

    /**
     * Only constructor that builds the delegate.
     */
    constructor(
        maxIdleConnections: Int = 5,
        keepAliveDuration: Long = 5,
        timeUnit: TimeUnit = TimeUnit.MINUTES,
        taskRunner: TaskRunner = TaskRunner.INSTANCE,
        connectionListener: ConnectionListener = ConnectionListener.NONE,
    ) : this(
        RealConnectionPool(
            taskRunner = taskRunner,
            maxIdleConnections = maxIdleConnections,
            keepAliveDuration = keepAliveDuration,
            timeUnit = timeUnit,
            connectionListener = connectionListener,
        ),
    )

    /** Close and remove all idle connections in the pool. */
    fun evictAll() {
        val pool = delegate
        val iterator = pool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next()
            val socketToClose: Socket? =
                synchronized(connection) {
                    // The check for active calls and the removal happen under the connection's
                    // lock, so a connection in use is skipped and stays pooled.
                    if (connection.calls.isEmpty()) {
                        // Removes through the iterator, not the list, while walking it.
                        iterator.remove()
                        // Marks the removed connection so no new exchange can start on it.
                        connection.noNewExchanges = true
                        connection.socket
                    } else {
                        null
                    }
                }
            // The socket is closed after the lock is released, and the listener hears only about
            // connections actually closed here.
            if (socketToClose != null) {
                socketToClose.closeQuietly()
                pool.connectionListener.connectionClosed(connection)
            }
        }
        // Busy connections keep the cleanup queue running; it is cancelled only when none remain.
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
    }

}
