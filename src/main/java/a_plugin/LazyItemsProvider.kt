/*
 * Turns a builder's time-to-entry map into a keyframes animation. ItemBuilder.at records an entry
 * per time, and build converts each entry's value to a vector, keeps its easing and mode per time,
 * and produces a sorted timestamp list that also covers the start and the configured duration.
 */
package a_plugin

class LazyItemsProvider(@JvmField val config: ItemBuilder) : AnimationSpecProvider {

    override fun build(converter: ValueConverter): KeyframesAnimation {
        val config: KeyframesConfig = this.config
        // Two extra slots leave room for the start and end timestamps that may be added below.
        val timestamps = GrowableIntList(config.entries.size + 2)
        val entries = config.entries
        val infoMap = GrowableIntObjectMap(entries.size)
        entries.forEach { time, value ->
            val entry = value as Entry
            timestamps.add(time)
            val vector = converter.toVector.invoke(entry.value) as VectorValue
            infoMap.set(time, KeyframeInfo(vector, entry.easing, entry.mode))
        }
        // Ensures both ends exist: with entries at 100 and 300 and a duration of 500, the list
        // becomes 100, 300, the initial stamp and 500 before sorting.
        if (!entries.contains(0)) {
            timestamps.addInitial()
        }
        if (!entries.contains(config.durationMillis)) {
            timestamps.add(config.durationMillis)
        }
        val size = timestamps.size
        if (size != 0) {
            // Sorts the first size timestamps
            G(size, timestamps.content)
        }
        return KeyframesAnimation(
            timestamps,
            infoMap,
            config.durationMillis,
            0,
            EasingCurves.Default,
            CurveMode.Default,
        )
    }

    class Entry(
        value: Any?,
        easing: EasingCurve = EasingCurves.Default,
        val mode: CurveMode = CurveMode.Default,
    ) : BaseEntry(value, easing) {

        /**
         * Entries are equal when value, easing and mode all match; hashCode combines the same
         * three.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Entry) {
                return false
            }
            return other.value == value && other.easing == easing && other.mode == mode
        }

        override fun hashCode(): Int {
            val result = (value?.hashCode() ?: 0) * 31
            val withMode = (result + mode.hashCode()) * 31
            return easing.hashCode() + withMode
        }
    }

    class ItemBuilder : KeyframesConfig() {

        fun at(value: Float?, timeMillis: Int): Entry {
            val entry = Entry(value)
            entries.set(timeMillis, entry)
            return entry
        }
    }
}
