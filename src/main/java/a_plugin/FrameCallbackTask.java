/*
 * Serves as a Choreographer frame callback whose action depends on kind. Kind 0 resumes a
 * FrameContinuation with the frame time, kind 1 schedules a DelayedContextTask on the main looper,
 * and any other value runs target as a Runnable. The second constructor fixes kind at 1 and
 * ignores its ProfileInstallerInitializer argument. In every case, target must match the type that
 * its kind's branch casts to.
 */
package a_plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask implements Choreographer.FrameCallback
{
    public final int kind;

    public final Object target;

    public FrameCallbackTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public FrameCallbackTask(final ProfileInstallerInitializer profileInstallerInitializer, final Context target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void doFrame(final long n) {
        switch (this.kind) {
            default: {
                ((Runnable)this.target).run();
                return;
            }
            case 1: {
                final Context target = (Context)this.target;
                final Handler asyncHandler = Handler.createAsync(Looper.getMainLooper());
                // Runs the task after a random delay between 5 and 6 seconds.
                final int delay = new Random().nextInt(Math.max(1000, 1));
                // nextInt(1000) returns 0 to 999, so the wait is 5000 to 5999 ms; for example, a
                // draw of 250 waits 5250 ms.
                asyncHandler.postDelayed(new DelayedContextTask(target, 2), delay + 5000);
                return;
            }
            case 0: {
                final FrameContinuation continuation = (FrameContinuation)this.target;
                final TaskDispatcher dispatcher = Dispatchers.dispatcher;
                // Passes the frame time n, in nanoseconds per Choreographer's contract, to the
                // continuation together with AppResources.instance.
                continuation.resumeUndispatched(AppResources.instance, n);
                return;
            }
        }
    }
}
