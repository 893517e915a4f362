/*
 * Caches the result of a calculation for each snapshot and recomputes it only when the
 * dependencies it read have changed. Staleness is judged by a hash over the dependencies' current
 * readable records. The value getter reports this object to the read observer and then evaluates
 * with forced dependency reads. peekValue evaluates without re-reporting. evaluate either returns
 * a record that still holds, or reruns the calculation under Snapshot.observe and stores the new
 * dependency map, hash and result. Record stamps are guarded by snapshotLock, and a thread-local
 * counter tracks how deeply evaluations are nested.
 */
package a_plugin

class DerivedState<T>(
    val calculation: () -> T, val policy: SnapshotMutationPolicy<T>?
) : FlagHolder(), PluginTag3 {
    /**
     * Holds one cached result together with the dependency hash taken when it was computed, plus
     * the snapshot id and write count at which it was last confirmed valid.
     */
    class DerivedStateRecord<T>(id: Long) : StateRecord(id) {
        /**
         * The shared unsetValue sentinel means the result was never calculated; isValid reports
         * false while it is present.
         */
        var result: Any? = unsetValue

        var resultHash: Int = 0

        /**
         * Maps each state read by the calculation to a count; computeHash folds in only the
         * entries whose count is 1, and forced reads in evaluate add the count to the nesting
         * level.
         */
        var dependencies: ObjectIntMap<ObservedState> = emptyObjectIntMap()

        /**
         * Together with snapshotWriteCount, this stamps the last snapshot in which validity was
         * confirmed; while both still match, isValid skips rehashing.
         */
        var snapshotId = 0L

        var snapshotWriteCount: Int = 0

        /**
         * Copies the dependencies, result and hash but not the validation stamp, so a record
         * filled this way keeps its own snapshotId and snapshotWriteCount.
         */
        override fun assign(value: StateRecord) {
            val other = value as DerivedStateRecord<T>

            dependencies = other.dependencies

            result = other.result

            resultHash = other.resultHash
        }

        override fun createRecord(): StateRecord {
            val currentId = currentSnapshot().id

            return DerivedStateRecord<T>(currentId)
        }

        override fun createRecordAt(id: Long): StateRecord {
            return DerivedStateRecord<T>(id)
        }

        /**
         * If the stamp still matches, a set result is valid without hashing. Otherwise the hash is
         * recomputed and compared. Example: stamp 5/2 against current snapshot 5/3 triggers
         * computeHash, and a match restamps to 5/3 so the next call takes the fast path.
         */
        fun isValid(derivedState: DerivedState<*>, currentSnapshot: Snapshot): Boolean {
            val snapshotChanged = synchronized(snapshotLock) {
                snapshotId != currentSnapshot.id || snapshotWriteCount != currentSnapshot.writeCount
            }

            val valid = result !== unsetValue &&
                (!snapshotChanged || resultHash == computeHash(derivedState, currentSnapshot))

            if (valid && snapshotChanged) {
                synchronized(snapshotLock) {
                    snapshotId = currentSnapshot.id
                    snapshotWriteCount = currentSnapshot.writeCount
                }
            }
            return valid
        }

        /**
         * Starts at 7 and folds in the identity hash and id of each count-1 dependency's readable
         * record. A nested DerivedState is evaluated first, so its current record is the one used.
         * Example: one dependency whose record has identity hash h and id 4 gives 31 * (31 * 7 +
         * h) + 4.
         */
        fun computeHash(derivedState: DerivedState<*>, currentSnapshot: Snapshot): Int {
            var hash = 7

            // Read under snapshotLock because evaluate replaces the dependency map under the same
            // lock.
            val currentDependencies = synchronized(snapshotLock) {
                dependencies
            }
            if (currentDependencies.isNotEmpty()) {
                // Each object in this list is started before the dependencies are read, and the
                // finally block stops it even if a read throws.
                val observers = androidx.compose.runtime.a.c()
                observers.forEach {
                    it.start()
                }
                try {
                    currentDependencies.forEachKeyValue { stateObject, count ->
                        if (count == 1) {
                            val record = if (stateObject is DerivedState<*>) {
                                val derivedStateOfT = stateObject as DerivedState<Any?>

                                derivedStateOfT.evaluate(
                                    readable(derivedStateOfT.firstRecord, currentSnapshot),
                                    currentSnapshot,
                                    false,
                                    derivedStateOfT.calculation
                                )
                            } else {
                                readable(stateObject.firstStateRecord, currentSnapshot)
                            }
                            hash = 31 * hash + System.identityHashCode(record)
                            hash = 31 * hash + record.id.hashCode()
                        }
                    }
                } finally {
                    observers.forEach {
                        it.stop()
                    }
                }
                return hash
            }
            return 7
        }

        companion object {
            val unsetValue = Any()
        }
    }

    /**
     * Head of this state's record chain, created with the id of the snapshot current at
     * construction.
     */
    var firstRecord = DerivedStateRecord<T>(currentSnapshot().id)

    override var firstStateRecord: StateRecord
        get() = firstRecord
        set(value) {
            // Any StateRecord that is not a DerivedStateRecord makes this cast throw
            // ClassCastException.
            firstRecord = value as DerivedStateRecord<T>
        }

    override val value: T
        get() {
            // Reporting this object before evaluating lets the reader depend on it; the forced
            // reads in evaluate then also report its dependencies.
            currentSnapshot().readObserver()?.invoke(this)

            val snapshot = currentSnapshot()

            return evaluate(readable(firstRecord, snapshot), snapshot, true, calculation).result as T
        }

    /**
     * Returns the whole record rather than its result, and passes false so the cached dependencies
     * are not replayed to the read observer.
     */
    val peekValue: DerivedStateRecord<T>
        get() {
            val snapshot = currentSnapshot()

            return evaluate(readable(firstRecord, snapshot), snapshot, false, calculation)
        }

    /**
     * Shows the cached result only when isValid confirms it, so this never runs this state's own
     * calculation.
     */
    override fun toString(): String {
        currentRecord(firstRecord)
        val record = currentRecord(firstRecord) as DerivedStateRecord<T>
        return buildString {
            append("DerivedState(value=")
            append(
                if (record.isValid(this@DerivedState, currentSnapshot()))
                    record.result.toString()
                else "<Not calculated>"
            )
            append(")@")
            append(this@DerivedState.hashCode())
        }
    }

    /**
     * Returns the given record unchanged when isValid holds. Otherwise it runs function under
     * Snapshot.observe, collects reads into a fresh map, and writes the dependencies, hash and
     * result either into record or into an overwritable record.
     */
    fun evaluate(
        record: DerivedStateRecord<T>, currentSnapshot: Snapshot, forceDependencyReads: Boolean, function: () -> T
    ): DerivedStateRecord<T> {

        var result: DerivedStateRecord<T> = record

        if (record.isValid(this, currentSnapshot)) {

            // A reused result ran no calculation, so each cached dependency is replayed to the
            // read observer at nesting level prior + count. This lets an outer observer still
            // record them.
            if (forceDependencyReads) {
                val observers = androidx.compose.runtime.a.c()
                observers.forEach {
                    it.start()
                }

                try {

                    val dependencies = record.dependencies

                    // Nesting depth of derived state calculations on the current thread.
                    val nestingCounter = nestingLevelLocal.get() ?: IntHolder(0).also { nestingLevelLocal.set(it) }

                    val priorCount = nestingCounter.value

                    dependencies.forEachKeyValue { obj, count ->
                        nestingCounter.value = priorCount + count
                        currentSnapshot
                            .readObserver()?.invoke(obj)
                    }

                    nestingCounter.value = priorCount
                } finally {
                    observers.forEach {
                        it.stop()
                    }
                }
            }
            return record
        }

        // Handed to DerivedStateLambda for the calculation, then stored as the record's
        // dependencies.
        val scopeLocal = IntObjectMap<ObservedState>()

        val nestingCounter = nestingLevelLocal.get() ?: IntHolder(0).also { nestingLevelLocal.set(it) }

        val currentPriorCount = nestingCounter.value

        val observers = androidx.compose.runtime.a.c()
        observers.forEach {
            it.start()
        }

        val calculatedValue = try {

            // The calculation runs one level deeper than the caller, so a top-level evaluation
            // with prior level 0 computes at level 1.
            nestingCounter.value = currentPriorCount + 1

            val value = Snapshot.observe(
                DerivedStateLambda(this, nestingCounter, scopeLocal, currentPriorCount, 0), function
            )

            nestingCounter.value = currentPriorCount

            value
        } finally {
            observers.forEach {
                it.stop()
            }
        }

        synchronized(snapshotLock) {
            val snapshot = currentSnapshot()

            // When the policy deems the new value equivalent, the old result object is kept and
            // only the dependencies and hash are refreshed. A null policy always takes the else
            // branch.
            if (record.result !== DerivedStateRecord.unsetValue && policy != null && policy.equivalent(
                    calculatedValue, record.result as T
                )
            ) {
                record.dependencies = scopeLocal

                record.resultHash = record.computeHash(this, snapshot)
            } else {
                // Otherwise a record is obtained from overwritableRecord, copied from firstRecord,
                // and given the current snapshot id before the new data is written into it.
                val first = firstRecord
                val created = synchronized(snapshotLock) {
                    val overwritable = overwritableRecord(first, this)
                    overwritable.assign(first)
                    overwritable.id = snapshot.id
                    overwritable
                }
                result = created as DerivedStateRecord<T>

                result.dependencies = scopeLocal

                result.resultHash = result.computeHash(this, snapshot)

                result.result = calculatedValue
            }
        }

        // Only the outermost evaluation, at nesting level 0, notifies writes and stamps the
        // result. A nested result stays unstamped, so its next isValid call rehashes.
        val nestingAfter = nestingLevelLocal.get()
        if (nestingAfter != null && nestingAfter.value == 0) {

            currentSnapshot().notifyWrites()

            synchronized(snapshotLock) {
                val previousSnapshot = currentSnapshot()

                result.snapshotId = previousSnapshot.id

                result.snapshotWriteCount = previousSnapshot.writeCount
            }
            return result
        }

        return result
    }
}
