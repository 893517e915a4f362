/*
 * Maps the CookingActivityDb model onto a Realm table of 21 columns, with the integer id as
 * primary key. Static methods move data into the table by four routes: proxy-based copy and update
 * through OsObjectBuilder, parsing a JSON object, parsing a JSON stream, and direct native inserts
 * that bypass proxies. createDetachedCopy moves data back out into plain objects. Each instance is
 * a live view of one row: realm$injectObjectContext takes the Realm, row and column keys from a
 * thread-local object context that callers fill just before construction and clear right after.
 * The getters and setters then read or write that row through the column keys held in
 * CookingActivityDbColumnInfo, and they throw on null for the same columns that
 * createExpectedObjectSchemaInfo marks as required.
 */
package io.realm;

import a_plugin.BodyTypeSetter;
import a_plugin.ProxyHelper;
import a_plugin.RequestHelpers;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so a managed row can be passed wherever CookingActivityDb is expected.
 * Every realmGet$ and realmSet$ accessor is overridden so that reads and writes go to the
 * underlying table row instead of Java fields. Instances are only built after
 * BaseRealm.objectContext has been set for the current thread, because the proxy has no other way
 * to learn its Realm and row.
 */
public class com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy extends CookingActivityDb implements RealmObjectProxy, com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxyInterface {

    private static final String NO_ALIAS = "";

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller shares the same schema description with its 21 properties.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this model in the Realm this proxy belongs to. realm$injectObjectContext
     * copies the reference from the object context. Each accessor below looks up its column
     * through this object, so it must be set before any getter or setter runs.
     */
    @SuppressWarnings("unused")
    private CookingActivityDbColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm, its row, the default-value flag and the excluded field list.
     * It stays null until realm$injectObjectContext fills it. Its under-construction state decides
     * whether the setters write as defaults or as normal edits.
     */
    private ProxyState<CookingActivityDb> proxyState;

    /**
     * proxyState must already be filled by realm$injectObjectContext when this body runs, or the
     * call below fails with a NullPointerException. Every construction site in this file first
     * puts the Realm and row into BaseRealm.objectContext. Marking construction finished switches
     * the setters from the default-value branch to the normal checked-write branch.
     */
    public com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a brand new row holding every column value of newObject and returns a managed proxy
     * for it. copyOrUpdate calls it when there is no existing row to update. The cache maps each
     * source object to the proxy created for it during one copy operation, so the same source
     * object reached twice resolves to one row instead of producing a second row with a clashing
     * id.
     */
    @SuppressWarnings("all")
    public static CookingActivityDb copy(Realm realm, CookingActivityDbColumnInfo columnInfo, CookingActivityDb newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit means this source object was already copied earlier in the same operation, so the
        // earlier proxy is returned and no second row is built.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CookingActivityDb) cachedRealmObject;
        }

        com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy realmObjectCopy = null;

