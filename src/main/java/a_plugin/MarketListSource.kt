package a_plugin

import android.content.Context
import androidx.annotation.RawRes
import com.evromex.android.accountweb.data.selectlocale.LocalizationConfigDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single

/**
 * The markets of the app's localization config, read on each load: the server's, once stored
 * (UpdateLocalizationConfigUseCase), else the JSON resource the app ships ([path]).
 */
class MarketListSource(
    val jsonParser: Moshi,
    val source: Context,
    @RawRes val path: Int,
    val mapper: LanguageTags,
    val keyValueRepository: KeyValueRepository,
) : LocalizationConfigRepository {
    override fun loadMarkets(): Single<List<Market>> = Single.fromCallable {
        val json = keyValueRepository.getValue(UpdateLocalizationConfigUseCase.KEY_JSON, "")
            .ifEmpty { source.resources.openRawResource(path).bufferedReader().use { it.readText() } }
        mapper.map(jsonParser.adapter(LocalizationConfigDto::class.java).fromJson(json) as LocalizationConfigDto)
    }
}
