/*
 * Implements several callback interfaces in one class, holding three untyped values and an integer
 * kind fixed at construction. Each callback casts primary, secondary and tertiary to the types it
 * expects, so an instance is usable only through the callback its values were built for, and a
 * mismatched value fails its cast. The Realm transaction callback and the task-completion callback
 * switch on kind to pick among many operations, mostly replacing or merging cached rows in Realm.
 * The billing, media, track, event-store and messaging-token callbacks ignore kind. Callers must
 * put each value in the position the chosen branch reads.
 */
package a_plugin

import android.content.Intent
import android.util.Log
import com.evromex.android.customerrecipes.data.datasource.CustomerRecipeDb
import com.evromex.android.foryou.data.datasource.SegmentDb
import com.evromex.android.foundation.data.campaign.CampaignDb
import com.evromex.android.foundation.data.customerdevices.AccessoryDb
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb
import com.evromex.android.myrecipes.data.models.CookingHistoryDb
import com.evromex.android.myrecipes.data.models.CookingHistoryDetailsDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRequestedDayDb
import com.evromex.android.profile.data.purchases.model.ProductDb
import com.evromex.android.profile.data.purchases.model.ProductDto
import com.evromex.android.recipe.data.datasource.CategoryDb
import com.evromex.android.recipe.data.datasource.ClusterDb
import com.evromex.android.recipe.data.datasource.DeviceAgnosticPreparationTextDb
import com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb
import com.evromex.android.recipe.data.datasource.InCollectionsDb
import com.evromex.android.recipe.data.datasource.NutritionDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.data.datasource.RecipeHintDb
import com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb
import com.evromex.android.recipe.data.datasource.RecipeNutritionDb
import com.evromex.android.recipe.data.datasource.RecipeNutritionMap
import com.evromex.android.recipe.data.datasource.RecipeStepDb
import com.evromex.android.recipe.data.datasource.RecipeStepGroupDb
import com.evromex.android.recipe.data.datasource.RecipeTagDb
import com.evromex.android.recipe.data.datasource.RecipeUtensilsDb
import com.evromex.android.recipe.data.datasource.ServingSizeDb
import com.evromex.android.recipe.data.datasource.StatsDb
import com.evromex.android.recipe.data.datasource.TimeDb
import com.google.firebase.messaging.FirebaseMessaging
import io.realm.Realm
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback implementation; [kind] selects which of the bound operations runs
 * on [primary], [secondary] and [tertiary].
 */
