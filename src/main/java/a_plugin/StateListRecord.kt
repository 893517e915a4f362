/*
 * Snapshot record that holds a persistent list together with a size and a modification count, read
 * and written through plain getters and setters. assign copies all three fields from another
 * record under a shared lock. create and clone make a new record for a given snapshot id or the
 * current one. The new record shares this record's list, but its size and modCount start at zero.
 */
package a_plugin

internal class StateListRecord(
    snapshotId: Long,
    list: PersistentListData<Any?>
) : SnapshotRecord(snapshotId) {
    private var list = list
    private var size: Int = 0
    private var modCount: Int = 0

    fun getList(): PersistentListData<Any?> = list

    fun setList(value: PersistentListData<Any?>) {
        list = value
    }

    fun getSize(): Int = size

    fun setSize(value: Int) {
        size = value
    }

    fun getModCount(): Int = modCount

    fun setModCount(value: Int) {
        modCount = value
    }

    override fun assign(value: SnapshotRecord) {
        // The lock keeps the three fields copied as one step. value must be a StateListRecord, or
        // the cast throws.
        synchronized(SnapshotListSync.lock) {
            this.list = (value as StateListRecord).list
            this.size = value.size
            this.modCount = value.modCount
        }
    }

    override fun create(id: Long): SnapshotRecord = StateListRecord(
        snapshotId = id,
        list = list
    )

    override fun clone(): SnapshotRecord {
        return create(SnapshotAccess.current().id())
    }
}
