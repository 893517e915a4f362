/*
 * Collects (key, value) pairs in two parallel arrays that grow as needed. sortAndBuild then sorts
 * the pairs by key, drops repeated keys, scales each key by 0.01 into a time, and builds a
 * SplineCurve from the result. eval evaluates that curve, so sortAndBuild must run after the keys
 * are added and before eval; until then curve holds whatever it held before, which is null if it
 * was never built.
 */
package a_plugin;

import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class KeyframeSpline {
    public String type;
    public SplineCurve curve;
    public int count;
    public int[] keys = new int[10];
    public float[] values = new float[10];

    public final float eval(float v) {
        return (float) curve.evaluate(v);
    }

    public void addKey(float value, int key) {
        // Both arrays double together when full; for example, adding the 11th key grows them from
        // 10 to 20 slots.
        if (keys.length < count + 1) {
            keys = Arrays.copyOf(keys, keys.length * 2);
            values = Arrays.copyOf(values, values.length * 2);
        }
        keys[count] = key;
        values[count] = value;
        count++;
    }

    public void sortAndBuild(int splineType) {
        // With no keys, nothing is rebuilt and any previous curve is kept.
        if (count == 0) {
            return;
        }
        // sort keys and values into time order
        int[] aa = keys;
        float[] vv = values;
        // An explicit stack of (high, low) index pairs, with low on top, replaces recursion for an
        // in-place quicksort over the first count entries.
        int[] a = new int[aa.length + 10];
        a[0] = count - 1;
        a[1] = 0;
        int pos = 2;
        while (pos > 0) {
            int low = a[--pos];
            int high = a[--pos];
            if (low < high) {
                // Lomuto partition: the last element is the pivot, keys no greater than it are
                // swapped to the front, and the pivot ends at p.
                int p = low;
                int key = aa[high];
                for (int i = low; i < high; i++) {
                    if (aa[i] <= key) {
                        int tmp = aa[p];
                        aa[p] = aa[i];
                        aa[i] = tmp;
                        float tmpf = vv[p];
                        vv[p] = vv[i];
                        vv[i] = tmpf;
                        p++;
                    }
                }
                aa[high] = aa[p];
                aa[p] = key;
                // Each value is swapped along with its key so that pairs stay together through the
                // sort.
                float tmpf = vv[p];
                vv[p] = vv[high];
                vv[high] = tmpf;
                a[pos++] = p - 1;
                a[pos++] = low;
                a[pos++] = high;
                a[pos++] = p + 1;
            }

        }

        // After sorting, equal keys are adjacent, so counting changes counts distinct keys; for
        // example, keys 0, 50, 50, 100 give 3.
        int distinctKeys = 1;
        for (int i = 1; i < count; i++) {
            if (keys[i - 1] != keys[i]) {
                distinctKeys++;
            }
        }
        double[] time = new double[distinctKeys];
        double[][] values = new double[distinctKeys][1];
        int k = 0;
        for (int i = 0; i < count; i++) {
            // Only the first of each run of equal keys is kept; quicksort is not stable, so which
            // of the duplicate values survives does not follow insertion order.
            if (i > 0 && keys[i] == keys[i - 1]) {
                continue;
            }
            // Keys are scaled by 0.01, so key 50 becomes time 0.5.
            time[k] = (keys[i]) * 1E-2;
            values[k][0] = this.values[i];
            k++;
        }
        curve = SplineCurve.create(splineType, time, values);
    }

    @Override
    public final String toString() {
        String str = this.type;
        DecimalFormat df = new DecimalFormat("##.##");
        // Each pair is appended after type; a null type appears as the text "null" by Java string
        // concatenation.
        for (int i = 0; i < count; i++) {
            str += "[" + keys[i] + " , " + df.format(values[i]) + "] ";
        }
        return str;
    }
}