class TaskRunner2(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) : GuardedSection, Realm.Transaction, TaskContinuation, TrackInfoFactory, SuccessTaskContinuation,
    ProductDetailsListener, ValueConsumer {

    /**
     * Handles a product-details query by matching the first returned details entry to the
     * ProductDto with the same id, then emitting the mapped offer or an error.
     */
    override fun onProductDetailsResult(billingResult: BillingResponse, productDetails: ProductDetailsQueryResult) {
        val manager = primary as PurchaseManager
        val emitter = secondary as ResultEmitter
        val products = tertiary as List<ProductDto>
        val responseCode = billingResult.responseCode
        AppLog.tree.log("productDetailsList: " + productDetails + ", responseCode " + responseCode + " ")
        val detailsList = productDetails.productDetailsList as List<ProductDetailsInfo>
        // A nonzero response code with a non-empty list falls through to the same
        // "productDetailsList is empty" error as an empty list.
        if (detailsList.isNotEmpty()) {
            if (billingResult.responseCode == 0) {
                val details = detailsList.firstOrNull()
                // Only the first details entry is used. Example: details for id x and products [a,
                // x] pair the details with x; if no product has that id, the result is the "no
                // valid productDetails" error.
                val dto = products.firstOrNull { it.id == details?.productId }
                if (details != null && dto != null) {
                    val pair = Pair(details, dto)
                    // The selected details are stored on the manager before mapping, so they stay
                    // set even when the mapper returns null and an error is emitted.
                    manager.selectedProductDetails = pair.first
                    val offer = manager.productDetailsMapper.toProductOffer(pair)
                    if (offer != null) {
                        emitter.onSuccess(offer)
                        return
                    }
                    emitter.onError(Throwable("no valid productDetails"))
                    return
                }
                emitter.onError(Throwable("no valid productDetails"))
                return
            }
        }
        emitter.onError(Throwable("productDetailsList is empty"))
    }

    /**
     * Forwards a media-load event to one listener, passing the dispatcher's window index with the
     * period key and load info captured at construction; either captured value may be null.
     */
    override fun accept(listener: Any?) {
        val dispatcher = primary as MediaEventDispatcher
        val periodKey = secondary as MediaPeriodKey?
        val loadInfo = tertiary as MediaLoadInfo?
        (listener as MediaSourceListener).onMediaLoadData(dispatcher.windowIndex, periodKey, loadInfo)
    }

    /**
     * Builds one language track info per track in the group, in track order, handing the same
     * parameters and both preferred languages, any of which may be null, to each.
     */
    override fun createTrackInfos(group: TrackGroupData, supports: IntArray, rendererIndex: Int): FrozenList {
        val params = primary as TrackSelectorParameters?
        val firstLanguage = secondary as String?
        val secondLanguage = tertiary as String?
        val builder = ListBuilder()
        // supports is read at each track index, so it must hold at least group.length entries; an
        // empty group yields an empty list.
        for (trackIndex in 0 until group.length) {
            builder.add(
                TrackSelector.LanguageTrackInfo(
                    rendererIndex, group, trackIndex, params, supports[trackIndex], firstLanguage, secondLanguage
                )
            )
        }
        return builder.build()
    }

    /**
     * Runs inside a Realm write transaction, and kind picks the operation. Many branches delete
     * the cached rows first and then insert the replacement, so stored data matches the new input
     * rather than accumulating. Branches write either through the realm argument or through a
     * Realm captured in the bound values.
     */
    override fun execute(realm: Realm) {
        when (kind) {
            1 -> {
                val presenter = primary as CookingHistoryPresenter
                val boundRealm = secondary as Realm
                val entries = tertiary as List<RecipeHistoryEntry>
                // Clears all stored cooking history before inserting, so entries missing from the
                // new list do not survive; an empty list leaves the table empty.
                boundRealm.where(CookingHistoryDb::class.java).findAll()?.deleteAllFromRealm()
                // Each entry keeps its source as the enum name and its cooked-at time wrapped in a
                // details object.
                val historyDbs = entries.map { entry ->
                    CookingHistoryDb(
                        entry.recipeId,
                        entry.title,
                        entry.imageUrl,
                        entry.source.name,
                        CookingHistoryDetailsDb(entry.details.cookedAt)
                    )
                }
                realm.insertOrUpdate(historyDbs)
            }
            9 -> {
                val boundRealm = primary as Realm
                val removed = secondary as ArrayList<NotificationItem>
                val repository = tertiary as NotificationCenterRepositoryImpl
                // Local-only notifications whose validity has expired
                val expired = boundRealm.where(NotificationCenterItemDb::class.java).isNull("remoteId").and()
                    .lessThan("validUntilInMillis", System.currentTimeMillis()).findAll()
                // Each expired row is mapped to a domain item before deletion, because a deleted
                // Realm object can no longer be read; the caller gets the removed items through
                // removed.
                for (item in expired) {
                    removed.add(repository.itemMapper.toDomain(item))
                    RealmCleanup.delete(item)
                }
            }
            10 -> {
                val items = primary as ArrayList<NotificationItem>
                val removed = secondary as ArrayList<NotificationItem>
                val repository = tertiary as NotificationCenterRepositoryImpl
                // Syncs stored notifications with the incoming list in two passes: first delete
                // stored remote notifications the list no longer holds, then merge each incoming
                // item.
                val itemDbs = items.map { repository.dbMapper.toDb(it) }
                // Incoming items without a remoteId add nothing to this set. Example: incoming
                // remote ids {A, B} and stored rows with A and C delete only C.
                val remoteIds = itemDbs.mapNotNull { it.remoteId }.toSet()
                val outdated = ArrayList<NotificationItem>()
                // Only rows with a remoteId are candidates, so local-only notifications survive
                // the first pass.
                val stored = realm.where(NotificationCenterItemDb::class.java).isNotNull("remoteId").findAll()
                val stale = stored.filter { !remoteIds.contains(it.remoteId) }
                for (item in stale) {
                    AppLog.tree.log("Removing outdated notification: remoteId=" + item.remoteId + ", localId=" + item.localId)
                    // Mapped to a domain item before deleteFromRealm, since the object cannot be
                    // read once deleted.
                    outdated.add(repository.itemMapper.toDomain(item))
                    item.deleteFromRealm()
                }
                // removed is appended to, not cleared, so it keeps any items already in it.
                removed.addAll(outdated)
                for (item in itemDbs) {
                    val remoteId = item.remoteId
                    // The lookups by remoteId and by localId are independent, and a null id skips
                    // its lookup.
                    val byRemoteId = if (remoteId == null) {
                        null
                    } else {
                        realm.where(NotificationCenterItemDb::class.java).equalTo("remoteId", remoteId).findFirst()
                    }
                    val localId = item.localId
                    val byLocalId = if (localId == null) {
                        null
                    } else {
                        realm.where(NotificationCenterItemDb::class.java).equalTo("localId", localId).findFirst()
                    }
                    // This branch runs whenever a row with the same remoteId exists, whatever its
                    // localId; that row is updated in place through copyRemoteFields and the
                    // incoming item is not inserted.
                    if (byRemoteId != null && byRemoteId.localId != item.localId || byRemoteId != null) {
                        AppLog.tree.log("Updating notification with remoteId={" + item.remoteId + "} and preserving local state")
                        repository.copyRemoteFields(byRemoteId, item)
                        continue
                    }
                    // A row found by localId that has no remoteId yet is linked to the remote
                    // item: it gets the remoteId and remote fields and its validUntilInMillis is
                    // cleared. Having a remoteId also keeps it out of the kind 9 expiry query,
                    // which selects only rows with a null remoteId.
                    if (byLocalId != null && byLocalId.remoteId == null) {
                        AppLog.tree.log("Migrating notification to add remoteId: localId=" + item.localId + ", remoteId=" + item.remoteId)
                        byLocalId.remoteId = item.remoteId
                        repository.copyRemoteFields(byLocalId, item)
                        byLocalId.validUntilInMillis = null
                        continue
                    }
                    // Reached when no row shares the remoteId and no row without a remoteId shares
                    // the localId.
                    AppLog.tree.log("Inserting new notification: localId=" + item.localId + ", remoteId=" + item.remoteId)
                    realm.insertOrUpdate(item)
                }
            }
            11 -> {
                val store = primary as RealmOwnedRecipeIdStore
                val boundRealm = secondary as Realm
                val recipeIds = tertiary as ArrayList<String>
                // Replaces the whole owned-id set: clear first, then insert one row per id, so an
                // empty list leaves no owned ids.
                store.clearOwnedRecipeIds(boundRealm)
                val ownedDbs = recipeIds.map { recipeId -> OwnedRecipeIdDb(recipeId) }
                boundRealm.insertOrUpdate(ownedDbs)
            }
            12 -> {
                val repository = primary as RealmProductRepository
                val boundRealm = secondary as Realm
                val products = tertiary as List<ProductDto>
                repository.clearProducts(boundRealm)
                // Full replacement of products; only id, runtime in months, title and description
                // of each ProductDto are stored.
                for (dto in products) {
                    realm.insertOrUpdate(ProductDb(dto.id, dto.runtimeMonths, dto.title, dto.description))
                }
            }
            13 -> {
                val boundRealm = primary as Realm
                val mapperRepository = secondary as RealmMapperRepository
                val accessories = tertiary as List<Accessory2>
                // Full replacement of accessories; device types and countries are copied into
                // Realm lists so they can be held by the stored object.
                boundRealm.where(AccessoryDb::class.java).findAll()?.deleteAllFromRealm()
                val accessoryDbs = accessories.map { accessory ->
                    AccessoryDb(
                        accessory.id,
                        accessory.deviceTypes.toRealmList(),
                        accessory.countries.toRealmList(),
                        accessory.owned,
                        accessory.title,
                        accessory.imageUrl,
                        accessory.hidden,
                        accessory.category
                    )
                }
                boundRealm.insertOrUpdate(accessoryDbs)
            }
            14 -> {
                val repository = primary as CollectionRepository2
                val boundRealm = secondary as Realm
                val collection = tertiary as CollectionRecipe
                // offlineAvailable is not part of the incoming collection, so it is read from the
                // existing bookmarks and copied onto the new row; with no stored bookmarks it
                // stays false.
                var offlineAvailable = false
                val bookmarks = repository.findBookmarks(boundRealm)
                if (bookmarks != null) {
                    offlineAvailable = bookmarks.offlineAvailable
                    // Only the recipes of the existing bookmark list are deleted here; the
                    // collection row itself is overwritten by insertOrUpdate below.
                    bookmarks.recipeList.deleteAllFromRealm()
                }
                val collectionDb = (repository.collectionMapper as CollectionMapper).toDb(collection)
                collectionDb.offlineAvailable = offlineAvailable
                realm.insertOrUpdate(collectionDb)
            }
            15 -> {
                val repository = primary as CollectionRepository2
                val boundRealm = secondary as Realm
                val recipe = tertiary as Recipe
                // Unlike kind 14, this branch needs the bookmarks collection to exist and throws
                // otherwise, so the exception propagates out of the transaction.
                val bookmarks = repository.findBookmarks(boundRealm)
                    ?: throw RuntimeException("bookmarks not found")
                // Removing any existing copy before adding at index 0 moves a re-bookmarked recipe
                // to the front instead of listing it twice.
                val existing = bookmarks.recipeList.firstOrNull { it.id == recipe.id }
                if (existing != null) {
                    RealmCleanup.delete(existing)
                }
                bookmarks.recipeList.add(0, (repository.recipeMapper as RecipeMapper).toDb(recipe))
            }
            16 -> {
                val boundRealm = primary as Realm
                val mapperRepository = secondary as RealmMapperRepository2
                val campaigns = tertiary as RecipeIdentifier
                // Full replacement of campaigns; each row keeps its texts, image and link data,
                // button label and start and end times.
                boundRealm.where(CampaignDb::class.java).findAll()?.deleteAllFromRealm()
                val campaignDbs = campaigns.campaigns.map { campaign ->
                    CampaignDb(
                        campaign.id,
                        campaign.title,
                        campaign.description,
                        campaign.imageUrl,
                        campaign.linkUrl,
                        campaign.buttonLabel,
                        campaign.startsAt,
                        campaign.endsAt
                    )
                }
                boundRealm.insertOrUpdate(campaignDbs.toRealmList())
            }
            17 -> {
                val repository = primary as RecipeSearchRepository
                val boundRealm = secondary as Realm
                val collection = tertiary as CollectionRecipe
                // Same flag-preserving replacement as kind 14, but here the whole stored
                // collection with this collectionId is deleted before the mapped one is inserted.
                var offlineAvailable = false
                val existing = RecipeSearchRepository.findCollection(boundRealm, collection.collectionId)
                if (existing != null) {
                    offlineAvailable = existing.offlineAvailable
                }
                val current = RecipeSearchRepository.findCollection(boundRealm, collection.collectionId)
                if (current != null) {
                    RealmCleanup.delete(current)
                }
                val collectionDb = (repository.collectionMapper as CollectionMapper).toDb(collection)
                collectionDb.offlineAvailable = offlineAvailable
                boundRealm.insertOrUpdate(collectionDb)
            }
            18 -> {
                val repository = primary as CookingActivityRepository
                val boundRealm = secondary as Realm
                val recipeId = tertiary as String?
                val customerRecipeDb = boundRealm.where(CustomerRecipeDb::class.java).equalTo("id", recipeId).findFirst()
                // When no stored customer recipe has this id, nothing is deleted.
                if (customerRecipeDb != null) {
                    RealmCleanup.delete(customerRecipeDb)
                }
            }
            19 -> {
                val boundRealm = primary as Realm
                val recipes = secondary as List<CustomerRecipe>
                val repository = tertiary as CookingActivityRepository
                val stored = boundRealm.where(CustomerRecipeDb::class.java).findAll()
                // Drop every stored recipe that is missing from the new list
                for (customerRecipeDb in stored) {
                    if (recipes.none { it.id == customerRecipeDb.id }) {
                        RealmCleanup.delete(customerRecipeDb)
                    }
                }
                // Every recipe in the new list is then upserted with its state stored as the enum
                // name. Example: stored ids {1, 2, 3} and new ids {2, 4} delete 1 and 3 and upsert
                // 2 and 4.
                recipes.map { customerRecipe ->
                    realm.insertOrUpdate(
                        CustomerRecipeDb(
                            customerRecipe.id,
                            customerRecipe.modifiedAt,
                            customerRecipe.title,
                            customerRecipe.imageUrl,
                            customerRecipe.state.name
                        )
                    )
                }
            }
            20 -> {
                val boundRealm = primary as Realm
                val repository = secondary as CookingActivityRepository
                val customerRecipe = tertiary as CustomerRecipe
                // Uses insert rather than insertOrUpdate, so this adds a row and does not merge
                // into an existing one.
                boundRealm.insert(
                    CustomerRecipeDb(
                        customerRecipe.id,
                        customerRecipe.modifiedAt,
                        customerRecipe.title,
                        customerRecipe.imageUrl,
                        customerRecipe.state.name
                    )
                )
            }
            21 -> {
                val dates = primary as List<LocalDate>
                val boundRealm = secondary as Realm
                val repository = tertiary as RealmMyWeekEnhancedRepository
                // Records each date as requested by storing its formatted day key; an empty list
                // writes nothing.
                for (date in dates) {
                    val dayKey = repository.dayKeyFormatter.toDayKey(date)
                    boundRealm.insertOrUpdate(MyWeekEnhancedRequestedDayDb(dayKey))
                }
            }
            22 -> {
                val repository = primary as RealmMyWeekEnhancedRepository
                val day = secondary as MyWeekDay
                val boundRealm = tertiary as Realm
                val formatter = repository.dayKeyFormatter
                val date = day.date
                val dayKey = formatter.toDayKey(date)
                // The stored day is deleted first and re-inserted only if it has recipes, so
                // saving a day with no recipes removes it from the cache.
                val stored = boundRealm.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", dayKey).findFirst()
                if (stored != null) {
                    RealmCleanup.delete(stored)
                }
                if (day.recipes.isNotEmpty()) {
                    boundRealm.insertOrUpdate(repository.dayMapper.toDb(day))
                }
            }
            23 -> {
                val boundRealm = primary as Realm
                val repository = secondary as PersyRepository
                val pathSegments = tertiary as PathSegments
                // Full replacement of segments, each stored with its name and its values as a
                // Realm list.
                boundRealm.where(SegmentDb::class.java).findAll()?.deleteAllFromRealm()
                val segmentDbs = pathSegments.segments.map { segment ->
                    SegmentDb(segment.name, segment.values.toRealmList())
                }
                boundRealm.insertOrUpdate(segmentDbs.toRealmList())
            }
            24 -> {
                val repository = primary as RecipeRepositoryImpl2
                val boundRealm = secondary as Realm
                val recipeId = tertiary as String?
                val recipeDb = boundRealm.where(com.evromex.android.myrecipes.data.models.RecipeDb::class.java)
                    .equalTo("collection.listType", "RECENTLY_VIEWED").findAll().where().equalTo("id", recipeId)
                    .findFirst()
                // The query narrows to recipes in the RECENTLY_VIEWED collection before matching
                // id, so the same recipe in other collections is left alone.
                if (recipeDb != null) {
                    RealmCleanup.delete(recipeDb)
                }
            }
            25 -> {
                val repository = primary as RecipeRepositoryImpl2
                val boundRealm = secondary as Realm
                val collection = tertiary as CollectionRecipe
                // Same flag-preserving replacement as kind 17, applied to the recently viewed
                // collection found through the repository.
                var offlineAvailable = false
                val existing = repository.findRecentlyViewed(boundRealm)
                if (existing != null) {
                    offlineAvailable = existing.offlineAvailable
                }
                val current = repository.findRecentlyViewed(boundRealm)
                if (current != null) {
                    RealmCleanup.delete(current)
                }
                val collectionDb = (repository.collectionMapper as CollectionMapper).toDb(collection)
                collectionDb.offlineAvailable = offlineAvailable
                boundRealm.insertOrUpdate(collectionDb)
            }
            26 -> {
                val repository = primary as RecipeRepositoryImpl2
                val boundRealm = secondary as Realm
                val recipe = tertiary as Recipe
                // Like kind 15, a missing recently viewed collection throws and ends the
                // transaction with that exception.
                val recentlyViewed = repository.findRecentlyViewed(boundRealm)
                    ?: throw RuntimeException("recently viewed list not found")
                val recipeList = recentlyViewed.recipeList
                val existing = recipeList.firstOrNull { it.id == recipe.id }
                if (existing != null) {
                    RealmCleanup.delete(existing)
                }
                // Keep the list capped at 50 entries including the one added below
                if (recipeList.size >= 50) {
                    // Selects entries at index 49 and beyond, leaving 49 so the insert below makes
                    // 50. filterIndexed copies them into a separate list first, so deleting does
                    // not shift the indices being walked. Example: 50 entries and a new recipe
                    // delete only the entry at index 49.
                    val overflow = recipeList.filterIndexed { index, _ -> index >= 49 }
                    for (recipeDb in overflow) {
                        RealmCleanup.delete(recipeDb)
                    }
                }
                // The recipe goes to the front, so the list runs from most recently viewed to
                // oldest.
                recipeList.add(0, (repository.recipeMapper as RecipeMapper).toDb(recipe))
            }
            27 -> {
                val repository = primary as RecipeRepository2
                val boundRealm = secondary as Realm
                val details = tertiary as RecipeDetails
                // Deletes the stored details with this id, then rebuilds the whole object graph
                // from the domain model and writes it with insertOrUpdate.
                val stored = boundRealm.where(RecipeDetailsDb::class.java).equalTo("id", details.id).findFirst()
                if (stored != null) {
                    RealmCleanup.delete(stored)
                }
                val mapper = repository.detailsMapper as RecipeDetailsMapper
                // Photos may be null and stay null; the other collections are mapped as given.
                val photos = details.photos?.toRealmList()
                val stats = details.stats
                val totalTime = stats.totalTime
                // Both times and the serving size keep a null quantity as null; only non-null
                // quantities go through toQuantityDb.
                val totalTimeDb = TimeDb(
                    totalTime.text,
                    totalTime.quantity?.let { mapper.toQuantityDb(it) },
                    totalTime.unit
                )
                val preparationTime = stats.preparationTime
                val preparationTimeDb = TimeDb(
                    preparationTime.text,
                    preparationTime.quantity?.let { mapper.toQuantityDb(it) },
                    preparationTime.unit
                )
                val servingSize = stats.servingSize
                val servingSizeDb = ServingSizeDb(
                    servingSize.quantity?.let { mapper.toQuantityDb(it) },
                    servingSize.unit,
                    servingSize.text
                )
                val statsDb = StatsDb(totalTimeDb, preparationTimeDb, servingSizeDb, stats.difficulty)
                val clusterDb = details.cluster?.let { ClusterDb(it.id, it.title) }
                // Each nutrition entry's value map becomes a Realm list of key and value rows, one
                // RecipeNutritionMap per map entry.
                val nutritionDbs = details.nutritions.map { nutrition ->
                    val values = nutrition.values.map { (key, value) ->
                        RecipeNutritionMap(key, NutritionDb(value.amount, value.unit, value.type))
                    }
                    RecipeNutritionDb(nutrition.quantity, nutrition.unit, values.toRealmList())
                }.toRealmList()
                val ingredientGroupDbs = details.ingredientGroups.map { group ->
                    val ingredients = group.ingredients.map { mapper.toIngredientDb(it) }
                    RecipeIngredientGroupDb(group.title, ingredients.toRealmList())
                }.toRealmList()
                val stepGroupDbs = details.stepGroups.map { group ->
                    val steps = group.steps.map { RecipeStepDb(it.id, it.text) }
                    RecipeStepGroupDb(group.title, steps.toRealmList())
                }.toRealmList()
                val hintDbs = details.hints.map { RecipeHintDb(it.text) }.toRealmList()
                val utensilDbs = details.utensils.map { RecipeUtensilsDb(it.id, it.name) }.toRealmList()
                val tagDbs = details.tags.map { RecipeTagDb(it.id, it.name) }.toRealmList()
                val locale = details.locale
                val recipeType = details.recipeType
                val categoryDbs = details.categories.map { category ->
                    CategoryDb(
                        category.id,
                        category.title,
                        category.subtitle,
                        category.imageUrl,
                        category.type,
                        category.parentId
                    )
                }.toRealmList()
                val inCollectionDbs = details.inCollections.map { membership ->
                    InCollectionsDb(
                        membership.id,
                        membership.title,
                        membership.recipeCount,
                        membership.type,
                        membership.imageUrl
                    )
                }.toRealmList()
                val countries = details.countries.map { it.name }.toRealmList()
                val imageIds = details.imageIds.toRealmList()
                val videoIds = details.videoIds.toRealmList()
                val deviceDbs = details.devicesAndAccessories.map { device ->
                    DevicesAndAccessoriesDb(
                        device.id,
                        device.name,
                        device.type,
                        device.imageUrl,
                        device.required,
                        device.version
                    )
                }.toRealmList()
                // Preparation texts keep only the device id, not the whole device.
                val preparationTextDbs = details.preparationTexts.map { text ->
                    DeviceAgnosticPreparationTextDb(text.text, text.device.id)
                }.toRealmList()
                // Arguments are positional and must follow the RecipeDetailsDb constructor order.
                boundRealm.insertOrUpdate(
                    RecipeDetailsDb(
                        details.id, details.title, details.description, photos, statsDb, clusterDb, utensilDbs,
                        nutritionDbs, ingredientGroupDbs, stepGroupDbs, hintDbs, tagDbs, locale, recipeType,
                        categoryDbs, inCollectionDbs, countries, imageIds, videoIds, deviceDbs, preparationTextDbs
                    )
                )
            }
            28 -> {
                val itemIds = primary as ArrayList<String>
                val repository = secondary as ShoppingListRepository
                val boundRealm = tertiary as Realm
                // Deletes each listed additional item; an id with no stored item is skipped.
                for (itemId in itemIds) {
                    val item = repository.findAdditionalItem(itemId, boundRealm)
                    item?.deleteFromRealm()
                }
            }
            else -> {
                // Renames the stored additional item and sets syncedEdit to false; an id with no
                // stored item changes nothing.
                val repository = primary as ShoppingListRepository
                val change = secondary as AdditionalItemChange
                val boundRealm = tertiary as Realm
                val item = repository.findAdditionalItem(change.id, boundRealm)
                if (item != null) {
                    item.name = change.name
                    item.syncedEdit = false
                }
            }
        }
    }

    /**
     * Stores a pending event through the event store and then schedules delivery work for its
     * context, returning null.
     */
    override fun runGuarded(): Any? {
        val scheduler = primary as EventScheduler
        val context = secondary as DeliveryContext
        val event = tertiary as PendingEvent
        val store = scheduler.eventStore as LocalEventStore
        val priority = context.priority()
        event.transportName()
        if (Log.isLoggable("TRuntime." + "SQLiteEventStore", 3)) {
            StringBuilder("Storing event with priority=").append(priority)
        }
        // inTransaction runs the EventStoreOp inside a single store transaction, and its result is
        // read as the new row id.
        val rowId = store.inTransaction(EventStoreOp(store, event, context, 5)) as Long
        if (rowId >= 1L) {
            StoredEvent(rowId, context, event)
        }
        // Work is scheduled with attempt 1 whatever row id the insert returned.
        scheduler.workScheduler.schedule(context, 1)
        return null
    }

    /**
     * Saves a newly obtained messaging token and broadcasts it when it differs from the cached
     * one; the returned task resolves to the token.
     */
    override fun afterSuccess(value: Any?): AsyncResult {
        val messaging = primary as FirebaseMessaging
        val senderId = secondary as String?
        val cachedToken = tertiary as TokenEntry?
        val token = value as String
        val store = FirebaseMessaging.c(messaging.b)
        val subtype = messaging.d()
        val appVersion = messaging.h.a()
        // The write is synchronized on the store so concurrent token saves do not interleave; the
        // entry holds the token, appVersion and a timestamp in milliseconds.
        synchronized(store) {
            val timestamp = System.currentTimeMillis()
            var json: String?
            try {
                val entry = JSONObject()
                entry.put("token", token)
                entry.put("appVersion", appVersion)
                entry.put("timestamp", timestamp)
                json = entry.toString()
            } catch (e: JSONException) {
                e.toString()
                json = null
            }
            // If building the JSON failed, nothing is written, but the token is still broadcast
            // and returned.
            if (json != null) {
                val editor = store.preferences.edit()
                editor.putString(TokenStore.tokenKey(subtype, senderId), json)
                // commit writes synchronously, so the stored token is in place before the
                // broadcast below.
                editor.commit()
            }
        }
        // Broadcast only when the token actually changed
        if (cachedToken == null || token != cachedToken.token) {
            val app = messaging.a
            app.a()
            // Only the app named [DEFAULT] broadcasts the new-token intent; for other apps the
            // token is only stored.
            if ("[DEFAULT]" == app.b) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    app.a()
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                TokenBroadcaster(messaging.b).process(intent)
            }
        }
        return TaskUtils.forResult(token)
    }

    /**
     * Task continuation: kind 0 opens the realtime config connection, kind 2 passes a task's
     * outcome to a completion, and any other kind decides whether to activate fetched config.
     */
    override fun afterComplete(task: AsyncResult): Any? {
        when (kind) {
            0 -> {
                val fetcher = primary as ConfigFetcher
                val tokenTask = secondary as AsyncResult
                val idTask = tertiary as AsyncResult
                val result: AsyncResult
                // The auth token task is checked before the installation id task, so when both
                // failed the token error is reported.
                if (!tokenTask.isSuccessful) {
                    result = TaskUtils.forException(
                        ConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception
                        )
                    )
                } else if (!idTask.isSuccessful) {
                    result = TaskUtils.forException(
                        ConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.exception
                        )
                    )
                } else {
                    val connection: HttpURLConnection
                    try {
                        var url: URL? = null
                        try {
                            url = URL(fetcher.realtimeUrl(fetcher.namespace))
                        } catch (e: MalformedURLException) {
                        }
                        connection = url!!.openConnection() as HttpURLConnection
                        val authToken = (tokenTask.result as InstallationToken).token
                        // Request headers use the installation id and auth token; an IOException
                        // while opening or setting up the connection returns a failed task instead
                        // of throwing.
                        fetcher.setRequestParams(connection, idTask.result as String?, authToken)
                    } catch (e: IOException) {
                        return TaskUtils.forException(ConfigClientException("Failed to open HTTP stream connection", e))
                    }
                    result = TaskUtils.forResult(connection)
                }
                return result
            }
            2 -> {
                val completion = primary as TaskCompletion
                val alreadyHandled = secondary as AtomicBoolean
                val cancellation = tertiary as CancellationSource
                // A successful task completes with its result and a failed one fails with its
                // exception. With neither, getAndSet lets the first such call only set the flag,
                // and a later one resolves the cancellation token's task.
                if (task.isSuccessful) {
                    completion.complete(task.result)
                } else if (task.exception != null) {
                    completion.fail(task.exception)
                } else if (alreadyHandled.getAndSet(true)) {
                    cancellation.token.task.resolve(null)
                }
                return TaskUtils.forResult(null)
            }
            else -> {
                val client = primary as RemoteConfigClient
                val fetchedTask = secondary as AsyncResult
                val activeTask = tertiary as AsyncResult
                val next: AsyncResult
                // A failed or empty fetch activates nothing, and the task resolves to false.
                if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                    val fetched = fetchedTask.result as ConfigSnapshot
                    if (activeTask.isSuccessful) {
                        // If reading the active config failed, the comparison is skipped and
                        // activation goes ahead.
                        val active = activeTask.result as ConfigSnapshot?
                        // Nothing to activate when the fetched config is the active one
                        if (active != null && fetched.fetchTime.equals(active.fetchTime)) {
                            return TaskUtils.forResult(false)
                        }
                    }
                    val cache = client.activatedCache
                    val executor = cache.executor
                    // The fetched snapshot is written to the activated cache on the cache's
                    // executor, the update step runs after that succeeds, and continueWith hands
                    // the outcome to the activation step on the client's executor.
                    next = TaskUtils.call(executor, CacheWriteCall(1, cache, fetched))
                        .onSuccessTask(executor, CacheUpdateStep(1, cache, fetched))
                        .continueWith(client.executor, ActivationStep(client, 2))
                } else {
                    next = TaskUtils.forResult(false)
                }
                return next
            }
        }
    }
}
