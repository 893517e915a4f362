/*
 * Copies ValueSource's values into a HashSet once at class load, merging duplicates.
 */
package a_plugin;

import java.util.Arrays;
import java.util.HashSet;

public abstract class ValueSet {
    public static final HashSet knownValues = new HashSet(Arrays.asList(ValueSource.INSTANCE.getValues()));
}
