/*
 * Adapts a Kotlin Function1 to java.util.function.Function, with kind choosing the path. Kind 0
 * casts the function to ComputeFunction and passes it with the argument to ConcurrentMap.a. Every
 * other kind casts it to DayBuilder and returns its result as a WeekCalendarDayState.
 */
package a_plugin;

import io.ktor.util.collections.ConcurrentMap;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction5 implements Function {
    public final Function1 function;
    public final int kind;

    public SwitchFunction5(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ConcurrentMap.a((ComputeFunction) this.function, obj);
            default:
                Function1 function = this.function;
                int i = CalendarWeekMapper.DEFAULT_INDEX;
                DayBuilder dayBuilder = (DayBuilder) function;
                return (WeekCalendarDayState) dayBuilder.invoke(obj);
        }
    }
}
