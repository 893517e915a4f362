/*
 * View model that starts RateSamplingLambda in its scope on construction and exposes state, which
 * CombineTransform builds from _flows and _messages. The companion builders produce random
 * DeviceStatus, RecipeFeedPayload and UserActivityPayload values for a topic, version and
 * timestamp. cancelAll cancels job and every active job, closes every pending sink and empties
 * both maps. onCleared runs cancelAll before the superclass teardown.
 */
package a_plugin

import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel that builds sample data payloads for demonstrations.
 */
class SampleDataViewModel2(
    @JvmField val hub: RatingSourceFactory
) : CloseableViewModel() {

    /**
     * Cancelled and set to null by cancelAll.
     */
    @JvmField
    var job: CoroutineJob? = null

    @JvmField
    val _flows = MutableStateFlow<Any?>(null)
    @JvmField
    val _messages = MutableStateFlow<List<Any>>(emptyList())
    @JvmField
    val _actions = MutableStateFlow<List<Any>>(emptyList())

    /**
     * LinkedHashMap keeps insertion order, so cancelAll cancels jobs and closes sinks oldest
     * first, then clears both maps.
     */
    @JvmField
    val activeJobs = LinkedHashMap<Any, ActiveJob>()
    @JvmField
    val pendingSinks = LinkedHashMap<Any, Cursor>()

    /**
     * Only _flows and _messages feed state; _actions does not take part.
     */
    @JvmField
    val state = FlowUtils.combine(_flows, _messages, CombineTransform(17, 0.toByte()))

    init {
        // Starts as soon as the view model is constructed, before any caller has read state.
        BuildersKt2.launch(ScopeProvider.getViewModelScope(this), null, null, RateSamplingLambda(this, null), 3)
    }

    companion object {
        /**
         * Builds a sample device status with a random status, battery level and signal strength.
         */
        @JvmStatic
        fun createDeviceStatus(
            topic: EntryKey,
            version: Int,
            timestamp: Long,
        ): DeviceStatus {
            // Status is a uniform pick from PayloadStatus, battery is 0 to 100 because nextInt
            // excludes its upper bound, and signal strength runs from -40 down to -99.
            val statuses = PayloadStatus.entries
            return DeviceStatus(
                topic.toString(),
                "dev_$version",
                timestamp,
                statuses[Random.nextInt(statuses.size)],
                Random.nextInt(0, 101),
                -Random.nextInt(40, 100),
                System.currentTimeMillis(),
            )
        }

        /**
         * Builds a sample recipe feed page with 12 randomly filled recipes.
         * */
        @JvmStatic
        fun createRecipeFeed(
            topic: EntryKey,
            version: Int,
            timestamp: Long,
        ): RecipeFeedPayload {
            // Names cycle by (version + idx) % 8, so version 3 starts at index 3 and wraps back to
            // the first name after the eighth.
            val recipes = listOf(
                "Pasta Carbonara", "Thai Green Curry", "Avocado Toast",
                "Beef Bourguignon", "Chocolate Mousse", "Sourdough Bread",
                "Caesar Salad", "Risotto Milanese"
            )
            val categories = listOf("dinner", "italian", "quick", "vegan", "vegetarian", "dessert", "asian", "comfort")
            val ingredients = listOf(
                "flour", "sugar", "salt", "olive oil", "garlic", "onion",
                "tomato", "basil", "chicken", "beef", "rice", "pasta",
                "cheese", "egg", "milk"
            )

            // Page is timestamp % 20 + 1 with 20 as the total, e.g. timestamp 45 gives page 6;
            // ratings come out as 3.0 to 4.9 in steps of 0.1, prep time 5 to 119, servings 1 to 7
            // and calories 150 to 949, since each upper bound is exclusive.
            return RecipeFeedPayload(
                topic.toString(),
                "feed_$version",
                timestamp,
                (timestamp % 20 + 1).toInt(),
                20,
                System.currentTimeMillis(),
                List(12) { idx ->
                    RecipeItem(
                        id = "r_${version}_${timestamp}_$idx",
                        name = recipes[(version + idx) % recipes.size],
                        author = "chef_${Random.nextInt(1, 50)}",
                        rating = Random.nextInt(30, 50) / 10.0,
                        prepTime = Random.nextInt(5, 120),
                        servings = Random.nextInt(1, 8),
                        calories = Random.nextInt(150, 950),
                        imageUrl = "https://cdn.example.com/recipes/r_${Random.nextInt(1000, 9999)}.jpg",
                        ingredients = List(6) {
                            // Each of the 6 ingredients is drawn on its own, so repeats are
                            // possible, with amounts of 1 to 499 grams; the 3 categories below may
                            // repeat too.
                            Ingredient(
                                Rorschach.randomItem(ingredients, Random),
                                Random.nextInt(1, 500),
                                "g"
                            )
                        },
                        categories = List(3) { Rorschach.randomItem(categories, Random) }
                    )
                }
            )
        }

        /**
         * Builds a sample user activity payload with random profile data.
         * */
        @JvmStatic
        fun createUser(
            topic: EntryKey,
            version: Int,
            timestamp: Long,
        ): UserActivityPayload {
            val firstNames = listOf("Anna", "Ben", "Clara", "David", "Eva", "Felix", "Greta", "Hans")
            val lastNames = listOf("Schmidt", "Müller", "Fischer", "Weber", "Becker", "Schulz")
            val languages = listOf("de-DE", "en-US", "fr-FR", "it-IT", "es-ES")
            val themes = listOf("light", "dark", "auto")
            // The email below joins these two picks, lowercased, with a dot.
            val firstName = Rorschach.randomItem(firstNames, Random)
            val lastName = Rorschach.randomItem(lastNames, Random)
            // Read once, so the final time field and every recent action share the same base;
            // actions fall up to 599999 ms before it.
            val now = System.currentTimeMillis()

            // Followers range 0 to 499, following 0 to 199 and recipes created 0 to 99.
            return UserActivityPayload(
                id = topic.toString(),
                sessionId = "u_$version",
                timestamp = timestamp,
                profile = UserProfile(
                    firstName = firstName,
                    lastName = lastName,
                    email = "${firstName.lowercase()}.${lastName.lowercase()}@example.com",
                    language = Rorschach.randomItem(languages, Random)
                ),
                preferences = UserPreferences(
                    theme = Rorschach.randomItem(themes, Random),
                    measureSystem = "metric",
                    newsletter = Random.nextBoolean()
                ),
                stats = UserStats(
                    followers = Random.nextInt(0, 500),
                    following = Random.nextInt(0, 200),
                    recipesCreated = Random.nextInt(0, 100)
                ),
                recentActions = List(3) {
                    // Each of the 3 actions is an independent pick, so the same action can appear
                    // more than once.
                    RecentAction(
                        action = Rorschach.randomItem(
                            listOf(
                                "view_recipe",
                                "favorite",
                                "share",
                                "search",
                                "add_to_list"
                            ),
                            Random
                        ),
                        timestamp = now - Random.nextInt(0, 600000)
                    )
                },
                now
            )
        }
    }

    /**
     * A second call finds job null and both maps empty, so it only sets _flows to null again.
     */
    fun cancelAll() {
        job?.cancel(null)
        job = null
        _flows.value = null
        for ((_, activeJob) in activeJobs) {
            activeJob.cancel(null)
        }
        activeJobs.clear()
        for ((_, handle) in pendingSinks) {
            // runCatching keeps a failing close, or a handle that is not an EventSinkHandle, from
            // stopping the loop or skipping the clear below.
            runCatching { (handle as EventStreamHub.EventSinkHandle).close() }
        }
        pendingSinks.clear()
    }

    public override fun onCleared() {
        // Teardown runs before the superclass onCleared.
        cancelAll()
        super.onCleared()
    }

}
