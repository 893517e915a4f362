package com.evromex.android.myrecipes.data

import a_plugin.CollectionListType
import a_plugin.CollectionRecipe
import a_plugin.DefaultRealmProvider
import a_plugin.Mapper
import a_plugin.RealmProvider
import a_plugin.Recipe
import a_plugin.RecipeDbToRecipeMapper
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import com.evromex.android.myrecipes.data.models.PagingResponse
import com.evromex.android.myrecipes.data.models.RecipeDb
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults

// Emits the first page, loads the remaining pages one after another and collects all responses in order.
fun Single<PagingResponse>.page(loadPage: (Int) -> Single<PagingResponse>) =
    compose(SingleTransformer { upstream: Single<PagingResponse> ->
        upstream.flatMap { pageResponse: PagingResponse ->
            val singles = ArrayList<Single<out PagingResponse>>()
            // The first page is always in the result. When paging info is missing, the result is a
            // one-item list.
            singles.add(Single.just(pageResponse))
            if (pageResponse.page != null &&
                pageResponse.page!!.page != null &&
                pageResponse.page!!.totalPages != null
            ) {
                pageResponse.page?.let { pageDto ->
                    val currentPage = pageDto.page!!
                    val totalPages = pageDto.totalPages!!
                    // Pages are treated as zero-based. With page 0 and totalPages 3, pages 1 and 2
                    // are loaded and the result holds three responses. With totalPages 1, nothing
                    // more is loaded.
                    if (currentPage < totalPages - 1) {
                        for (i in 1 until pageDto.totalPages!!) {
                            singles.add(loadPage(i))
                        }
                    }
                }
            }
            // Concatenation subscribes to one page at a time, so responses keep page order. A
            // failed page load fails the whole collected list.
            Flowable.fromIterable(singles)
                .concatMapSingle({ it }, 2)
                // A fresh list is created per subscription, so a resubscription does not append to an
                // earlier result.
                .collect({ ArrayList<PagingResponse>() }, { list, item -> list.add(item) })
        }
    })

/**
 * Flattens each response's selected items, mapped to collections, into one list in input order.
 */
fun <D> Single<List<MyRecipeResponseDto>>.transformToDomain(
    selectMap: (MyRecipeResponseDto) -> List<D>,
    toCollectionMapper: Mapper<D, CollectionRecipe>,
) = compose(SingleTransformer { upstream: Single<List<MyRecipeResponseDto>> ->
    upstream.map { pagingResponseList: List<MyRecipeResponseDto> ->
        pagingResponseList.map { dto ->
            selectMap(dto).map { toCollectionMapper.map(it) }
        }.flatten()
    }
})

/**
 * Trimmed text is wrapped in Realm wildcards for a case-insensitive contains match, so blank text
 * matches every title of the list type. The list type is matched by its enum name. The cast
 * throws unless the default provider is passed.
 */
fun RealmProvider.searchRecipes(
    searchText: String,
    listType: CollectionListType,
    recipeDbToRecipeMapper: RecipeDbToRecipeMapper,
): Flowable<List<Recipe>> = (this as DefaultRealmProvider).realmFlowable()
    .map { realm: Realm ->
        realm.where(RecipeDb::class.java)
            .like("title", "*${searchText.trim()}*", Case.INSENSITIVE)
            .equalTo("collection.listType", listType.name)
            .findAll()
    }
    .map { results: RealmResults<RecipeDb> ->
        results.map { recipeDbToRecipeMapper.toRecipe(it) }
    }
