/*
 * A mapping function where mode 0 casts the input to RecipeDto for the owner's recipe mapper. Any
 * other mode casts it to a list for the list mapper.
 */
package a_plugin

import com.evromex.android.recipe.data.RecipeDto

class RecipeMapper2(
    val owner: RecipeLoader,
    val mode: Int
) : MapFunction<Any, Any> {

    override fun apply(o: Any): Any {
        when (mode) {
            0 -> {
                val recipeDto = o as RecipeDto
                return owner.recipeMapper.map(recipeDto)
            }
            else -> {
                val list = o as List<*>
                return owner.listMapper.map(list)
            }
        }
    }

}
