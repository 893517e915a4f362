package a_plugin

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmMigration

/**
 * Migration for MyWeekEnhancedDayDb / MyWeekEnhancedRecipeDb /
 * MyWeekEnhancedRequestedDayDb, applied when upgrading from a schema version below 66.
 *
 * The new day-model replaces the legacy MyWeekDb model without losing recipes.
 * The legacy week/day model is dropped in the same migration step via
 * `schema.remove(...)`. Every risky step is therefore isolated so a single failure
 * degrades gracefully (recipes from other weeks/days are still migrated) and is
 * reported to Firebase.
 */
class MyWeekEnhancedMigration(
    private val plannerDateKeyMapper: IsoDateFormatter,
    private val myWeekDateKeyMapper: DateFormats,
    private val firebaseTracker: AnalyticsTrackerHolder
) : RealmMigration {

    /**
     * Ensures every day (Monday..Sunday) of the week of the legacy week's date exists
     * as a MyWeekEnhancedRequestedDayDb entry.
     *
     * Idempotent: existing entries are kept.
     */
    private fun markRequestedDays(
        realm: DynamicRealm,
        week: DynamicRealmObject
    ) {
        // This read may throw; the caller catches it and still migrates the week's recipes.
        val weekStartDate = week.getDate("date")

        // The date is formatted with the planner formatter and parsed back with the MyWeek
        // formatter before the day keys are built.
        val weekDate = myWeekDateKeyMapper.parseDate(plannerDateKeyMapper.formatDate(weekStartDate))
        // The same date is passed as both bounds; WeekDays decides which days are produced.
        WeekDays.between(weekDate, weekDate)
            .forEach {
                val dayKey = myWeekDateKeyMapper.formatDate(it)

                // dayKey is the primary key, and Realm's createObject throws for a key that
                // already exists, so look it up first.
                if (realm.where("MyWeekEnhancedRequestedDayDb")
                        .equalTo("dayKey", dayKey)
                        .findFirst() == null
                ) {
                    realm.createObject("MyWeekEnhancedRequestedDayDb", dayKey)
                }
            }
    }

    /**
     * Copies a legacy [recipeObject] into [dayObject] as an embedded
     * MyWeekEnhancedRecipeDb.
     *
     * If populating the embedded object fails, it is deleted again and the
     * exception is rethrown to the caller.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun copyRecipeIntoDay(
        realm: DynamicRealm,
        dayObject: DynamicRealmObject,
        recipeObject: DynamicRealmObject
    ) {
        // The embedded object is attached to the day's recipes list as soon as it is created,
        // before any field is set. That is why a failure below must delete it.
        val recipeCopy = realm.createEmbeddedObject(
            "MyWeekEnhancedRecipeDb",
            dayObject,
            "recipes"
        )

        try {
            // id is REQUIRED in the new schema. The caller skips null or blank ids before this
            // call.
            recipeCopy.setString("id", recipeObject.getString("id"))
            recipeCopy.setString(
                "title",
                recipeObject.getString("title")
            )
            recipeCopy.setString(
                "image",
                recipeObject.getString("image")
            )

            // totalTime is nullable: copy it through preserving null.
            if (recipeObject.isNull("totalTime")) {
                recipeCopy.setNull("totalTime")
            } else {
                recipeCopy.setLong(
                    "totalTime",
                    recipeObject.getLong("totalTime")
                )
            }

            // The meal container defaults to NONE; the recipe type is inferred from
            // whether the legacy recipe has a recipe source.
            recipeCopy.setString(
                "mealContainer",
                "NONE"
            )
            recipeCopy.setString(
                "recipeType",
                if (recipeObject.getString("recipeSource") != null) {
                    "CUSTOMER"
                } else {
                    "GARRORIO"
                }
            )
        } catch (throwable: Exception) {
            // Don't leave a half-populated embedded object behind.
            recipeCopy.deleteFromRealm()
            // Rethrown so the caller records the failure and moves on to the next recipe.
            throw throwable
        }
    }

    @Suppress("NestedBlockDepth")
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // schema.create fails for a class that already exists, so this block must run only when
        // upgrading from below 66.
        if (oldVersion < 66) {
            val schema = realm.schema

            // mealContainer is REQUIRED, which is why copyRecipeIntoDay always sets it.
            val recipeObjectSchema = schema.create("MyWeekEnhancedRecipeDb")
                .addField("id", String::class.java, FieldAttribute.REQUIRED)
                .addField("title", String::class.java)
                .addField("image", String::class.java)
                .addField(
                    "totalTime",
                    Long::class.javaPrimitiveType
                )
                .setNullable("totalTime", true)
                .addField(
                    "mealContainer",
                    String::class.java,
                    FieldAttribute.REQUIRED
                )
                .addField("recipeType", String::class.java)
                .setEmbedded(true)

            // id is the primary key; the migration also copies it into dayKey.
            schema.create("MyWeekEnhancedDayDb")
                .addField("dayKey", String::class.java, FieldAttribute.REQUIRED)
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("title", String::class.java)
                .addRealmListField(
                    "recipes",
                    recipeObjectSchema
                )

            schema.create("MyWeekEnhancedRequestedDayDb")
                .addField("dayKey", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)

            // Legacy days are merged into one day object per day id, so recipes of
            // several legacy weeks can land in the same day object.
            if (realm.schema.contains("MyWeekDb")) {
                // Every legacy week is read here, before the legacy classes are removed below.
                realm.where("MyWeekDb").findAll().forEach { week ->
                    // Read defensively: getDate() may throw; the date is only used
                    // for diagnostics here.
                    val legacyWeekDate = runCatching { week.getDate("date") }.getOrNull()

                    // Flag every day of the legacy week as requested.
                    // Failure here only affects request memory, not recipe data - log
                    // but still attempt to migrate the recipes.
                    runCatching { markRequestedDays(realm, week) }.onFailure { throwable ->
                        (firebaseTracker as FirebaseTracker).recordException(
                            "myWeekEnhancedMigrationError",
                            throwable
                        )
                        AppLogger.e(
                            throwable,
                            "MyWeekEnhancedDayMigrationV66: failed to mark days of legacy week " +
                                "(date=$legacyWeekDate) as requested - continuing with the week's recipes"
                        )
                    }

                    // getList may throw for a malformed week, so a failure is turned into null.
                    val legacyDays = runCatching {
                        week.getList("days")
                    }.getOrNull()

                    if (legacyDays == null) {
                        // Without the day list this week's recipes are irrecoverable here.
                        val throwable = IllegalStateException("Could not read days of legacy week")
                        (firebaseTracker as FirebaseTracker).recordException(
                            "myWeekEnhancedMigrationError",
                            throwable
                        )
                        AppLogger.log(
                            "MyWeekEnhancedDayMigrationV66: could not read days of legacy week " +
                                "(date=$legacyWeekDate) - skipping it"
                        )
                        // Skips only this week; the remaining weeks are still migrated.
                        return@forEach
                    }

                    legacyDays.forEach { legacyDay ->
                        val dayId = legacyDay.getString("id")

                        if (dayId.isNullOrBlank()) {
                            // A day without a stable id cannot be migrated reliably.
                            val throwable = IllegalStateException("Legacy day had blank id - it cannot be migrated")
                            (firebaseTracker as FirebaseTracker).recordException(
                                "myWeekEnhancedMigrationError",
                                throwable
                            )
                            AppLogger.log(
                                "skipping legacy day with blank id - it cannot be migrated"
                            )
                            return@forEach
                        }

                        // Looking up by id lets legacy days from different weeks that share an id
                        // merge into one object.
                        var dayObject = realm.where("MyWeekEnhancedDayDb")
                            .equalTo("id", dayId)
                            .findFirst()

                        if (dayObject == null) {
                            // Title and dayKey are set only when the object is created. A later
                            // legacy day with the same id keeps the first title.
                            dayObject = realm.createObject("MyWeekEnhancedDayDb", dayId)
                            dayObject.setString(
                                "dayKey",
                                dayId
                            )
                            dayObject.setString(
                                "title",
                                legacyDay.getString("title")
                            )
                        }

                        // Compute the existing recipe ids ONCE and track every id we
                        // insert right away, so two legacy recipes sharing an id can't
                        // both be added.
                        val existingRecipeIds = dayObject.getList("recipes")
                            .map { it.getString("id") }
                            .toMutableSet()

                        // existingRecipeIds also holds recipes merged in from earlier weeks for
                        // this day id.
                        legacyDay.getList("recipes").forEach { recipe ->
                            // Reading a malformed legacy recipe may throw - isolate the
                            // read as well, not just the copy below, so one bad recipe
                            // can't abort the rest of the recipes on this day.
                            val recipeId = runCatching { recipe.getString("id") }.getOrNull()

                            if (recipeId.isNullOrBlank()) {
                                AppLogger.log(
                                    "skipping recipe with blank id on day $dayId"
                                )
                                return@forEach
                            }

                            // A repeated id is skipped without any log or report.
                            if (!existingRecipeIds.add(recipeId)) {
                                return@forEach
                            }

                            // A single malformed recipe must not abort the whole
                            // migration: the legacy week/day/recipe tables are removed
                            // just below, so any recipe we drop here is lost for good.
                            // Isolate each recipe copy and keep migrating the rest.
                            try {
                                copyRecipeIntoDay(realm, dayObject, recipe)
                            } catch (throwable: Exception) {
                                (firebaseTracker as FirebaseTracker).recordException(
                                    "myWeekEnhancedMigrationError",
                                    throwable
                                )
                                AppLogger.e(
                                    throwable,
                                    "failed to migrate recipe '$recipeId' on day '$dayId' - skipping"
                                )
                            }
                        }
                    }
                }

                // These classes are removed only after every week has been processed, and only
                // when MyWeekDb existed.
                schema.remove("MyWeekDb")
                schema.remove("MyDayDb")
                schema.remove("PlannerRecipeDb")
            }
        }
    }

    companion object
}
