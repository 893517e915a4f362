/*
 * Holds two final references, a u1 and a SecondaryState, set once at construction.
 */
package a_plugin;

public final class StatePair {
    public final androidx.compose.material3.u1 first;
    public final SecondaryState second;

    public StatePair(androidx.compose.material3.u1 first, SecondaryState second) {
        this.first = first;
        this.second = second;
    }
}
