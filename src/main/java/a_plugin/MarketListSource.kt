package a_plugin

import android.content.Context
import androidx.annotation.RawRes
import com.evromex.android.accountweb.data.selectlocale.LocalizationConfigDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single

/** The markets of the app's localization config, a JSON resource ([path]) read on each load. */
class MarketListSource(
    val jsonParser: Moshi,
    val source: Context,
    @RawRes val path: Int,
    val mapper: LanguageTags,
) : LocalizationConfigRepository {
    override fun loadMarkets(): Single<List<Market>> = Single.fromCallable {
        val json = source.resources.openRawResource(path).bufferedReader().use { it.readText() }
        mapper.map(jsonParser.adapter(LocalizationConfigDto::class.java).fromJson(json) as LocalizationConfigDto)
    }
}