        // Resolves the table for this model. The builder gathers the column values and creates the
        // row with all of them in a single step, so no partly filled row is visible between
        // individual writes.
        Table table = realm.getTable(CookingActivityDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        // The id is added first, and the remaining columns follow in schema order. Nullable
        // getters may return null, and that null is handed to the builder as the column value.
        builder.addString(columnInfo.cookingActivityIdColKey, newObject.realmGet$cookingActivityId());
        builder.addString(columnInfo.recipeTypeColKey, newObject.realmGet$recipeType());
        builder.addString(columnInfo.deviceIdColKey, newObject.realmGet$deviceId());
        // endTimestamp is a nullable date column. stateReceivedTimestamp on the next line is
        // marked required in the schema, so a null there is expected to be rejected when the row
        // is created.
        builder.addDate(columnInfo.endTimestampColKey, newObject.realmGet$endTimestamp());
        builder.addDate(columnInfo.stateReceivedTimestampColKey, newObject.realmGet$stateReceivedTimestamp());
        // A primitive boolean, so this column always receives a concrete true or false.
        builder.addBoolean(columnInfo.isTimeEstimatedColKey, newObject.realmGet$isTimeEstimated());
        builder.addString(columnInfo.stateColKey, newObject.realmGet$state());
        builder.addString(columnInfo.primaryInfoColKey, newObject.realmGet$primaryInfo());
        builder.addString(columnInfo.secondaryInfoColKey, newObject.realmGet$secondaryInfo());
        builder.addString(columnInfo.separatorColKey, newObject.realmGet$separator());
        builder.addString(columnInfo.iconColKey, newObject.realmGet$icon());
        builder.addString(columnInfo.leadingInfoTextColKey, newObject.realmGet$leadingInfoText());
        builder.addString(columnInfo.trailingInfoTextColKey, newObject.realmGet$trailingInfoText());
        builder.addString(columnInfo.recipeIdColKey, newObject.realmGet$recipeId());
        builder.addString(columnInfo.recipeImageUrlColKey, newObject.realmGet$recipeImageUrl());
        builder.addString(columnInfo.messageTitleColKey, newObject.realmGet$messageTitle());
        builder.addString(columnInfo.messageBodyColKey, newObject.realmGet$messageBody());
        builder.addString(columnInfo.messageCriticalityColKey, newObject.realmGet$messageCriticality());
        // remainingDuration is read as a boxed Long and may be null. The schema declares it as a
        // nullable INTEGER column.
        builder.addInteger(columnInfo.remainingDurationColKey, newObject.realmGet$remainingDuration());
        builder.addString(columnInfo.messageTintColKey, newObject.realmGet$messageTint());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Wraps the new native row in a proxy. newProxyInstance sets and clears the thread-local
        // context around the construction.
        realmObjectCopy = newProxyInstance(realm, row);
        // The cache is updated only after the row exists, so later references to the same source
        // object inside this operation reuse this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Chooses one of three outcomes. If the object is already managed by a Realm at the same file
     * path, it is returned as it is. If update is true and a row with the same id exists, that row
     * is overwritten through update. In every other case copy writes a new row. For example, with
     * update true and object id 42: a stored row 42 is rewritten in place, and if there is none a
     * new row 42 is created.
     */
    public static CookingActivityDb copyOrUpdate(Realm realm, CookingActivityDbColumnInfo columnInfo, CookingActivityDb object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut even when managed. They are treated like unmanaged
        // input and their values are copied, so a new live object is produced.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Realm objects are tied to the thread that opened their Realm, so a managed
                // object from another thread is rejected before any of its fields are read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in the target Realm, so
                // nothing is copied. A managed object from a Realm at a different path falls
                // through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The thread-local context is fetched here so it can carry the Realm and row into the
        // proxy constructor in the update branch below.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Returns the proxy made earlier in this operation for the same source object. This keeps
        // repeated references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CookingActivityDb) cachedRealmObject;
        }

        com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy realmObjectCopy = null;
        // Looks up the row by primary key. findFirstLong returns -1 when no row holds this id, and
        // update is then switched off so the object is inserted instead.
        if (update) {
            Table table = realm.getTable(CookingActivityDb.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex != -1L) {
                try {
                    // Fills the context before the constructor runs so realm$injectObjectContext
                    // binds the new proxy to the found row. Passing false for default values makes
                    // setters called during construction return without writing, so field
                    // initializers cannot overwrite stored data.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObjectCopy = new com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy();
                    cache.put(object, realmObjectCopy);
                } finally {
                    // Cleared in finally so that an exception during construction does not leave
                    // this row in the thread's context, where the next proxy built on this thread
                    // would pick it up.
                    objectContext.clear();
                }
            } else {
                // No stored row has this id, so the copy path below creates one.
                update = false;
            }
        }

        // realmObjectCopy is non-null here only when a row was found above, and update then
        // rewrites all of its columns from object.
        if (update) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds an unmanaged CookingActivityDb holding the current values of a managed object.
     * currentDepth is compared with maxDepth; for example, with maxDepth 0 a call at depth 0
     * copies and a call at depth 1 returns null. The cache holds the detached instance per source
     * together with the shallowest depth it was produced at, so the same source always maps to one
     * detached object.
     */
    public static CookingActivityDb createDetachedCopy(CookingActivityDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth past the limit yields null rather than a partial copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CookingActivityDb unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CookingActivityDb();
            // First visit: the fresh instance is cached with its depth before the fields are
            // filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the cached copy is already
                // complete for this depth and is returned as it is. For example, cached at depth 1
                // and reached again at depth 3, nothing is copied again.
                return (CookingActivityDb)cachedObject.object;
            }
            // Seen before only at a deeper level, for example depth 2, and now reached at depth 1.
            // The same instance is reused, its minDepth is lowered and its fields are copied
            // again.
            unmanagedObject = (CookingActivityDb)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Copy all field values.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Each value is read through the managed getters, which read the row. Every column holds a
        // plain value rather than a link to another object, so nothing here goes deeper than this
        // object.
        unmanagedObject.realmSet$cookingActivityId(realmObject.realmGet$cookingActivityId());
        unmanagedObject.realmSet$recipeType(realmObject.realmGet$recipeType());
        unmanagedObject.realmSet$deviceId(realmObject.realmGet$deviceId());
        unmanagedObject.realmSet$endTimestamp(realmObject.realmGet$endTimestamp());
        unmanagedObject.realmSet$stateReceivedTimestamp(realmObject.realmGet$stateReceivedTimestamp());
        unmanagedObject.realmSet$isTimeEstimated(realmObject.realmGet$isTimeEstimated());
        unmanagedObject.realmSet$state(realmObject.realmGet$state());
        unmanagedObject.realmSet$primaryInfo(realmObject.realmGet$primaryInfo());
        unmanagedObject.realmSet$secondaryInfo(realmObject.realmGet$secondaryInfo());
        unmanagedObject.realmSet$separator(realmObject.realmGet$separator());
        unmanagedObject.realmSet$icon(realmObject.realmGet$icon());
        unmanagedObject.realmSet$leadingInfoText(realmObject.realmGet$leadingInfoText());
        unmanagedObject.realmSet$trailingInfoText(realmObject.realmGet$trailingInfoText());
        unmanagedObject.realmSet$recipeId(realmObject.realmGet$recipeId());
        unmanagedObject.realmSet$recipeImageUrl(realmObject.realmGet$recipeImageUrl());
        unmanagedObject.realmSet$messageTitle(realmObject.realmGet$messageTitle());
        unmanagedObject.realmSet$messageBody(realmObject.realmGet$messageBody());
        unmanagedObject.realmSet$messageCriticality(realmObject.realmGet$messageCriticality());
        unmanagedObject.realmSet$remainingDuration(realmObject.realmGet$remainingDuration());
        unmanagedObject.realmSet$messageTint(realmObject.realmGet$messageTint());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row behind realmObject with the values of newObject. The
     * return value is realmObject, the proxy already bound to that row, not the unmanaged
     * newObject. copyOrUpdate calls this only after finding a row with the same id.
     */
    public static CookingActivityDb update(Realm realm, CookingActivityDbColumnInfo columnInfo, CookingActivityDb realmObject, CookingActivityDb newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(CookingActivityDb.class);
        // The builder collects all 21 column values, id included, before one write applies them to
        // the stored object.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        // Nullable columns pass null straight through, so a null in newObject clears the stored
        // value instead of keeping it.
        builder.addString(columnInfo.cookingActivityIdColKey, newObject.realmGet$cookingActivityId());
        builder.addString(columnInfo.recipeTypeColKey, newObject.realmGet$recipeType());
        builder.addString(columnInfo.deviceIdColKey, newObject.realmGet$deviceId());
        builder.addDate(columnInfo.endTimestampColKey, newObject.realmGet$endTimestamp());
        builder.addDate(columnInfo.stateReceivedTimestampColKey, newObject.realmGet$stateReceivedTimestamp());
        // Primitive boolean, so the stored flag always takes newObject's value.
        builder.addBoolean(columnInfo.isTimeEstimatedColKey, newObject.realmGet$isTimeEstimated());
        builder.addString(columnInfo.stateColKey, newObject.realmGet$state());
        builder.addString(columnInfo.primaryInfoColKey, newObject.realmGet$primaryInfo());
        builder.addString(columnInfo.secondaryInfoColKey, newObject.realmGet$secondaryInfo());
        builder.addString(columnInfo.separatorColKey, newObject.realmGet$separator());
        builder.addString(columnInfo.iconColKey, newObject.realmGet$icon());
        builder.addString(columnInfo.leadingInfoTextColKey, newObject.realmGet$leadingInfoText());
        builder.addString(columnInfo.trailingInfoTextColKey, newObject.realmGet$trailingInfoText());
        builder.addString(columnInfo.recipeIdColKey, newObject.realmGet$recipeId());
        builder.addString(columnInfo.recipeImageUrlColKey, newObject.realmGet$recipeImageUrl());
        builder.addString(columnInfo.messageTitleColKey, newObject.realmGet$messageTitle());
        builder.addString(columnInfo.messageBodyColKey, newObject.realmGet$messageBody());
        builder.addString(columnInfo.messageCriticalityColKey, newObject.realmGet$messageCriticality());
        builder.addInteger(columnInfo.remainingDurationColKey, newObject.realmGet$remainingDuration());
        builder.addString(columnInfo.messageTintColKey, newObject.realmGet$messageTint());

        // Applies the collected values to the existing object rather than creating a row. Any
        // column not added above would keep its stored value, and all 21 are added.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Resolves this model's column keys from the Realm's schema at run time, so accessors never
     * depend on fixed column positions.
     */
    public static CookingActivityDbColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new CookingActivityDbColumnInfo(osSchemaInfo);
    }

    /**
     * Returns the same name that the schema info and the column info use to locate this model's
     * table.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Creates or updates one row from an org.json object. With update true and a stored row
     * matching "id", the proxy binds to that row. Otherwise a new row is created with the id as
     * primary key. Afterwards each key that is present is written and each absent key is left
     * untouched. For example, {"id":7,"state":"done"} against an existing row 7 changes only
     * state. A key present with JSON null sets the column to null, which the setters of required
     * columns reject with IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static CookingActivityDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No fields are excluded, so the empty list goes to both the update lookup and object
        // creation.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CookingActivityDb.class);
            CookingActivityDbColumnInfo columnInfo = (CookingActivityDbColumnInfo) realm.getSchema().getColumnInfo(CookingActivityDb.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = -1L;
            // JSONObject.isNull is also true when the key is absent. A missing id therefore skips
            // the lookup and is reported by the check further down.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the proxy built on the next line to the found row with default values
                    // refused, so its construction writes nothing to the stored data.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CookingActivityDb.class), false, excludeFields);
                    obj = new com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false, when the id was null or missing, or when no row
        // matched. In each of those cases a new object is created.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id passes null as the primary key value to createObjectInternal,
                    // which decides whether a null key is accepted for this integer column.
                    obj = (com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy) realm.createObjectInternal(CookingActivityDb.class, null, true, excludeFields);
                } else {
                    obj = (com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy) realm.createObjectInternal(CookingActivityDb.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Without an "id" key no row can be chosen or created, so the whole parse is
                // refused before any other field is touched.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // cookingActivityId is a required column, so the null branch goes to a setter that throws
        // IllegalArgumentException.
        if (json.has("cookingActivityId")) {
            if (json.isNull("cookingActivityId")) {
                obj.realmSet$cookingActivityId(null);
            } else {
                obj.realmSet$cookingActivityId((String) json.getString("cookingActivityId"));
            }
        }
        if (json.has("recipeType")) {
            if (json.isNull("recipeType")) {
                obj.realmSet$recipeType(null);
            } else {
                obj.realmSet$recipeType((String) json.getString("recipeType"));
            }
        }
        if (json.has("deviceId")) {
            if (json.isNull("deviceId")) {
                obj.realmSet$deviceId(null);
            } else {
                obj.realmSet$deviceId((String) json.getString("deviceId"));
            }
        }
        // A date may arrive as a string, which JsonUtils.stringToDate parses, or as a number,
        // which is taken as milliseconds since the epoch. For example, 1500 becomes 1.5 seconds
        // after midnight UTC on 1 January 1970.
        if (json.has("endTimestamp")) {
            if (json.isNull("endTimestamp")) {
                obj.realmSet$endTimestamp(null);
            } else {
                Object timestamp = json.get("endTimestamp");
                if (timestamp instanceof String) {
                    obj.realmSet$endTimestamp(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$endTimestamp(new Date(json.getLong("endTimestamp")));
                }
            }
        }
        // Same two encodings as endTimestamp. The column is required, so the null branch reaches a
        // setter that throws.
        if (json.has("stateReceivedTimestamp")) {
            if (json.isNull("stateReceivedTimestamp")) {
                obj.realmSet$stateReceivedTimestamp(null);
            } else {
                Object timestamp = json.get("stateReceivedTimestamp");
                if (timestamp instanceof String) {
                    obj.realmSet$stateReceivedTimestamp(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$stateReceivedTimestamp(new Date(json.getLong("stateReceivedTimestamp")));
                }
            }
        }
        // A primitive boolean cannot hold null, so a JSON null is refused here directly. An absent
        // key leaves the stored flag unchanged.
        if (json.has("isTimeEstimated")) {
            if (json.isNull("isTimeEstimated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTimeEstimated' to null.");
            } else {
                obj.realmSet$isTimeEstimated((boolean) json.getBoolean("isTimeEstimated"));
            }
        }
        // state is required, so an explicit JSON null makes its setter throw rather than clear the
        // column.
        if (json.has("state")) {
            if (json.isNull("state")) {
                obj.realmSet$state(null);
            } else {
                obj.realmSet$state((String) json.getString("state"));
            }
        }
        if (json.has("primaryInfo")) {
            if (json.isNull("primaryInfo")) {
                obj.realmSet$primaryInfo(null);
            } else {
                obj.realmSet$primaryInfo((String) json.getString("primaryInfo"));
            }
        }
        if (json.has("secondaryInfo")) {
            if (json.isNull("secondaryInfo")) {
                obj.realmSet$secondaryInfo(null);
            } else {
                obj.realmSet$secondaryInfo((String) json.getString("secondaryInfo"));
            }
        }
        if (json.has("separator")) {
            if (json.isNull("separator")) {
                obj.realmSet$separator(null);
            } else {
                obj.realmSet$separator((String) json.getString("separator"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                obj.realmSet$icon(null);
            } else {
                obj.realmSet$icon((String) json.getString("icon"));
            }
        }
        if (json.has("leadingInfoText")) {
            if (json.isNull("leadingInfoText")) {
                obj.realmSet$leadingInfoText(null);
            } else {
                obj.realmSet$leadingInfoText((String) json.getString("leadingInfoText"));
            }
        }
        if (json.has("trailingInfoText")) {
            if (json.isNull("trailingInfoText")) {
                obj.realmSet$trailingInfoText(null);
            } else {
                obj.realmSet$trailingInfoText((String) json.getString("trailingInfoText"));
            }
        }
        if (json.has("recipeId")) {
            if (json.isNull("recipeId")) {
                obj.realmSet$recipeId(null);
            } else {
                obj.realmSet$recipeId((String) json.getString("recipeId"));
            }
        }
        if (json.has("recipeImageUrl")) {
            if (json.isNull("recipeImageUrl")) {
                obj.realmSet$recipeImageUrl(null);
            } else {
                obj.realmSet$recipeImageUrl((String) json.getString("recipeImageUrl"));
            }
        }
        if (json.has("messageTitle")) {
            if (json.isNull("messageTitle")) {
                obj.realmSet$messageTitle(null);
            } else {
                obj.realmSet$messageTitle((String) json.getString("messageTitle"));
            }
        }
        if (json.has("messageBody")) {
            if (json.isNull("messageBody")) {
                obj.realmSet$messageBody(null);
            } else {
                obj.realmSet$messageBody((String) json.getString("messageBody"));
            }
        }
        if (json.has("messageCriticality")) {
            if (json.isNull("messageCriticality")) {
                obj.realmSet$messageCriticality(null);
            } else {
                obj.realmSet$messageCriticality((String) json.getString("messageCriticality"));
            }
        }
        // remainingDuration is a nullable Long, so JSON null clears it and a number is read with
        // getLong.
        if (json.has("remainingDuration")) {
            if (json.isNull("remainingDuration")) {
                obj.realmSet$remainingDuration(null);
            } else {
                obj.realmSet$remainingDuration((long) json.getLong("remainingDuration"));
            }
        }
        // Last field. The returned obj is managed and reflects every key that was present in the
        // JSON.
        if (json.has("messageTint")) {
            if (json.isNull("messageTint")) {
                obj.realmSet$messageTint(null);
            } else {
                obj.realmSet$messageTint((String) json.getString("messageTint"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a streaming JsonReader into an unmanaged CookingActivityDb, then
     * hands it to copyToRealmOrUpdate. As a result, a stored row with the same id is fully
     * overwritten and a new id creates a row. Unlike createOrUpdateUsingJsonObject, the keys
     * absent from the stream keep the model's own initial values, and these replace the stored
     * ones. Unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static CookingActivityDb createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        CookingActivityDb obj = new CookingActivityDb();
        // Set only when an "id" key is read. The check after the loop rejects input without a
        // primary key.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The integer primary key cannot be null. The exception is built by
                    // BodyTypeSetter.createNullValueException from the reader and the message.
                    throw BodyTypeSetter.createNullValueException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("cookingActivityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed, otherwise the reader is still positioned on
                    // the value and the next nextName call fails.
                    reader.skipValue();
                    obj.realmSet$cookingActivityId(null);
                } else {
                    obj.realmSet$cookingActivityId((String) reader.nextString());
                }
            } else if (name.equals("recipeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$recipeType(null);
                } else {
                    obj.realmSet$recipeType((String) reader.nextString());
                }
            } else if (name.equals("deviceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$deviceId(null);
                } else {
                    obj.realmSet$deviceId((String) reader.nextString());
                }
            } else if (name.equals("endTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$endTimestamp(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$endTimestamp(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    obj.realmSet$endTimestamp((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("stateReceivedTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$stateReceivedTimestamp(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$stateReceivedTimestamp(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$stateReceivedTimestamp((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("isTimeEstimated")) {
                // isTimeEstimated is a primitive boolean, so a JSON null is refused instead of
                // skipped.
                if (reader.peek() == JsonToken.NULL) {
                    throw BodyTypeSetter.createNullValueException(reader, "Trying to set non-nullable field 'isTimeEstimated' to null.");
                } else {
                    obj.realmSet$isTimeEstimated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("state")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$state(null);
                } else {
                    obj.realmSet$state((String) reader.nextString());
                }
            } else if (name.equals("primaryInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$primaryInfo(null);
                } else {
                    obj.realmSet$primaryInfo((String) reader.nextString());
                }
            } else if (name.equals("secondaryInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$secondaryInfo(null);
                } else {
                    obj.realmSet$secondaryInfo((String) reader.nextString());
                }
            } else if (name.equals("separator")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$separator(null);
                } else {
                    obj.realmSet$separator((String) reader.nextString());
                }
            } else if (name.equals("icon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$icon(null);
                } else {
                    obj.realmSet$icon((String) reader.nextString());
                }
            } else if (name.equals("leadingInfoText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$leadingInfoText(null);
                } else {
                    obj.realmSet$leadingInfoText((String) reader.nextString());
                }
            } else if (name.equals("trailingInfoText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$trailingInfoText(null);
                } else {
                    obj.realmSet$trailingInfoText((String) reader.nextString());
                }
            } else if (name.equals("recipeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$recipeId(null);
                } else {
                    obj.realmSet$recipeId((String) reader.nextString());
                }
            } else if (name.equals("recipeImageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$recipeImageUrl(null);
                } else {
                    obj.realmSet$recipeImageUrl((String) reader.nextString());
                }
            } else if (name.equals("messageTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$messageTitle(null);
                } else {
                    obj.realmSet$messageTitle((String) reader.nextString());
                }
            } else if (name.equals("messageBody")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$messageBody(null);
                } else {
                    obj.realmSet$messageBody((String) reader.nextString());
                }
            } else if (name.equals("messageCriticality")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$messageCriticality(null);
                } else {
                    obj.realmSet$messageCriticality((String) reader.nextString());
                }
            } else if (name.equals("remainingDuration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$remainingDuration(null);
                } else {
                    // Numbers are read as long. A JSON null leaves remainingDuration null, which
                    // the nullable column accepts.
                    obj.realmSet$remainingDuration((long) reader.nextLong());
                }
            } else if (name.equals("messageTint")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$messageTint(null);
                } else {
                    obj.realmSet$messageTint((String) reader.nextString());
                }
            } else {
                // skipValue discards the whole value of an unknown key, including nested arrays or
                // objects, so parsing continues with the next name.
                reader.skipValue();
            }
        }
        // The object must be closed before the primary-key check, so the reader is left past this
        // object even when the check throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copies the unmanaged object into the Realm, updating any row that has the same id, and
        // returns the managed result.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns the schema description built once when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object straight to the native table without creating a proxy and returns the row
     * key. A stored row with the same id raises a duplicate primary key exception instead of being
     * overwritten. Null values are skipped, so those columns keep the new row's initial contents.
     * The cache records the row key for each source object written.
     */
    public static long insert(Realm realm, CookingActivityDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by a Realm at the same path is not written again, and its
            // existing row key is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(CookingActivityDb.class);
        long tableNativePtr = table.getNativePtr();
        CookingActivityDbColumnInfo columnInfo = (CookingActivityDbColumnInfo) realm.getSchema().getColumnInfo(CookingActivityDb.class);
        long pkColumnKey = columnInfo.idColKey;
        // Boxed only so the duplicate-key exception can report the offending value.
        Object primaryKeyValue = (Object) object.realmGet$id();
        // nativeFindFirstInt returns -1 when no row has this id, and that is the only case in
        // which a row is created.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // Insert never overwrites. For example, inserting id 42 when row 42 exists stops here,
            // before any column of that row is changed.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the columns are written, so the mapping exists even if a later
        // column write fails.
        cache.put(object, rowIndex);
        String realmGet$cookingActivityId = object.realmGet$cookingActivityId();
        // Skipping null leaves the column at its initial state for a fresh row. The trailing false
        // passed to each native setter marks the write as a normal value rather than a default.
        if (realmGet$cookingActivityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cookingActivityIdColKey, rowIndex, realmGet$cookingActivityId, false);
        }
        String realmGet$recipeType = object.realmGet$recipeType();
        if (realmGet$recipeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeTypeColKey, rowIndex, realmGet$recipeType, false);
        }
        String realmGet$deviceId = object.realmGet$deviceId();
        if (realmGet$deviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
        }
        Date realmGet$endTimestamp = object.realmGet$endTimestamp();
        if (realmGet$endTimestamp != null) {
            // Dates are stored through getTime as epoch milliseconds.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimestampColKey, rowIndex, realmGet$endTimestamp.getTime(), false);
        }
        java.util.Date realmGet$stateReceivedTimestamp = object.realmGet$stateReceivedTimestamp();
        if (realmGet$stateReceivedTimestamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.stateReceivedTimestampColKey, rowIndex, realmGet$stateReceivedTimestamp.getTime(), false);
        }
        // Written unconditionally because a primitive boolean has no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTimeEstimatedColKey, rowIndex, object.realmGet$isTimeEstimated(), false);
        String realmGet$state = object.realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
        }
        String realmGet$primaryInfo = object.realmGet$primaryInfo();
        if (realmGet$primaryInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.primaryInfoColKey, rowIndex, realmGet$primaryInfo, false);
        }
        String realmGet$secondaryInfo = object.realmGet$secondaryInfo();
        if (realmGet$secondaryInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secondaryInfoColKey, rowIndex, realmGet$secondaryInfo, false);
        }
        String realmGet$separator = object.realmGet$separator();
        if (realmGet$separator != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.separatorColKey, rowIndex, realmGet$separator, false);
        }
        String realmGet$icon = object.realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
        }
        String realmGet$leadingInfoText = object.realmGet$leadingInfoText();
        if (realmGet$leadingInfoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leadingInfoTextColKey, rowIndex, realmGet$leadingInfoText, false);
        }
        String realmGet$trailingInfoText = object.realmGet$trailingInfoText();
        if (realmGet$trailingInfoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trailingInfoTextColKey, rowIndex, realmGet$trailingInfoText, false);
        }
        String realmGet$recipeId = object.realmGet$recipeId();
        if (realmGet$recipeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
        }
        String realmGet$recipeImageUrl = object.realmGet$recipeImageUrl();
        if (realmGet$recipeImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeImageUrlColKey, rowIndex, realmGet$recipeImageUrl, false);
        }
        String realmGet$messageTitle = object.realmGet$messageTitle();
        if (realmGet$messageTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTitleColKey, rowIndex, realmGet$messageTitle, false);
        }
        String realmGet$messageBody = object.realmGet$messageBody();
        if (realmGet$messageBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, realmGet$messageBody, false);
        }
        String realmGet$messageCriticality = object.realmGet$messageCriticality();
        if (realmGet$messageCriticality != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageCriticalityColKey, rowIndex, realmGet$messageCriticality, false);
        }
        Number realmGet$remainingDuration = object.realmGet$remainingDuration();
        if (realmGet$remainingDuration != null) {
            // longValue turns the boxed duration into the native long form.
            Table.nativeSetLong(tableNativePtr, columnInfo.remainingDurationColKey, rowIndex, realmGet$remainingDuration.longValue(), false);
        }
        String realmGet$messageTint = object.realmGet$messageTint();
        if (realmGet$messageTint != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTintColKey, rowIndex, realmGet$messageTint, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its native pointer and the column keys are fetched once
     * before the loop, and each object is then handled like the single-object version. Objects
     * already in the cache are skipped, so an object listed twice is written once instead of
     * tripping the duplicate-key check. Managed objects from a Realm at the same path are only
     * recorded in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CookingActivityDb.class);
        long tableNativePtr = table.getNativePtr();
        CookingActivityDbColumnInfo columnInfo = (CookingActivityDbColumnInfo) realm.getSchema().getColumnInfo(CookingActivityDb.class);
        long pkColumnKey = columnInfo.idColKey;
        CookingActivityDb object = null;
        while (objects.hasNext()) {
            object = (CookingActivityDb) objects.next();
            // Skips objects already written or recorded earlier in this batch or in the caller's
            // wider operation.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Records the existing row key for a managed object at the same path and
                    // writes nothing for it.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = (Object) object.realmGet$id();
            // Each object needs a new id. An id already stored, including one written earlier in
            // this same loop, raises the duplicate primary key exception.
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the column writes, matching the single-object insert.
            cache.put(object, rowIndex);
            String realmGet$cookingActivityId = object.realmGet$cookingActivityId();
            if (realmGet$cookingActivityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cookingActivityIdColKey, rowIndex, realmGet$cookingActivityId, false);
            }
            String realmGet$recipeType = object.realmGet$recipeType();
            if (realmGet$recipeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipeTypeColKey, rowIndex, realmGet$recipeType, false);
            }
            String realmGet$deviceId = object.realmGet$deviceId();
            if (realmGet$deviceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
            }
            Date realmGet$endTimestamp = object.realmGet$endTimestamp();
            if (realmGet$endTimestamp != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimestampColKey, rowIndex, realmGet$endTimestamp.getTime(), false);
            }
            java.util.Date realmGet$stateReceivedTimestamp = object.realmGet$stateReceivedTimestamp();
            if (realmGet$stateReceivedTimestamp != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.stateReceivedTimestampColKey, rowIndex, realmGet$stateReceivedTimestamp.getTime(), false);
            }
            // The primitive flag is always written. Null reference values in the checks around it
            // are skipped.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTimeEstimatedColKey, rowIndex, object.realmGet$isTimeEstimated(), false);
            String realmGet$state = object.realmGet$state();
            if (realmGet$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
            }
            String realmGet$primaryInfo = object.realmGet$primaryInfo();
            if (realmGet$primaryInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.primaryInfoColKey, rowIndex, realmGet$primaryInfo, false);
            }
            String realmGet$secondaryInfo = object.realmGet$secondaryInfo();
            if (realmGet$secondaryInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.secondaryInfoColKey, rowIndex, realmGet$secondaryInfo, false);
            }
            String realmGet$separator = object.realmGet$separator();
            if (realmGet$separator != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.separatorColKey, rowIndex, realmGet$separator, false);
            }
            String realmGet$icon = object.realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
            }
            String realmGet$leadingInfoText = object.realmGet$leadingInfoText();
            if (realmGet$leadingInfoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.leadingInfoTextColKey, rowIndex, realmGet$leadingInfoText, false);
            }
            String realmGet$trailingInfoText = object.realmGet$trailingInfoText();
            if (realmGet$trailingInfoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.trailingInfoTextColKey, rowIndex, realmGet$trailingInfoText, false);
            }
            String realmGet$recipeId = object.realmGet$recipeId();
            if (realmGet$recipeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
            }
            String realmGet$recipeImageUrl = object.realmGet$recipeImageUrl();
            if (realmGet$recipeImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipeImageUrlColKey, rowIndex, realmGet$recipeImageUrl, false);
            }
            String realmGet$messageTitle = object.realmGet$messageTitle();
            if (realmGet$messageTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageTitleColKey, rowIndex, realmGet$messageTitle, false);
            }
            String realmGet$messageBody = object.realmGet$messageBody();
            if (realmGet$messageBody != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, realmGet$messageBody, false);
            }
            String realmGet$messageCriticality = object.realmGet$messageCriticality();
            if (realmGet$messageCriticality != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageCriticalityColKey, rowIndex, realmGet$messageCriticality, false);
            }
            Number realmGet$remainingDuration = object.realmGet$remainingDuration();
            if (realmGet$remainingDuration != null) {
                // The last two columns follow the same skip-on-null rule. Nothing is returned, and
                // the row keys are available to the caller through the cache.
                Table.nativeSetLong(tableNativePtr, columnInfo.remainingDurationColKey, rowIndex, realmGet$remainingDuration.longValue(), false);
            }
            String realmGet$messageTint = object.realmGet$messageTint();
            if (realmGet$messageTint != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageTintColKey, rowIndex, realmGet$messageTint, false);
            }
        }
    }

    /**
     * Like insert, but a stored row with the same id is reused instead of rejected, and every
     * column is written. Null values are written as explicit nulls, so the stored row ends up
     * matching the object exactly. For example, row 42 with icon "a" and an object whose icon is
     * null leaves icon null afterwards.
     */
    public static long insertOrUpdate(Realm realm, CookingActivityDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Already managed by a Realm at the same path, so the existing row key is returned and
            // nothing is written.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(CookingActivityDb.class);
        long tableNativePtr = table.getNativePtr();
        CookingActivityDbColumnInfo columnInfo = (CookingActivityDbColumnInfo) realm.getSchema().getColumnInfo(CookingActivityDb.class);
        long pkColumnKey = columnInfo.idColKey;
        object.realmGet$id();
        // Finds the row for this id. -1 means none exists, and a row is created with this primary
        // key.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        // The row key is recorded whether the row was found or newly created.
        cache.put(object, rowIndex);
        String realmGet$cookingActivityId = object.realmGet$cookingActivityId();
        if (realmGet$cookingActivityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cookingActivityIdColKey, rowIndex, realmGet$cookingActivityId, false);
        } else {
            // nativeSetNull clears a value left from the earlier state of an existing row. Insert
            // does not need this step, because it only writes fresh rows.
            Table.nativeSetNull(tableNativePtr, columnInfo.cookingActivityIdColKey, rowIndex, false);
        }
        String realmGet$recipeType = object.realmGet$recipeType();
        if (realmGet$recipeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeTypeColKey, rowIndex, realmGet$recipeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipeTypeColKey, rowIndex, false);
        }
        String realmGet$deviceId = object.realmGet$deviceId();
        if (realmGet$deviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, false);
        }
        Date realmGet$endTimestamp = object.realmGet$endTimestamp();
        if (realmGet$endTimestamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimestampColKey, rowIndex, realmGet$endTimestamp.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimestampColKey, rowIndex, false);
        }
        java.util.Date realmGet$stateReceivedTimestamp = object.realmGet$stateReceivedTimestamp();
        if (realmGet$stateReceivedTimestamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.stateReceivedTimestampColKey, rowIndex, realmGet$stateReceivedTimestamp.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateReceivedTimestampColKey, rowIndex, false);
        }
        // The flag is overwritten on every call, whether the row is new or reused.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTimeEstimatedColKey, rowIndex, object.realmGet$isTimeEstimated(), false);
        String realmGet$state = object.realmGet$state();
        if (realmGet$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateColKey, rowIndex, false);
        }
        String realmGet$primaryInfo = object.realmGet$primaryInfo();
        if (realmGet$primaryInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.primaryInfoColKey, rowIndex, realmGet$primaryInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.primaryInfoColKey, rowIndex, false);
        }
        String realmGet$secondaryInfo = object.realmGet$secondaryInfo();
        if (realmGet$secondaryInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secondaryInfoColKey, rowIndex, realmGet$secondaryInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.secondaryInfoColKey, rowIndex, false);
        }
        String realmGet$separator = object.realmGet$separator();
        if (realmGet$separator != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.separatorColKey, rowIndex, realmGet$separator, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.separatorColKey, rowIndex, false);
        }
        String realmGet$icon = object.realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, rowIndex, false);
        }
        String realmGet$leadingInfoText = object.realmGet$leadingInfoText();
        if (realmGet$leadingInfoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leadingInfoTextColKey, rowIndex, realmGet$leadingInfoText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.leadingInfoTextColKey, rowIndex, false);
        }
        String realmGet$trailingInfoText = object.realmGet$trailingInfoText();
        if (realmGet$trailingInfoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trailingInfoTextColKey, rowIndex, realmGet$trailingInfoText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trailingInfoTextColKey, rowIndex, false);
        }
        String realmGet$recipeId = object.realmGet$recipeId();
        if (realmGet$recipeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, false);
        }
        String realmGet$recipeImageUrl = object.realmGet$recipeImageUrl();
        if (realmGet$recipeImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipeImageUrlColKey, rowIndex, realmGet$recipeImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipeImageUrlColKey, rowIndex, false);
        }
        String realmGet$messageTitle = object.realmGet$messageTitle();
        if (realmGet$messageTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTitleColKey, rowIndex, realmGet$messageTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageTitleColKey, rowIndex, false);
        }
        String realmGet$messageBody = object.realmGet$messageBody();
        if (realmGet$messageBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, realmGet$messageBody, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, false);
        }
        String realmGet$messageCriticality = object.realmGet$messageCriticality();
        if (realmGet$messageCriticality != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageCriticalityColKey, rowIndex, realmGet$messageCriticality, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageCriticalityColKey, rowIndex, false);
        }
        Number realmGet$remainingDuration = object.realmGet$remainingDuration();
        if (realmGet$remainingDuration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.remainingDurationColKey, rowIndex, realmGet$remainingDuration.longValue(), false);
        } else {
            // remainingDuration is cleared when the object holds null, so an earlier duration does
            // not survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.remainingDurationColKey, rowIndex, false);
        }
        String realmGet$messageTint = object.realmGet$messageTint();
        if (realmGet$messageTint != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTintColKey, rowIndex, realmGet$messageTint, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageTintColKey, rowIndex, false);
        }
        // Returns the key of the row that now holds the object's values.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Table and column keys are fetched once, each new object is
     * matched to a row by id, and that row is reused or created. Null values overwrite stored data
     * with nulls. Objects already in the cache are skipped, and managed objects from a Realm at
     * the same path are only recorded in it.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CookingActivityDb.class);
        long tableNativePtr = table.getNativePtr();
        CookingActivityDbColumnInfo columnInfo = (CookingActivityDbColumnInfo) realm.getSchema().getColumnInfo(CookingActivityDb.class);
        long pkColumnKey = columnInfo.idColKey;
        CookingActivityDb object = null;
        while (objects.hasNext()) {
            object = (CookingActivityDb) objects.next();
            // An object met earlier in this operation keeps its first write and is not written
            // again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects at the same path need no write, and their row key is cached
                    // for later lookups.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            object.realmGet$id();
            // If the same id appears twice in the batch, the second object overwrites the row
            // written for the first instead of failing.
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            // Cached before the column writes so later references in the batch find it.
            cache.put(object, rowIndex);
            String realmGet$cookingActivityId = object.realmGet$cookingActivityId();
            if (realmGet$cookingActivityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cookingActivityIdColKey, rowIndex, realmGet$cookingActivityId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cookingActivityIdColKey, rowIndex, false);
            }
            String realmGet$recipeType = object.realmGet$recipeType();
            if (realmGet$recipeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipeTypeColKey, rowIndex, realmGet$recipeType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipeTypeColKey, rowIndex, false);
            }
            String realmGet$deviceId = object.realmGet$deviceId();
            if (realmGet$deviceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, false);
            }
            Date realmGet$endTimestamp = object.realmGet$endTimestamp();
            if (realmGet$endTimestamp != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimestampColKey, rowIndex, realmGet$endTimestamp.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.endTimestampColKey, rowIndex, false);
            }
            java.util.Date realmGet$stateReceivedTimestamp = object.realmGet$stateReceivedTimestamp();
            if (realmGet$stateReceivedTimestamp != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.stateReceivedTimestampColKey, rowIndex, realmGet$stateReceivedTimestamp.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stateReceivedTimestampColKey, rowIndex, false);
            }
            // Written unconditionally since the primitive cannot be null.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTimeEstimatedColKey, rowIndex, object.realmGet$isTimeEstimated(), false);
            String realmGet$state = object.realmGet$state();
            if (realmGet$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stateColKey, rowIndex, false);
            }
            String realmGet$primaryInfo = object.realmGet$primaryInfo();
            if (realmGet$primaryInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.primaryInfoColKey, rowIndex, realmGet$primaryInfo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.primaryInfoColKey, rowIndex, false);
            }
            String realmGet$secondaryInfo = object.realmGet$secondaryInfo();
            if (realmGet$secondaryInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.secondaryInfoColKey, rowIndex, realmGet$secondaryInfo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.secondaryInfoColKey, rowIndex, false);
            }
            String realmGet$separator = object.realmGet$separator();
            if (realmGet$separator != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.separatorColKey, rowIndex, realmGet$separator, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.separatorColKey, rowIndex, false);
            }
            String realmGet$icon = object.realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, rowIndex, false);
            }
            String realmGet$leadingInfoText = object.realmGet$leadingInfoText();
            if (realmGet$leadingInfoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.leadingInfoTextColKey, rowIndex, realmGet$leadingInfoText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.leadingInfoTextColKey, rowIndex, false);
            }
            String realmGet$trailingInfoText = object.realmGet$trailingInfoText();
            if (realmGet$trailingInfoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.trailingInfoTextColKey, rowIndex, realmGet$trailingInfoText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.trailingInfoTextColKey, rowIndex, false);
            }
            String realmGet$recipeId = object.realmGet$recipeId();
            if (realmGet$recipeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, false);
            }
            String realmGet$recipeImageUrl = object.realmGet$recipeImageUrl();
            if (realmGet$recipeImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipeImageUrlColKey, rowIndex, realmGet$recipeImageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipeImageUrlColKey, rowIndex, false);
            }
            String realmGet$messageTitle = object.realmGet$messageTitle();
            if (realmGet$messageTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageTitleColKey, rowIndex, realmGet$messageTitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageTitleColKey, rowIndex, false);
            }
            String realmGet$messageBody = object.realmGet$messageBody();
            if (realmGet$messageBody != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, realmGet$messageBody, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageBodyColKey, rowIndex, false);
            }
            String realmGet$messageCriticality = object.realmGet$messageCriticality();
            if (realmGet$messageCriticality != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageCriticalityColKey, rowIndex, realmGet$messageCriticality, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageCriticalityColKey, rowIndex, false);
            }
            Number realmGet$remainingDuration = object.realmGet$remainingDuration();
            if (realmGet$remainingDuration != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.remainingDurationColKey, rowIndex, realmGet$remainingDuration.longValue(), false);
            } else {
                // Clearing here keeps the rule that every column of the row mirrors the object
                // after the call.
                Table.nativeSetNull(tableNativePtr, columnInfo.remainingDurationColKey, rowIndex, false);
            }
            String realmGet$messageTint = object.realmGet$messageTint();
            if (realmGet$messageTint != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageTintColKey, rowIndex, realmGet$messageTint, false);
            } else {
                // Last column. The loop then moves on to the next object, and the row keys reach
                // the caller through the cache.
                Table.nativeSetNull(tableNativePtr, columnInfo.messageTintColKey, rowIndex, false);
            }
        }
    }

    /**
     * Creates a proxy over an existing row. The context is filled, the constructor reads it
     * through realm$injectObjectContext, and the context is cleared so it cannot leak into a later
     * construction on this thread. Default values are refused, so construction cannot change the
     * row.
     */
    public static com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CookingActivityDb.class), false, Collections.emptyList());
        com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy obj = new com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Two proxies are equal only if they belong to Realms at the same path, in the same frozen
     * state, at the same version, in the same table, and point at the same object key. For
     * example, two views of object key 5 where only one is frozen are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so only another proxy of this exact class can match. An
        // unmanaged CookingActivityDb never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy aCookingActivityDb = (com_evromex_android_foundation_data_notificationcenter_cookingactivities_model_CookingActivityDbRealmProxy)o;

        BaseRealm otherRealm = aCookingActivityDb.proxyState.getRealm$realm();

        BaseRealm realm = proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different versions are snapshots of different states, so they are kept
        // apart even when their keys match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = ProxyHelper.getTableName(proxyState);
        String otherTableName = ProxyHelper.getTableName(aCookingActivityDb.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key identifies the row inside the table once path, state, version and table
        // name all match.
        return proxyState.getRow$realm().getObjectKey() == aCookingActivityDb.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Combines the Realm path, table name and object key with the usual multiply-by-31 scheme,
     * starting from 17. It leaves out the frozen flag and version, but equal proxies always share
     * these three inputs, so they get equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ProxyHelper.getTableName(proxyState);
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR-ing its upper half onto its lower half. For
        // example, key 5 gives 5 ^ 0 = 5, and key 4294967297 (upper 1, lower 1) gives 0.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Binds this proxy to the Realm, row, column keys, default-value flag and excluded fields that
     * the caller put into the thread-local object context. The null check makes the method run
     * once, so a repeated call cannot rebind an existing proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Stored in the instance so accessors can reach column keys without going back to the
        // thread-local context, which is cleared right after construction.
        this.columnInfo = (CookingActivityDbColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<CookingActivityDb>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * checkIfValid runs before the read, so use from a Realm that can no longer be used fails
     * before the row is touched. The result is cast from the row's string value.
     */
    @Override
    public String realmGet$cookingActivityId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cookingActivityIdColKey);
    }

    /**
     * Two modes, used by every setter in this class. While the proxy is under construction, a
     * write happens only when default values are accepted, and it goes through the table with the
     * default flag set to true. Afterwards the Realm is checked and the row is written normally.
     * cookingActivityId is a required column, so null is rejected in both modes before anything is
     * written.
     */
    @Override
    public void realmSet$cookingActivityId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Default values are refused here, which is what copyOrUpdate and newProxyInstance
                // ask for, so a field initializer run during construction leaves the stored value
                // alone.
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cookingActivityId' to null.");
            }
            row.getTable().setString(columnInfo.cookingActivityIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cookingActivityId' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.cookingActivityIdColKey, value);
        }
    }

    /**
     * Nullable column, so the returned string may be null.
     */
    @Override
    public String realmGet$recipeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipeTypeColKey);
    }

    /**
     * Nullable column. Null clears it in both modes instead of throwing, and non-null values are
     * stored as strings.
     */
    @Override
    public void realmSet$recipeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The write is flagged as a default, since it happens while the object is being
                // built.
                row.getTable().setNull(columnInfo.recipeTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipeTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.recipeTypeColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.recipeTypeColKey, value);
        }
    }

    /**
     * Reads the nullable deviceId column after the Realm check.
     */
    @Override
    public String realmGet$deviceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceIdColKey);
    }

    /**
     * Nullable: null clears the column, and the rest follows the two-mode pattern of the
     * cookingActivityId setter.
     */
    @Override
    public void realmSet$deviceId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deviceIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.deviceIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.deviceIdColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.deviceIdColKey, value);
        }
    }

    /**
     * Checks for null first, so an empty date column returns null rather than being read as a
     * date.
     */
    @Override
    public Date realmGet$endTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endTimestampColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endTimestampColKey);
    }

    /**
     * Nullable date. Null clears the column in both modes, and other values are written with
     * setDate.
     */
    @Override
    public void realmSet$endTimestamp(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endTimestampColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.endTimestampColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.endTimestampColKey);
                return;
            }
            proxyState.getRow$realm().setDate(columnInfo.endTimestampColKey, value);
        }
    }

    /**
     * Reads the date without a null check because the schema marks this column as required.
     */
    @Override
    public java.util.Date realmGet$stateReceivedTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.stateReceivedTimestampColKey);
    }

    /**
     * Required date, so null throws in both modes. During construction the value is written as a
     * default only when defaults are accepted.
     */
    @Override
    public void realmSet$stateReceivedTimestamp(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stateReceivedTimestamp' to null.");
            }
            row.getTable().setDate(columnInfo.stateReceivedTimestampColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stateReceivedTimestamp' to null.");
            }
            proxyState.getRow$realm().setDate(columnInfo.stateReceivedTimestampColKey, value);
        }
    }

    /**
     * The row value is returned as a primitive, so this getter never yields null.
     */
    @Override
    public boolean realmGet$isTimeEstimated() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTimeEstimatedColKey);
    }

    /**
     * No null check is needed for a primitive. During construction the flag is written only when
     * defaults are accepted, and afterwards only after the Realm check.
     */
    @Override
    public void realmSet$isTimeEstimated(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTimeEstimatedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isTimeEstimatedColKey, value);
        }
    }

    /**
     * Reads the required state column after the Realm check.
     */
    @Override
    public String realmGet$state() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stateColKey);
    }

    /**
     * state is required, so null throws IllegalArgumentException whether or not the object is
     * under construction.
     */
    @Override
    public void realmSet$state(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            row.getTable().setString(columnInfo.stateColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.stateColKey, value);
        }
    }

    /**
     * Reads primaryInfo, which is nullable and may return null.
     */
    @Override
    public String realmGet$primaryInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.primaryInfoColKey);
    }

    /**
     * Nullable string: null clears the column, and otherwise the standard two-mode write applies.
     */
    @Override
    public void realmSet$primaryInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.primaryInfoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.primaryInfoColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.primaryInfoColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.primaryInfoColKey, value);
        }
    }

    /**
     * Reads the nullable secondaryInfo column after the Realm check.
     */
    @Override
    public String realmGet$secondaryInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.secondaryInfoColKey);
    }

    /**
     * Same nullable pattern as primaryInfo: null clears, and strings are written as defaults
     * during construction or as normal writes afterwards.
     */
    @Override
    public void realmSet$secondaryInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.secondaryInfoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.secondaryInfoColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.secondaryInfoColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.secondaryInfoColKey, value);
        }
    }

    /**
     * Reads the nullable separator string after the Realm check.
     */
    @Override
    public String realmGet$separator() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.separatorColKey);
    }

    /**
     * Null clears separator. During construction nothing is written unless defaults are accepted.
     */
    @Override
    public void realmSet$separator(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.separatorColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.separatorColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.separatorColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.separatorColKey, value);
        }
    }

    /**
     * Reads the nullable icon string after the Realm check.
     */
    @Override
    public String realmGet$icon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconColKey);
    }

    /**
     * Nullable icon: null clears the column in both modes, and non-null strings are written
     * normally.
     */
    @Override
    public void realmSet$icon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.iconColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.iconColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.iconColKey, value);
        }
    }

    /**
     * Reads the nullable leadingInfoText column after the Realm check.
     */
    @Override
    public String realmGet$leadingInfoText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.leadingInfoTextColKey);
    }

    /**
     * Null clears leadingInfoText. The under-construction branch writes only when defaults are
     * accepted.
     */
    @Override
    public void realmSet$leadingInfoText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.leadingInfoTextColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.leadingInfoTextColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.leadingInfoTextColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.leadingInfoTextColKey, value);
        }
    }

    /**
     * Reads the nullable trailingInfoText column after the Realm check.
     */
    @Override
    public String realmGet$trailingInfoText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trailingInfoTextColKey);
    }

    /**
     * Null clears trailingInfoText in both modes, and other values follow the standard write.
     */
    @Override
    public void realmSet$trailingInfoText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trailingInfoTextColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.trailingInfoTextColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.trailingInfoTextColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.trailingInfoTextColKey, value);
        }
    }

    /**
     * Reads the nullable recipeId column after the Realm check.
     */
    @Override
    public String realmGet$recipeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipeIdColKey);
    }

    /**
     * Nullable recipeId: null clears the column, and non-null values are written as strings.
     */
    @Override
    public void realmSet$recipeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipeIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipeIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.recipeIdColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.recipeIdColKey, value);
        }
    }

    /**
     * Reads the nullable recipeImageUrl column after the Realm check.
     */
    @Override
    public String realmGet$recipeImageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipeImageUrlColKey);
    }

    /**
     * Null clears recipeImageUrl. During construction a write happens only when defaults are
     * accepted.
     */
    @Override
    public void realmSet$recipeImageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipeImageUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipeImageUrlColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.recipeImageUrlColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.recipeImageUrlColKey, value);
        }
    }

    /**
     * Reads the nullable messageTitle column after the Realm check.
     */
    @Override
    public String realmGet$messageTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageTitleColKey);
    }

    /**
     * Nullable messageTitle: null clears it in both modes, and other values follow the two-mode
     * write.
     */
    @Override
    public void realmSet$messageTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageTitleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageTitleColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageTitleColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.messageTitleColKey, value);
        }
    }

    /**
     * Reads the nullable messageBody column after the Realm check.
     */
    @Override
    public String realmGet$messageBody() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageBodyColKey);
    }

    /**
     * Null clears messageBody, and non-null strings are stored through the table or the row
     * depending on the construction state.
     */
    @Override
    public void realmSet$messageBody(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageBodyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageBodyColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageBodyColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.messageBodyColKey, value);
        }
    }

    /**
     * Reads the nullable messageCriticality column after the Realm check.
     */
    @Override
    public String realmGet$messageCriticality() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageCriticalityColKey);
    }

    /**
     * Nullable messageCriticality: null clears the column in both modes.
     */
    @Override
    public void realmSet$messageCriticality(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageCriticalityColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageCriticalityColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageCriticalityColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.messageCriticalityColKey, value);
        }
    }

    /**
     * Checks isNull first, because getLong on an empty column would not give null. An empty column
     * therefore returns null, and a stored value is boxed into a Long.
     */
    @Override
    public Long realmGet$remainingDuration() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.remainingDurationColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.remainingDurationColKey);
    }

    /**
     * Nullable Long. Null clears the column, and other values are written with setLong, which
     * takes the unboxed long.
     */
    @Override
    public void realmSet$remainingDuration(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remainingDurationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.remainingDurationColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.remainingDurationColKey);
                return;
            }
            proxyState.getRow$realm().setLong(columnInfo.remainingDurationColKey, value);
        }
    }

    /**
     * Reads the nullable messageTint column after the Realm check.
     */
    @Override
    public String realmGet$messageTint() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageTintColKey);
    }

    /**
     * Null clears messageTint. During construction the write happens only when defaults are
     * accepted.
     */
    @Override
    public void realmSet$messageTint(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageTintColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageTintColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageTintColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.messageTintColKey, value);
        }
    }

    /**
     * The id is stored in a long column and narrowed to int on the way out.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction the assignment is ignored,
     * so the id passed at creation stays. Afterwards any call checks the Realm and then always
     * throws RealmException, whatever the value.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Renders each column as {name:value} inside "CookingActivityDb = proxy[...]", for example
     * "CookingActivityDb = proxy[{id:7},{cookingActivityId:abc},...". A proxy that is no longer
     * valid returns "Invalid object" instead of reading its row.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CookingActivityDb = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cookingActivityId:");
        stringBuilder.append(realmGet$cookingActivityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipeType:");
        // Nullable columns print the literal text null through a ternary. The required columns
        // above and below append their getter's value directly.
        stringBuilder.append(realmGet$recipeType() != null ? realmGet$recipeType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceId:");
        stringBuilder.append(realmGet$deviceId() != null ? realmGet$deviceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTimestamp:");
        stringBuilder.append(realmGet$endTimestamp() != null ? realmGet$endTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stateReceivedTimestamp:");
        stringBuilder.append(realmGet$stateReceivedTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTimeEstimated:");
        stringBuilder.append(realmGet$isTimeEstimated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primaryInfo:");
        stringBuilder.append(realmGet$primaryInfo() != null ? realmGet$primaryInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondaryInfo:");
        stringBuilder.append(realmGet$secondaryInfo() != null ? realmGet$secondaryInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{separator:");
        stringBuilder.append(realmGet$separator() != null ? realmGet$separator() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon() != null ? realmGet$icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leadingInfoText:");
        stringBuilder.append(realmGet$leadingInfoText() != null ? realmGet$leadingInfoText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trailingInfoText:");
        stringBuilder.append(realmGet$trailingInfoText() != null ? realmGet$trailingInfoText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipeId:");
        stringBuilder.append(realmGet$recipeId() != null ? realmGet$recipeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipeImageUrl:");
        stringBuilder.append(realmGet$recipeImageUrl() != null ? realmGet$recipeImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageTitle:");
        stringBuilder.append(realmGet$messageTitle() != null ? realmGet$messageTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageBody:");
        stringBuilder.append(realmGet$messageBody() != null ? realmGet$messageBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageCriticality:");
        stringBuilder.append(realmGet$messageCriticality() != null ? realmGet$messageCriticality() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remainingDuration:");
        stringBuilder.append(realmGet$remainingDuration() != null ? realmGet$remainingDuration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageTint:");
        // The last value and the closing "}]" go to RequestHelpers.appendAndToString, and its
        // string result is returned.
        return RequestHelpers.appendAndToString(stringBuilder, realmGet$messageTint() != null ? realmGet$messageTint() : "null", "}]");
    }

    /**
     * Holds the model name that identifies this table. createExpectedObjectSchemaInfo and
     * getSimpleClassName both read it, and CookingActivityDbColumnInfo looks the schema up under
     * the same text.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CookingActivityDb";
    }

    /**
     * Describes the table this proxy expects: 21 persisted properties and no computed ones,
     * matching the counts passed to the builder. The per-property flags are primary key, indexed
     * and required. id is the only primary key, no property is indexed, and the required ones are
     * id, cookingActivityId, stateReceivedTimestamp, isTimeEstimated and state. These are exactly
     * the columns whose setters and JSON readers reject null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", ClassNameHelper.INTERNAL_CLASS_NAME, false, 21, 0);
        // Flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Required string, which is why realmSet$cookingActivityId throws on null.
        builder.addPersistedProperty("", "cookingActivityId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "recipeType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "deviceId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "endTimestamp", RealmFieldType.DATE, false, false, false);
        // Required date, matching its getter, which reads without a null check, and its setter,
        // which throws on null.
        builder.addPersistedProperty("", "stateReceivedTimestamp", RealmFieldType.DATE, false, false, true);
        // Required boolean, which is why the JSON readers reject null for isTimeEstimated.
        builder.addPersistedProperty("", "isTimeEstimated", RealmFieldType.BOOLEAN, false, false, true);
        // Required string, which the state setter enforces by throwing on null.
        builder.addPersistedProperty("", "state", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "primaryInfo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "secondaryInfo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "separator", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "leadingInfoText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "trailingInfoText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "recipeId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "recipeImageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "messageTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "messageBody", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "messageCriticality", RealmFieldType.STRING, false, false, false);
        // Nullable INTEGER column, which is why the model exposes remainingDuration as a boxed
        // Long.
        builder.addPersistedProperty("", "remainingDuration", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "messageTint", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Holds the native column key for each of the 21 persisted fields. Proxies share one instance
     * through the object context, and copy produces an independent copy when one is needed.
     */
    public static final class CookingActivityDbColumnInfo extends ColumnInfo {

        /**
         * Each key is resolved from the schema at run time, and every getter, setter, builder call
         * and native write in this file uses these keys.
         */
        long idColKey;
        long cookingActivityIdColKey;
        long recipeTypeColKey;
        long deviceIdColKey;
        long endTimestampColKey;
        long stateReceivedTimestampColKey;
        long isTimeEstimatedColKey;
        long stateColKey;
        long primaryInfoColKey;
        long secondaryInfoColKey;
        long separatorColKey;
        long iconColKey;
        long leadingInfoTextColKey;
        long trailingInfoTextColKey;
        long recipeIdColKey;
        long recipeImageUrlColKey;
        long messageTitleColKey;
        long messageBodyColKey;
        long messageCriticalityColKey;
        long remainingDurationColKey;
        long messageTintColKey;

        /**
         * Looks up this model's schema under the name "CookingActivityDb" and records one column
         * per field. super(21) sizes the details for exactly the 21 fields added below.
         */
        public CookingActivityDbColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CookingActivityDb");
            // addColumnDetails takes the Java field name and the stored column name, both "id"
            // here, and returns the column key saved in the field.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.cookingActivityIdColKey = addColumnDetails("cookingActivityId", "cookingActivityId", objectSchemaInfo);
            this.recipeTypeColKey = addColumnDetails("recipeType", "recipeType", objectSchemaInfo);
            this.deviceIdColKey = addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            this.endTimestampColKey = addColumnDetails("endTimestamp", "endTimestamp", objectSchemaInfo);
            this.stateReceivedTimestampColKey = addColumnDetails("stateReceivedTimestamp", "stateReceivedTimestamp", objectSchemaInfo);
            this.isTimeEstimatedColKey = addColumnDetails("isTimeEstimated", "isTimeEstimated", objectSchemaInfo);
            this.stateColKey = addColumnDetails("state", "state", objectSchemaInfo);
            this.primaryInfoColKey = addColumnDetails("primaryInfo", "primaryInfo", objectSchemaInfo);
            this.secondaryInfoColKey = addColumnDetails("secondaryInfo", "secondaryInfo", objectSchemaInfo);
            this.separatorColKey = addColumnDetails("separator", "separator", objectSchemaInfo);
            this.iconColKey = addColumnDetails("icon", "icon", objectSchemaInfo);
            this.leadingInfoTextColKey = addColumnDetails("leadingInfoText", "leadingInfoText", objectSchemaInfo);
            this.trailingInfoTextColKey = addColumnDetails("trailingInfoText", "trailingInfoText", objectSchemaInfo);
            this.recipeIdColKey = addColumnDetails("recipeId", "recipeId", objectSchemaInfo);
            this.recipeImageUrlColKey = addColumnDetails("recipeImageUrl", "recipeImageUrl", objectSchemaInfo);
            this.messageTitleColKey = addColumnDetails("messageTitle", "messageTitle", objectSchemaInfo);
            this.messageBodyColKey = addColumnDetails("messageBody", "messageBody", objectSchemaInfo);
            this.messageCriticalityColKey = addColumnDetails("messageCriticality", "messageCriticality", objectSchemaInfo);
            this.remainingDurationColKey = addColumnDetails("remainingDuration", "remainingDuration", objectSchemaInfo);
            this.messageTintColKey = addColumnDetails("messageTint", "messageTint", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its own details with the given mutability, and
         * the column keys are then transferred by copy(src, this).
         */
        public CookingActivityDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance carrying the same keys, so a caller can hold a snapshot of the
         * column info with the requested mutability.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new CookingActivityDbColumnInfo(this, mutable);
        }

        /**
         * Copies all 21 column keys field by field. Both arguments are cast to this class, so
         * passing column info of another model throws ClassCastException before any key is copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CookingActivityDbColumnInfo src = (CookingActivityDbColumnInfo) rawSrc;
            final CookingActivityDbColumnInfo dst = (CookingActivityDbColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.cookingActivityIdColKey = src.cookingActivityIdColKey;
            dst.recipeTypeColKey = src.recipeTypeColKey;
            dst.deviceIdColKey = src.deviceIdColKey;
            dst.endTimestampColKey = src.endTimestampColKey;
            dst.stateReceivedTimestampColKey = src.stateReceivedTimestampColKey;
            dst.isTimeEstimatedColKey = src.isTimeEstimatedColKey;
            dst.stateColKey = src.stateColKey;
            dst.primaryInfoColKey = src.primaryInfoColKey;
            dst.secondaryInfoColKey = src.secondaryInfoColKey;
            dst.separatorColKey = src.separatorColKey;
            dst.iconColKey = src.iconColKey;
            dst.leadingInfoTextColKey = src.leadingInfoTextColKey;
            dst.trailingInfoTextColKey = src.trailingInfoTextColKey;
            dst.recipeIdColKey = src.recipeIdColKey;
            dst.recipeImageUrlColKey = src.recipeImageUrlColKey;
            dst.messageTitleColKey = src.messageTitleColKey;
            dst.messageBodyColKey = src.messageBodyColKey;
            dst.messageCriticalityColKey = src.messageCriticalityColKey;
            dst.remainingDurationColKey = src.remainingDurationColKey;
            dst.messageTintColKey = src.messageTintColKey;
        }
    }
}
