/*
 * Stand-in for the app's server, which cannot be reached from here: a small HTTP server on this
 * machine (127.0.0.1) built on the JDK's com.sun.net.httpserver. It serves the main home document
 * (/.well-known/mobile-home, linking the remote config, the localization config, the experiment config, the "my goals" home document and the home documents of the
 * app's areas), the "my goals" home document with the mg:mg-* links the plugin's repositories resolve, each area's
 * home document with the links its repositories resolve (the profile's legal agreement update only while a page is
 * stored at it), and behind those links a store: what the app POSTs, PUTs or PATCHes is kept
 * in memory and every GET answers from it (a POST to a collection adds the item, giving an object
 * without an "id" the next one, and answers it). A resource nothing was stored at answers its empty
 * form ([] for a collection, {} otherwise), an organize list (bookmarks, custom and managed lists) is read as one page
 * of its items under its key; a program's updates change the stored program and overview. A meal
 * analysis's confirmed meal (description or dishes) becomes the analysis answered at its confirm link, and logging
 * marks it logged; a photo is uploaded with the form its upload link gives out, and its identification holds the
 * dishes stored for it. Posted onboarding answers mark the stored onboarding's questions answered, and its reset
 * takes them back. The account service's sign-in: the sign-in page
 * (/login) gives a signed-in user a new code and sends them to the code-grant callback the sign-in asked with
 * (its redirect_uri, else the app's), a user's first sign-in setting their password, which a wrong one gets
 * the page again with its "more information" link, and
 * /token exchanges each code once for a new session's tokens, and a refresh token it gave for a new access token; created recipes are made by name or from a web page's title.
 * The planner's week from a date is made of the days' stored recipes; a recipe taken off a day or moved to another
 * leaves that day's stored recipes (and a move adds it to the other day's).
 * The shopping list (pantry:home) is the one stored there: items posted to pantry:add-additional-items-v2 join it under
 * new ids, recipes posted to pantry:recipe-ingredients with the stored recipe's title and ingredients, and the pantry's edit, ownership and remove links change or take out the items and recipes they name.
 * A variant cluster's recipes (recipe:recipe-variants) are the stored recipes of that cluster.
 * Nothing is canned. The app's environment (ServerConfig) points
 * at it through [serverConfig].
 */
package standin

