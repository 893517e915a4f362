/*
 * Maps the NotificationCenterItemDb model onto a Realm table row through a proxy subclass whose
 * twelve realmGet$/realmSet$ accessor pairs read and write columns via a shared ProxyState and the
 * column keys held in NotificationCenterItemDbColumnInfo. Static helpers bring outside data into
 * rows, all keyed on the string primary key localId: JSON objects and streams, unmanaged instances
 * through copyOrUpdate, copy and update, and bulk insert paths that write straight to the native
 * table. createDetachedCopy goes the other way and builds an unmanaged object from a managed one.
 * A proxy gets its realm, row and column info from the thread-local BaseRealm.objectContext. Every
 * caller in this class sets that context immediately before constructing a proxy and clears it
 * afterwards.
 */
package io.realm;

import a_plugin.BodyTypeSetter;
import a_plugin.ProxyHelper;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy extends com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
    implements RealmObjectProxy, com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface {

    /**
     * Holds the column keys for the twelve persisted properties. Accessors, builders and the
     * native bulk writers address columns by these keys rather than by name, so every path in this
     * class must read its keys from an instance that matches the open schema.
     */
    public static final class NotificationCenterItemDbColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey is resolved once, either by name in the schema-reading constructor or by
         * the copy method, and is not changed anywhere else in this class.
         */
        long localIdColKey;
        long remoteIdColKey;
        long titleColKey;
        long messageColKey;
        long imageUrlColKey;
        long topicColKey;
        long linkColKey;
        long typeColKey;
        long addedTimeStampColKey;
        long validUntilInMillisColKey;
        long shouldShowNotificationColKey;
        long wasInvokedColKey;

        public NotificationCenterItemDbColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 12 matches the twelve addColumnDetails calls below and the property
            // count given to the schema builder. Adding a field means changing all three places
            // together.
            super(12);
            // The lookup uses the internal class name, which must equal the name passed to the
            // schema builder, getSimpleClassName and ClassNameHelper, or no matching object schema
            // is found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotificationCenterItemDb");
            // The Java field name and the stored column name are the same string for every
            // property here, and each call returns the key that is stored in the field.
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.remoteIdColKey = addColumnDetails("remoteId", "remoteId", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.messageColKey = addColumnDetails("message", "message", objectSchemaInfo);
            this.imageUrlColKey = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.topicColKey = addColumnDetails("topic", "topic", objectSchemaInfo);
            this.linkColKey = addColumnDetails("link", "link", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.addedTimeStampColKey = addColumnDetails("addedTimeStamp", "addedTimeStamp", objectSchemaInfo);
            this.validUntilInMillisColKey = addColumnDetails("validUntilInMillis", "validUntilInMillis", objectSchemaInfo);
            this.shouldShowNotificationColKey = addColumnDetails("shouldShowNotification", "shouldShowNotification", objectSchemaInfo);
            this.wasInvokedColKey = addColumnDetails("wasInvoked", "wasInvoked", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info with the given mutability. The base constructor
         * copies the shared state, then copy(src, this) fills in the twelve keys.
         */
        public NotificationCenterItemDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new NotificationCenterItemDbColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast unchecked. Passing column info that belongs to another model
            // class fails here with a ClassCastException before any key is copied.
            final NotificationCenterItemDbColumnInfo src = (NotificationCenterItemDbColumnInfo) rawSrc;
            final NotificationCenterItemDbColumnInfo dst = (NotificationCenterItemDbColumnInfo) rawDst;
            dst.localIdColKey = src.localIdColKey;
            dst.remoteIdColKey = src.remoteIdColKey;
            dst.titleColKey = src.titleColKey;
            dst.messageColKey = src.messageColKey;
            dst.imageUrlColKey = src.imageUrlColKey;
            dst.topicColKey = src.topicColKey;
            dst.linkColKey = src.linkColKey;
            dst.typeColKey = src.typeColKey;
            dst.addedTimeStampColKey = src.addedTimeStampColKey;
            dst.validUntilInMillisColKey = src.validUntilInMillisColKey;
            dst.shouldShowNotificationColKey = src.shouldShowNotificationColKey;
            dst.wasInvokedColKey = src.wasInvokedColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialization. NO_ALIAS is a compile-time constant string, so it is
     * already usable while this initializer runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor, toString,
     * hashCode and equals dereferences proxyState.
     */
    private NotificationCenterItemDbColumnInfo columnInfo;
    private ProxyState<com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb> proxyState;

    /**
     * Marks construction as finished. From then on, setter calls write through the row, and a
     * localId change throws.
     */
    public com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call has an effect. Later calls keep the realm, row and column info
        // already bound to this proxy.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject fill just before they construct a proxy. Outside that
        // window the context holds nothing for this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NotificationCenterItemDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the proxy is still under construction
        // are written to the row or dropped. Every proxy-construction call in this class passes
        // false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter checks the owning realm before touching the row. A read on a closed or otherwise
     * unusable realm therefore fails at the check instead of reaching the row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    @Override
    public void realmSet$localId(String value) {
        // The primary key can only be set while the object is being created.
        if (!proxyState.isUnderConstruction()) {
            // The realm check comes before the primary-key exception. An invalid realm is reported
            // by checkIfValid, and only a usable realm reaches the "cannot be changed" error.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$remoteId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteIdColKey);
    }

    @Override
    public void realmSet$remoteId(String value) {
        // While the proxy is under construction, writes go through the table with the row's object
        // key, not through the row accessor, and the realm-validity check is skipped.
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, the value is silently dropped and the row
            // keeps whatever it already stores. This applies to every proxy built in this class,
            // because they all pass false.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the null as a default-value write. The write after
                // construction below carries no such flag.
                row$realm.getTable().setNull(columnInfo.remoteIdColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.remoteIdColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // Once construction is finished, every write first checks the realm and then goes through
        // the row. A null value clears the column instead of storing a string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remoteIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remoteIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    @Override
    public void realmSet$title(String value) {
        // Same construction rules as remoteId: values are dropped unless defaults are accepted,
        // and are otherwise written as default values through the table.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.titleColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.titleColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // After construction, title is checked and written through the row, and null clears the
        // column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$message() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageColKey);
    }

    @Override
    public void realmSet$message(String value) {
        // Same construction-time rules as the other nullable string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.messageColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.messageColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // After construction, message is written through the row, and null clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageUrlColKey);
    }

    @Override
    public void realmSet$imageUrl(String value) {
        // Same construction-time rules as the other nullable string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.imageUrlColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.imageUrlColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // After construction, imageUrl is written through the row, and null clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageUrlColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$topic() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topicColKey);
    }

    @Override
    public void realmSet$topic(String value) {
        // Same construction-time rules as the other nullable string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.topicColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.topicColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // After construction, topic is written through the row, and null clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topicColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.topicColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$link() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.linkColKey);
    }

    @Override
    public void realmSet$link(String value) {
        // Same construction-time rules as the other nullable string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.linkColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.linkColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // After construction, link is written through the row, and null clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.linkColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.linkColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(String value) {
        // Same construction-time rules as the other nullable string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.typeColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.typeColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // After construction, type is written through the row, and null clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$addedTimeStamp() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is required, so there is no null check: the stored integer is returned
        // directly as a primitive long.
        return (long) proxyState.getRow$realm().getLong(columnInfo.addedTimeStampColKey);
    }

    @Override
    public void realmSet$addedTimeStamp(long value) {
        // The parameter is a primitive, so unlike the string setters there is no null branch; only
        // the default-value gate applies during construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.addedTimeStampColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.addedTimeStampColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$validUntilInMillis() {
        proxyState.getRealm$realm().checkIfValid();
        // Null is checked first because getLong returns a primitive and could not report a missing
        // value. A null column therefore comes back as null rather than as a number.
        if (proxyState.getRow$realm().isNull(columnInfo.validUntilInMillisColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.validUntilInMillisColKey);
    }

    @Override
    public void realmSet$validUntilInMillis(Long value) {
        // The boxed Long allows null. During construction a null becomes a default-value setNull,
        // and any other value is unboxed into setLong.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.validUntilInMillisColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.validUntilInMillisColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the column, and a non-null value is unboxed into the
        // integer column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.validUntilInMillisColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.validUntilInMillisColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$shouldShowNotification() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column, so it is read directly with no null handling.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldShowNotificationColKey);
    }

    @Override
    public void realmSet$shouldShowNotification(boolean value) {
        // Primitive boolean setter. It follows the same construction gate as the other setters but
        // has no null branch.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.shouldShowNotificationColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.shouldShowNotificationColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$wasInvoked() {
        // Required boolean column, read directly.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.wasInvokedColKey);
    }

    @Override
    public void realmSet$wasInvoked(boolean value) {
        // Same construction gate as shouldShowNotification. After construction the value goes
        // through the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.wasInvokedColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.wasInvokedColKey, value);
    }

    /**
     * Declares the twelve persisted properties and no computed ones. Their required flags line up
     * with the JSON paths: addedTimeStamp, shouldShowNotification and wasInvoked are required, and
     * a JSON null for any of them throws.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "NotificationCenterItemDb", false, 12, 0);
        // Flags: primary key, indexed, required.
        builder.addPersistedProperty(NO_ALIAS, "localId", RealmFieldType.STRING, true, false, true);
        // The remaining string columns and validUntilInMillis are neither primary, indexed nor
        // required. This is why their setters accept null and insertOrUpdate can clear them.
        builder.addPersistedProperty(NO_ALIAS, "remoteId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "message", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "topic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        // addedTimeStamp is a required integer. It matches the primitive long accessors, and every
        // copy and insert path always writes it.
        builder.addPersistedProperty(NO_ALIAS, "addedTimeStamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "validUntilInMillis", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "shouldShowNotification", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "wasInvoked", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class initialization. Every call returns the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema. The result is the column info that copy,
     * update and copyOrUpdate expect as their columnInfo argument.
     */
    public static NotificationCenterItemDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NotificationCenterItemDbColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name used by the schema builder and by the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "NotificationCenterItemDb";
    }

    public static final class ClassNameHelper {
        /**
         * Kept identical to getSimpleClassName and the schema name, so every lookup by name
         * reaches the same table.
         */
        public static final String INTERNAL_CLASS_NAME = "NotificationCenterItemDb";
    }

    /**
     * With update true and a non-null localId that matches a row, the method wraps that row.
     * Otherwise it creates a new object keyed by localId, which must be present in the JSON,
     * though it may be null. Afterwards only the keys the JSON contains are applied, so absent
     * keys leave existing columns untouched. For example, {"localId":"n1","title":null} with
     * update true and an existing row n1 clears only that row's title.
     */
    public static com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb createOrUpdateUsingJsonObject(Realm realm,
            JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
            NotificationCenterItemDbColumnInfo columnInfo = (NotificationCenterItemDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
            long pkColumnKey = columnInfo.localIdColKey;
            // rowIndex stays NO_MATCH when localId is null or absent. Such input then falls
            // through to the creation branch below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("localId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("localId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set just before construction so the new proxy binds to the
                    // matched row, and the finally block clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing key is rejected, but an explicit null is not: "localId": null creates an
            // object with a null primary key.
            if (!json.has("localId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
            }
            if (json.isNull("localId")) {
                obj = (io.realm.com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy) realm.createObjectInternal(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy) realm.createObjectInternal(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class, json.getString("localId"), true, excludeFields);
            }
        }
        // Each optional field is written through the proxy's setters, which run after construction
        // and therefore write straight to the row. A JSON null stores null, and an absent key
        // skips the field.
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                obj.realmSet$remoteId(null);
            } else {
                obj.realmSet$remoteId((String) json.getString("remoteId"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.realmSet$title(null);
            } else {
                obj.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("message")) {
            if (json.isNull("message")) {
                obj.realmSet$message(null);
            } else {
                obj.realmSet$message((String) json.getString("message"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                obj.realmSet$imageUrl(null);
            } else {
                obj.realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        if (json.has("topic")) {
            if (json.isNull("topic")) {
                obj.realmSet$topic(null);
            } else {
                obj.realmSet$topic((String) json.getString("topic"));
            }
        }
        if (json.has("link")) {
            if (json.isNull("link")) {
                obj.realmSet$link(null);
            } else {
                obj.realmSet$link((String) json.getString("link"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.realmSet$type(null);
            } else {
                obj.realmSet$type((String) json.getString("type"));
            }
        }
        // The required fields reject an explicit null with IllegalArgumentException. Fields
        // already written above remain set on the object when this throws.
        if (json.has("addedTimeStamp")) {
            if (json.isNull("addedTimeStamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'addedTimeStamp' to null.");
            } else {
                obj.realmSet$addedTimeStamp((long) json.getLong("addedTimeStamp"));
            }
        }
        if (json.has("validUntilInMillis")) {
            if (json.isNull("validUntilInMillis")) {
                obj.realmSet$validUntilInMillis(null);
            } else {
                // getLong returns a primitive, and the value is boxed again for the nullable
                // setter.
                obj.realmSet$validUntilInMillis((long) json.getLong("validUntilInMillis"));
            }
        }
        if (json.has("shouldShowNotification")) {
            if (json.isNull("shouldShowNotification")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shouldShowNotification' to null.");
            } else {
                obj.realmSet$shouldShowNotification((boolean) json.getBoolean("shouldShowNotification"));
            }
        }
        if (json.has("wasInvoked")) {
            if (json.isNull("wasInvoked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wasInvoked' to null.");
            } else {
                obj.realmSet$wasInvoked((boolean) json.getBoolean("wasInvoked"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain, unmanaged NotificationCenterItemDb. It
     * then stores it with copyToRealmOrUpdate, so an existing row with the same localId is updated
     * rather than duplicated.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb createUsingJsonStream(Realm realm,
            JsonReader reader) throws IOException {
        final com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb obj = new com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // For nullable fields, a null token is consumed with skipValue before null is
                // stored. Without that, the reader would stay on the null token and the next
                // nextName would fail.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$localId(null);
                }
                // A present but null localId still counts as having a primary key, so only a
                // missing key triggers the exception after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("remoteId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remoteId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remoteId(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$title(null);
                }
            } else if (name.equals("message")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$message((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$message(null);
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$imageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$imageUrl(null);
                }
            } else if (name.equals("topic")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$topic((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$topic(null);
                }
            } else if (name.equals("link")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$link((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$link(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$type(null);
                }
            } else if (name.equals("addedTimeStamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$addedTimeStamp((long) reader.nextLong());
                } else {
                    // Required fields throw whatever BodyTypeSetter.throwJsonError returns for
                    // this reader and message. Nothing is written to the realm in that case,
                    // because persistence only happens after the loop.
                    throw BodyTypeSetter.throwJsonError(reader, "Trying to set non-nullable field 'addedTimeStamp' to null.");
                }
            } else if (name.equals("validUntilInMillis")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$validUntilInMillis((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$validUntilInMillis(null);
                }
            } else if (name.equals("shouldShowNotification")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$shouldShowNotification((boolean) reader.nextBoolean());
                } else {
                    throw BodyTypeSetter.throwJsonError(reader, "Trying to set non-nullable field 'shouldShowNotification' to null.");
                }
            } else if (name.equals("wasInvoked")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wasInvoked((boolean) reader.nextBoolean());
                } else {
                    throw BodyTypeSetter.throwJsonError(reader, "Trying to set non-nullable field 'wasInvoked' to null.");
                }
            } else {
                // Unknown property names have their value skipped, so extra keys in the stream are
                // ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so the whole object has been read before a missing
        // localId is reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is set immediately before the constructor
     * runs and cleared right after. Unlike the JSON path, there is no finally block, so a
     * constructor exception would leave the context set.
     */
    public static com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class), false, Collections.<String>emptyList());
        io.realm.com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy proxyObject = new io.realm.com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed object for the given one. A live proxy from a realm on another thread is
     * rejected, and a live proxy from a realm with the same path is returned unchanged. Otherwise
     * the cache is consulted, then with update true the row matching localId is looked up. The
     * result comes from update when a row matched and from copy when none did.
     */
    public static com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb copyOrUpdate(Realm realm,
            NotificationCenterItemDbColumnInfo columnInfo,
            com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb object, boolean update,
            Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this short-circuit and are always copied through the cache or
        // copy/update path below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = ((RealmObjectProxy) object);
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path comparison, so even an object from the
                // same file is refused when its realm lives on a different thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A source already handled in this operation returns its earlier managed result, so
        // repeated references produce one row.
        if (cachedRealmObject != null) {
            return (com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb) cachedRealmObject;
        }
        com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
            long pkColumnKey = columnInfo.localIdColKey;
            String value = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$localId();
            long rowIndex = table.findFirstString(pkColumnKey, value);
            // No matching row turns the call into a plain copy, even though the caller asked for
            // an update.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy();
                    // The wrapped row is cached before update runs, so any later lookup of the
                    // same source object reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all twelve values from the source into an OsObjectBuilder with the caller's import
     * flags, creates a new row from them, wraps that row with newProxyInstance and caches the
     * result against the source. A cache hit returns the earlier copy without creating another
     * row.
     */
    public static com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb copy(Realm realm,
            NotificationCenterItemDbColumnInfo columnInfo,
            com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb newObject, boolean update,
            Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb) cachedRealmObject;
        }

        com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb realmObjectSource = newObject;

        Table table = realm.getTable(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.remoteIdColKey, realmObjectSource.realmGet$remoteId());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.messageColKey, realmObjectSource.realmGet$message());
        builder.addString(columnInfo.imageUrlColKey, realmObjectSource.realmGet$imageUrl());
        builder.addString(columnInfo.topicColKey, realmObjectSource.realmGet$topic());
        builder.addString(columnInfo.linkColKey, realmObjectSource.realmGet$link());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        // addedTimeStamp is boxed with Long.valueOf because the builder takes an object value.
        // validUntilInMillis is already a Long and may be null.
        builder.addInteger(columnInfo.addedTimeStampColKey, Long.valueOf(realmObjectSource.realmGet$addedTimeStamp()));
        builder.addInteger(columnInfo.validUntilInMillisColKey, realmObjectSource.realmGet$validUntilInMillis());
        builder.addBoolean(columnInfo.shouldShowNotificationColKey, realmObjectSource.realmGet$shouldShowNotification());
        builder.addBoolean(columnInfo.wasInvokedColKey, realmObjectSource.realmGet$wasInvoked());

        // createNewObject inserts the row including the localId primary key, which is why the
        // localId setter never needs to store a value during construction.
        com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object straight to the native table and returns the row's key. A live proxy
     * already in a realm at the same path returns the key ProxyHelper.getRowKey gives for it, and
     * nothing is written. An existing row with the same localId throws a duplicate-primary-key
     * exception rather than being overwritten.
     */
    public static long insert(Realm realm, com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = ((RealmObjectProxy) object);
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null
                    && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ProxyHelper.getRowKey(cachedRealmObject);
            }
        }
        Table table = realm.getTable(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        long tableNativePtr = table.getNativePtr();
        NotificationCenterItemDbColumnInfo columnInfo = (NotificationCenterItemDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$localId();
        // A null localId skips the lookup and goes straight to createRowWithPrimaryKey with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the columns are filled, so a repeated reference to this
        // object within the same operation can find its row.
        cache.put(object, rowIndex);
        String realmGet$remoteId = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$remoteId();
        // Nullable columns are written only when non-null, because the row was just created here.
        // A null value is left as whatever the new row already holds.
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
        }
        String realmGet$title = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        String realmGet$message = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
        }
        String realmGet$imageUrl = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
        }
        String realmGet$topic = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$topic();
        if (realmGet$topic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicColKey, rowIndex, realmGet$topic, false);
        }
        String realmGet$link = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, rowIndex, realmGet$link, false);
        }
        String realmGet$type = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }
        // Required primitives are always written. The final false means these are ordinary writes,
        // not default-value writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.addedTimeStampColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$addedTimeStamp(), false);
        Long realmGet$validUntilInMillis = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$validUntilInMillis();
        if (realmGet$validUntilInMillis != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.validUntilInMillisColKey, rowIndex, realmGet$validUntilInMillis, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldShowNotificationColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$shouldShowNotification(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wasInvokedColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$wasInvoked(), false);
        return rowIndex;
    }

    /**
     * The bulk form of insert. The table, native pointer and column info are resolved once before
     * the loop, and each object then follows the single-object rules. An object already in the
     * cache is skipped, so a duplicate in the iterator is written once. A live proxy from the
     * same-path realm is cached under its row key instead of being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        long tableNativePtr = table.getNativePtr();
        NotificationCenterItemDbColumnInfo columnInfo = (NotificationCenterItemDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        long pkColumnKey = columnInfo.localIdColKey;
        com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb object = null;
        while (objects.hasNext()) {
            object = (com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb) objects.next();
            // The cache check comes first, so a second occurrence of the same object never reaches
            // the duplicate-primary-key check below.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = ((RealmObjectProxy) object);
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null
                        && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$localId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A localId that already exists in the table aborts the loop with an exception.
                // Objects processed before it have already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$remoteId = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$remoteId();
            if (realmGet$remoteId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
            }
            String realmGet$title = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            }
            String realmGet$message = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$message();
            if (realmGet$message != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
            }
            String realmGet$imageUrl = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
            }
            String realmGet$topic = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$topic();
            if (realmGet$topic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.topicColKey, rowIndex, realmGet$topic, false);
            }
            String realmGet$link = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$link();
            if (realmGet$link != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, rowIndex, realmGet$link, false);
            }
            String realmGet$type = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.addedTimeStampColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$addedTimeStamp(), false);
            Long realmGet$validUntilInMillis = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$validUntilInMillis();
            if (realmGet$validUntilInMillis != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.validUntilInMillisColKey, rowIndex, realmGet$validUntilInMillis, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldShowNotificationColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$shouldShowNotification(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wasInvokedColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$wasInvoked(), false);
        }
    }

    /**
     * Like insert, except that a matching localId reuses the existing row instead of throwing.
     * Every nullable column is then either written or explicitly set to null, so stale values are
     * cleared. For example, an existing row whose title is "A", updated from an object whose title
     * is null, ends up with a null title.
     */
    public static long insertOrUpdate(Realm realm, com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = ((RealmObjectProxy) object);
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null
                    && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ProxyHelper.getRowKey(cachedRealmObject);
            }
        }
        Table table = realm.getTable(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        long tableNativePtr = table.getNativePtr();
        NotificationCenterItemDbColumnInfo columnInfo = (NotificationCenterItemDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        long pkColumnKey = columnInfo.localIdColKey;
        String primaryKeyValue = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$localId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing row creates a new one. Otherwise rowIndex already points at the matched
        // row, which is overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$remoteId = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, false);
        }
        String realmGet$title = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        String realmGet$message = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageColKey, rowIndex, false);
        }
        String realmGet$imageUrl = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, false);
        }
        String realmGet$topic = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$topic();
        if (realmGet$topic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicColKey, rowIndex, realmGet$topic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topicColKey, rowIndex, false);
        }
        String realmGet$link = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, rowIndex, realmGet$link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkColKey, rowIndex, false);
        }
        String realmGet$type = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        // Required fields are overwritten unconditionally in both the create and the update case.
        Table.nativeSetLong(tableNativePtr, columnInfo.addedTimeStampColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$addedTimeStamp(), false);
        Long realmGet$validUntilInMillis = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$validUntilInMillis();
        if (realmGet$validUntilInMillis != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.validUntilInMillisColKey, rowIndex, realmGet$validUntilInMillis, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validUntilInMillisColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldShowNotificationColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$shouldShowNotification(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wasInvokedColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$wasInvoked(), false);
        return rowIndex;
    }

    /**
     * The bulk form of insertOrUpdate, with one table and column-info lookup for the whole
     * iteration. Objects already in the cache are skipped, and live proxies from the same-path
     * realm are cached under their row key. Every other object creates or overwrites its localId
     * row and sets all twelve columns, including explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        long tableNativePtr = table.getNativePtr();
        NotificationCenterItemDbColumnInfo columnInfo = (NotificationCenterItemDbColumnInfo) realm.getSchema().getColumnInfo(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        long pkColumnKey = columnInfo.localIdColKey;
        com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb object = null;
        while (objects.hasNext()) {
            object = (com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb) objects.next();
            // An object that repeats in the iterator is written only for its first occurrence.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = ((RealmObjectProxy) object);
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null
                        && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$localId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // An existing row is reused silently. There is no duplicate check in this path.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$remoteId = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$remoteId();
            if (realmGet$remoteId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, false);
            }
            String realmGet$title = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
            }
            String realmGet$message = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$message();
            if (realmGet$message != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageColKey, rowIndex, false);
            }
            String realmGet$imageUrl = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, false);
            }
            String realmGet$topic = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$topic();
            if (realmGet$topic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.topicColKey, rowIndex, realmGet$topic, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.topicColKey, rowIndex, false);
            }
            String realmGet$link = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$link();
            if (realmGet$link != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, rowIndex, realmGet$link, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.linkColKey, rowIndex, false);
            }
            String realmGet$type = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.addedTimeStampColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$addedTimeStamp(), false);
            Long realmGet$validUntilInMillis = ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$validUntilInMillis();
            if (realmGet$validUntilInMillis != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.validUntilInMillisColKey, rowIndex, realmGet$validUntilInMillis, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.validUntilInMillisColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldShowNotificationColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$shouldShowNotification(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wasInvokedColKey, rowIndex, ((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) object).realmGet$wasInvoked(), false);
        }
    }

    /**
     * Returns an unmanaged copy of a managed object, or null past maxDepth or for a null input.
     * For example, with maxDepth 3, a call at depth 4 returns null. An object cached at minDepth 2
     * and met again at depth 3 is returned as is. Met again at depth 1, the same unmanaged
     * instance is refilled and its minDepth becomes 1.
     */
    public static com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb createDetachedCopy(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb realmObject,
            int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb unmanagedObject;
        // Cached objects are keyed by the managed source. Refilling the existing instance keeps
        // earlier references to it valid instead of creating a second copy.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb) cachedObject.object;
            }
            unmanagedObject = (com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb();
            // The new copy is cached before its fields are filled, so a reentrant visit of the
            // same source at this depth finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // The source is cast to RealmObjectProxy on the next line, so passing an unmanaged object
        // ends in a ClassCastException.
        com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb realmObjectSource = (com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObjectSource).realmGet$proxyState().getRealm$realm();
        com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb unmanagedCopy = unmanagedObject;

        // Values are copied field by field through the accessors. The unmanaged copy gets the
        // current column values, with nullable columns returned as null where unset.
        unmanagedCopy.realmSet$localId(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$localId());
        unmanagedCopy.realmSet$remoteId(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$remoteId());
        unmanagedCopy.realmSet$title(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$title());
        unmanagedCopy.realmSet$message(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$message());
        unmanagedCopy.realmSet$imageUrl(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$imageUrl());
        unmanagedCopy.realmSet$topic(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$topic());
        unmanagedCopy.realmSet$link(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$link());
        unmanagedCopy.realmSet$type(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$type());
        unmanagedCopy.realmSet$addedTimeStamp(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$addedTimeStamp());
        unmanagedCopy.realmSet$validUntilInMillis(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$validUntilInMillis());
        unmanagedCopy.realmSet$shouldShowNotification(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$shouldShowNotification());
        unmanagedCopy.realmSet$wasInvoked(((com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface) realmObjectSource).realmGet$wasInvoked());

        return unmanagedObject;
    }

    /**
     * Writes all twelve values from newObject into a builder and applies them with
     * updateExistingTopLevelObject. realmObject itself is not written here; it is only returned as
     * the result. The caller must pass the proxy that copyOrUpdate wrapped around the row matching
     * newObject's localId.
     */
    public static com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb update(Realm realm,
            NotificationCenterItemDbColumnInfo columnInfo,
            com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb realmObject,
            com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb newObject,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb realmObjectSource = newObject;
        Table table = realm.getTable(com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // localId is passed to the builder together with the other columns, so the builder has the
        // full value set of newObject when it updates.
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.remoteIdColKey, realmObjectSource.realmGet$remoteId());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.messageColKey, realmObjectSource.realmGet$message());
        builder.addString(columnInfo.imageUrlColKey, realmObjectSource.realmGet$imageUrl());
        builder.addString(columnInfo.topicColKey, realmObjectSource.realmGet$topic());
        builder.addString(columnInfo.linkColKey, realmObjectSource.realmGet$link());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.addedTimeStampColKey, Long.valueOf(realmObjectSource.realmGet$addedTimeStamp()));
        builder.addInteger(columnInfo.validUntilInMillisColKey, realmObjectSource.realmGet$validUntilInMillis());
        builder.addBoolean(columnInfo.shouldShowNotificationColKey, realmObjectSource.realmGet$shouldShowNotification());
        builder.addBoolean(columnInfo.wasInvokedColKey, realmObjectSource.realmGet$wasInvoked());

        // Nullable fields that are null in newObject are passed as null, so the update replaces
        // the stored values instead of keeping old ones.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Prints every field in declaration order inside proxy[...]. Each field is wrapped in braces
     * and fields are separated by commas, for example {localId:n1},{remoteId:null},... ending with
     * "]". An invalid object prints "Invalid object" without touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NotificationCenterItemDb = proxy[");
        stringBuilder.append("{localId:");
        // localId is appended without a null check. StringBuilder writes the text "null" for a
        // null string in any case.
        stringBuilder.append(realmGet$localId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteId:");
        // Each nullable getter is called twice, once for the check and once for the value, and
        // each call repeats the realm validity check.
        stringBuilder.append(realmGet$remoteId() != null ? realmGet$remoteId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topic:");
        stringBuilder.append(realmGet$topic() != null ? realmGet$topic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addedTimeStamp:");
        stringBuilder.append(realmGet$addedTimeStamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validUntilInMillis:");
        stringBuilder.append(realmGet$validUntilInMillis() != null ? realmGet$validUntilInMillis() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shouldShowNotification:");
        stringBuilder.append(realmGet$shouldShowNotification());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wasInvoked:");
        stringBuilder.append(realmGet$wasInvoked());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table identity and row object key with the usual 17/31 scheme. The
     * long key is folded into an int: key 5 gives 5, and key 4294967297 gives 4294967297 ^ 1 =
     * 4294967296, which casts to 0. Frozen state and version are left out, so proxies that equals
     * treats as equal still share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ProxyHelper.getIdentity(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR of the high and low halves keeps both 32-bit halves of the key in the hash
        // before the cast drops the upper bits.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class and share the realm path, frozen
     * state, realm version, table identity and row object key. The same row read at two different
     * versions therefore compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An unmanaged NotificationCenterItemDb never equals a proxy, because the classes differ.
        if (o == null || getClass() != o.getClass()) return false;

        com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy aNotificationCenterItemDb = (com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxy)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aNotificationCenterItemDb.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen and a live view of the same row are kept apart even when every other field
        // matches.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = ProxyHelper.getIdentity(proxyState);
        String tableName2 = ProxyHelper.getIdentity(aNotificationCenterItemDb.proxyState);
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // The row object key is the last test. It only decides equality once both proxies are
        // known to point at the same table in the same realm version.
        return proxyState.getRow$realm().getObjectKey() == aNotificationCenterItemDb.proxyState.getRow$realm().getObjectKey();
    }

}
