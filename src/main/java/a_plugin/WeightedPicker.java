/*
 * Picks one candidate from a list by priority and weight. It skips any candidate whose location or
 * priority still has an unexpired entry in the recent maps. The remaining candidates are sorted
 * with IndexedComparator(2), and the leading run that shares the first candidate's priority forms
 * a group. One member of the group is drawn at random, with probability proportional to its
 * weight. The draw is cached per group of location/weight pairs, so later calls with the same
 * group return the same candidate.
 */
package a_plugin;

import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class WeightedPicker {

    public final HashMap pickCache;
    public final Random random;
    public final HashMap recentIds;
    public final HashMap recentSources;

    public WeightedPicker() {
        Random random = new Random();
        this.pickCache = new HashMap();
        this.random = random;
        this.recentIds = new HashMap();
        this.recentSources = new HashMap();
    }

    /**
     * Removes every entry whose Long value is at or before now. Keys are gathered first and
     * removed after the loop, so the map is never changed while its entry set is being iterated.
     */
    public static void removeExpired(long now, HashMap map) {
        ArrayList expired = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((Long) entry.getValue()).longValue() <= now) {
                expired.add(entry.getKey());
            }
        }
        for (int i = 0; i < expired.size(); i++) {
            map.remove(expired.get(i));
        }
    }

    public final ArrayList filterAvailable(List list) {
        // Expiry is judged with elapsedRealtime, so the times stored in both maps must come from
        // the same clock.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashMap map = this.recentIds;
        removeExpired(elapsedRealtime, map);
        HashMap map2 = this.recentSources;
        removeExpired(elapsedRealtime, map2);
        ArrayList available = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            WeightedCandidate candidate = (WeightedCandidate) list.get(i);
            // recentIds is keyed by location and recentSources by priority; a hit in either map
            // excludes the candidate.
            if (!map.containsKey(candidate.location) && !map2.containsKey(candidate.priority)) {
                available.add(candidate);
            }
        }
        return available;
    }

    public final WeightedCandidate pickWeighted(List list) {
        ArrayList available = filterAvailable(list);
        // With no candidates the result is null; with one, that candidate is returned without
        // sorting or touching the cache.
        if (available.size() < 2) {
            return (WeightedCandidate) UiHelpers.firstOrDefault(available, null);
        }
        Collections.sort(available, new IndexedComparator(2));
        ArrayList group = new ArrayList();
        int index = 0;
        int priority = ((WeightedCandidate) available.get(0)).priority;
        int i2 = 0;
        // collect the leading candidates that share the first priority
        while (i2 < available.size()) {
            WeightedCandidate candidate = (WeightedCandidate) available.get(i2);
            if (priority == candidate.priority) {
                group.add(new Pair(candidate.location, Integer.valueOf(candidate.weight)));
                i2++;
                continue;
            }
            // If only the first candidate has the first priority, it is returned directly and no
            // cache entry is made.
            if (group.size() == 1) {
                return (WeightedCandidate) available.get(0);
            }
            break;
        }
        HashMap map = this.pickCache;
        // The cache key is the list of (location, weight) pairs. A group with the same members in
        // the same order hits the cache even when the candidate objects themselves differ.
        WeightedCandidate cached = (WeightedCandidate) map.get(group);
        if (cached == null) {
            // The group is a prefix of the sorted list, so the first group.size() entries are
            // exactly the grouped candidates.
            List sameGroup = available.subList(0, group.size());
            int totalWeight = 0;
            for (int i3 = 0; i3 < sameGroup.size(); i3++) {
                totalWeight += ((WeightedCandidate) sameGroup.get(i3)).weight;
            }
            // nextInt needs a positive bound, so a total weight of 0 throws
            // IllegalArgumentException. Example: weights 3 and 1 give a target in 0..3. Targets 0
            // to 2 pick the first candidate and 3 picks the second.
            int target = this.random.nextInt(totalWeight);
            int cumulative = 0;
            WeightedCandidate picked;
            while (true) {
                if (index >= sameGroup.size()) {
                    // Fallback for when the running sum never exceeds the target; it returns the
                    // last member.
                    picked = (WeightedCandidate) UiHelpers.lastElement(sameGroup);
                    break;
                }
                picked = (WeightedCandidate) sameGroup.get(index);
                cumulative += picked.weight;
                if (target < cumulative) {
                    break;
                }
                index++;
            }
            // Cached picks never expire, so every later call with the same group returns this
            // candidate without a new draw.
            map.put(group, picked);
            return picked;
        }
        return cached;
    }
}
