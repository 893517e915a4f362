/*
 * Builds a TopicUpdateProto from per-topic settings kept under small integer indices. State starts
 * either empty (new topic) or from stored settings. applyUpdate folds each TopicUpdate into an
 * enabled bit set, an explicitly-set bit set, a map of latest times and a map of timestamp lists,
 * converting milliseconds to seconds by dividing by 1000. toProto writes the topic index, the new
 * flag and any previous settings, plus a TopicSettingsProto rebuilt from current state.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class TopicPreferences {
    public final ProtoContext context;
    public final String topicId;

    /**
     * True only when built by the two-argument constructor; copied into the update by toProto.
     */
    public final boolean isNew;
    public final BitSet enabled;
    public final BitSet explicitlySet;
    public final IntLongMap lastTimes;
    /**
     * Maps each index to a List of second-resolution timestamps rather than a single long.
     */
    public final IntLongMap timestampLists;
    /**
     * Settings the state was loaded from; null for a new topic, and sent as the previous settings
     * when present.
     */
    public TopicSettingsProto settings;

    public TopicPreferences(ProtoContext context, String topicId) {
        this.context = context;
        this.topicId = topicId;
        this.isNew = true;
        this.enabled = new BitSet();
        this.explicitlySet = new BitSet();
        this.lastTimes = new IntLongMap();
        this.timestampLists = new IntLongMap();
    }

    public TopicPreferences(ProtoContext context, String topicId, TopicSettingsProto settings, BitSet enabled, BitSet explicitlySet, IntLongMap lastTimes, IntLongMap timestamps) {
        this.context = context;
        this.topicId = topicId;
        this.enabled = enabled;
        this.explicitlySet = explicitlySet;
        this.lastTimes = lastTimes;
        this.timestampLists = new IntLongMap();

        // Each stored timestamp becomes a one-element list, so later updates can add to it.
        for (Integer key : (Set<Integer>) timestamps.keySet()) {
            ArrayList<Long> list = new ArrayList<>();
            list.add((Long) timestamps.get(key));
            this.timestampLists.put(key, list);
        }

        this.isNew = false;
        this.settings = settings;
    }

    public final void applyUpdate(TopicUpdate topicUpdate) {
        int kindIndex;
        // The payload type depends on kind: kind 0 carries UpdateKindA and any other kind carries
        // UpdateKindB, and both supply the bit index.
        switch (topicUpdate.kind) {
            case 0:
                kindIndex = ((UpdateKindA) topicUpdate.payload).getIndex();
                break;
            default:
                kindIndex = ((UpdateKindB) topicUpdate.payload).getIndex();
                break;
        }

        // Only whether explicitValue is present matters; its value is not read, and nothing here
        // clears the bit.
        if (topicUpdate.explicitValue != null) {
            this.explicitlySet.set(kindIndex, true);
        }

        Boolean enabled = topicUpdate.enabled;
        if (enabled != null) {
            this.enabled.set(kindIndex, enabled.booleanValue());
        }

        if (topicUpdate.lastTimeMillis != null) {
            Long existing = (Long) this.lastTimes.get(kindIndex);
            // Milliseconds are truncated to whole seconds and kept only if later than the stored
            // time. For example, with a stored 1700 and an update of 1650999 ms, the result is
            // 1650, so 1700 is kept.
            long newTime = topicUpdate.lastTimeMillis / 1000L;
            if (existing == null || newTime > existing) {
                this.lastTimes.put(kindIndex, newTime);
            }
        }

        if (topicUpdate.timestampMillis != null) {
            // The list is created on first use and stored, so later updates for this index add to
            // the same list.
            List list = (List) this.timestampLists.get(kindIndex);
            if (list == null) {
                list = new ArrayList<>();
                this.timestampLists.put(kindIndex, list);
            }

            boolean shouldClear;
            // Any kind other than 0 empties the list, so only the new timestamp remains; kind 0
            // keeps its history unless the block below clears it.
            switch (topicUpdate.kind) {
                case 0:
                    shouldClear = false;
                    break;
                default:
                    shouldClear = true;
                    break;
            }
            if (shouldClear) {
                list.clear();
            }

            Trace2.ensureInitialized();
            ProtoHolder holder = (ProtoHolder) this.context.holder;
            // When DEDUPLICATE_TIMESTAMPS is enabled for this topic, a kind-0 payload whose
            // clearsHistory is true also empties the list.
            if (holder.config.isEnabled(this.topicId, SettingKeys.DEDUPLICATE_TIMESTAMPS)) {
                boolean shouldClear2;
                switch (topicUpdate.kind) {
                    case 0:
                        shouldClear2 = ((UpdateKindA) topicUpdate.payload).clearsHistory();
                        break;
                    default:
                        shouldClear2 = false;
                        break;
                }
                if (shouldClear2) {
                    list.clear();
                }
            }

            Trace2.ensureInitialized();
            // With the same setting on, a seconds value already in the list is not added again;
            // for example, list [10] and an update of 10500 ms stays [10]. With it off, duplicates
            // are appended.
            if (holder.config.isEnabled(this.topicId, SettingKeys.DEDUPLICATE_TIMESTAMPS)) {
                Long timestampSeconds = topicUpdate.timestampMillis / 1000L;
                if (!list.contains(timestampSeconds)) {
                    list.add(timestampSeconds);
                }
            } else {
                list.add(Long.valueOf(topicUpdate.timestampMillis.longValue() / 1000L));
            }
        }
    }

    public final TopicUpdateProto toProto(int topicIndex) {
        ProtoBuilder topicUpdateBuilder = TopicUpdateProto.newBuilder();
        // Every write to a builder's instance below follows a copyOnWrite call on that builder;
        // keep that pairing when adding fields.
        topicUpdateBuilder.copyOnWrite();
        ((TopicUpdateProto) topicUpdateBuilder.instance).setIndex(topicIndex);
        topicUpdateBuilder.copyOnWrite();
        ((TopicUpdateProto) topicUpdateBuilder.instance).setNew(this.isNew);
        TopicSettingsProto previousSettings = this.settings;
        if (previousSettings != null) {
            topicUpdateBuilder.copyOnWrite();
            ((TopicUpdateProto) topicUpdateBuilder.instance).setPreviousSettings(previousSettings);
        }

        ProtoBuilder settingsBuilder = TopicSettingsProto.newBuilder();
        ArrayList enabledArray = ProtoUtils.bitsToList(this.enabled);
        settingsBuilder.copyOnWrite();
        ((TopicSettingsProto) settingsBuilder.instance).addAllEnabled(enabledArray);
        ArrayList explicitArray = ProtoUtils.bitsToList(this.explicitlySet);
        settingsBuilder.copyOnWrite();
        ((TopicSettingsProto) settingsBuilder.instance).addAllExplicitlySet(explicitArray);

        IntLongMap lastTimes = this.lastTimes;
        ArrayList lastTimesList = null;
        if (lastTimes != null) {
            ArrayList list = new ArrayList<>(lastTimes.size);

            for (int key : (Set<Integer>) lastTimes.keySet()) {
                Long value = (Long) lastTimes.get(key);
                // Indices whose stored value is null are skipped rather than written.
                if (value != null) {
                    ProtoBuilder timeBuilder = TopicTimeProto.newBuilder();
                    timeBuilder.copyOnWrite();
                    ((TopicTimeProto) timeBuilder.instance).setIndex(key);
                    long time = value;
                    timeBuilder.copyOnWrite();
                    ((TopicTimeProto) timeBuilder.instance).setTime(time);
                    TopicTimeProto timeProto = (TopicTimeProto) timeBuilder.build();
                    list.add(timeProto);
                }
            }
            lastTimesList = list;
        }
        if (lastTimesList != null) {
            settingsBuilder.copyOnWrite();
            ((TopicSettingsProto) settingsBuilder.instance).addAllLastTimes(lastTimesList);
        }

        List timestampsList;
        IntLongMap timestampLists = this.timestampLists;
        if (timestampLists == null) {
            timestampsList = Collections.EMPTY_LIST;
        } else {
            ArrayList list = new ArrayList<>(timestampLists.size);

            for (int key : (Set<Integer>) timestampLists.keySet()) {
                ProtoBuilder recordBuilder = RecordMessage.newBuilder();
                recordBuilder.copyOnWrite();
                ((RecordMessage) recordBuilder.instance).setValue(key);
                List values = (List) timestampLists.get(key);
                if (values != null) {
                    // Sorts the stored list in place, so the object's own timestamp lists stay in
                    // ascending order after this call.
                    Collections.sort(values);
                    recordBuilder.copyOnWrite();
                    ((RecordMessage) recordBuilder.instance).addAllValues(values);
                }
                RecordMessage record = (RecordMessage) recordBuilder.build();
                list.add(record);
            }
            timestampsList = list;
        }
        settingsBuilder.copyOnWrite();
        ((TopicSettingsProto) settingsBuilder.instance).addAllTimestampLists(timestampsList);

        TopicSettingsProto settings = (TopicSettingsProto) settingsBuilder.build();
        topicUpdateBuilder.copyOnWrite();
        ((TopicUpdateProto) topicUpdateBuilder.instance).setSettings(settings);
        return (TopicUpdateProto) topicUpdateBuilder.build();
    }
}
