/*
 * Maps CampaignDb model objects to rows of a Realm table with eight nullable string columns, and
 * back. A managed instance reads and writes its row through the realmGet$/realmSet$ accessors,
 * using column keys held in CampaignDbColumnInfo. Those keys, the realm and the row come from a
 * thread-local context that newProxyInstance fills just before construction and
 * realm$injectObjectContext reads. Static helpers build objects from a JSONObject or a streaming
 * JsonReader, copy objects into a Realm through an OsObjectBuilder, write rows directly with
 * native table calls, and make detached unmanaged copies. The cache maps passed through these
 * helpers let an object already handled in the same operation be reused instead of written again.
 */
package io.realm;

import a_plugin.ProxyHelper;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.foundation.data.campaign.CampaignDb;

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

/**
 * Overrides every realmGet$/realmSet$ accessor so that, on an instance of this class, values are
 * read from and written to the backing table row rather than held in the object. equals and
 * hashCode identify an instance by realm path, table name and object key, not by field values.
 */
@SuppressWarnings("all")
public class com_evromex_android_foundation_data_campaign_CampaignDbRealmProxy extends CampaignDb
    implements RealmObjectProxy, com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface {

    /**
     * Holds the native column key for each of the eight properties, resolved by name against the
     * "CampaignDb" object schema. Every accessor and every insert path looks columns up through
     * these keys instead of by name, so a key must come from the same schema as the table it is
     * used on.
     */
    public static final class CampaignDbColumnInfo extends ColumnInfo {
        /**
         * Each key field is assigned once by the schema constructor and afterwards changed only
         * through copy; a new property needs a field here, a line in that constructor and a line
         * in copy.
         */
        long utensilIdColKey;
        long bannerTextColKey;
        long campaignIdColKey;
        long extendedBannerTitleColKey;
        long extendedBannerSubTitleColKey;
        long extendedBannerTextColKey;
        long extendedBannerLinkTextColKey;
        long testingVariantColKey;

        public CampaignDbColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the eight columns registered below; adding or removing a property means
            // changing this count together with the addColumnDetails calls.
            super(8);
            // Looked up by the internal class name, the same string as
            // ClassNameHelper.INTERNAL_CLASS_NAME and the name given to the expected schema, so
            // the three must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CampaignDb");
            // Both name arguments are the same string for every property, so the Java field name
            // and the stored column name coincide; the returned key is what the accessors pass to
            // the row.
            this.utensilIdColKey = addColumnDetails("utensilId", "utensilId", objectSchemaInfo);
            this.bannerTextColKey = addColumnDetails("bannerText", "bannerText", objectSchemaInfo);
            this.campaignIdColKey = addColumnDetails("campaignId", "campaignId", objectSchemaInfo);
            this.extendedBannerTitleColKey = addColumnDetails("extendedBannerTitle", "extendedBannerTitle", objectSchemaInfo);
            this.extendedBannerSubTitleColKey = addColumnDetails("extendedBannerSubTitle", "extendedBannerSubTitle", objectSchemaInfo);
            this.extendedBannerTextColKey = addColumnDetails("extendedBannerText", "extendedBannerText", objectSchemaInfo);
            this.extendedBannerLinkTextColKey = addColumnDetails("extendedBannerLinkText", "extendedBannerLinkText", objectSchemaInfo);
            this.testingVariantColKey = addColumnDetails("testingVariant", "testingVariant", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass copies its own state with the mutable flag, then
         * copy(src, this) carries over the eight key fields, which the superclass does not know
         * about.
         */
        public CampaignDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new instance rather than this one, so changes to the copy's keys do not
            // leak back into the original.
            return new CampaignDbColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if handed column info for another model class;
            // the key fields are copied one by one, so a field left out here would keep its
            // default of 0 in a fresh copy.
            final CampaignDbColumnInfo src = (CampaignDbColumnInfo) rawSrc;
            final CampaignDbColumnInfo dst = (CampaignDbColumnInfo) rawDst;
            dst.utensilIdColKey = src.utensilIdColKey;
            dst.bannerTextColKey = src.bannerTextColKey;
            dst.campaignIdColKey = src.campaignIdColKey;
            dst.extendedBannerTitleColKey = src.extendedBannerTitleColKey;
            dst.extendedBannerSubTitleColKey = src.extendedBannerSubTitleColKey;
            dst.extendedBannerTextColKey = src.extendedBannerTextColKey;
            dst.extendedBannerLinkTextColKey = src.extendedBannerLinkTextColKey;
            dst.testingVariantColKey = src.testingVariantColKey;
        }
    }

    public static final class ClassNameHelper {
        /**
         * Same string the column info and the expected schema use to find this class's table.
         */
        public static final String INTERNAL_CLASS_NAME = "CampaignDb";
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor dereferences
     * them, so none may be called before injection.
     */
    private CampaignDbColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the accept-default-value flag, the excluded fields and the
     * under-construction flag that the setters consult.
     */
    private ProxyState<CampaignDb> proxyState;

    public com_evromex_android_foundation_data_campaign_CampaignDbRealmProxy() {
        // This call dereferences proxyState, so the body needs realm$injectObjectContext to have
        // run for this instance already; only that method assigns proxyState. After this line the
        // setters stop taking their under-construction branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so state assigned on the first call is kept even if the
        // thread-local context has since been cleared or refilled.
        if (this.proxyState != null) {
            return;
        }
        // The context is filled by newProxyInstance immediately before construction and cleared
        // right after, so its values are only meaningful during that window on this thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context holding column info made for this class, as
        // newProxyInstance supplies from the schema.
        this.columnInfo = (CampaignDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CampaignDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the proxy is still under construction
        // are written to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$utensilId() {
        // Fails before touching the row if the Realm cannot be used from here, for example after
        // it has been closed.
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so a stored null comes back as a null String.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.utensilIdColKey);
    }

    @Override
    public void realmSet$utensilId(String value) {
        // While still under construction, a setter writes only if the context allowed default
        // values; newProxyInstance passes false, so for proxies it creates such calls leave the
        // stored row unchanged.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Written through the table with the row's object key instead of through the row
                // itself; the trailing true marks the write as a default value.
                row.getTable().setNull(columnInfo.utensilIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.utensilIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Normal path after construction: check the Realm is usable, then write straight to the
        // row. A null value stores null, which the schema permits because the property is not
        // required.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.utensilIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.utensilIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bannerText() {
        // Same read pattern as utensilId, against the bannerText column key.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bannerTextColKey);
    }

    @Override
    public void realmSet$bannerText(String value) {
        // Same construction-time rule as realmSet$utensilId: during construction the value is
        // written only when defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bannerTextColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.bannerTextColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction: validate the Realm, then store null or the string in the bannerText
        // column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bannerTextColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bannerTextColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$campaignId() {
        // Same read pattern, against the campaignId column key; nothing here enforces uniqueness,
        // so several rows may share one campaignId.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.campaignIdColKey);
    }

    @Override
    public void realmSet$campaignId(String value) {
        // Construction-time branch, identical in behaviour to the other setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.campaignIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.campaignIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction: validate, then write null or the string to campaignId.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.campaignIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.campaignIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$extendedBannerTitle() {
        // Reads extendedBannerTitle from the row; null when the column holds null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extendedBannerTitleColKey);
    }

    @Override
    public void realmSet$extendedBannerTitle(String value) {
        // Same construction-time rule as the other setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extendedBannerTitleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.extendedBannerTitleColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction: validate, then write null or the value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extendedBannerTitleColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.extendedBannerTitleColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$extendedBannerSubTitle() {
        // Reads extendedBannerSubTitle from the row after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extendedBannerSubTitleColKey);
    }

    @Override
    public void realmSet$extendedBannerSubTitle(String value) {
        // Same construction-time rule as the other setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extendedBannerSubTitleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.extendedBannerSubTitleColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction: validate, then write null or the value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extendedBannerSubTitleColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.extendedBannerSubTitleColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$extendedBannerText() {
        // Reads extendedBannerText from the row after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extendedBannerTextColKey);
    }

    @Override
    public void realmSet$extendedBannerText(String value) {
        // Same construction-time rule as the other setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extendedBannerTextColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.extendedBannerTextColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction: validate, then write null or the value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extendedBannerTextColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.extendedBannerTextColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$extendedBannerLinkText() {
        // Reads extendedBannerLinkText from the row after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extendedBannerLinkTextColKey);
    }

    @Override
    public void realmSet$extendedBannerLinkText(String value) {
        // Same construction-time rule as the other setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extendedBannerLinkTextColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.extendedBannerLinkTextColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction: validate, then write null or the value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extendedBannerLinkTextColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.extendedBannerLinkTextColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$testingVariant() {
        // Reads testingVariant from the row after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.testingVariantColKey);
    }

    @Override
    public void realmSet$testingVariant(String value) {
        // Same construction-time rule as the other setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.testingVariantColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.testingVariantColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction: validate, then write null or the value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.testingVariantColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.testingVariantColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts 8 and 0 size the builder for the eight persisted properties added below and
        // no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CampaignDb", false, 8, 0);
        // Each property is a string that is not a primary key, not indexed and not required, which
        // is why every setter and insert path handles null.
        builder.addPersistedProperty("", "utensilId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "bannerText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "campaignId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extendedBannerTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extendedBannerSubTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extendedBannerText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "extendedBannerLinkText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "testingVariant", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single instance built during class initialisation; every caller shares it.
        return expectedObjectSchemaInfo;
    }

    public static CampaignDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves fresh keys against the given live schema; keys from one schema are not valid
        // for another.
        return new CampaignDbColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CampaignDb";
    }

    public static CampaignDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // Passing true lets setter calls made during construction write to the row, unlike
        // newProxyInstance which passes false.
        CampaignDb obj = realm.createObjectInternal(CampaignDb.class, true, excludeFields);
        if (json.has("utensilId")) {
            // has is checked before isNull so that an absent key and a key mapped to null are told
            // apart: the first is skipped, the second is written as null.
            if (json.isNull("utensilId")) {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$utensilId(null);
            } else {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$utensilId((String) json.getString("utensilId"));
            }
        }
        // getString on a non-string JSON value, such as a number, returns its string form, so such
        // values are stored as text rather than rejected.
        if (json.has("bannerText")) {
            if (json.isNull("bannerText")) {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$bannerText(null);
            } else {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$bannerText((String) json.getString("bannerText"));
            }
        }
        // Same present, null or string handling as utensilId, for campaignId.
        if (json.has("campaignId")) {
            if (json.isNull("campaignId")) {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$campaignId(null);
            } else {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$campaignId((String) json.getString("campaignId"));
            }
        }
        // Same handling for extendedBannerTitle.
        if (json.has("extendedBannerTitle")) {
            if (json.isNull("extendedBannerTitle")) {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerTitle(null);
            } else {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerTitle((String) json.getString("extendedBannerTitle"));
            }
        }
        // Same handling for extendedBannerSubTitle.
        if (json.has("extendedBannerSubTitle")) {
            if (json.isNull("extendedBannerSubTitle")) {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerSubTitle(null);
            } else {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerSubTitle((String) json.getString("extendedBannerSubTitle"));
            }
        }
        // Same handling for extendedBannerText.
        if (json.has("extendedBannerText")) {
            if (json.isNull("extendedBannerText")) {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerText(null);
            } else {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerText((String) json.getString("extendedBannerText"));
            }
        }
        // Same handling for extendedBannerLinkText.
        if (json.has("extendedBannerLinkText")) {
            if (json.isNull("extendedBannerLinkText")) {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerLinkText(null);
            } else {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerLinkText((String) json.getString("extendedBannerLinkText"));
            }
        }
        // Same handling for testingVariant; keys not listed in this method are ignored.
        if (json.has("testingVariant")) {
            if (json.isNull("testingVariant")) {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$testingVariant(null);
            } else {
                ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$testingVariant((String) json.getString("testingVariant"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CampaignDb createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fills an unmanaged CampaignDb from the stream and copies it into the Realm only once the
        // whole object has been read, so a parse error part-way leaves nothing in the Realm from
        // this call.
        CampaignDb obj = new CampaignDb();
        reader.beginObject();
        // Reads name/value pairs until the object ends; if a name appears twice, the later value
        // replaces the earlier one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("utensilId")) {
                // A JSON null has to be consumed with skipValue before moving on, otherwise the
                // reader would still be positioned on it when the next name is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$utensilId(null);
                } else {
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$utensilId((String) reader.nextString());
                }
            } else if (name.equals("bannerText")) {
                // Same null-or-string handling as utensilId; nextString also returns a numeric
                // token as text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$bannerText(null);
                } else {
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$bannerText((String) reader.nextString());
                }
            } else if (name.equals("campaignId")) {
                // Same handling for campaignId.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$campaignId(null);
                } else {
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$campaignId((String) reader.nextString());
                }
            } else if (name.equals("extendedBannerTitle")) {
                // Same handling for extendedBannerTitle.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerTitle(null);
                } else {
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerTitle((String) reader.nextString());
                }
            } else if (name.equals("extendedBannerSubTitle")) {
                // Same handling for extendedBannerSubTitle.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerSubTitle(null);
                } else {
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerSubTitle((String) reader.nextString());
                }
            } else if (name.equals("extendedBannerText")) {
                // Same handling for extendedBannerText.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerText(null);
                } else {
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerText((String) reader.nextString());
                }
            } else if (name.equals("extendedBannerLinkText")) {
                // Same handling for extendedBannerLinkText.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerLinkText(null);
                } else {
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$extendedBannerLinkText((String) reader.nextString());
                }
            } else if (name.equals("testingVariant")) {
                // Same handling for testingVariant.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$testingVariant(null);
                } else {
                    ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) obj).realmSet$testingVariant((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped along with their whole value, nested objects and
                // arrays included, so extra fields do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is left just after this object.
        reader.endObject();
        // The returned object is the managed copy; the unmanaged instance built above is not
        // attached to the Realm.
        return realm.copyToRealm(obj);
    }

    static com_evromex_android_foundation_data_campaign_CampaignDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Hand the row to the proxy constructor through the thread-local object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // False means setter calls made during construction are dropped, so the proxy never
        // overwrites the row it wraps; the empty list excludes no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CampaignDb.class), false, Collections.<String>emptyList());
        com_evromex_android_foundation_data_campaign_CampaignDbRealmProxy obj = new com_evromex_android_foundation_data_campaign_CampaignDbRealmProxy();
        // Cleared right after construction so a later construction on this thread cannot pick up
        // this realm and row.
        objectContext.clear();
        return obj;
    }

    public static CampaignDb copyOrUpdate(Realm realm, CampaignDbColumnInfo columnInfo,
        CampaignDb object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Frozen objects skip these checks and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread is rejected rather than read
                // across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object already in the same Realm file is returned as is; one from a
                // different file on the same thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied earlier in this operation returns its managed copy, so repeated
        // references to one source object yield one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CampaignDb) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CampaignDb copy(Realm realm, CampaignDbColumnInfo columnInfo,
        CampaignDb newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Checked again because copy can be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CampaignDb) cachedRealmObject;
        }

        // Values are read through the interface, so the same code serves any CampaignDb passed in.
        com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface realmObjectSource = (com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) newObject;

        Table table = realm.getTable(CampaignDb.class);
        // The import flags go to the builder, which applies them when the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // All eight values are collected first, nulls included, and the row is created with them
        // in one step by createNewObject.
        builder.addString(columnInfo.utensilIdColKey, realmObjectSource.realmGet$utensilId());
        builder.addString(columnInfo.bannerTextColKey, realmObjectSource.realmGet$bannerText());
        builder.addString(columnInfo.campaignIdColKey, realmObjectSource.realmGet$campaignId());
        builder.addString(columnInfo.extendedBannerTitleColKey, realmObjectSource.realmGet$extendedBannerTitle());
        builder.addString(columnInfo.extendedBannerSubTitleColKey, realmObjectSource.realmGet$extendedBannerSubTitle());
        builder.addString(columnInfo.extendedBannerTextColKey, realmObjectSource.realmGet$extendedBannerText());
        builder.addString(columnInfo.extendedBannerLinkTextColKey, realmObjectSource.realmGet$extendedBannerLinkText());
        builder.addString(columnInfo.testingVariantColKey, realmObjectSource.realmGet$testingVariant());

        // createNewObject makes the row, and newProxyInstance wraps it in a proxy that does not
        // overwrite the stored values.
        com_evromex_android_foundation_data_campaign_CampaignDbRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached after creation so later references to newObject in the same operation reuse this
        // managed copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    public static long insert(Realm realm, CampaignDb object, Map<RealmModel,Long> cache) {
        // A non-frozen object already managed by this Realm file gets no new row; its existing
        // object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(CampaignDb.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the live schema of this Realm, matching the table the row is
        // created in.
        CampaignDbColumnInfo columnInfo = (CampaignDbColumnInfo) realm.getSchema().getColumnInfo(CampaignDb.class);
        long rowIndex = OsObject.createRow(table);
        // Cached before the values are written, so the key is recorded even though the writes come
        // after.
        cache.put(object, rowIndex);
        String realmGet$utensilId = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$utensilId();
        // Null values are skipped, leaving the new row's column at whatever value it was created
        // with; the trailing false marks the write as not a default value.
        if (realmGet$utensilId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utensilIdColKey, rowIndex, realmGet$utensilId, false);
        }
        // Same null-skipping write for bannerText.
        String realmGet$bannerText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$bannerText();
        if (realmGet$bannerText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerTextColKey, rowIndex, realmGet$bannerText, false);
        }
        // Same null-skipping write for campaignId.
        String realmGet$campaignId = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$campaignId();
        if (realmGet$campaignId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignIdColKey, rowIndex, realmGet$campaignId, false);
        }
        // Same null-skipping write for extendedBannerTitle.
        String realmGet$extendedBannerTitle = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerTitle();
        if (realmGet$extendedBannerTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerTitleColKey, rowIndex, realmGet$extendedBannerTitle, false);
        }
        // Same null-skipping write for extendedBannerSubTitle.
        String realmGet$extendedBannerSubTitle = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerSubTitle();
        if (realmGet$extendedBannerSubTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerSubTitleColKey, rowIndex, realmGet$extendedBannerSubTitle, false);
        }
        // Same null-skipping write for extendedBannerText.
        String realmGet$extendedBannerText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerText();
        if (realmGet$extendedBannerText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerTextColKey, rowIndex, realmGet$extendedBannerText, false);
        }
        // Same null-skipping write for extendedBannerLinkText.
        String realmGet$extendedBannerLinkText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerLinkText();
        if (realmGet$extendedBannerLinkText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerLinkTextColKey, rowIndex, realmGet$extendedBannerLinkText, false);
        }
        // Same null-skipping write for testingVariant.
        String realmGet$testingVariant = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$testingVariant();
        if (realmGet$testingVariant != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.testingVariantColKey, rowIndex, realmGet$testingVariant, false);
        }
        // The caller receives the new row's key, the same value stored in the cache.
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, native pointer and column info are resolved once for the whole batch instead of
        // once per object.
        Table table = realm.getTable(CampaignDb.class);
        long tableNativePtr = table.getNativePtr();
        CampaignDbColumnInfo columnInfo = (CampaignDbColumnInfo) realm.getSchema().getColumnInfo(CampaignDb.class);
        CampaignDb object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields a model of another class.
            object = (CampaignDb) objects.next();
            // An object already in the cache, from earlier in this batch or from the caller, is
            // skipped entirely, so listing it twice writes one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this same Realm file is recorded under its existing
                        // key and no row is created.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Otherwise each object gets a new row, cached before its values are written,
                // exactly as in the single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Only non-null values are written, as in the single-object insert.
                String realmGet$utensilId = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$utensilId();
                if (realmGet$utensilId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.utensilIdColKey, rowIndex, realmGet$utensilId, false);
                }
                String realmGet$bannerText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$bannerText();
                if (realmGet$bannerText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerTextColKey, rowIndex, realmGet$bannerText, false);
                }
                String realmGet$campaignId = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$campaignId();
                if (realmGet$campaignId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignIdColKey, rowIndex, realmGet$campaignId, false);
                }
                String realmGet$extendedBannerTitle = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerTitle();
                if (realmGet$extendedBannerTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerTitleColKey, rowIndex, realmGet$extendedBannerTitle, false);
                }
                String realmGet$extendedBannerSubTitle = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerSubTitle();
                if (realmGet$extendedBannerSubTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerSubTitleColKey, rowIndex, realmGet$extendedBannerSubTitle, false);
                }
                String realmGet$extendedBannerText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerText();
                if (realmGet$extendedBannerText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerTextColKey, rowIndex, realmGet$extendedBannerText, false);
                }
                String realmGet$extendedBannerLinkText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerLinkText();
                if (realmGet$extendedBannerLinkText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerLinkTextColKey, rowIndex, realmGet$extendedBannerLinkText, false);
                }
                String realmGet$testingVariant = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$testingVariant();
                if (realmGet$testingVariant != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.testingVariantColKey, rowIndex, realmGet$testingVariant, false);
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, CampaignDb object, Map<RealmModel,Long> cache) {
        // Same early return as insert for a non-frozen object already managed by this Realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ProxyHelper.getObjectKey(proxy);
            }
        }
        Table table = realm.getTable(CampaignDb.class);
        long tableNativePtr = table.getNativePtr();
        CampaignDbColumnInfo columnInfo = (CampaignDbColumnInfo) realm.getSchema().getColumnInfo(CampaignDb.class);
        // A new row is created in this path as well, and its key is cached before the values are
        // written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$utensilId = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$utensilId();
        if (realmGet$utensilId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utensilIdColKey, rowIndex, realmGet$utensilId, false);
        } else {
            // Unlike insert, a null value is written explicitly as null instead of being skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.utensilIdColKey, rowIndex, false);
        }
        // Same string-or-null write for bannerText.
        String realmGet$bannerText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$bannerText();
        if (realmGet$bannerText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerTextColKey, rowIndex, realmGet$bannerText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bannerTextColKey, rowIndex, false);
        }
        // Same string-or-null write for campaignId.
        String realmGet$campaignId = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$campaignId();
        if (realmGet$campaignId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignIdColKey, rowIndex, realmGet$campaignId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.campaignIdColKey, rowIndex, false);
        }
        // Same string-or-null write for extendedBannerTitle.
        String realmGet$extendedBannerTitle = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerTitle();
        if (realmGet$extendedBannerTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerTitleColKey, rowIndex, realmGet$extendedBannerTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extendedBannerTitleColKey, rowIndex, false);
        }
        // Same string-or-null write for extendedBannerSubTitle.
        String realmGet$extendedBannerSubTitle = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerSubTitle();
        if (realmGet$extendedBannerSubTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerSubTitleColKey, rowIndex, realmGet$extendedBannerSubTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extendedBannerSubTitleColKey, rowIndex, false);
        }
        // Same string-or-null write for extendedBannerText.
        String realmGet$extendedBannerText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerText();
        if (realmGet$extendedBannerText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerTextColKey, rowIndex, realmGet$extendedBannerText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extendedBannerTextColKey, rowIndex, false);
        }
        // Same string-or-null write for extendedBannerLinkText.
        String realmGet$extendedBannerLinkText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerLinkText();
        if (realmGet$extendedBannerLinkText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerLinkTextColKey, rowIndex, realmGet$extendedBannerLinkText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extendedBannerLinkTextColKey, rowIndex, false);
        }
        // Same string-or-null write for testingVariant.
        String realmGet$testingVariant = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$testingVariant();
        if (realmGet$testingVariant != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.testingVariantColKey, rowIndex, realmGet$testingVariant, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.testingVariantColKey, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel,Long> cache) {
        // Table and column info are resolved once for the batch.
        Table table = realm.getTable(CampaignDb.class);
        long tableNativePtr = table.getNativePtr();
        CampaignDbColumnInfo columnInfo = (CampaignDbColumnInfo) realm.getSchema().getColumnInfo(CampaignDb.class);
        CampaignDb object = null;
        while (objects.hasNext()) {
            object = (CampaignDb) objects.next();
            // Objects already cached are skipped, so each source object is handled once per batch.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this Realm file is recorded under its existing key
                        // and nothing is written.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Any other object gets a new row with every column written, nulls as explicit
                // nulls.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Same string-or-null pattern as the single-object insertOrUpdate.
                String realmGet$utensilId = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$utensilId();
                if (realmGet$utensilId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.utensilIdColKey, rowIndex, realmGet$utensilId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.utensilIdColKey, rowIndex, false);
                }
                String realmGet$bannerText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$bannerText();
                if (realmGet$bannerText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerTextColKey, rowIndex, realmGet$bannerText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bannerTextColKey, rowIndex, false);
                }
                String realmGet$campaignId = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$campaignId();
                if (realmGet$campaignId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignIdColKey, rowIndex, realmGet$campaignId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.campaignIdColKey, rowIndex, false);
                }
                String realmGet$extendedBannerTitle = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerTitle();
                if (realmGet$extendedBannerTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerTitleColKey, rowIndex, realmGet$extendedBannerTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extendedBannerTitleColKey, rowIndex, false);
                }
                String realmGet$extendedBannerSubTitle = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerSubTitle();
                if (realmGet$extendedBannerSubTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerSubTitleColKey, rowIndex, realmGet$extendedBannerSubTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extendedBannerSubTitleColKey, rowIndex, false);
                }
                String realmGet$extendedBannerText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerText();
                if (realmGet$extendedBannerText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerTextColKey, rowIndex, realmGet$extendedBannerText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extendedBannerTextColKey, rowIndex, false);
                }
                String realmGet$extendedBannerLinkText = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$extendedBannerLinkText();
                if (realmGet$extendedBannerLinkText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extendedBannerLinkTextColKey, rowIndex, realmGet$extendedBannerLinkText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extendedBannerLinkTextColKey, rowIndex, false);
                }
                String realmGet$testingVariant = ((com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) object).realmGet$testingVariant();
                if (realmGet$testingVariant != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.testingVariantColKey, rowIndex, realmGet$testingVariant, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.testingVariantColKey, rowIndex, false);
                }
            }
        }
    }

    public static CampaignDb createDetachedCopy(CampaignDb realmObject, int currentDepth,
        int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null. Example: with maxDepth
        // 0, a call at currentDepth 0 copies, while a call at currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CampaignDb unmanagedObject;
        // First visit: a fresh unmanaged object is made and cached with its depth before the
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new CampaignDb();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the earlier copy is returned
                // unchanged.
                return (CampaignDb)cachedObject.object;
            }
            // Seen before only at a greater depth: the same instance is refilled and its minDepth
            // lowered. Example: first reached at depth 2, now at depth 1, minDepth becomes 1.
            unmanagedObject = (CampaignDb)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface unmanagedCopy = (com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) unmanagedObject;
        com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface realmSource = (com_evromex_android_foundation_data_campaign_CampaignDbRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each value is read from the managed source and set on the unmanaged copy; the copy holds
        // plain strings and stays usable after the Realm is closed.
        unmanagedCopy.realmSet$utensilId(realmSource.realmGet$utensilId());
        unmanagedCopy.realmSet$bannerText(realmSource.realmGet$bannerText());
        unmanagedCopy.realmSet$campaignId(realmSource.realmGet$campaignId());
        unmanagedCopy.realmSet$extendedBannerTitle(realmSource.realmGet$extendedBannerTitle());
        unmanagedCopy.realmSet$extendedBannerSubTitle(realmSource.realmGet$extendedBannerSubTitle());
        unmanagedCopy.realmSet$extendedBannerText(realmSource.realmGet$extendedBannerText());
        unmanagedCopy.realmSet$extendedBannerLinkText(realmSource.realmGet$extendedBannerLinkText());
        unmanagedCopy.realmSet$testingVariant(realmSource.realmGet$testingVariant());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, for example one that was deleted, returns this marker without
        // touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like: CampaignDb = proxy[{utensilId:null},{bannerText:Hi},...], with fields
        // in schema order and nulls printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("CampaignDb = proxy[");
        stringBuilder.append("{utensilId:");
        // Each getter runs twice when the value is non-null, once for the check and once to
        // append; every call re-reads the row.
        stringBuilder.append(realmGet$utensilId() != null ? realmGet$utensilId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerText:");
        stringBuilder.append(realmGet$bannerText() != null ? realmGet$bannerText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{campaignId:");
        stringBuilder.append(realmGet$campaignId() != null ? realmGet$campaignId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extendedBannerTitle:");
        stringBuilder.append(realmGet$extendedBannerTitle() != null ? realmGet$extendedBannerTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extendedBannerSubTitle:");
        stringBuilder.append(realmGet$extendedBannerSubTitle() != null ? realmGet$extendedBannerSubTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extendedBannerText:");
        stringBuilder.append(realmGet$extendedBannerText() != null ? realmGet$extendedBannerText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extendedBannerLinkText:");
        stringBuilder.append(realmGet$extendedBannerLinkText() != null ? realmGet$extendedBannerLinkText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{testingVariant:");
        stringBuilder.append(realmGet$testingVariant() != null ? realmGet$testingVariant() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null until realm$injectObjectContext has run on this instance.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and object key in the usual 17/31 scheme, so two proxies
        // for the same row hash alike; frozen state and version, which equals also checks, are
        // left out, which keeps equal objects at equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ProxyHelper.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Example: key 5 gives 5 ^ 0 = 5; key 2^32 gives
        // 0x100000001, which truncates to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares only with exactly this proxy class; a plain unmanaged CampaignDb is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_evromex_android_foundation_data_campaign_CampaignDbRealmProxy aCampaignDb = (com_evromex_android_foundation_data_campaign_CampaignDbRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCampaignDb.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Different Realm files mean different objects, even at the same key.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen proxy and a live proxy for the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different Realm versions are unequal even for the same row, so two
        // frozen snapshots taken at different times differ.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = ProxyHelper.getTableName(proxyState);
        String otherTableName = ProxyHelper.getTableName(aCampaignDb.proxyState);
        // Table names are compared null-safely before the keys, since keys are only unique within
        // one table.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Same file, state, version and table, so the object key alone decides.
        if (proxyState.getRow$realm().getObjectKey() != aCampaignDb.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
