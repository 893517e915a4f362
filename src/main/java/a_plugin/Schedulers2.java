/*
 * Passes work specs read from a WorkDatabase to a list of schedulers. scheduleAll runs three
 * queries between workDatabase.b() and workDatabase.f(), and marks the results of the first two as
 * scheduled at the current time. Schedulers with limited slots then receive the second and first
 * results combined, and the others receive the third.
 */
package a_plugin;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public abstract class Schedulers2 {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        AppLogger3.createTag("Schedulers");
    }

    public static void updateLastScheduled(WorkDao workDao, Clock2 clock, List list) {
        // An empty list skips the time read; each spec is marked with one shared timestamp from
        // System.currentTimeMillis.
        if (list.size() > 0) {
            ((SystemClock2) clock).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            for (WorkSpec workSpec : (List<WorkSpec>) list) {
                String id = workSpec.id;
                ((WorkDaoImpl) workDao).markScheduled(currentTimeMillis, id);
            }
        }
    }

    public static void scheduleAll(androidx.work.a configuration, WorkDatabase workDatabase, List schedulers) {
        // With no schedulers the database is never touched.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }
        WorkDao workDao = workDatabase.x();
        workDatabase.b();
        List eligibleSpecs;
        List allSpecs;
        try {
            List pendingSpecs = (List) androidx.room.util.a.b(((WorkDaoImpl) workDao).db, true, false, new WorkQueryFactory(3));
            updateLastScheduled(workDao, configuration.d, pendingSpecs);
            int limit = configuration.l;
            eligibleSpecs = (List) androidx.room.util.a.b(((WorkDaoImpl) workDao).db, true, false, new ActionFunction(limit, 10));
            updateLastScheduled(workDao, configuration.d, eligibleSpecs);
            // The first query's specs are appended after the second's, so limited-slot schedulers
            // receive both sets in one array.
            eligibleSpecs.addAll(pendingSpecs);
            allSpecs = (List) androidx.room.util.a.b(((WorkDaoImpl) workDao).db, true, false, new WorkQueryFactory(6));
            // q() is reached only when all three queries succeed; f() in the finally block runs
            // even when one throws.
            workDatabase.q();
        } finally {
            workDatabase.f();
        }
        // Only schedulers reporting limited slots get the combined list here; the loop below gives
        // the rest only the third query's result.
        if (eligibleSpecs.size() > 0) {
            WorkSpec[] workSpecArray = (WorkSpec[]) eligibleSpecs.toArray(new WorkSpec[eligibleSpecs.size()]);
            for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                if (scheduler.hasLimitedSlots()) {
                    scheduler.schedule(workSpecArray);
                }
            }
        }
        if (allSpecs.size() > 0) {
            WorkSpec[] workSpecArray = (WorkSpec[]) allSpecs.toArray(new WorkSpec[allSpecs.size()]);
            for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                if (!scheduler.hasLimitedSlots()) {
                    scheduler.schedule(workSpecArray);
                }
            }
        }
    }

}
