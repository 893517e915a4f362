/*
 * Binds the RecipeIngredientDb model to a Realm table: each accessor reads or writes one column of
 * the object's row instead of a Java field, and static helpers move objects between JSON,
 * unmanaged instances and the database. A nested ColumnInfo type resolves the ten column keys from
 * the live schema, and each proxy uses those keys to reach its row. Data enters through
 * copyOrUpdate and copy (build the row, then follow the quantity and alternative-ingredient
 * links), through insert and insertOrUpdate (native setters driven by a per-call object-to-key
 * cache), or through the two JSON readers. Proxies come from newProxyInstance, which fills the
 * thread's object context before the constructor runs so realm$injectObjectContext can pick up
 * realm, row and column keys. createDetachedCopy goes the other way and produces unmanaged copies
 * down to a depth limit.
 */
package io.realm;

import a_plugin.BodyTypeSetter;
import a_plugin.ProxyHelper;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evromex.android.recipe.data.datasource.QuantityDb;
import com.evromex.android.recipe.data.datasource.RecipeIngredientDb;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of RecipeIngredientDb: every getter and setter is overridden to go through
 * proxyState, so the inherited Java fields are not where the values live for a managed object.
 * Getters check the realm is still valid and read the row on each call; setters take one of two
 * paths depending on whether the object is still under construction.
 */
