/*
 * Turns a home response into a recipe-note request. The input is cast to ScsHomeDto, and the
 * recipeNote link of its RecipeNotesHomeLinksDto links is expanded with recipeId substituted. The
 * resulting URL goes to the repository's api. An input of the wrong type throws
 * ClassCastException.
 */
package a_plugin

import com.evromex.android.foundation.data.home.recipenotes.RecipeNotesHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

class RecipeNoteRequestMapper(
    @JvmField val mapper: RecipeNotesRepositoryImpl,
    @JvmField val recipeId: String,
    @JvmField val method: Int,
) : MapFunction {

    override fun apply(t: Any?): Any? {
        // Only 0 selects getLoadEntitlementsSingle; every other value, negatives included, falls
        // to addLoadEntitlementsSingle.
        return when (method) {
            0 -> {
                val homeDto = t as ScsHomeDto<*>
                mapper.api.getLoadEntitlementsSingle(
                    LinkExpander.expand(
                        (homeDto.links as RecipeNotesHomeLinksDto).recipeNote,
                        mapOf("recipeId" to recipeId),
                        2
                    )
                )
            }
            else -> {
                val homeDto = t as ScsHomeDto<*>
                mapper.api.addLoadEntitlementsSingle(
                    LinkExpander.expand(
                        (homeDto.links as RecipeNotesHomeLinksDto).recipeNote,
                        mapOf("recipeId" to recipeId),
                        2
                    )
                )
            }
        }
    }
}
