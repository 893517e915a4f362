/*
 * Builds a random permutation of 0 to range minus 1 together with its inverse, and can grow it
 * into a larger random permutation. The constructors fill forward with an inside-out shuffle and
 * set inverse so that inverse[forward[i]] equals i. extend inserts new values at random positions
 * and shifts the old ones up.
 */
package a_plugin;

import java.util.Arrays;
import java.util.Random;

public class RandomPermutation implements Permutation {
    public final int[] forward;
    public final Random random;
    public final int[] inverse;

    public RandomPermutation(int range) {
        this(range, new Random());
    }

    public final RandomPermutation extend(int length) {
        int[] resultIndex = new int[length];
        int[] randomIndex = new int[length];
        for (int b = 0; b < length; b++) {
            // Picks insertion points among the forward.length plus 1 gaps; after sorting,
            // resultIndex[j] is the old position before which the j-th new value goes.
            resultIndex[b] = random.nextInt(forward.length + 1);
            // Inside-out shuffle of 0 to length minus 1: each b is placed at a random slot and the
            // value it displaces moves to slot b.
            int swap = random.nextInt(b + 1);
            randomIndex[b] = randomIndex[swap];
            randomIndex[swap] = b;
        }
        Arrays.sort(resultIndex);
        int[] setIndex = new int[forward.length + length];
        int i = 0;
        int j = 0;
        for (int index = 0; index < forward.length + length; index++) {
            // Equal insertion points work because i does not advance while new values are placed.
            // New values take 0 to length minus 1 and old ones are shifted up by length; for
            // example {1,0} extended by 1 with insertion point 1 gives {2,0,1}.
            if (j < length && i == resultIndex[j]) {
                setIndex[index] = randomIndex[j];
                j++;
            } else {
                int copyFrom = forward[i++];
                setIndex[index] = copyFrom;
                if (copyFrom >= 0) {
                    setIndex[index] = copyFrom + length;
                }
            }
        }
        // The new Random is seeded from this one, so a seeded instance extends reproducibly.
        return new RandomPermutation(setIndex, new Random(this.random.nextLong()));
    }

    public RandomPermutation(int range, long seed) {
        this(range, new Random(seed));
    }

    public RandomPermutation(int range, Random random) {
        this.forward = new int[range];
        for (int a = 0; a < range; a++) {
            int shift = random.nextInt(a + 1);
            this.forward[a] = forward[shift];
            this.forward[shift] = a;
        }
        this.random = random;
        this.inverse = new int[forward.length];
        for (int b = 0; b < forward.length; b++) {
            int value = forward[b];
            this.inverse[value] = b;
        }
    }

    public RandomPermutation(int[] forward, long shift) {
        // Copies the array first, so later changes to the caller's array do not reach this
        // instance; the array-and-Random constructor stores its array as given.
        this(Arrays.copyOf(forward, forward.length), new Random(shift));
    }

    public RandomPermutation(int[] forward, Random random) {
        this.forward = forward;
        this.random = random;
        this.inverse = new int[forward.length];
        for (int i = 0; i < forward.length; i++) {
            int v = forward[i];
            this.inverse[v] = i;
        }
    }
}