public class com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy extends RecipeIngredientDb
    implements RealmObjectProxy, com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface {

    /**
     * Holds one column key per persisted property, looked up by name in the schema; every row
     * access in this file goes through these keys rather than fixed column positions, so keys stay
     * correct even if the file's column order differs.
     */
    public static final class RecipeIngredientDbColumnInfo extends ColumnInfo {
        /**
         * Each key below is a native column key resolved in the constructor; they are plain longs
         * with no validation, so a key left unset would silently address the wrong column.
         */
        long ingredientNotationColKey;
        long ingredientRefColKey;
        long preparationColKey;
        long quantityColKey;
        long unitNotationColKey;
        long optionalColKey;
        long localIdColKey;
        long pkColKey;
        long recipeAlternativeIngredientColKey;
        long shoppingCategoryRefColKey;

        /**
         * Looks up the "RecipeIngredientDb" object schema and records each column's key under the
         * same public and internal name.
         */
        public RecipeIngredientDbColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity matches the ten addColumnDetails calls below; a new persisted property
            // needs both a key field here and a raise of this count.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RecipeIngredientDb");
            this.ingredientNotationColKey = this.addColumnDetails("ingredientNotation", "ingredientNotation", objectSchemaInfo);
            this.ingredientRefColKey = this.addColumnDetails("ingredientRef", "ingredientRef", objectSchemaInfo);
            this.preparationColKey = this.addColumnDetails("preparation", "preparation", objectSchemaInfo);
            this.quantityColKey = this.addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.unitNotationColKey = this.addColumnDetails("unitNotation", "unitNotation", objectSchemaInfo);
            this.optionalColKey = this.addColumnDetails("optional", "optional", objectSchemaInfo);
            this.localIdColKey = this.addColumnDetails("localId", "localId", objectSchemaInfo);
            this.pkColKey = this.addColumnDetails("pk", "pk", objectSchemaInfo);
            this.recipeAlternativeIngredientColKey = this.addColumnDetails("recipeAlternativeIngredient", "recipeAlternativeIngredient", objectSchemaInfo);
            this.shoppingCategoryRefColKey = this.addColumnDetails("shoppingCategoryRef", "shoppingCategoryRef", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own bookkeeping, then
         * copy(src, this) transfers the ten keys.
         */
        public RecipeIngredientDbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh holder with the same keys, mutable or not as requested, so callers can
         * keep a snapshot independent of this instance.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new RecipeIngredientDbColumnInfo(this, mutable);
        }

        /**
         * Field-by-field key transfer; both arguments must be RecipeIngredientDbColumnInfo
         * instances or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RecipeIngredientDbColumnInfo src = (RecipeIngredientDbColumnInfo) rawSrc;
            final RecipeIngredientDbColumnInfo dst = (RecipeIngredientDbColumnInfo) rawDst;
            dst.ingredientNotationColKey = src.ingredientNotationColKey;
            dst.ingredientRefColKey = src.ingredientRefColKey;
            dst.preparationColKey = src.preparationColKey;
            dst.quantityColKey = src.quantityColKey;
            dst.unitNotationColKey = src.unitNotationColKey;
            dst.optionalColKey = src.optionalColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.pkColKey = src.pkColKey;
            dst.recipeAlternativeIngredientColKey = src.recipeAlternativeIngredientColKey;
            dst.shoppingCategoryRefColKey = src.shoppingCategoryRefColKey;
        }
    }

    /**
     * Passed as the alias argument to every schema builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and then shared; getExpectedObjectSchemaInfo returns
     * this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the thread's object context; null until then.
     */
    private RecipeIngredientDbColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags for this object; non-null once
     * realm$injectObjectContext has run, and every accessor dereferences it.
     */
    private ProxyState<RecipeIngredientDb> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run when it
     * executes; after this call setters stop treating writes as default values.
     */
    public com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column keys, the accept-default flag and the excluded field names out of
     * the thread-local object context into this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: a second call keeps the state from the first instead of
        // rebinding the proxy to whatever the context now holds.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so the values read here are those that newProxyInstance or
        // another caller placed on this same thread just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RecipeIngredientDbColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RecipeIngredientDb>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setter calls made during construction, such as
        // field initialisers in the model class, reach the row at all.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the string straight from the row each time, after checkIfValid, so a deleted object or
     * closed realm fails here rather than returning stale data.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ingredientNotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ingredientNotationColKey);
    }

    /**
     * Required string column: null is rejected in both paths with IllegalArgumentException, so the
     * row never holds null here through this setter.
     */
    @Override
    public void realmSet$ingredientNotation(String value) {
        // While under construction the value is treated as a field default; it is written only if
        // the context accepted defaults, otherwise dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientNotation' to null.");
            }
            // The trailing true marks this write as a default value, unlike the direct row write
            // used after construction.
            row.getTable().setString(columnInfo.ingredientNotationColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction the realm must be valid before the row is touched; the null check
        // then runs before any write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientNotation' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.ingredientNotationColKey, value);
    }

    /**
     * Same read pattern as ingredientNotation: validity check, then a direct string read from the
     * row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ingredientRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ingredientRefColKey);
    }

    /**
     * Required string; null throws in both paths, and construction-time values are written as
     * defaults only when the context accepts them.
     */
    @Override
    public void realmSet$ingredientRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientRef' to null.");
            }
            row.getTable().setString(columnInfo.ingredientRefColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ingredientRef' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.ingredientRefColKey, value);
    }

    /**
     * Nullable string column; null is returned as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$preparation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.preparationColKey);
    }

    /**
     * Unlike the required string setters, null is allowed here and is written as an explicit null
     * rather than rejected.
     */
    @Override
    public void realmSet$preparation(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Construction-time null is stored as a default null via the table, keyed by this
                // row's object key.
                row.getTable().setNull(columnInfo.preparationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.preparationColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction, null clears the column through the row instead of throwing.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.preparationColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.preparationColKey, value);
    }

    /**
     * Returns null when the link is empty; otherwise builds a fresh managed QuantityDb for the
     * linked row on each call, with defaults off and no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public QuantityDb realmGet$quantity() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.quantityColKey)) {
            return null;
        }
        return (QuantityDb) proxyState.getRealm$realm().get(QuantityDb.class, proxyState.getRow$realm().getLink(columnInfo.quantityColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter with two paths: during construction an unmanaged value is first copied into this
     * realm; afterwards the value is linked as given.
     */
    @Override
    public void realmSet$quantity(QuantityDb value) {
        // Fetched before the construction check because only the construction path may need it to
        // copy an unmanaged value in.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips the default when the caller has listed "quantity" as excluded;
            // createOrUpdateUsingJsonObject does this when the JSON carries its own quantity, so
            // no default is written for a field the JSON sets right afterwards.
            if (proxyState.getExcludeFields$realm().contains("quantity")) {
                return;
            }
            // unmanaged object.
            if (value != null && !RealmObject.isManaged(value)) {
                // An unmanaged default is stored as a new managed object so the link has a row to
                // point at; this is the only place the setter creates objects.
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // A null default clears the link rather than storing anything.
            if (value == null) {
                row.nullifyLink(columnInfo.quantityColKey);
                return;
            }

            // checkValidObject runs before the cast to RealmObjectProxy, whose row key is then
            // read through ProxyHelper and written as a default link.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.quantityColKey, row.getObjectKey(), ProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            return;
        }

        // Post-construction path: no copyToRealm here, so the value is passed as given to
        // checkValidObject before its row key is read.
        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.quantityColKey);
            return;
        }

        proxyState.checkValidObject(value);
        // Links by the target row's object key; the QuantityDb itself is not copied.
        proxyState.getRow$realm().setLink(columnInfo.quantityColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Nullable string, read directly from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$unitNotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitNotationColKey);
    }

    /**
     * Nullable string: null becomes a stored null in both the construction and normal paths, never
     * an exception.
     */
    @Override
    public void realmSet$unitNotation(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitNotationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.unitNotationColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitNotationColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unitNotationColKey, value);
    }

    /**
     * Primitive column, so there is no null case; the row value is returned as read.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$optional() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.optionalColKey);
    }

    /**
     * No null check is possible for a primitive; during construction the value is stored as a
     * default only if defaults are accepted.
     */
    @Override
    public void realmSet$optional(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.optionalColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.optionalColKey, value);
    }

    /**
     * Required string, read straight from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    /**
     * Required string: null throws IllegalArgumentException both during and after construction.
     */
    @Override
    public void realmSet$localId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
            }
            row.getTable().setString(columnInfo.localIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.localIdColKey, value);
    }

    /**
     * Reads the string stored in the pk column; nothing in this accessor treats it differently
     * from the other strings.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$pk() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pkColKey);
    }

    /**
     * Required string with the same two-path rules as localId; null is rejected with
     * IllegalArgumentException.
     */
    @Override
    public void realmSet$pk(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pk' to null.");
            }
            row.getTable().setString(columnInfo.pkColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pk' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pkColKey, value);
    }

    /**
     * Self-referencing link: returns null for an empty link, else a new managed RecipeIngredientDb
     * for the linked row on every call.
     */
    @Override
    @SuppressWarnings("cast")
    public RecipeIngredientDb realmGet$recipeAlternativeIngredient() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.recipeAlternativeIngredientColKey)) {
            return null;
        }
        return (RecipeIngredientDb) proxyState.getRealm$realm().get(RecipeIngredientDb.class, proxyState.getRow$realm().getLink(columnInfo.recipeAlternativeIngredientColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-path logic as realmSet$quantity, but the target is another RecipeIngredientDb, so
     * chains of alternatives are built from links between rows of this one table.
     */
    @Override
    public void realmSet$recipeAlternativeIngredient(RecipeIngredientDb value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the JSON importer will supply the alternative itself, which keeps a
            // default from being written for a field the JSON sets right afterwards.
            if (proxyState.getExcludeFields$realm().contains("recipeAlternativeIngredient")) {
                return;
            }
            // unmanaged object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.recipeAlternativeIngredientColKey);
                return;
            }

            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.recipeAlternativeIngredientColKey, row.getObjectKey(), ProxyHelper.getObjectKey((RealmObjectProxy) value), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.recipeAlternativeIngredientColKey);
            return;
        }

        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.recipeAlternativeIngredientColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Required string, read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$shoppingCategoryRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoppingCategoryRefColKey);
    }

    /**
     * Required string; null throws in both paths, matching the required flag given to this column
     * in the schema.
     */
    @Override
    public void realmSet$shoppingCategoryRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shoppingCategoryRef' to null.");
            }
            row.getTable().setString(columnInfo.shoppingCategoryRefColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shoppingCategoryRef' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.shoppingCategoryRefColKey, value);
    }

    /**
     * Declares the expected schema: ten persisted properties and no computed ones, in the same
     * order as the ColumnInfo keys.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "RecipeIngredientDb", false, 10, 0);
        // The last flag marks the property required; it is true for exactly the columns whose
        // setters reject null (the four strings and optional) plus shoppingCategoryRef, and false
        // for preparation and unitNotation.
        builder.addPersistedProperty(NO_ALIAS, "ingredientNotation", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "ingredientRef", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "preparation", RealmFieldType.STRING, false, false, false);
        // Object link to the QuantityDb table; links carry no required flag, and the getter and
        // setter treat an empty link as null.
        builder.addPersistedLinkProperty(NO_ALIAS, "quantity", RealmFieldType.OBJECT, "QuantityDb");
        builder.addPersistedProperty(NO_ALIAS, "unitNotation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "optional", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "localId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "pk", RealmFieldType.STRING, false, false, true);
        // Link back to this same class, so one ingredient can point at another ingredient row.
        builder.addPersistedLinkProperty(NO_ALIAS, "recipeAlternativeIngredient", RealmFieldType.OBJECT, "RecipeIngredientDb");
        builder.addPersistedProperty(NO_ALIAS, "shoppingCategoryRef", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Gives the schema built at class load; callers receive the shared instance, not a copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema each time it is called.
     */
    public static RecipeIngredientDbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RecipeIngredientDbColumnInfo(schemaInfo);
    }

    /**
     * Same string as the schema name and ClassNameHelper.INTERNAL_CLASS_NAME; all three must stay
     * equal for lookups by name to agree.
     */
    public static String getSimpleClassName() {
        return "RecipeIngredientDb";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RecipeIngredientDb";
    }

    /**
     * Creates one managed object from a JSONObject, then applies each key the JSON contains
     * through the proxy setters; absent keys keep whatever the object got at creation, and the
     * update flag is only forwarded to the nested creations.
     */
    @SuppressWarnings("cast")
    public static RecipeIngredientDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Room for the two link fields, the only ones that may be excluded from construction-time
        // defaults.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("quantity")) {
            excludeFields.add("quantity");
        }
        if (json.has("recipeAlternativeIngredient")) {
            excludeFields.add("recipeAlternativeIngredient");
        }
        // The object is created with defaults accepted but with any link the JSON supplies
        // excluded, so only the JSON value ends up in that link.
        RecipeIngredientDb obj = realm.createObjectInternal(RecipeIngredientDb.class, true, excludeFields);

        // Each field follows the same rule: missing key means untouched, JSON null means setter
        // called with null; for required columns the setter then throws because construction is
        // already finished.
        if (json.has("ingredientNotation")) {
            if (json.isNull("ingredientNotation")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientNotation(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientNotation((String) json.getString("ingredientNotation"));
            }
        }
        if (json.has("ingredientRef")) {
            if (json.isNull("ingredientRef")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientRef(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientRef((String) json.getString("ingredientRef"));
            }
        }
        if (json.has("preparation")) {
            if (json.isNull("preparation")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$preparation(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$preparation((String) json.getString("preparation"));
            }
        }
        // A nested JSON object is turned into its own managed QuantityDb first, then linked; a
        // JSON null clears the link.
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$quantity(null);
            } else {
                // getJSONObject throws JSONException if the value is present but not an object,
                // which aborts the import after the parent row already exists.
                QuantityDb quantityObj = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("quantity"), update);
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$quantity(quantityObj);
            }
        }
        if (json.has("unitNotation")) {
            if (json.isNull("unitNotation")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$unitNotation(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$unitNotation((String) json.getString("unitNotation"));
            }
        }
        // A primitive cannot take null, so a JSON null for optional throws here directly instead
        // of reaching the setter.
        if (json.has("optional")) {
            if (json.isNull("optional")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'optional' to null.");
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$optional((boolean) json.getBoolean("optional"));
            }
        }
        // JSON null reaches realmSet$localId(null), which throws IllegalArgumentException for this
        // required column.
        if (json.has("localId")) {
            if (json.isNull("localId")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$localId(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$localId((String) json.getString("localId"));
            }
        }
        if (json.has("pk")) {
            if (json.isNull("pk")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$pk(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$pk((String) json.getString("pk"));
            }
        }
        // Recursive call on the same method, so a nested chain of alternatives produces one
        // managed row per level, each linked from its parent.
        if (json.has("recipeAlternativeIngredient")) {
            if (json.isNull("recipeAlternativeIngredient")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$recipeAlternativeIngredient(null);
            } else {
                RecipeIngredientDb recipeAlternativeIngredientObj = com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("recipeAlternativeIngredient"), update);
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$recipeAlternativeIngredient(recipeAlternativeIngredientObj);
            }
        }
        if (json.has("shoppingCategoryRef")) {
            if (json.isNull("shoppingCategoryRef")) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$shoppingCategoryRef(null);
            } else {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$shoppingCategoryRef((String) json.getString("shoppingCategoryRef"));
            }
        }
        // Returns the managed object created at the start, with all JSON-supplied fields applied.
        return obj;
    }

    /**
     * Streaming variant: fields are read into a plain unmanaged RecipeIngredientDb and copied into
     * the realm in one step at the end; the target API reflects that android.util.JsonReader
     * exists from Honeycomb on.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RecipeIngredientDb createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Plain model instance, not a proxy, so these setter calls go to the model's own accessors
        // and nothing touches the database until copyToRealm.
        final RecipeIngredientDb obj = new RecipeIngredientDb();
        // Expects the reader positioned at the start of an object; any other token makes
        // beginObject throw IOException-family errors.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ingredientNotation")) {
                // Peeks first because nextString would fail on a JSON null; a null token is
                // consumed with skipValue and passed on as null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientNotation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientNotation(null);
                }
            } else if (name.equals("ingredientRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$ingredientRef(null);
                }
            } else if (name.equals("preparation")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$preparation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$preparation(null);
                }
            } else if (name.equals("quantity")) {
                // For links the null test is inverted but the rule is the same: null is skipped
                // and stored as no link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$quantity(null);
                } else {
                    // The nested object is read from the same reader, so after this call the
                    // reader is positioned after the quantity object and the loop continues with
                    // the next name.
                    QuantityDb quantityObj = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$quantity(quantityObj);
                }
            } else if (name.equals("unitNotation")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$unitNotation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$unitNotation(null);
                }
            } else if (name.equals("optional")) {
                // Primitive field, so a JSON null cannot be stored and ends the import with the
                // exception built by this helper.
                if (reader.peek() == JsonToken.NULL) {
                    throw BodyTypeSetter.nullValueException(reader, "Trying to set non-nullable field 'optional' to null.");
                } else {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$optional((boolean) reader.nextBoolean());
                }
            } else if (name.equals("localId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$localId(null);
                }
            } else if (name.equals("pk")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$pk((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$pk(null);
                }
            } else if (name.equals("recipeAlternativeIngredient")) {
                // Recursion into this same method for the nested alternative; the returned object
                // is then attached to the unmanaged parent.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$recipeAlternativeIngredient(null);
                } else {
                    RecipeIngredientDb recipeAlternativeIngredientObj = com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$recipeAlternativeIngredient(recipeAlternativeIngredientObj);
                }
            } else if (name.equals("shoppingCategoryRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$shoppingCategoryRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) obj).realmSet$shoppingCategoryRef(null);
                }
            } else {
                // Unknown names are consumed and ignored, including whole nested objects or
                // arrays, so extra JSON keys never fail the import.
                reader.skipValue();
            }
        }
        // Closes the object started by beginObject; must run before copyToRealm so the reader is
        // left after the object for any caller reading further.
        reader.endObject();
        // Copies the whole unmanaged tree, including nested quantity and alternatives, into the
        // realm and returns the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an existing managed object unchanged when it already lives in this realm file,
     * otherwise a cached or new managed copy.
     */
    public static RecipeIngredientDb copyOrUpdate(Realm realm, RecipeIngredientDbColumnInfo columnInfo, RecipeIngredientDb object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this block and are always copied, as are unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A live proxy from a realm on another thread is rejected outright instead of
                // being copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already belongs here, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made earlier in the same operation, so a
        // source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RecipeIngredientDb) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from the source's scalar fields, then resolves both links through the
     * cache or recursive copyOrUpdate calls.
     */
    public static RecipeIngredientDb copy(Realm realm, RecipeIngredientDbColumnInfo columnInfo, RecipeIngredientDb newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RecipeIngredientDb) cachedRealmObject;
        } else {
            // Scalar columns are staged in the builder and written together when createNewObject
            // runs; links are left for later because they need rows that may not exist yet.
            Table table = realm.getTable(RecipeIngredientDb.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.ingredientNotationColKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$ingredientNotation());
            builder.addString(columnInfo.ingredientRefColKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$ingredientRef());
            builder.addString(columnInfo.preparationColKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$preparation());
            builder.addString(columnInfo.unitNotationColKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$unitNotation());
            builder.addBoolean(columnInfo.optionalColKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$optional());
            builder.addString(columnInfo.localIdColKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$localId());
            builder.addString(columnInfo.pkColKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$pk());
            builder.addString(columnInfo.shoppingCategoryRefColKey, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$shoppingCategoryRef());

            // Create the underlying object and cache it before setting any object references.
            Row row = builder.createNewObject();
            // The proxy is made for the new row right away so it can stand in for the source in
            // the cache.
            com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Caching before the links is what ends cycles: if A's alternative is B and B's
            // alternative is A, copying A caches A, recurses into B, and B's lookup of A hits this
            // entry instead of recursing again.
            cache.put(newObject, realmObjectCopy);

            // Null source link becomes an empty link on the copy through the proxy setter.
            QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$quantity();
            if (quantityObj == null) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObjectCopy).realmSet$quantity(null);
            } else {
                // A QuantityDb already copied in this operation is reused so two ingredients
                // sharing one quantity keep sharing one row.
                QuantityDb cachequantity = (QuantityDb) cache.get(quantityObj);
                if (cachequantity != null) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObjectCopy).realmSet$quantity(cachequantity);
                } else {
                    // The column keys for QuantityDb are fetched from the schema only when a
                    // recursive copy is actually needed.
                    com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.QuantityDbColumnInfo quantityColumnInfo = (com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.QuantityDbColumnInfo) realm.getSchema().getColumnInfo(QuantityDb.class);
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObjectCopy).realmSet$quantity(com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.copyOrUpdate(realm, quantityColumnInfo, quantityObj, update, cache, flags));
                }
            }

            // Same resolution as for quantity, using this class's own copyOrUpdate for the nested
            // ingredient.
            RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) newObject).realmGet$recipeAlternativeIngredient();
            if (recipeAlternativeIngredientObj == null) {
                ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObjectCopy).realmSet$recipeAlternativeIngredient(null);
            } else {
                RecipeIngredientDb cacherecipeAlternativeIngredient = (RecipeIngredientDb) cache.get(recipeAlternativeIngredientObj);
                if (cacherecipeAlternativeIngredient != null) {
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObjectCopy).realmSet$recipeAlternativeIngredient(cacherecipeAlternativeIngredient);
                } else {
                    // Keys are looked up again from the schema instead of reusing the columnInfo
                    // parameter for the recursive call.
                    RecipeIngredientDbColumnInfo recipeIngredientDbColumnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
                    ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObjectCopy).realmSet$recipeAlternativeIngredient(com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.copyOrUpdate(realm, recipeIngredientDbColumnInfo, recipeAlternativeIngredientObj, update, cache, flags));
                }
            }

            // The copy is complete only here; during the recursive calls other objects may already
            // hold it through the cache.
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object as a new row with native setters and returns its object key; null strings
     * are skipped, leaving the column untouched after createRow.
     */
    public static long insert(Realm realm, RecipeIngredientDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // A live proxy already in this realm file is not written again; its existing key is
            // returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ProxyHelper.getObjectKey(objectProxy);
            }
        }
        Table table = realm.getTable(RecipeIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        RecipeIngredientDbColumnInfo columnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
        // The row is created and cached before any link is followed, so a cycle back to this
        // object resolves to this key instead of inserting it twice.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        String realmGet$ingredientNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientNotation();
        // The final false on each native setter marks the write as not a default value.
        if (realmGet$ingredientNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, rowIndex, realmGet$ingredientNotation, false);
        }
        String realmGet$ingredientRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientRef();
        if (realmGet$ingredientRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, rowIndex, realmGet$ingredientRef, false);
        }
        String realmGet$preparation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$preparation();
        if (realmGet$preparation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preparationColKey, rowIndex, realmGet$preparation, false);
        }

        // A linked QuantityDb is inserted once per call tree: the cache is checked first, and the
        // recursive insert records its own key there.
        QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$quantity();
        if (quantityObj != null) {
            Long cachequantity = cache.get(quantityObj);
            if (cachequantity == null) {
                cachequantity = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insert(realm, quantityObj, cache);
            }
            // Links are set by object key, whether the key came from the cache or from the
            // recursive insert.
            Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, rowIndex, cachequantity, false);
        }
        String realmGet$unitNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$unitNotation();
        if (realmGet$unitNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, rowIndex, realmGet$unitNotation, false);
        }
        // Written unconditionally because a primitive has no null to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, rowIndex, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$optional(), false);
        String realmGet$localId = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
        }
        String realmGet$pk = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$pk();
        if (realmGet$pk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pkColKey, rowIndex, realmGet$pk, false);
        }

        // Self link handled like quantity, recursing into this class's single-object insert.
        RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$recipeAlternativeIngredient();
        if (recipeAlternativeIngredientObj != null) {
            Long cacherecipeAlternativeIngredient = cache.get(recipeAlternativeIngredientObj);
            if (cacherecipeAlternativeIngredient == null) {
                cacherecipeAlternativeIngredient = com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insert(realm, recipeAlternativeIngredientObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, rowIndex, cacherecipeAlternativeIngredient, false);
        }
        String realmGet$shoppingCategoryRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$shoppingCategoryRef();
        if (realmGet$shoppingCategoryRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, rowIndex, realmGet$shoppingCategoryRef, false);
        }
        // The returned key is the same one stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, pointer and keys are fetched once, then each object is written
     * with the same rules as the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RecipeIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        RecipeIngredientDbColumnInfo columnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
        RecipeIngredientDb object = null;
        while (objects.hasNext()) {
            object = (RecipeIngredientDb) objects.next();
            // Objects already written, either earlier in this loop or by a recursive call from a
            // link, are skipped so each source yields one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                // Managed objects of this realm are recorded under their existing key so later
                // links to them resolve without a new row.
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Create and cache before fields, as in the single-object insert, so links that loop
            // back find this row.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$ingredientNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientNotation();
            if (realmGet$ingredientNotation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, rowIndex, realmGet$ingredientNotation, false);
            }
            String realmGet$ingredientRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientRef();
            if (realmGet$ingredientRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, rowIndex, realmGet$ingredientRef, false);
            }
            String realmGet$preparation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$preparation();
            if (realmGet$preparation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preparationColKey, rowIndex, realmGet$preparation, false);
            }

            QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$quantity();
            // Linked quantities go through the single-object insert of their own proxy, sharing
            // this cache.
            if (quantityObj != null) {
                Long cachequantity = cache.get(quantityObj);
                if (cachequantity == null) {
                    cachequantity = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insert(realm, quantityObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, rowIndex, cachequantity, false);
            }
            String realmGet$unitNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$unitNotation();
            if (realmGet$unitNotation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, rowIndex, realmGet$unitNotation, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, rowIndex, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$optional(), false);
            String realmGet$localId = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
            }
            String realmGet$pk = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$pk();
            if (realmGet$pk != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pkColKey, rowIndex, realmGet$pk, false);
            }

            RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$recipeAlternativeIngredient();
            if (recipeAlternativeIngredientObj != null) {
                Long cacherecipeAlternativeIngredient = cache.get(recipeAlternativeIngredientObj);
                if (cacherecipeAlternativeIngredient == null) {
                    cacherecipeAlternativeIngredient = com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insert(realm, recipeAlternativeIngredientObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, rowIndex, cacherecipeAlternativeIngredient, false);
            }
            String realmGet$shoppingCategoryRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$shoppingCategoryRef();
            if (realmGet$shoppingCategoryRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, rowIndex, realmGet$shoppingCategoryRef, false);
            }
        }
    }

    /**
     * Like insert, but every column is written even when the value is null: strings get an
     * explicit null and empty links are cleared, and linked objects recurse through
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, RecipeIngredientDb object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ProxyHelper.getObjectKey(objectProxy);
            }
        }
        Table table = realm.getTable(RecipeIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        RecipeIngredientDbColumnInfo columnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
        // A new row is created for each object that is not a live proxy of this realm, with its
        // key cached before the links are followed.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$ingredientNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientNotation();
        if (realmGet$ingredientNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, rowIndex, realmGet$ingredientNotation, false);
        } else {
            // Explicit null on the required ingredientNotation column instead of the skip used by
            // insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.ingredientNotationColKey, rowIndex, false);
        }
        String realmGet$ingredientRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientRef();
        if (realmGet$ingredientRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, rowIndex, realmGet$ingredientRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ingredientRefColKey, rowIndex, false);
        }
        String realmGet$preparation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$preparation();
        if (realmGet$preparation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preparationColKey, rowIndex, realmGet$preparation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.preparationColKey, rowIndex, false);
        }

        QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$quantity();
        if (quantityObj != null) {
            Long cachequantity = cache.get(quantityObj);
            if (cachequantity == null) {
                cachequantity = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insertOrUpdate(realm, quantityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, rowIndex, cachequantity, false);
        } else {
            // A null quantity clears the link explicitly rather than leaving it as createRow made
            // it.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.quantityColKey, rowIndex);
        }
        String realmGet$unitNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$unitNotation();
        if (realmGet$unitNotation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, rowIndex, realmGet$unitNotation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitNotationColKey, rowIndex, false);
        }
        // The primitive is written exactly as in insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, rowIndex, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$optional(), false);
        String realmGet$localId = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, rowIndex, false);
        }
        String realmGet$pk = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$pk();
        if (realmGet$pk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pkColKey, rowIndex, realmGet$pk, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pkColKey, rowIndex, false);
        }

        RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$recipeAlternativeIngredient();
        if (recipeAlternativeIngredientObj != null) {
            Long cacherecipeAlternativeIngredient = cache.get(recipeAlternativeIngredientObj);
            if (cacherecipeAlternativeIngredient == null) {
                // Recursion uses insertOrUpdate, so the nested alternative also gets explicit
                // nulls for its empty fields.
                cacherecipeAlternativeIngredient = com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insertOrUpdate(realm, recipeAlternativeIngredientObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, rowIndex, cacherecipeAlternativeIngredient, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, rowIndex);
        }
        String realmGet$shoppingCategoryRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$shoppingCategoryRef();
        if (realmGet$shoppingCategoryRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, rowIndex, realmGet$shoppingCategoryRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shoppingCategoryRefColKey, rowIndex, false);
        }
        // Returns the key of the row created above, which is also the cached value for this
        // object.
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate: same skip rules as bulk insert, then each new row gets every column
     * written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RecipeIngredientDb.class);
        long tableNativePtr = table.getNativePtr();
        RecipeIngredientDbColumnInfo columnInfo = (RecipeIngredientDbColumnInfo) realm.getSchema().getColumnInfo(RecipeIngredientDb.class);
        RecipeIngredientDb object = null;
        while (objects.hasNext()) {
            object = (RecipeIngredientDb) objects.next();
            // Already handled objects are skipped, which also covers objects written by a
            // recursive call from an earlier element.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                // A live proxy of this realm is cached under its own key and not rewritten.
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // New row per remaining object, cached before fields so links looping back resolve to
            // it.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$ingredientNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientNotation();
            if (realmGet$ingredientNotation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientNotationColKey, rowIndex, realmGet$ingredientNotation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ingredientNotationColKey, rowIndex, false);
            }
            String realmGet$ingredientRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$ingredientRef();
            if (realmGet$ingredientRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientRefColKey, rowIndex, realmGet$ingredientRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ingredientRefColKey, rowIndex, false);
            }
            String realmGet$preparation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$preparation();
            if (realmGet$preparation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preparationColKey, rowIndex, realmGet$preparation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.preparationColKey, rowIndex, false);
            }

            QuantityDb quantityObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$quantity();
            if (quantityObj != null) {
                Long cachequantity = cache.get(quantityObj);
                if (cachequantity == null) {
                    cachequantity = com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.insertOrUpdate(realm, quantityObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.quantityColKey, rowIndex, cachequantity, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.quantityColKey, rowIndex);
            }
            String realmGet$unitNotation = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$unitNotation();
            if (realmGet$unitNotation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitNotationColKey, rowIndex, realmGet$unitNotation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unitNotationColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.optionalColKey, rowIndex, ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$optional(), false);
            String realmGet$localId = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$localId();
            if (realmGet$localId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localIdColKey, rowIndex, realmGet$localId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, rowIndex, false);
            }
            String realmGet$pk = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$pk();
            if (realmGet$pk != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pkColKey, rowIndex, realmGet$pk, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pkColKey, rowIndex, false);
            }

            RecipeIngredientDb recipeAlternativeIngredientObj = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$recipeAlternativeIngredient();
            if (recipeAlternativeIngredientObj != null) {
                Long cacherecipeAlternativeIngredient = cache.get(recipeAlternativeIngredientObj);
                if (cacherecipeAlternativeIngredient == null) {
                    cacherecipeAlternativeIngredient = com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy.insertOrUpdate(realm, recipeAlternativeIngredientObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, rowIndex, cacherecipeAlternativeIngredient, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.recipeAlternativeIngredientColKey, rowIndex);
            }
            String realmGet$shoppingCategoryRef = ((com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) object).realmGet$shoppingCategoryRef();
            if (realmGet$shoppingCategoryRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shoppingCategoryRefColKey, rowIndex, realmGet$shoppingCategoryRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shoppingCategoryRefColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links until maxDepth; the cache
     * keeps one copy per source and remembers the shallowest depth each was filled at.
     */
    public static RecipeIngredientDb createDetachedCopy(RecipeIngredientDb realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit the link is cut: with maxDepth 1 the root (depth 0) and its
        // quantity and alternative (depth 1) are copied, but their own links at depth 2 come back
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cache entries pair the copy with the depth it was made at, which decides below whether
        // the copy is reused or refilled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RecipeIngredientDb unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RecipeIngredientDb();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a smaller depth, so the existing copy already goes at
                // least as deep and is returned unchanged.
                return (RecipeIngredientDb)cachedObject.object;
            }
            // Seen before only deeper down, so the same copy is refilled from this shallower
            // depth; references to it elsewhere then see the deeper links too.
            unmanagedObject = (RecipeIngredientDb)cachedObject.object;
            // Recording the new minimum stops later visits at this depth or deeper from refilling
            // it again.
            cachedObject.minDepth = currentDepth;
        }
        // Fields are copied through the interface so the unmanaged model's own setters store them
        // and the proxy's getters read them.
        com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface unmanagedCopy = (com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) unmanagedObject;
        com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface realmSource = (com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of ingredientNotation
        unmanagedCopy.realmSet$ingredientNotation(realmSource.realmGet$ingredientNotation());
        // Deep copy of ingredientRef
        unmanagedCopy.realmSet$ingredientRef(realmSource.realmGet$ingredientRef());
        // Deep copy of preparation
        unmanagedCopy.realmSet$preparation(realmSource.realmGet$preparation());
        // Deep copy of quantity
        unmanagedCopy.realmSet$quantity(com_evromex_android_recipe_data_datasource_QuantityDbRealmProxy.createDetachedCopy(realmSource.realmGet$quantity(), currentDepth + 1, maxDepth, cache));
        // Deep copy of unitNotation
        unmanagedCopy.realmSet$unitNotation(realmSource.realmGet$unitNotation());
        // Deep copy of optional
        unmanagedCopy.realmSet$optional(realmSource.realmGet$optional());
        // Deep copy of localId
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
        // Deep copy of pk
        unmanagedCopy.realmSet$pk(realmSource.realmGet$pk());
        // Deep copy of recipeAlternativeIngredient
        unmanagedCopy.realmSet$recipeAlternativeIngredient(createDetachedCopy(realmSource.realmGet$recipeAlternativeIngredient(), currentDepth + 1, maxDepth, cache));
        // Deep copy of shoppingCategoryRef
        unmanagedCopy.realmSet$shoppingCategoryRef(realmSource.realmGet$shoppingCategoryRef());

        // Returns the unmanaged copy, or the refilled cached copy when it was reached again at a
        // smaller depth.
        return unmanagedObject;
    }

    /**
     * Creates the proxy for an existing row by staging realm, row and column keys on the thread's
     * object context just long enough for the constructor to read them.
     */
    public static com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The proxy constructor takes its state from the thread's object context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are not accepted here, so setter calls made while constructing the proxy do not
        // overwrite the existing row's values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RecipeIngredientDb.class), false, Collections.<String>emptyList());
        com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy proxyObject = new com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy();
        // Cleared right after construction so a later construction on this thread cannot pick up
        // this row by mistake.
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Prints each field as "{name:value}" inside "RecipeIngredientDb = proxy[...]", for example
     * "{ingredientNotation:salt},{ingredientRef:...}", after first checking validity.
     */
    @Override
    public String toString() {
        // Checked first because every getter below calls checkIfValid and would throw on a deleted
        // or closed object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RecipeIngredientDb = proxy[");
        stringBuilder.append("{ingredientNotation:");
        stringBuilder.append(realmGet$ingredientNotation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredientRef:");
        stringBuilder.append(realmGet$ingredientRef());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preparation:");
        // Nullable strings are printed as the word null when empty; required ones are appended as
        // read.
        stringBuilder.append(realmGet$preparation() != null ? realmGet$preparation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        // Links print only the target class name, never the linked object, so a cycle between
        // alternatives cannot recurse without end.
        stringBuilder.append(realmGet$quantity() != null ? "QuantityDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitNotation:");
        stringBuilder.append(realmGet$unitNotation() != null ? realmGet$unitNotation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optional:");
        stringBuilder.append(realmGet$optional());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pk:");
        stringBuilder.append(realmGet$pk());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipeAlternativeIngredient:");
        // Same class-name-only rule for the self link.
        stringBuilder.append(realmGet$recipeAlternativeIngredient() != null ? "RecipeIngredientDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shoppingCategoryRef:");
        stringBuilder.append(realmGet$shoppingCategoryRef());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state so other proxies and static helpers here can reach this object's realm and
     * row, for example when linking by object key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key; equal objects by equals always share these
     * three, so they hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = ProxyHelper.getClassName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combination over the three parts; a null path or table name contributes
        // 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, while key 4294967297 gives (4294967297
        // ^ 1) cast to int, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they point at the same row of the same table in the same realm
     * file, with matching frozen state and the same snapshot version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class match, so an unmanaged RecipeIngredientDb is never equal to a proxy, even
        // with identical field values.
        if (getClass() != o.getClass()) return false;

        com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy aRecipeIngredientDb = (com_evromex_android_recipe_data_datasource_RecipeIngredientDbRealmProxy)o;

        BaseRealm otherRealm = aRecipeIngredientDb.proxyState.getRealm$realm();
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison; proxies from different realm files are unequal even if their
        // keys match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy of the same row are treated as different objects.
        if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions of the same realm compare unequal even when they
        // address the same row.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        // Table names come from each proxy's own state, so both must resolve to the same class
        // name.
        String tableName = ProxyHelper.getClassName(proxyState);
        String otherTableName = ProxyHelper.getClassName(aRecipeIngredientDb.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the last test; with path, state, version and table already equal it
        // decides identity.
        if (proxyState.getRow$realm().getObjectKey() != aRecipeIngredientDb.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
