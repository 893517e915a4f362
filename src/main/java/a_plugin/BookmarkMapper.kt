/*
 * Turns bookmark records into one bookmarks collection. It keeps only records that have a creation
 * time and a recipe with an id, title and assets, and maps each kept recipe in input order.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.BookmarkDto
import java.util.Date

class BookmarkMapper(val recipeMapper: RecipeDtoMapper) : Mapper<List<BookmarkDto>, CollectionRecipe> {

	override fun map(dataModel: List<BookmarkDto>): CollectionRecipe {
		val list = CollectionRecipe("bookmarks", CollectionListType.BOOKMARK, "", "", "", false, Date(0))
		dataModel
			.filter { it.created != null && it.recipe != null }
			.filter { it.recipe!!.id != null && it.recipe!!.title != null && it.recipe!!.assets != null }
			.forEach {
				// The non-null assertion holds because the filters above dropped every record
				// without a recipe.
				list.add(recipeMapper.map(it.recipe!!))
			}
		return list
	}

}
