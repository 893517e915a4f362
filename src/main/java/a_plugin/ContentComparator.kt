package a_plugin

class ContentComparator : m1c {

    /**
     * Compares two inputs field by field.
     */
    override fun l(first: Any?, second: Any?): Boolean {
        // Either input may be null, but a non-null input of another type makes the cast throw.
        val snapshotA = first as brc.c?
        val snapshotB = second as brc.c?

        return if (snapshotA != null && snapshotB != null) {
            // All five fields must match for a true result.
            snapshotA.a == snapshotB.a &&
                    snapshotA.b == snapshotB.b &&
                    snapshotA.c == snapshotB.c &&
                    snapshotA.d == snapshotB.d &&
                    snapshotA.e == snapshotB.e
        } else {
            // If one is null and other is not, they're not equal
            // If both are null, they're considered equal
            snapshotA == null && snapshotB == null
        }
    }
}
