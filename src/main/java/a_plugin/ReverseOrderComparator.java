/*
 * Sorts ErrorMessage items by code in descending order by swapping the arguments to compareValues,
 * which puts null codes last.
 */
package a_plugin;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseOrderComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((ErrorMessage) t2).getCode(), ((ErrorMessage) t).getCode());
    }
}
