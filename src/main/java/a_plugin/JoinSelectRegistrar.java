/*
 * Exposes registerSelectForOnJoin as a three-argument function object through the INSTANCE
 * singleton. The arity, owner, name and JVM signature passed to FunctionReferenceImpl describe the
 * referenced function, and invoke carries out the work directly on its first two arguments.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class JoinSelectRegistrar extends FunctionReferenceImpl implements Function3 {
    public static final JoinSelectRegistrar INSTANCE = new JoinSelectRegistrar(3, kotlinx.coroutines.d.class, "registerSelectForOnJoin",
            "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public JoinSelectRegistrar(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        kotlinx.coroutines.d job = (kotlinx.coroutines.d) obj;
        SelectInstance select = (SelectInstance) obj2;
        // Re-reads the state through c_2 on each pass and repeats until one of the branches
        // returns.
        while (true) {
            Object state = kotlinx.coroutines.d.c_2.get(job);
            if (!(state instanceof IncompleteState)) {
                // Job already finished: the select completes right away
                ((SelectRegistration) select).result = Unit.INSTANCE;
                return Unit.INSTANCE;
            } else if (job.Q(state) >= 0) {
                ((SelectRegistration) select).disposableHandle = kotlinx.coroutines.c.g(job, job.new e(select));
                return Unit.INSTANCE;
            }
        }
    }
}
