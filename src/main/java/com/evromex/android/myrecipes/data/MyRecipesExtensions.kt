package com.evromex.android.myrecipes.data

import a_plugin.Checks
import a_plugin.Collection2
import a_plugin.CollectSingle
import a_plugin.CollectionListType
import a_plugin.ConcatErrorMode
import a_plugin.ConcatMapSingle
import a_plugin.DefaultRealmProvider
import a_plugin.EventForwarder2
import a_plugin.FlatMapSingle
import a_plugin.FlowableSource
import a_plugin.IdentityFunctions
import a_plugin.ItemCollector
import a_plugin.ListFlowable
import a_plugin.Mapper
import a_plugin.RealmProvider
import a_plugin.RecipeDbToRecipeMapper
import a_plugin.RecipeDbToRecipeMapperImpl
import a_plugin.SingleResult
import io.reactivex.rxjava3.core.SingleTransformer
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import com.evromex.android.myrecipes.data.models.PagingResponse
import com.evromex.android.myrecipes.data.models.RecipeDb
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import java.util.Objects

// Emits the first page, loads the remaining pages one after another and collects all responses in order.
fun SingleResult<PagingResponse>.page(loadPage: (Int) -> SingleResult<PagingResponse>) =
    compose(SingleTransformer { upstream: SingleResult<PagingResponse> ->
        FlatMapSingle(upstream) { pageResponse: PagingResponse ->
            val singles = ArrayList<Any>()
            // The first page is always in the result. When paging info is missing, the result is a
            // one-item list.
            singles.add(SingleResult.just(pageResponse))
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
            FlowableSource.BUFFER_SIZE
            val flowable = ListFlowable(singles)
            val mapper = IdentityFunctions.IDENTITY
            Checks.verifyPositive(2, "prefetch")
            // Concatenation subscribes to one page at a time, so responses keep page order. A
            // failed page load fails the whole collected list.
            val concatenated = ConcatMapSingle(flowable, mapper, ConcatErrorMode.BOUNDARY, 2)
            val collector = ItemCollector<ArrayList<PagingResponse>, PagingResponse> { list, item -> list.add(item) }
            Objects.requireNonNull(collector, "collector is null")
            // A fresh list is created per subscription, so a resubscription does not append to an
            // earlier result.
            CollectSingle(concatenated, { ArrayList<PagingResponse>() }, collector)
        }
    })

/**
 * Flattens each response's selected items into one list in input order. Every mapped item must be
 * a Collection2, or the cast throws.
 */
fun SingleResult<List<MyRecipeResponseDto>>.transformToDomain(
    selectMap: (MyRecipeResponseDto) -> List<Any>,
    toCollectionMapper: Mapper,
) = compose(SingleTransformer { upstream: SingleResult<List<MyRecipeResponseDto>> ->
    upstream.map { pagingResponseList: List<MyRecipeResponseDto> ->
        pagingResponseList.map { dto ->
            selectMap(dto).map { toCollectionMapper.map(it) as Collection2 }
        }.flatten()
    }
})

/**
 * Trimmed text is wrapped in Realm wildcards for a case-insensitive contains match, so blank text
 * matches every title of the list type. The list type is matched by its enum name. Both casts
 * throw unless the default provider and mapper implementations are passed.
 */
fun RealmProvider.searchRecipes(
    searchText: String,
    listType: CollectionListType,
    recipeDbToRecipeMapper: RecipeDbToRecipeMapper,
): EventForwarder2 = (this as DefaultRealmProvider).realmFlowable()
    .map { realm: Realm ->
        realm.where(RecipeDb::class.java)
            .like("title", "*${searchText.trim()}*", Case.INSENSITIVE)
            .equalTo("collection.listType", listType.name)
            .findAll()
    }
    .map { results: RealmResults<RecipeDb> ->
        results.map { (recipeDbToRecipeMapper as RecipeDbToRecipeMapperImpl).toRecipe(it) }
    }
