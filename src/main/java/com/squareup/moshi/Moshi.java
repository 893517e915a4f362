/*
 * Resolves JSON adapters for a type and annotation set by asking each factory in order, builder
 * factories first and the built-in ones after, and taking the first non-null adapter. A map cache
 * is checked first under its own lock. Each thread keeps a lookup state whose pending list and
 * stack let nested requests for a key that is still being resolved get a deferred entry instead of
 * recursing forever. Every path that leaves the lookup, whether by reuse, success or failure, pops
 * that state once.
 */
package com.squareup.moshi;

import a_plugin.AdapterLookupStack;
import a_plugin.AdapterRegistry;
import a_plugin.Adapters;
import a_plugin.DeferredJsonAdapter;
import a_plugin.JsonAdapterFactory;
import com.squareup.moshi.internal.Util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class Moshi {
    /**
     * Order matters because lookup stops at the first factory returning non-null, so
     * ClassJsonAdapter.FACTORY is consulted only when every earlier factory declines.
     */
    public static final ArrayList<JsonAdapterFactory> BUILT_IN_FACTORIES;
    public final List<JsonAdapterFactory> factories;
    /**
     * Per-thread lookup state, so nested lookups made by factories on one thread share one pending
     * list and stack while other threads get their own.
     */
    public final ThreadLocal<AdapterLookupStack> lookupChainThreadLocal = new ThreadLocal<>();
    /**
     * Keyed by the bare type or by a [type, annotations] list; reads are synchronized on the map
     * itself.
     */
    public final LinkedHashMap<Object, JsonAdapter<?>> adapterCache = new LinkedHashMap<>();

    static {
        ArrayList<JsonAdapterFactory> arrayList = new ArrayList<>(5);
        BUILT_IN_FACTORIES = arrayList;
        arrayList.add(Adapters.objectAdapter);
        BUILT_IN_FACTORIES.add(CollectionJsonAdapter.FACTORY);
        BUILT_IN_FACTORIES.add(MapJsonAdapter.FACTORY);
        BUILT_IN_FACTORIES.add(ArrayJsonAdapter.FACTORY);
        BUILT_IN_FACTORIES.add(RecordJsonAdapter.FACTORY);
        BUILT_IN_FACTORIES.add(ClassJsonAdapter.FACTORY);
    }

    /**
     * Builder factories are placed ahead of the built-in ones, so a custom factory that handles a
     * type takes precedence; the combined list is wrapped read-only.
     */
    public Moshi(AdapterRegistry builder) {
        int size = builder.adapterFactories.size();
        int size2 = BUILT_IN_FACTORIES.size();
        List<JsonAdapterFactory> arrayList = new ArrayList<>(size + size2);
        arrayList.addAll(builder.adapterFactories);
        arrayList.addAll(BUILT_IN_FACTORIES);
        this.factories = Collections.unmodifiableList(arrayList);
    }

    /**
     * Lookup with no annotations and no field name; the cast relies on the returned adapter
     * matching the requested class.
     */
    public final <T> JsonAdapter<T> adapter(Class<T> cls) {
        return (JsonAdapter<T>) adapter(cls, Util.NO_ANNOTATIONS, null);
    }

    public final JsonAdapter<?> adapter(Type type, Set<? extends Annotation> set, String fieldName) {
        Object cacheKey;
        if (type == null) {
            throw new NullPointerException("type == null");
        } else if (set == null) {
            throw new NullPointerException("annotations == null");
        } else {
            // A wildcard with no lower bound and one upper bound, such as ? extends Number, is
            // looked up as Number; several upper bounds are rejected, and a wildcard with a lower
            // bound passes through unchanged.
            type = Util.canonicalize(type);
            if (type instanceof WildcardType) {
                WildcardType wildcardType2 = (WildcardType) type;
                if (wildcardType2.getLowerBounds().length == 0) {
                    Type[] upperBounds = wildcardType2.getUpperBounds();
                    if (upperBounds.length == 1) {
                        type = upperBounds[0];
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
            }
            // An empty set shares its key with the bare type, while two different annotation sets
            // on one type give different keys.
            if (set.isEmpty()) {
                cacheKey = type;
            } else {
                cacheKey = Arrays.asList(new Object[]{type, set});
            }
            synchronized (this.adapterCache) {
                JsonAdapter<?> jsonAdapter = this.adapterCache.get(cacheKey);
                if (jsonAdapter != null) {
                    return jsonAdapter;
                }
            }
            AdapterLookupStack lookupState = this.lookupChainThreadLocal.get();
            if (lookupState == null) {
                lookupState = new AdapterLookupStack(this);
                this.lookupChainThreadLocal.set(lookupState);
            }
            ArrayDeque<DeferredJsonAdapter> deque = lookupState.stack;
            ArrayList<DeferredJsonAdapter> arrayList = lookupState.pendingEntries;
            JsonAdapter<?> jsonAdapter = null;
            int size = arrayList.size();
            // A match means this thread is already resolving the same key further up, e.g. a class
            // with a field of its own type; handing back the deferred entry, or its delegate once
            // set, ends the recursion.
            for (int i = 0; i < size; i++) {
                DeferredJsonAdapter deferredAdapter = arrayList.get(i);
                if (deferredAdapter.annotation.equals(cacheKey)) {
                    deque.add(deferredAdapter);
                    // A lookup for the same key is already in progress: reuse it until it is resolved.
                    jsonAdapter = deferredAdapter;
                    if (deferredAdapter.delegate != null) {
                        jsonAdapter = deferredAdapter.delegate;
                    }
                    break;
                }
            }
            if (jsonAdapter != null) {
                lookupState.pop(false);
                return jsonAdapter;
            }
            // Registered before any factory runs so that a recursive request for the same key
            // finds it in the scan above.
            DeferredJsonAdapter deferredAdapter2 = new DeferredJsonAdapter(type, fieldName, cacheKey);
            arrayList.add(deferredAdapter2);
            deque.add(deferredAdapter2);
            JsonAdapter<?> jsonAdapter2 = null;
            try {
                try {
                    int factoryCount = factories.size();
                    // Factories run in list order; the first non-null adapter is stored as the
                    // delegate of the deque's last entry and the loop stops.
                    for (int i2 = 0; i2 < factoryCount; i2++) {
                        jsonAdapter2 = this.factories.get(i2).create(type, set, this);
                        if (jsonAdapter2 != null) {
                            ((DeferredJsonAdapter) lookupState.stack.getLast()).delegate = jsonAdapter2;
                            break;
                        }
                    }
                    if (jsonAdapter2 == null) {
                        throw new IllegalArgumentException("No JsonAdapter for " + Util.typeAnnotatedName(type, set));
                    }
                } catch (IllegalArgumentException e) {
                    // Both the no-factory case and any IllegalArgumentException a factory throws
                    // are rethrown through exceptionWithLookupStack.
                    throw lookupState.exceptionWithLookupStack(e);
                }
            } catch (Throwable e) {
                // Every failure pops with false before propagating; only the success path below
                // pops with true.
                lookupState.pop(false);
                throw e;
            }
            lookupState.pop(true);
            return jsonAdapter2;
        }
    }
}
