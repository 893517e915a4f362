/*
 * Holds what is needed to start a repeating job on a ScheduledExecutor's executor, and starts it
 * when schedule is called with a callback. Kind 0 schedules at a fixed rate, so start times are
 * spaced by period. Any other kind uses a fixed delay, so each run starts period after the
 * previous one ends. Either way the task is wrapped in a ScheduledRunnable with the callback.
 */
package a_plugin;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements ScheduleSource {
    public final int kind;
    public final ScheduledExecutor scheduler;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledTask(ScheduledExecutor scheduler, Runnable task, long initialDelay, long period,
                         TimeUnit unit, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(MultiFunction2 callback) {
        switch (this.kind) {
            case 0: {
                ScheduledExecutor scheduler = this.scheduler;
                // With period 5 and SECONDS, runs start at initialDelay, then +5 and +10 seconds,
                // even when a run takes 3 s. The wrapper is given mode 0.
                return scheduler.executor
                        .scheduleAtFixedRate(
                                new ScheduledRunnable(
                                        scheduler,
                                        this.task,
                                        callback,
                                        0),
                                this.initialDelay,
                                this.period,
                                this.unit);
            }
        }
        ScheduledExecutor scheduler = this.scheduler;
        // Same inputs, but mode 2 and a fixed delay: with period 5 s and a 3 s run, starts are 8 s
        // apart. Cancelling the returned future stops further runs.
        return scheduler.executor
                .scheduleWithFixedDelay(
                        new ScheduledRunnable(
                                scheduler,
                                this.task,
                                callback,
                                2),
                        this.initialDelay,
                        this.period,
                        this.unit);
    }
}
