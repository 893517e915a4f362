/*
 * Groups small stateless functions that each perform one step. These steps join strings with
 * StringBuilder, set a method, URL or body on a Ktor HttpRequestBuilder, wrap builders in an
 * HttpStatement, store values in a composer's remembered slot and place dimension-sized spacers.
 * None of the functions calls another, and none keeps state between calls. Several take two
 * builders or composers and apply each step to the one named, so callers decide which instance
 * receives what.
 */
package a_plugin

import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.RecyclerView
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.NullBody
import io.ktor.utils.io.InternalAPI
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics
import kotlin.random.Random
import kotlin.reflect.KClass
import org.koin.core.scope.Scope

/**
 * The opt-in is needed because the body setters below write HttpRequestBuilder.body directly,
 * which Ktor marks InternalAPI.
 */
@OptIn(InternalAPI::class)
object RequestHelpers {

    // Shared helpers for string building, Ktor requests and Compose layout

    fun logJoined(prefix: String, suffix: String) {
        UiHelpers2.logInfo(StringBuilder(prefix).append(suffix).toString())
    }

    fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    fun preparePost(
        companion: HttpMethod.Companion,
        builder: HttpRequestBuilder,
        statementBuilder: HttpRequestBuilder,
        client: HttpClient
    ): HttpStatement {
        // The method is set on builder, but the statement wraps statementBuilder, so the method
        // reaches this statement only if both arguments are the same builder.
        builder.method = companion.Post
        return HttpStatement(statementBuilder, client)
    }

    fun concatToString(value: Any?, prefix: String): String {
        return StringBuilder(prefix).append(value).toString().toString()
    }

    fun rememberNewHolder(composer: UiComposer): StateHolder {
        // A new StateHolder is created on every call and stored in the composer's current
        // remembered slot.
        val holder = StateHolder()
        composer.updateRememberedValue(holder)
        return holder
    }

    fun successOf(value: Any?, markerId: Int, typeParameter: String): Outcome.Success<Any?> {
        Intrinsics.reifiedOperationMarker(markerId, typeParameter)
        return Outcome.Success(value)
    }

    fun dimensionModifier(resId: Int, composer: UiComposer, value: Float, modifier: ModifierChain): Modifier {
        // The dimension resolved for resId is paired with value in SpacingValues.create, and the
        // result is combined with the given modifier chain.
        return LayoutModifiers.combine(
            SpacingValues.create(value, DimensionResources.resolve(composer, resId)),
            modifier
        )
    }

    fun prepareGet(
        companion: HttpMethod.Companion,
        builder: HttpRequestBuilder,
        statementBuilder: HttpRequestBuilder,
        client: HttpClient
    ): HttpStatement {
        builder.method = companion.Get
        return HttpStatement(statementBuilder, client)
    }

    suspend fun executeStatement(client: HttpClient, builder: HttpRequestBuilder): HttpResponse {
        return HttpStatement(builder, client).execute()
    }

    suspend fun executeMarked(
        builder: HttpRequestBuilder,
        client: HttpClient,
        startMarker: Int,
        endMarker: Int
    ): HttpResponse {
        val statement = HttpStatement(builder, client)
        InlineMarker.mark(startMarker)
        val response = statement.execute()
        InlineMarker.mark(endMarker)
        return response
    }

    fun resolveRemembered(
        type: Class<*>,
        scope: Scope,
        qualifier: Qualifier?,
        parameters: (() -> Any?)?,
        composer: UiComposer
    ): Any? {
        // Resolves from the Koin scope by the class's KClass, then remembers that same instance in
        // the composer before returning it.
        val instance = scope.get(type.kotlin, qualifier, parameters)
        composer.updateRememberedValue(instance)
        return instance
    }

    fun applyIndexedName(name: String, index: Int, function: (IndexedName) -> Any?): Any? {
        return function(IndexedName(index, name))
    }

    fun fromEnd(list: ArrayList<*>, offset: Int): Any? {
        // Counts from the end: offset 1 gives the last element, index 4 for size 5. An offset of 0
        // or above the size throws IndexOutOfBoundsException.
        return list[list.size - offset]
    }

