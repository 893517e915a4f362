package a_plugin

import com.evromex.android.foundation.data.AnimationJsonAdapter
import com.evromex.android.foundation.data.served.EvromexServedItemDto
import com.evromex.android.foundation.data.served.LottieAnimationDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import io.reactivex.rxjava3.core.Single

/**
 * The served story's items, at the "evromex-served:data" link of the served area's home document
 * (the root home document's "tmde2:evromex-served"). Items are told apart by their "template"
 * field; an unregistered or missing label yields UnknownCardDto instead of a failed parse.
 */
class EvromexServedApi(private val requestClient: RequestClient) {

    private val moshi = Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(EvromexServedItemDto::class.java, "template")
                .withSubtype(EvromexServedItemDto.IntroCardDto::class.java, "intro")
                .withSubtype(EvromexServedItemDto.AnimatedWelcomeCardDto::class.java, "animated_welcome")
                .withSubtype(EvromexServedItemDto.TextCardDto::class.java, "text_only")
                .withSubtype(EvromexServedItemDto.ImageCardDto::class.java, "image")
                .withSubtype(EvromexServedItemDto.RecipeCardDto::class.java, "recipe")
                .withSubtype(EvromexServedItemDto.AnimationCardDto::class.java, "animation")
                .withSubtype(EvromexServedItemDto.CollectionCardDto::class.java, "collection")
                .withSubtype(EvromexServedItemDto.SummaryCardDto::class.java, "summary")
                .withDefaultValue(EvromexServedItemDto.UnknownCardDto())
        )
        .add(LottieAnimationDto::class.java, AnimationJsonAdapter())
        .build()

    /** The served data link's URL, read from the home documents. */
    fun load(): Single<String> = Single.fromCallable { requestClient.url("evromex-served:data") }

    fun fetchServedItems(url: String): Single<List<EvromexServedItemDto>> = Single.fromCallable {
        val type = Types.newParameterizedType(List::class.java, EvromexServedItemDto::class.java)
        // A refused request is the server's or the client's fault: an IOException shows the offline error.
        val json = requestClient.send(url) { ClientErrorException(ErrorMapper.fromHttpStatus(it.statusCode), Exception("$url: HTTP ${it.statusCode}")) }
        moshi.adapter<List<EvromexServedItemDto>>(type).fromJson(json).orEmpty()
    }
}
