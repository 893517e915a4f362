/*
 * Holds two formatting specs built once at class load: one around the day-number property, and one
 * around the month-number property with 1 and 12 passed in.
 */
package a_plugin;

public abstract class StyleDefaults {
    public static final StyleSpec DEFAULT_PRIMARY = new StyleSpec(new MutableFlow(DayNumberProperty.dayNumberProperty, null, 2, null), null, null, null, 14, null);
    public static final StyleConfig DEFAULT_SECONDARY = new StyleConfig(new MutableFlow(MonthNumberProperty.monthNumberProperty, null, 2, null), 1, 12, null, null, null, 56, null);
}