    fun randomElement(list: List<*>, random: Random.Default): Any? {
        // nextInt(size) picks an index from 0 to size minus 1. An empty list makes nextInt throw
        // IllegalArgumentException.
        return list[random.nextInt(list.size)]
    }

    fun appendViewLabel(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.C())
        // Returns the builder's whole contents, not only the appended part.
        return builder.toString()
    }

    fun concat(value: Any?, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    fun statusMessage(prefix: String, code: HttpStatusCode): String {
        return StringBuilder(prefix).append(code).toString()
    }

    fun concatAll(first: String, second: String, third: String): String {
        return StringBuilder(first)
            .append(second)
            .append(third)
            .toString()
    }

    fun appendPairAndBuild(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    fun appendFlagAndBuild(builder: StringBuilder, flag: Boolean, suffix: Char): String {
        // Appends the flag as text, then the char, e.g. false and ';' add "false;".
        builder.append(flag)
        builder.append(suffix)
        return builder.toString()
    }

    fun checkedIterator(
        iterable: Iterable<*>?,
        iterableName: String,
        function: Function1<*, *>?,
        functionName: String
    ): Iterator<*> {
        // Each name goes into the NullPointerException message when that argument is null. The
        // function is only checked here and is never called.
        Intrinsics.checkNotNullParameter(iterable, iterableName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return iterable!!.iterator()
    }

    fun setEmptyBodyAndGetType(
        builder: HttpRequestBuilder,
        body: NullBody,
        markerId: Int,
        typeParameter: String,
        type: Class<*>
    ): KClass<*> {
        builder.body = body
        Intrinsics.reifiedOperationMarker(markerId, typeParameter)
        return type.kotlin
    }

    fun setBodyAndGetType(
        builder: HttpRequestBuilder,
        body: Any,
        markerId: Int,
        typeParameter: String,
        type: Class<*>
    ): KClass<*> {
        builder.body = body
        Intrinsics.reifiedOperationMarker(markerId, typeParameter)
        return type.kotlin
    }

    fun appendDp(value: Float, builder: StringBuilder, suffix: String) {
        // Writes the value in the same dp form that DpRect.toString uses for each side, followed
        // by the suffix.
        builder.append(DpValue.format(value))
        builder.append(suffix)
    }

    fun applyNodeUpdates(
        key: Int,
        composer: UiComposer,
        keyUpdate: KeyUpdate,
        nodeComposer: UiComposer,
        modifierUpdate: ModifierUpdate
    ) {
        NodeUpdaters.setKey(composer, key, keyUpdate)
        NodeUpdaters.setModifier(nodeComposer, modifierUpdate)
    }

    fun placeDimensionSpacer(resId: Int, composer: UiComposer, modifier: ModifierChain, targetComposer: UiComposer) {
        // The dimension is resolved through composer, but the spacer is placed through
        // targetComposer.
        Spacers.place(targetComposer, LayoutModifiers.withSpacing(modifier, DimensionResources.resolve(composer, resId)))
    }

    fun placeDimensionSpacerAndEnd(
        resId: Int,
        composer: UiComposer,
        modifier: ModifierChain,
        targetComposer: UiComposer,
        isNode: Boolean
    ) {
        Spacers.place(targetComposer, LayoutModifiers.withExtent(modifier, DimensionResources.resolve(composer, resId)))
        // The composer's current group is ended only after the spacer has been placed.
        composer.endGroup(isNode)
    }

    fun logWithNumber(number: Int, prefix: String) {
        UiHelpers2.logInfo(StringBuilder(prefix).append(number).toString())
    }

    fun putTwo(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
        // If both keys are equal, the map keeps secondValue.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    fun preparePostUrl(
        companion: HttpMethod.Companion,
        builder: HttpRequestBuilder,
        urlBuilder: HttpRequestBuilder,
        url: String
    ) {
        // The method goes on builder and the URL on urlBuilder, so both reach one request only
        // when the same builder is passed twice.
        builder.method = companion.Post
        urlBuilder.url(url)
    }
}