import a_plugin.ServerConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class StandInServer(port: Int = 0) {

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)

    /** What the app sent, by path (without the query): the JSON text, or the raw bytes of an upload. */
    private val store = ConcurrentHashMap<String, ByteArray>()

    /** Each request as "METHOD path?query", in the order received (a test may read it while requests come in). */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The headers of each request, in the same order as [requests]. */
    val requestHeaders: MutableList<Map<String, List<String>>> = java.util.concurrent.CopyOnWriteArrayList()

    /** Paths whose requests wait unanswered until their latch is counted down (a slow answer to one request). */
    val holds = ConcurrentHashMap<String, java.util.concurrent.CountDownLatch>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** The app's environment pointed at this server. */
    val serverConfig: ServerConfig get() = ServerConfig.Int(baseUrl = baseUrl, name = "STAND_IN")

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        // Requests are served side by side, so one may read a page this server serves.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestMethod
        // Under the list's lock, headers first: a request seen in [requests] has its headers at the same index.
        synchronized(requests) {
            requestHeaders += exchange.requestHeaders.toMap()
            requests += "$method ${exchange.requestURI}"
        }
        holds[path]?.await()
        // A program's preferences take the weight the user enters (read here, then by the POST below).
        if (PREFERENCES.matches(path) && method == "POST") exchange.requestBody.readBytes().let { exchange.setStreams(it.inputStream(), null); weighIn(path, it) }
        when {
            path == MAIN_HOME && method == "GET" -> send(exchange, 200, mainHome().toString().toByteArray())
            path == MG_HOME && method == "GET" -> send(exchange, 200, mgHome().toString().toByteArray())
            path.removePrefix("/") in AREA_LINKS && method == "GET" -> send(exchange, 200, areaHome(path.removePrefix("/")).toString().toByteArray())
            path == SIGN_IN && method == "GET" -> send(exchange, 200, signInPage(exchange.requestURI.query.orEmpty()).toByteArray())
            path == SIGN_IN && method == "POST" -> signIn(exchange)
            path == TOKEN && method == "POST" -> token(exchange)
            path == PURCHASES && method == "POST" -> purchase(exchange)
            path == CUSTOMER_RECIPES && method == "POST" -> createCustomerRecipe(exchange)
            (path.endsWith("/onboarding") || path.endsWith("/preferences")) && method == "POST" && store[path] != null -> answerOnboarding(exchange, path)
            STEP_STATUS.matches(path) && method == "PUT" -> completeStep(exchange, path)
            STEP_FEEDBACK.matches(path) && method == "PUT" -> takeFeedback(exchange, path)
            PLANNED_RECIPE.matches(path) && method == "PATCH" -> movePlanned(exchange, path)
            PLANNING_WEEK.matches(path) && method == "GET" -> send(exchange, 200, plannedWeek(path))
            PLANNING_DAY_RECIPES.matches(path) && method == "DELETE" -> takeOffDay(exchange, path)
            PLANNING_MOVE.matches(path) && method == "POST" -> movePlannedRecipe(exchange, path)
            PROGRAM.matches(path) && method == "POST" -> updateProgram(exchange, path)
            path.startsWith("/pantry/") && path != SHOPPING_LIST && method == "POST" -> changeShoppingList(exchange, path)
            PROGRAM.matches(path) && method == "DELETE" -> resetProgram(exchange, path)
            path.endsWith("/onboarding/reset") && method == "DELETE" -> resetOnboarding(exchange, path.removeSuffix("/reset"))
            MODULE_RESET.matches(path) && method == "GET" -> resetModule(exchange, path)
            FLEX_OPTIONS.matches(path) && method == "POST" -> addFlexOptions(exchange, path)
            FLEX_OPTION_REMOVED.matches(path) && method == "POST" -> removeFlexOption(exchange, path.removeSuffix("/removed"))
            FLEX_OPTION_PLANNED.matches(path) && method == "POST" -> planFlexOption(exchange, path)
            MEAL_CONFIRM.matches(path) && method == "POST" -> confirmMeal(exchange, path.removeSuffix("/confirm"))
            MEAL_CONFIRM.matches(path) && method == "GET" -> answerMealAnalysis(exchange, path.removeSuffix("/confirm"))
            MEAL_LOG.matches(path) && method == "POST" -> logMeal(exchange, path.removeSuffix("/log"))
            MEAL_UPLOAD_URL.matches(path) && method == "GET" -> uploadUrl(exchange, path.removeSuffix("/identify/upload-url"))
            MEAL_IMAGE.matches(path) && method == "POST" -> uploadImage(exchange, path.removeSuffix("/image"))
            MEAL_IDENTIFY.matches(path) && method == "POST" -> identify(exchange, path.removeSuffix("/identify"))
            MEAL_IDENTIFY.matches(path) && method == "GET" -> answerIdentification(exchange, path)
            CUSTOM_LIST_RECIPE.matches(path) && method == "DELETE" -> removeFromCustomList(exchange, path)
            RECIPE_VARIANTS.matches(path) && method == "GET" -> send(exchange, 200, recipeVariants(path.substringAfterLast('/')))
            path in ORGANIZE_LISTS && method == "GET" -> send(exchange, 200, organizeListing(path))
            method == "GET" -> send(exchange, 200, store[path] ?: emptyForm(path).toByteArray())
            method == "DELETE" -> {
                store.remove(path)
                removeFromCollection(path)
                if (MEAL.matches(path)) removeMealFromDashboards(path.substringAfterLast('/'))
                if (PLANNED_RECIPE.matches(path)) unplan(path, form(exchange.requestURI.rawQuery.orEmpty())["mealTime"])
                send(exchange, 204, ByteArray(0))
            }
            method == "POST" || method == "PUT" || method == "PATCH" -> {
                val body = exchange.requestBody.readBytes()
                val stored = store(path, method, body)
                send(exchange, 200, stored)
            }
            else -> send(exchange, 405, ByteArray(0))
        }
    }

    /**
     * A POST to a collection adds the item; any other write replaces the resource, except a PATCH
     * of a JSON object, which replaces only the fields it names. An empty body stores the empty form.
     */
    private fun store(path: String, method: String, body: ByteArray): ByteArray {
        val text = body.toString(Charsets.UTF_8).trim()
        val json = if (text.isEmpty()) null else runCatching { Json.parseToJsonElement(text) }.getOrNull()
        val value: ByteArray = when {
            text.isEmpty() && isCollection(path) && method == "POST" -> return add(path, JsonObject(emptyMap()))
            text.isEmpty() -> store[path] ?: emptyForm(path).toByteArray()
            json == null -> body
            method == "POST" && isCollection(path) -> return add(path, json)
            method == "PATCH" && json is JsonObject -> {
                JsonObject((storedJson(path) as? JsonObject).orEmpty() + json).toString().toByteArray()
            }
            else -> json.toString().toByteArray()
        }
        store[path] = value
        return value
    }

    /**
     * Adds the posted item (or items) to the collection at [path] and answers what was added. An
     * object without an "id" gets the next one, as a server creating a resource does.
     */
    private fun add(path: String, json: JsonElement): ByteArray {
        val items = (store[path]?.let { Json.parseToJsonElement(it.decodeToString()) } as? JsonArray).orEmpty()
        val added = (if (json is JsonArray) json else JsonArray(listOf(json))).map { item ->
            if (item is JsonObject && "id" !in item) JsonObject(item + ("id" to JsonPrimitive("${nextId.incrementAndGet()}"))) else item
        }
        store[path] = JsonArray(items + added).toString().toByteArray()
        return (if (json is JsonArray) JsonArray(added) else added.single()).toString().toByteArray()
    }

    private val nextId = java.util.concurrent.atomic.AtomicLong()

    /** A DELETE of "<collection>/<id>" also takes the item with that id out of the collection. */
    private fun removeFromCollection(path: String) {
        val parent = path.substringBeforeLast('/')
        val id = path.substringAfterLast('/')
        val items = storedJson(parent) as? JsonArray ?: return
        store[parent] = JsonArray(items.filterNot { (it as? JsonObject)?.get("id") == JsonPrimitive(id) }).toString().toByteArray()
    }

    /**
     * A recipe's DELETE from a custom list ("/organize/custom-lists/<id>/recipes/<recipe id>") takes it out of the
     * chapters of the list stored at "/organize/custom-lists/<id>" (and in the stored lists); answers the list as the
     * "content".
     */
    private fun removeFromCustomList(exchange: HttpExchange, path: String) {
        val listPath = path.substringBefore("/recipes/")
        val recipeId = JsonPrimitive(path.substringAfterLast('/'))
        val list = storedJson(listPath) as? JsonObject ?: return send(exchange, 404, ByteArray(0))
        val chapters = (list["chapters"] as? JsonArray).orEmpty().map { chapter ->
            JsonObject((chapter as JsonObject) + ("recipes" to JsonArray((chapter["recipes"] as? JsonArray).orEmpty().filterNot { (it as? JsonObject)?.get("id") == recipeId })))
        }
        val changed = JsonObject(list + ("chapters" to JsonArray(chapters)))
        store[listPath] = changed.toString().toByteArray()
        updateInCollection(listPath) { changed }
        send(exchange, 200, JsonObject(mapOf("content" to changed)).toString().toByteArray())
    }

    /** A variant cluster's recipes: the stored recipes whose cluster is [clusterId], each with its serving size. */
    private fun recipeVariants(clusterId: String): ByteArray = JsonArray(store.keys.filter { RECIPE.matches(it) }.sorted()
        .mapNotNull { storedJson(it) as? JsonObject }.filter { ((it["cluster"] as? JsonObject)?.get("uid") as? JsonPrimitive)?.content == clusterId }
        .map { recipe ->
            val servingSize = recipe["servingSize"] as? JsonObject
            buildJsonObject {
                put("recipeId", recipe["id"] ?: JsonNull)
                put("servingSize", (servingSize?.get("quantity") as? JsonObject)?.get("value") ?: JsonNull)
                put("unitNotation", servingSize?.get("unitNotation") ?: JsonNull)
            }
        }).toString().toByteArray()

    /** The item of "<collection>/<id>" in the stored collection, if it holds one, takes [change]. */
    private fun updateInCollection(path: String, change: (JsonObject) -> JsonObject) {
        val parent = path.substringBeforeLast('/')
        val id = JsonPrimitive(path.substringAfterLast('/'))
        val items = storedJson(parent) as? JsonArray ?: return
        store[parent] = JsonArray(items.map { if (it is JsonObject && it["id"] == id) change(it) else it }).toString().toByteArray()
    }

    /** A deleted meal (cooked or analysed) also leaves the goal-fit meals of each stored dashboard and the tracked meals of each Today page. */
    private fun removeMealFromDashboards(id: String) {
        for (path in store.keys.filter { TODAY.matches(it) }) {
            val page = storedJson(path) as? JsonObject ?: continue
            val meals = (page["trackedMeals"] as? JsonArray ?: continue).filterNot { meal -> listOf("mealAnalysisId", "cookedMealId").any { (meal as? JsonObject)?.get(it) == JsonPrimitive(id) } }
            store[path] = JsonObject(page + ("trackedMeals" to JsonArray(meals))).toString().toByteArray()
        }
        for (path in store.keys.filter { DASHBOARD.matches(it) }) {
            val dashboard = storedJson(path) as? JsonObject ?: continue
            val goalFit = dashboard["goalFit"] as? JsonObject ?: continue
            val meals = (goalFit["meals"] as? JsonArray).orEmpty().filterNot { (it as? JsonObject)?.get("id") == JsonPrimitive(id) }
            store[path] = JsonObject(dashboard + ("goalFit" to JsonObject(goalFit + ("meals" to JsonArray(meals))))).toString().toByteArray()
        }
    }

    /**
     * A recipe taken off a day of My week ([path]) leaves that day's stored Today page: the meals of [mealTime], else of
     * every meal time, drop the recipe's. Answers the meals taken.
     */
    private fun unplan(path: String, mealTime: String?): List<JsonElement> {
        val (lang, day, recipeId) = PLANNED_RECIPE.matchEntire(path)!!.destructured
        val page = storedJson("$lang/today/$day") as? JsonObject ?: return emptyList()
        val taken = mutableListOf<JsonElement>()
        val plan = (page["mealPlan"] as? JsonObject).orEmpty().mapValues { (time, meals) ->
            val (out, kept) = (meals as? JsonArray).orEmpty().partition { time == (mealTime ?: time) && (it as? JsonObject)?.get("recipeId") == JsonPrimitive(recipeId) }
            taken += out
            JsonArray(kept)
        }
        store["$lang/today/$day"] = JsonObject(page + ("mealPlan" to JsonObject(plan))).toString().toByteArray()
        return taken
    }

    /**
     * A planned recipe's move (a PATCH, stored as any PATCH) takes it out of its day's stored Today page, from its source meal
     * time, into the target day's page (made when none is stored) at the target meal time.
     */
    private fun movePlanned(exchange: HttpExchange, path: String) {
        val moved = store(path, "PATCH", exchange.requestBody.readBytes())
        val move = Json.parseToJsonElement(moved.decodeToString()) as JsonObject
        val target = "${PLANNED_RECIPE.matchEntire(path)!!.groupValues[1]}/today/${(move["targetPlannedDay"] as JsonPrimitive).content}"
        val taken = unplan(path, (move["sourceMealTime"] as? JsonPrimitive)?.content)
        val time = ((move["targetMealTime"] ?: move["sourceMealTime"]) as? JsonPrimitive)?.content ?: "other"
        plan(target, todayPage(target), time, taken)
        send(exchange, 200, moved)
    }

    /** The planner's week from the date of [path]: seven days, each with the recipes stored at its day's recipes. */
    private fun plannedWeek(path: String): ByteArray {
        val from = java.time.LocalDate.parse(path.substringAfterLast('/'))
        return buildJsonObject {
            put("myDays", JsonArray((0L until 7L).map { from.plusDays(it).toString() }.map { day ->
                buildJsonObject {
                    put("dayKey", day)
                    put("id", day)
                    put("plannedRecipes", storedJson("/planning/my-day-enhanced/$day/recipes") ?: JsonArray(emptyList()))
                }
            }))
        }.toString().toByteArray()
    }

    /** The planner's day's recipes ([path]) without those of the query's recipe id at its meal time (else at any). */
    private fun takeOffDay(exchange: HttpExchange, path: String) {
        val query = form(exchange.requestURI.rawQuery.orEmpty())
        takeOff(path, query["recipeId"], query["mealTime"])
        send(exchange, 204, ByteArray(0))
    }

    /** Takes the recipes of [recipeId] at [mealTime] (else at any) off the day's recipes at [path]; answers them. */
    private fun takeOff(path: String, recipeId: String?, mealTime: String?): List<JsonElement> {
        fun JsonElement.field(name: String) = ((this as? JsonObject)?.get(name) as? JsonPrimitive)?.content
        val (taken, kept) = (storedJson(path) as? JsonArray).orEmpty()
            .partition { it.field("recipeId") == recipeId && (mealTime == null || it.field("mealTime") == mealTime) }
        store[path] = JsonArray(kept).toString().toByteArray()
        return taken
    }

    /**
     * A planned recipe's move (stored at its path, as any POST) takes it off its day's recipes, at the move's
     * "mealTime", onto the "targetDayKey"'s, at its "targetMealTime".
     */
    private fun movePlannedRecipe(exchange: HttpExchange, path: String) {
        val moved = store(path, "POST", exchange.requestBody.readBytes())
        val move = Json.parseToJsonElement(moved.decodeToString()) as JsonObject
        fun field(name: String) = (move[name] as? JsonPrimitive)?.content
        val (day, recipeId) = PLANNING_MOVE.matchEntire(path)!!.destructured
        val taken = takeOff("/planning/my-day-enhanced/$day/recipes", recipeId, field("mealTime"))
        val target = "/planning/my-day-enhanced/${field("targetDayKey")}/recipes"
        val time = field("targetMealTime")
        val added = taken.map { if (time == null) it else JsonObject((it as JsonObject) + ("mealTime" to JsonPrimitive(time))) }
        store[target] = JsonArray((storedJson(target) as? JsonArray).orEmpty() + added).toString().toByteArray()
        send(exchange, 200, moved)
    }

    /** The Today page stored at [path], else a new one for its day. */
    private fun todayPage(path: String): JsonObject = storedJson(path) as? JsonObject ?: buildJsonObject { put("date", path.substringAfterLast('/')) }

    /** Stores Today [page] at [path] with [meals] added to its meal plan at [time]. */
    private fun plan(path: String, page: JsonObject, time: String, meals: List<JsonElement>) {
        val plan = (page["mealPlan"] as? JsonObject).orEmpty()
        store[path] = JsonObject(page + ("mealPlan" to JsonObject(plan + (time to JsonArray((plan[time] as? JsonArray).orEmpty() + meals))))).toString().toByteArray()
    }

    /**
     * A weight posted with a program's preferences (its answer "answerUserWeight", in kilos) goes into the stored overview's
     * weight journal, in grams: its current weight and today's entry of the last two weeks; a desired weight
     * ("answerUserDesiredWeight") becomes its goal.
     */
    private fun weighIn(path: String, body: ByteArray) {
        val answers = (runCatching { Json.parseToJsonElement(body.decodeToString()) }.getOrNull() as? JsonObject)?.list("onboardingAnswers").orEmpty()
        fun grams(answerId: String) = answers.firstOrNull { it["answerId"] == JsonPrimitive(answerId) }
            ?.let { (it["value"] as? JsonPrimitive)?.content?.toBigDecimalOrNull() }?.let { JsonPrimitive((it * 1000.toBigDecimal()).toInt()) }
        val weight = grams("answerUserWeight")
        val goal = grams("answerUserDesiredWeight")
        val overviewPath = path.substringBefore("/programs/") + "/overview"
        val overview = storedJson(overviewPath) as? JsonObject
        if (overview == null || (weight == null && goal == null)) return
        val today = JsonPrimitive(java.time.LocalDate.now().toString())
        val journal = (overview["weightJournal"] as? JsonObject).orEmpty().toMutableMap()
        goal?.let { journal["weightGoal"] = it }
        weight?.let {
            val days = (journal["twoWeeks"] as? JsonArray).orEmpty().filterNot { day -> (day as? JsonObject)?.get("date") == today }
            journal["currentWeight"] = it
            journal["twoWeeks"] = JsonArray(days + buildJsonObject { put("date", today); put("averageWeight", it) })
        }
        store[overviewPath] = JsonObject(overview + ("weightJournal" to JsonObject(journal))).toString().toByteArray()
    }

    /** The codes the sign-in page gave out and not yet exchanged, with the user each signs in. */
    private val codes = ConcurrentHashMap<String, String>()

    /** The sessions given out, by access token: the user each belongs to. */
    val sessions = ConcurrentHashMap<String, String>()

    private fun form(text: String): Map<String, String> = text.split('&').filter { '=' in it }.associate {
        java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    /** The sign-in page: a form that posts the user name with the code grant's state and callback. */
    private fun signInPage(query: String): String {
        val fields = form(query)
        val state = fields["state"].orEmpty().replace(Regex("[^A-Za-z0-9-]"), "")
        val callback = fields["redirect_uri"].orEmpty().replace(Regex("[^A-Za-z0-9.:/_-]"), "")
        return "<html><body><form method=\"post\" action=\"$SIGN_IN\">" +
            "<input type=\"hidden\" name=\"state\" value=\"$state\"/>" +
            "<input type=\"hidden\" name=\"redirect_uri\" value=\"$callback\"/>" +
            "<input name=\"username\"/><input name=\"password\" type=\"password\"/><button type=\"submit\">Sign in</button></form></body></html>"
    }

    /** Each user's password, set by their first sign-in (the sign-in page is also the registration). */
    private val passwords = ConcurrentHashMap<String, String>()

    /** A signed-in user gets a new code and is sent on with it to the callback posted, else the app's. */
    private fun signIn(exchange: HttpExchange) {
        val fields = form(exchange.requestBody.readBytes().decodeToString())
        val user = fields["username"]
        if (user.isNullOrBlank()) return send(exchange, 400, ByteArray(0))
        // A wrong password gets the page again, saying so, with its link to more information.
        val password = fields["password"].orEmpty()
        if ((passwords.putIfAbsent(user, password) ?: password) != password) {
            val page = signInPage(listOf("state", "redirect_uri").joinToString("&") { "$it=${java.net.URLEncoder.encode(fields[it].orEmpty(), "UTF-8")}" })
            return send(exchange, 200, page.replace("<form", "<p>Wrong user name or password. <a href=\"/more-information\">More information</a></p><form").toByteArray())
        }
        val code = java.util.UUID.randomUUID().toString()
        codes[code] = user
        val state = java.net.URLEncoder.encode(fields["state"].orEmpty(), "UTF-8")
        val callback = fields["redirect_uri"].takeUnless { it.isNullOrBlank() } ?: CODE_GRANT_CALLBACK
        exchange.responseHeaders.add("Location", "$callback?code=$code&state=$state")
        send(exchange, 302, ByteArray(0))
    }

    /** The refresh tokens given out, with the user each belongs to. */
    private val refreshTokens = ConcurrentHashMap<String, String>()

    /**
     * Exchanges a code (once), or a user name with its password (the sign-in form's password grant; a
     * first sign-in sets the password, as the sign-in page does), for a new session's tokens, or a refresh token it gave for a new access
     * token with the same refresh token (reused, as the app asks: it keeps its refresh token); an
     * unknown or used code, a wrong password, or an unknown refresh token, is an invalid grant.
     */
    private fun token(exchange: HttpExchange) {
        val fields = form(exchange.requestBody.readBytes().decodeToString())
        val user = when (fields["grant_type"]) {
            "authorization_code" -> fields["code"]?.let { codes.remove(it) }
            "refresh_token" -> fields["refresh_token"]?.let { refreshTokens[it] }
            "password" -> fields["username"]?.takeIf { it.isNotBlank() && (passwords.putIfAbsent(it, fields["password"].orEmpty()) ?: fields["password"].orEmpty()) == fields["password"].orEmpty() }
            else -> null
        } ?: return send(exchange, 400, buildJsonObject { put("error", "invalid_grant") }.toString().toByteArray())
        val accessToken = java.util.UUID.randomUUID().toString()
        sessions[accessToken] = user
        val refreshToken = fields["refresh_token"].takeIf { fields["grant_type"] == "refresh_token" }
            ?: java.util.UUID.randomUUID().toString().also { refreshTokens[it] = user }
        send(exchange, 200, buildJsonObject {
            put("access_token", accessToken)
            put("refresh_token", refreshToken)
            put("token_type", "Bearer")
            put("expires_in", TOKEN_LIFETIME_SECONDS)
        }.toString().toByteArray())
    }

    /**
     * Verifies a store purchase as the app's server does: it is kept only when its productId is one
     * of the products stored at [PRODUCTS]; any other is refused with 422.
     */
    private fun purchase(exchange: HttpExchange) {
        val posted = postedJson(exchange) as? JsonObject
        val productId = (posted?.get("productId") as? JsonPrimitive)?.content
        val products = storedJson(PRODUCTS) as? JsonArray
        val known = products.orEmpty().any { ((it as? JsonObject)?.get("productId") as? JsonPrimitive)?.content == productId }
        if (posted == null || productId == null || !known) send(exchange, 422, ByteArray(0)) else send(exchange, 200, add(PURCHASES, posted))
    }

    /**
     * Creates a created recipe: by its name ("recipeName"), or from the web page at "recipeUrl"
     * (read here; its <title> names the recipe). A page that cannot be read answers 422 with the
     * code "invalid-url"; once the recipes reach the config's "recipeLimit", 403 with
     * "recipe-limit-reached". The recipe is added to the list and answered.
     */
    private fun createCustomerRecipe(exchange: HttpExchange) {
        val posted = postedJson(exchange) as? JsonObject
        val limit = (storedJson(CUSTOMER_RECIPES_CONFIG) as? JsonObject)
            ?.get("recipeLimit")?.let { (it as? JsonPrimitive)?.content?.toIntOrNull() }
        val count = (store[CUSTOMER_RECIPES]?.let { Json.parseToJsonElement(it.decodeToString()) } as? JsonArray)?.size ?: 0
        val url = (posted?.get("recipeUrl") as? JsonPrimitive)?.content
        if (limit != null && count >= limit) return send(exchange, 403, "{\"code\":\"recipe-limit-reached\"}".toByteArray())
        // The page is read only for a recipe that may still be added.
        val name = (posted?.get("recipeName") as? JsonPrimitive)?.content ?: url?.let { pageTitle(it) }
        if (name == null) return send(exchange, 422, "{\"code\":\"invalid-url\"}".toByteArray())
        send(exchange, 200, add(CUSTOMER_RECIPES, buildJsonObject {
            put("recipeId", "cr-${nextId.incrementAndGet()}")
            put("createdAt", java.time.Instant.now().toString())
            putJsonObject("recipeContent") { put("name", name) }
            put("workStatus", "PRIVATE")
            if (url != null) put("recipeUrl", url)
        }))
    }

    /** The <title> of the HTML page at [url], or null when it cannot be read or has none. */
    private fun pageTitle(url: String): String? = runCatching {
        val connection = java.net.URI(url).toURL().openConnection() as java.net.HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        try {
            if (connection.responseCode !in 200..299) return@runCatching null
            val page = connection.inputStream.use { it.readBytes().decodeToString() }
            Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
                .find(page)?.groupValues?.get(1)?.trim()?.takeIf { it.isNotEmpty() }
        } finally {
            connection.disconnect()
        }
    }.getOrNull()

    /**
     * Posted onboarding answers go into the stored onboarding: each answered question is marked
     * answered and its answer option keeps the chosen ids or the value, as the server reports them.
     * A program's preferences take their posted answers the same way (a choice answer names one
     * chosen id each).
     */
    private fun answerOnboarding(exchange: HttpExchange, path: String) {
        val answers = (Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()) as JsonObject)["onboardingAnswers"] as JsonArray
        val byQuestion = answers.map { it as JsonObject }.groupBy { (it["questionId"] as JsonPrimitive).content }
        val onboarding = Json.parseToJsonElement(store.getValue(path).decodeToString()) as JsonObject
        val chapters = (onboarding["chapters"] as? JsonArray).orEmpty().map { chapter ->
            chapter as JsonObject
            JsonObject(chapter + ("questions" to JsonArray((chapter["questions"] as? JsonArray).orEmpty().map { question ->
                question as JsonObject
                val given = byQuestion[(question["id"] as JsonPrimitive).content] ?: return@map question
                val options = (question["answerOptions"] as? JsonArray).orEmpty().map { option ->
                    option as JsonObject
                    val answer = given.firstOrNull { it["answerId"] == option["id"] } ?: return@map option
                    val chosen = given.filter { it["answerId"] == option["id"] }.mapNotNull { it["selectedChoiceId"] }
                    JsonObject(option + (answer["selectedChoiceIds"]?.let { "userProvidedValues" to it }
                        ?: chosen.takeIf { it.isNotEmpty() }?.let { "userProvidedValues" to JsonArray(it) }
                        ?: ("userProvidedValue" to answer.getValue("value"))))
                }
                JsonObject(question + ("isAnswered" to JsonPrimitive(true)) + ("answerOptions" to JsonArray(options)))
            })))
        }
        val updated = JsonObject(onboarding + ("chapters" to JsonArray(chapters))).toString().toByteArray()
        store[path] = updated
        send(exchange, 200, updated)
    }

    /**
     * An onboarding's reset (a DELETE of ".../onboarding/reset") takes back its answers: each question of the stored
     * onboarding is unanswered again and its answer options drop the chosen ids or the value.
     */
    private fun resetOnboarding(exchange: HttpExchange, path: String) {
        (storedJson(path) as? JsonObject)?.let { onboarding ->
            val chapters = (onboarding["chapters"] as? JsonArray).orEmpty().map { chapter ->
                chapter as JsonObject
                JsonObject(chapter + ("questions" to JsonArray((chapter["questions"] as? JsonArray).orEmpty().map { question ->
                    question as JsonObject
                    val options = (question["answerOptions"] as? JsonArray).orEmpty().map { JsonObject((it as JsonObject) - "userProvidedValues" - "userProvidedValue") }
                    JsonObject(question + ("isAnswered" to JsonPrimitive(false)) + ("answerOptions" to JsonArray(options)))
                })))
            }
            store[path] = JsonObject(onboarding + ("chapters" to JsonArray(chapters))).toString().toByteArray()
        }
        send(exchange, 204, ByteArray(0))
    }

    /**
     * A daily guidance step's status PUT (which carries no body) marks the stored step done; a step
     * the stored list does not hold answers 404.
     */
    private fun completeStep(exchange: HttpExchange, path: String) {
        val stepPath = path.substringBeforeLast("/")
        val stepsPath = stepPath.substringBeforeLast("/")
        val id = JsonPrimitive(stepPath.substringAfterLast("/"))
        val steps = (store[stepsPath]?.let { Json.parseToJsonElement(it.decodeToString()) } as? JsonArray).orEmpty()
        if (steps.none { (it as? JsonObject)?.get("id") == id }) return send(exchange, 404, ByteArray(0))
        updateInCollection(stepPath) { JsonObject(it + ("userStatus" to JsonPrimitive("done"))) }
        send(exchange, 204, ByteArray(0))
    }

    /**
     * A daily guidance step's feedback PUT ({rating, text}) is stored at its address, as any PUT, and becomes the stored
     * step's feedbackResponse, submitted now.
     */
    private fun takeFeedback(exchange: HttpExchange, path: String) {
        val posted = (postedJson(exchange) as? JsonObject).orEmpty()
        store[path] = posted.toString().toByteArray()
        val feedback = JsonObject(posted + ("submittedAt" to JsonPrimitive(java.time.Instant.now().toString())))
        updateInCollection(path.substringBeforeLast("/")) { JsonObject(it + ("feedbackResponse" to feedback)) }
        send(exchange, 204, ByteArray(0))
    }

    /**
     * Program updates ({"updates": [{id, status, type, config}]}) change the stored program, its entry in the stored
     * programs and, when it is the overview's active program, the stored overview: an update without an id sets the program's status (an inactive one stopped now;
     * an active one ends the other active programs and becomes the overview's active program); a
     * "Phase" one sets that phase's status, and a completed phase makes the phase after it active; an "Approach"
     * one sets that approach's status (an activated approach makes the others of its phase inactive); a "Tactic"
     * one puts its config entries in that tactic's config; a "ContentPage" or "Quiz" one (a knowledge nugget's progress)
     * marks that page visited in its module (see [visited]). Answers the updated program.
     */
    private fun updateProgram(exchange: HttpExchange, path: String) {
        val posted = postedJson(exchange) as? JsonObject
        val updates = (posted?.get("updates") as? JsonArray)?.map { it as JsonObject } ?: return send(exchange, 422, ByteArray(0))
        fun stored(at: String) = storedJson(at) as? JsonObject
        fun updated(program: JsonObject) = updates.fold(program) { current, update -> applyProgramUpdate(current, update) }
        stored(path)?.let { store[path] = updated(it).toString().toByteArray() }
        updateInCollection(path, ::updated)
        val overviewPath = path.substringBefore("/programs/") + "/overview"
        val overview = stored(overviewPath)
        val active = overview?.get("activeProgram") as? JsonObject
        val id = JsonPrimitive(path.substringAfterLast('/'))
        val starts = updates.any { (it["id"] ?: JsonNull) == JsonNull && it["type"] == JsonPrimitive("Program") && it["status"] == JsonPrimitive("active") }
        if (starts) endOtherActivePrograms(path.substringBeforeLast('/'), id)
        if (overview != null && active != null && active["id"] == id) {
            store[overviewPath] = JsonObject(overview + ("activeProgram" to updated(active))).toString().toByteArray()
        } else if (overview != null && starts) {
            val started = stored(path) ?: (storedJson(path.substringBeforeLast('/')) as? JsonArray)?.firstOrNull { (it as? JsonObject)?.get("id") == id }
            if (started != null) store[overviewPath] = JsonObject(overview + ("activeProgram" to started)).toString().toByteArray()
        }
        send(exchange, 200, store[path] ?: "{}".toByteArray())
    }

    /** A started program ends each other active program of [programsPath]: its entry there and its stored program. */
    private fun endOtherActivePrograms(programsPath: String, startedId: JsonPrimitive) {
        val ended = JsonObject(mapOf("type" to JsonPrimitive("Program"), "status" to JsonPrimitive("inactive")))
        val programs = (storedJson(programsPath) as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
        for (program in programs.filter { it["id"] != startedId && it["programStatus"] == JsonPrimitive("active") }) {
            val programPath = programsPath + "/" + (program["id"] as JsonPrimitive).content
            (storedJson(programPath) as? JsonObject)?.let { store[programPath] = applyProgramUpdate(it, ended).toString().toByteArray() }
            updateInCollection(programPath) { applyProgramUpdate(it, ended) }
        }
    }

    /**
     * A program's DELETE resets it: the stored program and its entry in the stored programs stay, inactive and
     * never stopped, as a program not started yet.
     */
    private fun resetProgram(exchange: HttpExchange, path: String) {
        fun reset(program: JsonObject) = JsonObject(program - "stoppedAt" + ("programStatus" to JsonPrimitive("inactive")))
        (storedJson(path) as? JsonObject)?.let { store[path] = reset(it).toString().toByteArray() }
        updateInCollection(path, ::reset)
        send(exchange, 204, ByteArray(0))
    }

    private fun applyProgramUpdate(program: JsonObject, update: JsonObject): JsonObject {
        val id = update["id"]
        val status = update["status"] ?: JsonNull
        val type = (update["type"] as? JsonPrimitive)?.content
        if (id == null || id == JsonNull) return if (type != "Program") program else JsonObject(program + ("programStatus" to status) +
            if (status == JsonPrimitive("inactive")) mapOf("stoppedAt" to JsonPrimitive(java.time.Instant.now().toString())) else emptyMap())
        if (type == "ContentPage" || type == "Quiz") return withModules(program) { visited(it, id, type == "Quiz") } as JsonObject
        val phases = program.list("phases")
        val completed = if (type == "Phase" && status == JsonPrimitive("completed")) phases.indexOfFirst { it["id"] == id } else -1
        return JsonObject(program + ("phases" to JsonArray(phases.mapIndexed { index, phase ->
            val approaches = phase.list("approaches")
            val activated = type == "Approach" && status == JsonPrimitive("active") && approaches.any { it["id"] == id }
            JsonObject(phase + ("approaches" to JsonArray(approaches.map { approach ->
                val approachStatus = when {
                    type == "Approach" && approach["id"] == id -> status
                    activated -> JsonPrimitive("inactive")
                    else -> approach["approachStatus"] ?: JsonNull
                }
                JsonObject(approach + ("approachStatus" to approachStatus) + ("tactics" to JsonArray(approach.list("tactics").map { tactic ->
                    if (type != "Tactic" || tactic["id"] != id) tactic
                    else JsonObject(tactic + ("config" to JsonObject((tactic["config"] as? JsonObject).orEmpty() + ("data" to (update["config"] ?: JsonArray(emptyList()))))))
                })))
            })) + when {
                type == "Phase" && phase["id"] == id -> mapOf("phaseStatus" to status)
                completed >= 0 && index == completed + 1 -> mapOf("phaseStatus" to JsonPrimitive("active"))
                else -> emptyMap()
            })
        })))
    }

    /** The objects of the array under [key] (none where there is none). */
    private fun JsonObject.list(key: String) = (this[key] as? JsonArray).orEmpty().map { it as JsonObject }

    /** [json] with each module in it (an object holding "knowledgeNuggets", at any depth) taken through [change]. */
    private fun withModules(json: JsonElement, change: (JsonObject) -> JsonObject): JsonElement = when (json) {
        is JsonObject -> JsonObject((if ("knowledgeNuggets" in json) change(json) else json).mapValues { withModules(it.value, change) })
        is JsonArray -> JsonArray(json.map { withModules(it, change) })
        else -> json
    }

    /**
     * A knowledge nugget's page posted as progress is visited (a quiz finished successfully) in the [module] holding it; its
     * nugget is then completed once all its pages are, else started, and the module likewise by its nuggets.
     */
    private fun visited(module: JsonObject, pageId: JsonElement, isQuiz: Boolean): JsonObject {
        fun holds(nugget: JsonObject) = nugget.list("pages").any { it["id"] == pageId }
        if (module.list("knowledgeNuggets").none(::holds)) return module
        val nuggets = module.list("knowledgeNuggets").map { nugget ->
            if (!holds(nugget)) return@map nugget
            val pages = nugget.list("pages").map { if (it["id"] != pageId) it else JsonObject(it + ("status" to JsonPrimitive(if (isQuiz) "finished_successfully" else "visited"))) }
            val done = pages.all { (it["status"] as? JsonPrimitive)?.content in setOf("visited", "finished_successfully") }
            JsonObject(nugget + ("pages" to JsonArray(pages)) + ("status" to JsonPrimitive(if (done) "completed" else "started")))
        }
        val done = nuggets.all { it["status"] == JsonPrimitive("completed") }
        return JsonObject(module + ("knowledgeNuggets" to JsonArray(nuggets)) + ("status" to JsonPrimitive(if (done) "completed" else "started")) +
            if (done) mapOf("completedAt" to (module["completedAt"] ?: JsonPrimitive(java.time.Instant.now().toString()))) else emptyMap())
    }

    /**
     * A module's progress reset (the app GETs ".../content-progress/modules/{id}/reset") takes that module, wherever the
     * language's stored resources hold it (programs, overview), back to not started: its nuggets not started, their pages
     * not visited and their quizzes not finished.
     */
    private fun resetModule(exchange: HttpExchange, path: String) {
        val id = JsonPrimitive(path.removeSuffix("/reset").substringAfterLast('/'))
        fun JsonObject.with(status: String) = JsonObject(this + ("status" to JsonPrimitive(status)))
        fun JsonObject.each(key: String, change: (JsonObject) -> JsonObject) = JsonArray(list(key).map(change))
        fun page(page: JsonObject) = page.with(if (page["type"] == JsonPrimitive("Quiz")) "not_finished_successfully" else "not_visited")
        fun nugget(nugget: JsonObject) = JsonObject(nugget.with("not_started") + ("pages" to nugget.each("pages", ::page)))
        for (at in store.keys.filter { it.startsWith(path.substringBefore("/content-progress/") + "/") }) {
            val stored = storedJson(at) ?: continue
            val reset = withModules(stored) { if (it["id"] != id) it else JsonObject(it.with("not_started") - "completedAt" + ("knowledgeNuggets" to it.each("knowledgeNuggets", ::nugget))) }
            if (reset != stored) store[at] = reset.toString().toByteArray()
        }
        send(exchange, 204, ByteArray(0))
    }

    /** The items of the flex options (or suggestions) stored at [path]. */
    private fun flexItems(path: String): List<JsonElement> = ((storedJson(path) as? JsonObject)?.get("items") as? JsonArray).orEmpty()

    /**
     * Suggestions posted as flex options ({"itemIds": [...]}) join the stored flex options' items: the suggestions
     * stored with those ids. Answers the flex options.
     */
    private fun addFlexOptions(exchange: HttpExchange, path: String) {
        val ids = ((postedJson(exchange) as? JsonObject)?.get("itemIds") as? JsonArray).orEmpty()
        val added = flexItems(path.removeSuffix("/flex-options") + "/suggestions").filter { (it as? JsonObject)?.get("id") in ids }
        store[path] = buildJsonObject { put("items", JsonArray(flexItems(path) + added)) }.toString().toByteArray()
        send(exchange, 200, store.getValue(path))
    }

    /** A flex option posted as removed (".../flex-options/{id}/removed") leaves the stored flex options' items. */
    private fun removeFlexOption(exchange: HttpExchange, itemPath: String) {
        val path = itemPath.substringBeforeLast('/')
        val id = JsonPrimitive(itemPath.substringAfterLast('/'))
        store[path] = buildJsonObject { put("items", JsonArray(flexItems(path).filterNot { (it as? JsonObject)?.get("id") == id })) }.toString().toByteArray()
        send(exchange, 204, ByteArray(0))
    }

    /**
     * A flex option posted to My week or to cook today (as any POST, stored) is planned at the posted meal time of its day's
     * (or today's) stored Today page (made when none is stored), as the meal of that page's suggestion of it, else of the
     * stored flex option.
     */
    private fun planFlexOption(exchange: HttpExchange, path: String) {
        val (lang, id) = FLEX_OPTION_PLANNED.matchEntire(path)!!.destructured
        val posted = store(path, "POST", exchange.requestBody.readBytes())
        val plan = Json.parseToJsonElement(posted.decodeToString()) as JsonObject
        val day = (plan["plannedDay"] as? JsonPrimitive)?.content?.take(10) ?: java.time.LocalDate.now().toString()
        val mealTime = (plan["mealTime"] as JsonPrimitive).content
        val page = todayPage("$lang/today/$day")
        val option = flexItems("$lang/flex-plan/flex-options").map { it as JsonObject }.firstOrNull { it["id"] == JsonPrimitive(id) }
        val meal = page.list("mealSuggestions").firstOrNull { it["flexOptionId"] == JsonPrimitive(id) }
            ?.filterKeys { it in setOf("recipeId", "title", "imageUrl", "goalScore", "calories") }
            ?: option?.let { mapOf("recipeId" to it["recipeId"], "title" to it["recipeTitle"], "imageUrl" to it["imageUrl"], "goalScore" to it["recipeGoalScoreCurrentApproach"]).mapValues { (_, value) -> value ?: JsonNull } }
        if (meal != null) plan("$lang/today/$day", page, mealTime, listOf(JsonObject(meal)))
        send(exchange, 200, posted)
    }

    /** The meal analysis stored at [analysisPath] once confirmed (it then has a title), else null. */
    private fun confirmedAnalysis(analysisPath: String): JsonObject? =
        (storedJson(analysisPath) as? JsonObject)
            ?.takeIf { "title" in it }

    /**
     * A confirmed meal (its date and description, or the picked dishes) becomes the analysis of a
     * posted meal analysis: what is stored for it, named by the description, with the assessment
     * fields it has not got in their empty form. A meal analysis never posted answers 404.
     */
    private fun confirmMeal(exchange: HttpExchange, analysisPath: String) {
        val confirm = postedJson(exchange) as? JsonObject
        if (confirm == null || !isPosted(analysisPath)) return send(exchange, 404, ByteArray(0))
        val old = (storedJson(analysisPath) as? JsonObject).orEmpty()
        val description = (confirm["description"] as? JsonPrimitive)?.content
            ?: (confirm["items"] as? JsonArray).orEmpty().joinToString(", ") { (it as JsonPrimitive).content }
        val now = JsonPrimitive(java.time.Instant.now().toString())
        val empty = listOf("assessmentTitle", "assessmentDescription", "activeProgram", "mealAnalysisScore").associateWith { JsonPrimitive("") } +
            listOf("fastFacts", "highlights", "howToImprove").associateWith { JsonArray(emptyList()) }
        store[analysisPath] = JsonObject(empty + old + mapOf("title" to JsonPrimitive(description), "date" to confirm.getValue("date"),
            "createdAt" to (old["createdAt"] ?: now), "updatedAt" to now, "isLogged" to (old["isLogged"] ?: JsonPrimitive(false)))).toString().toByteArray()
        send(exchange, 204, ByteArray(0))
    }

    /** A confirmed meal analysis; one not (yet) confirmed answers 404. */
    private fun answerMealAnalysis(exchange: HttpExchange, analysisPath: String) {
        val analysis = confirmedAnalysis(analysisPath) ?: return send(exchange, 404, ByteArray(0))
        send(exchange, 200, analysis.toString().toByteArray())
    }

    /** Logging a confirmed meal analysis marks it logged at the posted time, home cooked or not, and answers it. */
    private fun logMeal(exchange: HttpExchange, analysisPath: String) {
        val analysis = confirmedAnalysis(analysisPath) ?: return send(exchange, 404, ByteArray(0))
        val log = postedJson(exchange) as? JsonObject
            ?: return send(exchange, 400, ByteArray(0))
        val logged = JsonObject(analysis + mapOf("isLogged" to JsonPrimitive(true), "loggedAt" to log.getValue("timestamp"),
            "isHomeCooked" to log.getValue("isHomeCooked"), "updatedAt" to JsonPrimitive(java.time.Instant.now().toString()))).toString().toByteArray()
        store[analysisPath] = logged
        send(exchange, 200, logged)
    }

    /** The upload policy given out for each meal analysis's photo, by the analysis's path. */
    private val uploadPolicies = ConcurrentHashMap<String, String>()

    private fun isPosted(analysisPath: String): Boolean {
        val id = JsonPrimitive(analysisPath.substringAfterLast('/'))
        val analyses = (store[MEAL_ANALYSES]?.let { Json.parseToJsonElement(it.decodeToString()) } as? JsonArray).orEmpty()
        return analyses.any { (it as? JsonObject)?.get("id") == id }
    }

    /**
     * The form a posted meal analysis's photo is uploaded with: this server's image address for the
     * analysis and a new policy, which the upload must carry.
     */
    private fun uploadUrl(exchange: HttpExchange, analysisPath: String) {
        if (!isPosted(analysisPath)) return send(exchange, 404, ByteArray(0))
        val policy = java.util.UUID.randomUUID().toString()
        uploadPolicies[analysisPath] = policy
        send(exchange, 200, buildJsonObject {
            put("algorithm", "STAND-IN")
            put("contentType", "image/jpeg")
            put("credential", analysisPath.substringAfterLast('/'))
            put("date", java.time.Instant.now().toString())
            put("key", "$analysisPath/image")
            put("policy", policy)
            put("securityToken", "")
            put("signature", "")
            put("url", "$baseUrl$analysisPath/image")
        }.toString().toByteArray())
    }

    /**
     * A multipart photo upload: kept (and served at the same address) when it carries the policy
     * given out for the analysis, and the analysis then holds the photo's address; else 403.
     */
    private fun uploadImage(exchange: HttpExchange, analysisPath: String) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        val parts = multipart(exchange.requestBody.readBytes(), boundary)
        val policy = parts["policy"]?.decodeToString()
        val image = parts["file"]
        if (policy == null || policy != uploadPolicies[analysisPath] || image == null) return send(exchange, 403, ByteArray(0))
        store["$analysisPath/image"] = image
        val analysis = (storedJson(analysisPath) as? JsonObject).orEmpty()
        store[analysisPath] = JsonObject(analysis + ("image" to JsonPrimitive("$baseUrl$analysisPath/image"))).toString().toByteArray()
        send(exchange, 204, ByteArray(0))
    }

    /** The parts of a multipart/form-data body by name (the part's name, or "file" for a file part). */
    private fun multipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
        if (boundary.isEmpty()) return emptyMap()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = part.substring(0, headerEnd)
            val name = Regex("(?<![a-z])name=\"?([^\";\r\n]+)").find(headers)?.groupValues?.get(1)
                ?: "file".takeIf { "filename=" in headers } ?: return@mapNotNull null
            name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    /**
     * Identifying an uploaded photo: this server recognises no dishes in a picture itself, so the
     * identification holds the dishes stored for the analysis (none unless stored) and the photo's
     * address. A meal analysis without an uploaded photo answers 404.
     */
    private fun identify(exchange: HttpExchange, analysisPath: String) {
        exchange.requestBody.readBytes()
        if (store["$analysisPath/image"] == null) return send(exchange, 404, ByteArray(0))
        val analysis = (storedJson(analysisPath) as? JsonObject).orEmpty()
        store["$analysisPath/identify"] = buildJsonObject {
            put("dishes", analysis["dishes"] as? JsonArray ?: JsonArray(emptyList()))
            put("image", "$baseUrl$analysisPath/image")
        }.toString().toByteArray()
        send(exchange, 204, ByteArray(0))
    }

    /** A photo's identification; one not identified (yet) answers 404. */
    private fun answerIdentification(exchange: HttpExchange, path: String) =
        store[path]?.let { send(exchange, 200, it) } ?: send(exchange, 404, ByteArray(0))

    /** The JSON stored at [path]; null when nothing or no JSON is stored there. */
    private fun storedJson(path: String): JsonElement? =
        store[path]?.let { runCatching { Json.parseToJsonElement(it.decodeToString()) }.getOrNull() }

    /** Changes the stored shopping list as the pantry link posted to says, and answers the items or recipes it added. */
    private fun changeShoppingList(exchange: HttpExchange, path: String) {
        val body = postedJson(exchange) as? JsonObject ?: JsonObject(emptyMap())
        val list = storedJson(SHOPPING_LIST) as? JsonObject ?: JsonObject(emptyMap())
        fun JsonObject.list(key: String) = (this[key] as? JsonArray).orEmpty().map { it as JsonObject }
        fun JsonObject.id() = (this["id"] as? JsonPrimitive)?.content
        val changes = body.list(if (path.endsWith("recipe-ingredients/ownership")) "ingredients" else "additionalItems").associateBy { it.id() }
        val named = ((body["additionalItemIDs"] ?: body["recipeIDs"]) as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
        val added = (body["itemsValue"] as? JsonArray).orEmpty().map { name ->
            JsonObject(mapOf("id" to JsonPrimitive(java.util.UUID.randomUUID().toString()), "name" to name, "isOwned" to JsonPrimitive(false)))
        }
        fun change(item: JsonObject) = changes[item.id()]?.let { JsonObject(item + it) } ?: item
        // A recipe posted to pantry:recipe-ingredients joins the list under a new ulid, with the ingredients of the recipe stored at its id.
        val addedRecipes = if (path != "/pantry/recipe-ingredients") emptyList() else named.map { id ->
            val recipe = storedJson("/recipes/$id") as? JsonObject ?: JsonObject(emptyMap())
            val ingredients = recipe.list("recipeIngredientGroups").flatMap { it.list("recipeIngredients") }.map {
                JsonObject(it.filterKeys { key -> key != "localId" } + mapOf("id" to JsonPrimitive(java.util.UUID.randomUUID().toString()), "isOwned" to JsonPrimitive(false)))
            }
            JsonObject(mapOf("id" to JsonPrimitive(id), "ulid" to JsonPrimitive(java.util.UUID.randomUUID().toString()),
                "title" to (recipe["title"] ?: JsonNull), "recipeIngredientGroups" to JsonArray(ingredients)))
        }
        val recipes = list.list("recipes").filter { path != "/pantry/recipes/remove" || (it["ulid"] as? JsonPrimitive)?.content !in named }
            .map { JsonObject(it + ("recipeIngredientGroups" to JsonArray(it.list("recipeIngredientGroups").map(::change)))) } + addedRecipes
        val items = list.list("additionalItems").filter { path != "/pantry/additional-items/remove" || it.id() !in named }.map(::change) + added
        store[SHOPPING_LIST] = JsonObject(list + ("recipes" to JsonArray(recipes)) + ("additionalItems" to JsonArray(items))).toString().toByteArray()
        send(exchange, 200, JsonObject(mapOf("data" to JsonArray(added + addedRecipes))).toString().toByteArray())
    }

    /** The request's JSON body; null when it is none. */
    private fun postedJson(exchange: HttpExchange): JsonElement? =
        runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()) }.getOrNull()

    private fun emptyForm(path: String): String = if (isCollection(path)) "[]" else "{}"

    /** An organize list read as the app lists it: its stored items under the list's key, as its one page (one stored whole, as is). */
    private fun organizeListing(path: String): ByteArray = (storedJson(path) as? JsonObject ?: JsonObject(mapOf(
        ORGANIZE_LISTS.getValue(path) to (storedJson(path) ?: JsonArray(emptyList())),
        "page" to buildJsonObject { put("page", 0); put("totalPages", 1) },
    ))).toString().toByteArray()

    private fun isCollection(path: String): Boolean = COLLECTIONS.any { Regex(it).matches(path) }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray) {
        if (body.isNotEmpty() && (body[0] == '{'.code.toByte() || body[0] == '['.code.toByte())) {
            exchange.responseHeaders.add("Content-Type", "application/json")
        }
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    private fun mainHome(): JsonElement = buildJsonObject {
        putJsonObject("_links") {
            putJsonObject("tmde2:mg") { put("href", baseUrl + MG_HOME) }
            putJsonObject("mobile-config:config") { put("href", baseUrl + CONFIG) }
            putJsonObject("mobile-config:localization-config") { put("href", baseUrl + LOCALIZATION_CONFIG) }
            putJsonObject("mobile-config:experiment-config") { put("href", baseUrl + EXPERIMENT_CONFIG) }
            for (area in AREA_LINKS.keys) putJsonObject("tmde2:$area") { put("href", "$baseUrl/$area") }
        }
    }

    /** The home document of one of the app's areas (at "/<area>"), with the links of [AREA_LINKS]. */
    private fun areaHome(area: String): JsonElement = buildJsonObject {
        putJsonObject("_links") {
            putJsonObject("self") { put("href", "$baseUrl/$area") }
            for ((key, template) in AREA_LINKS.getValue(area)) {
                if (key in STORED_ONLY_LINKS && store[template] == null) continue
                putJsonObject(key) {
                    put("href", baseUrl + template)
                    put("templated", template.contains('{'))
                }
            }
        }
    }

    private fun mgHome(): JsonElement = buildJsonObject {
        putJsonObject("_links") {
            for ((key, template) in MG_LINKS) {
                putJsonObject(key) {
                    put("href", baseUrl + template)
                    put("templated", template.contains('{'))
                }
            }
        }
    }

    companion object {
        const val MAIN_HOME = "/.well-known/mobile-home"
        const val MG_HOME = "/mg"
        const val SHOPPING_LIST = "/pantry/shopping-list"
        const val CONFIG = "/mobile-config"
        const val LOCALIZATION_CONFIG = "/mobile-config/localization-config"
        const val EXPERIMENT_CONFIG = "/mobile-config/experiment-config"
        const val SIGN_IN = "/login"
        const val TOKEN = "/token"
        const val PRODUCTS = "/commerce/products"
        const val PURCHASES = "/commerce/purchases"
        const val CUSTOMER_RECIPES = "/customer-recipes/recipes"
        const val CUSTOMER_RECIPES_CONFIG = "/customer-recipes/config"
        const val CODE_GRANT_CALLBACK = "com.example.recipes://code-grant"
        const val TOKEN_LIFETIME_SECONDS = 3600

        /** A daily guidance step's status, which the app PUTs to complete the step. */
        private val STEP_STATUS = Regex("/mg/[^/]+/daily-guidance/steps/[^/]+/status")

        /** A daily guidance step's feedback, which the app PUTs with its rating and text. */
        private val STEP_FEEDBACK = Regex("/mg/[^/]+/daily-guidance/steps/[^/]+/feedback")

        /** A module's progress reset, which the app asks for with a GET. */
        private val MODULE_RESET = Regex("/mg/[^/]+/content-progress/modules/[^/]+/reset")

        /** The posted meal analyses; a meal analysis's confirmed meal and its log. */
        const val MEAL_ANALYSES = "/mg/meal-analyses"
        private val MEAL_CONFIRM = Regex("$MEAL_ANALYSES/[^/]+/confirm")
        private val MEAL_LOG = Regex("$MEAL_ANALYSES/[^/]+/log")
        private val MEAL_UPLOAD_URL = Regex("$MEAL_ANALYSES/[^/]+/identify/upload-url")
        private val MEAL_IMAGE = Regex("$MEAL_ANALYSES/[^/]+/image")
        private val MEAL_IDENTIFY = Regex("$MEAL_ANALYSES/[^/]+/identify")

        /** The links of the "my goals" home document, by key, with their URI templates. */
        val MG_LINKS: Map<String, String> = linkedMapOf(
            "mg:mg-overview-lang" to "/mg/{lang}/overview",
            "mg:mg-programs-lang" to "/mg/{lang}/programs",
            "mg:mg-program-previews-lang" to "/mg/{lang}/program-previews",
            "mg:mg-program-lang" to "/mg/{lang}/programs/{program_id}",
            "mg:mg-program-preferences-lang" to "/mg/{lang}/programs/{program_id}/preferences",
            "mg:mg-program-onboarding-lang" to "/mg/{lang}/programs/{program_id}/onboarding",
            "mg:mg-program-onboarding-reset-program" to "/mg/{lang}/programs/{program_id}/onboarding/reset",
            "mg:mg-module-lang" to "/mg/{lang}/programs/{program_id}/modules/{module_id}",
            "mg:mg-knowledge-nugget-lang" to "/mg/{lang}/programs/{program_id}/knowledge-nuggets/{nugget_id}",
            "mg:mg-content-progress-reset-module-lang" to "/mg/{lang}/content-progress/modules/{entity_id}/reset",
            "mg:mg-today-date-lang" to "/mg/{lang}/today/{date}",
            "mg:mg-dashboard" to "/mg/{lang}/dashboard",
            "mg:mg-entry_status" to "/mg/{lang}/entry-status",
            "mg:mg-profile" to "/mg/profile",
            "mg:mg-recipes-goal-fit" to "/mg/{lang}/recipes/{recipe_id}/goal-fit",
            "mg:mg-daily-guidance-steps-lang" to "/mg/{lang}/daily-guidance/steps",
            "mg:mg-daily-guidance-steps-status-lang" to "/mg/{lang}/daily-guidance/steps/{step_id}/status",
            "mg:mg-daily-guidance-steps-feedback-lang" to "/mg/{lang}/daily-guidance/steps/{step_id}/feedback",
            "mg:mg-flex-plan-flex-options-lang" to "/mg/{lang}/flex-plan/flex-options",
            "mg:mg-flex-plan-suggestions-lang" to "/mg/{lang}/flex-plan/suggestions",
            "mg:mg-flex-plan-flex-options-item-lang" to "/mg/{lang}/flex-plan/flex-options/{item_id}",
            "mg:mg-flex-plan-flex-options-cook-today-item-lang" to "/mg/{lang}/flex-plan/flex-options/{item_id}/cook-today",
            "mg:mg-flex-plan-flex-options-my-week-item-lang" to "/mg/{lang}/flex-plan/flex-options/{item_id}/my-week",
            "mg:mg-flex-plan-flex-options-removed-item-lang" to "/mg/{lang}/flex-plan/flex-options/{item_id}/removed",
            "mg:mg-recipe-planning-my-week-lang" to "/mg/{lang}/recipe-planning/my-week",
            "mg:mg-recipe-planning-cook-today-lang" to "/mg/{lang}/recipe-planning/cook-today",
            "mg:mg-recipe-planning-remove-my-week-lang" to "/mg/{lang}/recipe-planning/my-week/{planned_day}/{recipe_id}{?mealTime}",
            "mg:mg-recipe-planning-move-my-week-lang" to "/mg/{lang}/recipe-planning/my-week/{planned_day}/{recipe_id}",
            "mg:mg-meal_analysis" to "/mg/meal-analyses",
            "mg:mg-meal-analyses-item" to "/mg/meal-analyses/{meal_analysis_id}",
            "mg:mg-meal_analysis-identify" to "/mg/meal-analyses/{meal_analysis_id}/identify{?wait_for_event}",
            "mg:mg-meal_analysis-identify-upload-url" to "/mg/meal-analyses/{meal_analysis_id}/identify/upload-url",
            "mg:mg-meal_analysis-confirm" to "/mg/meal-analyses/{meal_analysis_id}/confirm{?wait_for_event}",
            "mg:mg-meal_analysis-log" to "/mg/meal-analyses/{meal_analysis_id}/log",
            "mg:mg-cooked-meals-item" to "/mg/cooked-meals/{meal_id}",
        )

        /**
         * The areas the main home document links as "tmde2:<area>" (the home documents the app's
         * home loaders read), each with its links by key and their URI templates.
         */
        val AREA_LINKS: Map<String, Map<String, String>> = linkedMapOf(
            "collections" to linkedMapOf(
                "collection:collection-details" to "/collections/{collectionId}",
            ),
            "organize" to linkedMapOf(
                "organize:api-custom-list" to "/organize/custom-lists",
                "organize:api-managed-list" to "/organize/managed-lists",
                "organize:api-bookmark" to "/organize/bookmarks",
                "organize:api-cooking-history" to "/organize/cooking-history",
            ),
            "search" to linkedMapOf(
                "search:home" to "/search/home",
                "search:searchapi" to "/search/recipes",
                "search:stripeapi" to "/search/stripes",
                "search:insight:converted-object-ids-after-search" to "/search/insights/conversions",
            ),
            "recipe-details" to linkedMapOf(
                "recipe:health-check" to "/recipes/health",
                "recipe:details" to "/recipes/{id}",
                "recipe:recipe-variants" to "/recipe-variants/{clusterId}",
                "recipe-details:campaigns" to "/recipe-campaigns",
            ),
            "rating" to linkedMapOf(
                "rating:user-rating-recipe" to "/ratings/user/{recipeId}",
                "rating:aggregated-rating-recipe" to "/ratings/aggregated/{recipeId}",
            ),
            "recipe-notes" to linkedMapOf(
                "recipe-notes:recipe-note" to "/recipe-notes/{recipeId}",
            ),
            "recommender" to linkedMapOf(
                "recommender:stripe_position" to "/recommender/stripe-position",
                "recommender:mobile_foryou" to "/recommender/for-you",
                "recommender:persy" to "/recommender/persy",
                "recommender:mobile_simrec" to "/recommender/similar",
            ),
            "mobile-notification" to linkedMapOf(
                "mobile:notifications" to "/notifications",
            ),
            "pantry" to linkedMapOf(
                "pantry:home" to "/pantry/shopping-list",
                "pantry:recipe-ingredients" to "/pantry/recipe-ingredients",
                "pantry:add-additional-items-v2" to "/pantry/additional-items",
                "pantry:edit-additional-items" to "/pantry/additional-items/edit",
                "pantry:edit-ingredients-ownership" to "/pantry/recipe-ingredients/ownership",
                "pantry:edit-additional-items-ownership" to "/pantry/additional-items/ownership",
                "pantry:remove-additional-items" to "/pantry/additional-items/remove",
                "pantry:remove-recipe" to "/pantry/recipes/remove",
            ),
            "north-fork" to linkedMapOf(
                "north-fork:order-ingredients-northfork" to "/north-fork/orders",
            ),
            "profile" to linkedMapOf(
                "profile:api-user" to "/profile/user",
                "profile:password-reset" to "/profile/password-reset",
                "profile:my-devices-page-mobile" to "/profile/devices",
                "profile:notification-settings-mobile" to "/profile/notifications",
                "profile:legal-agreement-updates" to "/profile/legal-agreement-updates",
            ),
            "customer-recipes" to linkedMapOf(
                "customer-recipes:recipe-create" to CUSTOMER_RECIPES,
                "customer-recipes:config" to CUSTOMER_RECIPES_CONFIG,
                "customer-recipes:recipes-list" to CUSTOMER_RECIPES,
                "customer-recipes:tutorial-course" to "/customer-recipes/tutorial-course",
                "customer-recipes:scale-recipe-page" to "$CUSTOMER_RECIPES/{recipeId}/scaling",
                "customer-recipes:mobile-report-recipe" to "$CUSTOMER_RECIPES/{recipeId}/report",
                "customer-recipes:recipe-details" to "$CUSTOMER_RECIPES/{recipeId}",
                "fint:recipe-details-public" to "/customer-recipes/public/{recipeId}",
                "customer-recipes:mobile-share-recipe" to "$CUSTOMER_RECIPES/{recipeId}/sharing",
                "customer-recipes:edit-page" to "$CUSTOMER_RECIPES/{recipeId}/edit",
            ),
            "evromex-served" to linkedMapOf(
                "evromex-served:data" to "/evromex-served/data",
            ),
            "community-profile" to linkedMapOf(
                "community-profile:avatars-list" to "/community-profile/avatars",
                "community-profile:user-private-profile" to "/community-profile/private-profile",
                "community-profile:user-preferences-partial" to "/community-profile/preferences",
            ),
            "customer-devices" to linkedMapOf(
                "customer-devices:api-accessories" to "/customer-devices/accessories",
                "customer-devices:api-accessory-ids" to "/customer-devices/accessory-ids",
                "customer-devices:thermomix-versions" to "/customer-devices/thermomix-versions",
            ),
            "rmi" to linkedMapOf(
                "rmi:devices" to "/rmi/devices",
                "rmi:actions" to "/rmi/actions{?deviceId,topic,qos,nonce}",
                "rmi:register-token" to "/rmi/tokens",
            ),
            "foundation" to linkedMapOf(
                "foundation:explore-mobile" to "/foundation/explore{?initialActiveTab}",
                "foundation:mobile-for-you-page-portal-api" to "/foundation/for-you",
            ),
            "foundation-tutorials" to linkedMapOf(
                "foundation-tutorials:main-page" to "/foundation-tutorials/main",
            ),
            "planning" to linkedMapOf(
                "planning:api-my-week-enhanced-from-date" to "/planning/my-week-enhanced/{fromDate}",
                "planning:api-my-day-enhanced-recipes" to "/planning/my-day-enhanced/{dayKey}/recipes{?recipeId,mealTime}",
                "planning:api-my-day-enhanced-move-recipe" to "/planning/my-day-enhanced/{dayKey}/recipes/{recipeId}/move",
            ),
            "copilot" to linkedMapOf(
                "assistant:mode:recipe-import" to "/copilot/assistant/recipe-import{?importUrl}",
                "assistant:chat-continue" to "/copilot/assistant/chat-continue",
                "assistant:tips-and-tricks" to "/copilot/assistant/tips-and-tricks",
                "assistant:problem-report" to "/copilot/assistant/problem-report",
                "assistant:settings:memory" to "/copilot/assistant/settings/memory",
                "assistant:memory:feedback" to "/copilot/assistant/memory/feedback",
            ),
        )

        /** Links an area's home document names only while a page is stored at their address: a pending legal agreement update. */
        private val STORED_ONLY_LINKS = setOf("profile:legal-agreement-updates")

        /** The flex options, which take suggestions posted as options, and a flex option posted as removed. */
        private val FLEX_OPTIONS = Regex("/mg/[^/]+/flex-plan/flex-options")
        private val FLEX_OPTION_REMOVED = Regex("/mg/[^/]+/flex-plan/flex-options/[^/]+/removed")

        /** A flex option posted to My week or to cook today (language, id). */
        private val FLEX_OPTION_PLANNED = Regex("(/mg/[^/]+)/flex-plan/flex-options/([^/]+)/(my-week|cook-today)")

        /** A stored dashboard or Today page, and a cooked meal or meal analysis, whose DELETE takes it out of their meals. */
        private val DASHBOARD = Regex("/mg/[^/]+/dashboard")
        private val MEAL = Regex("/mg/(cooked-meals|meal-analyses)/[^/]+")
        private val TODAY = Regex("/mg/[^/]+/today/[^/]+")

        /** A recipe planned on a day of My week (language, day, recipe id), which its DELETE takes off and its PATCH moves. */
        private val PLANNED_RECIPE = Regex("(/mg/[^/]+)/recipe-planning/my-week/([^/]+)/([^/]+)")

        /** The planner's week from a date, a day's planned recipes (a collection) and a planned recipe's move (day, recipe id). */
        private val PLANNING_WEEK = Regex("/planning/my-week-enhanced/[^/]+")
        private val PLANNING_DAY_RECIPES = Regex("/planning/my-day-enhanced/[^/]+/recipes")
        private val PLANNING_MOVE = Regex("/planning/my-day-enhanced/([^/]+)/recipes/([^/]+)/move")

        /** A program's preferences, which take the weight the user enters. */
        private val PREFERENCES = Regex("/mg/[^/]+/programs/[^/]+/preferences")

        /** A stored recipe (recipe:details), and a variant cluster's recipes (recipe:recipe-variants), made of the stored recipes. */
        private val RECIPE = Regex("/recipes/[^/]+")
        private val RECIPE_VARIANTS = Regex("/recipe-variants/[^/]+")
        /** The organize lists, each read as one page of its items under its key ("customlists", ...). */
        private val ORGANIZE_LISTS = mapOf("/organize/custom-lists" to "customlists", "/organize/managed-lists" to "managedlists", "/organize/bookmarks" to "bookmarks")

        /** A recipe of a custom list (organize:api-custom-list), which its DELETE takes out of the list. */
        private val CUSTOM_LIST_RECIPE = Regex("/organize/custom-lists/[^/]+/recipes/[^/]+")

        /** A program of the "my goals" programs, which takes program updates. */
        private val PROGRAM = Regex("/mg/[^/]+/programs/[^/]+")

        /** Paths (as patterns) whose resource is a list. */
        private val COLLECTIONS = listOf(
            "/mg/[^/]+/programs",
            "/mg/[^/]+/program-previews",
            "/mg/[^/]+/daily-guidance/steps",
            MEAL_ANALYSES,
            "/organize/(custom-lists|managed-lists|bookmarks|cooking-history)",
            "/notifications",
            "/commerce/(products|purchases)",
            "/community-profile/avatars",
            "/evromex-served/data",
            CUSTOMER_RECIPES,
            "/rmi/(devices|actions|tokens)",
            "/customer-devices/(accessories|accessory-ids|thermomix-versions)",
            "/planning/my-day-enhanced/[^/]+/recipes",
        )
    }
}
