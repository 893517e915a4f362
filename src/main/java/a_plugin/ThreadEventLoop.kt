package a_plugin

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class ThreadEventLoop(
    context: CoroutineContext,
    val thread: Thread,
    val job: EventLoopBase
) : CoroutineBase(context, true, true) {

    // Wakes the owner thread when completion happens on another thread
    override fun unparkOwnerThread(state: Any?) {
        // The owner thread is running this code and so is not parked; only other threads need to
        // wake it.
        if (Thread.currentThread() != thread){
            LockSupport.unpark(thread)
        }
    }
}
