/*
 * Converts between a RecipeDto and its JSON object form through Moshi: fromJson reads the 26 keys
 * listed in options, and toJson writes them back out. Each key is handled by a child adapter for
 * its type, built once in the constructor from the supplied Moshi instance and shared by both
 * directions. Reading fills one nullable local per key, then checks the 13 required fields and
 * builds the RecipeDto, while writing emits every key in the options order. The when branches in
 * fromJson are matched by index into options, so the key list, the branch numbers and the
 * constructor arguments must change together.
 */
package com.evromex.android.recipe.data

import a_plugin.AdapterHelpers
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "SpellCheckingInspection", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "LongLine", "REDUNDANT_PROJECTION",
    "RemoveRedundantBackticks")
/**
 * Holds no per-call state: every field is an adapter fixed at construction, so one instance serves
 * each read and write of a RecipeDto.
 */
internal class RecipeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeDto>() {
  /**
   * selectName returns the position of the matched key in this list, from 0 for id up to 25 for
   * deviceAgnosticPreparationTexts, or -1 for any other key. Reordering or inserting entries
   * shifts every branch number in fromJson. The JSON key cluster sits at index 4 and feeds the
   * variantCluster property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "times",
      "servingSize",
      "cluster",
      "recipeUtensils",
      "difficulty",
      "nutritionGroups",
      "recipeIngredientGroups",
      "recipeStepGroups",
      "descriptiveAssets",
      "additionalInformation",
      "thermomixVersions",
      "tags",
      "language",
      "locale",
      "categories",
      "inCollections",
      "additionalDevices",
      "optionalDevices",
      "markets",
      "targetCountries",
      "ingredients",
      "carouselAssets",
      "devicesAndAccessories",
      "deviceAgnosticPreparationTexts"
  )

  /**
   * One String adapter serves the required id, title and difficulty fields. Its callers turn a
   * null result into an error instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = ViewHelpers.classAdapter(moshi, String::class.java,
      "id", "adapter(...)")

  /**
   * Collection fields are requested by a List type parameterized with the element class, built
   * with Moshi's Types.newParameterizedType.
   */
  private val listOfTimeDtoAdapter: JsonAdapter<List<TimeDto>> =
      AdapterHelpers.typeAdapter(moshi, Types.newParameterizedType(List::class.java, TimeDto::class.java),
      "times", "adapter(...)")

  private val servingSizeDtoAdapter: JsonAdapter<ServingSizeDto> =
      ViewHelpers.classAdapter(moshi, ServingSizeDto::class.java, "servingSize", "adapter(...)")

  /**
   * Only the declared field type marks this adapter as nullable. fromJson stores its result with
   * no check, so an absent or null cluster leaves variantCluster null.
   */
  private val nullableVariantClusterDtoAdapter: JsonAdapter<VariantClusterDto?> =
      ViewHelpers.classAdapter(moshi, VariantClusterDto::class.java, "variantCluster", "adapter(...)")

  private val listOfRecipeUtensilsDtoAdapter: JsonAdapter<List<RecipeUtensilsDto>> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, RecipeUtensilsDto::class.java),
      "recipeUtensils", "adapter(...)")

  private val listOfNutritionGroupDtoAdapter: JsonAdapter<List<NutritionGroupDto>> =
      AdapterHelpers.typeAdapter(moshi, Types.newParameterizedType(List::class.java, NutritionGroupDto::class.java),
      "nutritionGroups", "adapter(...)")

  private val listOfRecipeIngredientGroupDtoAdapter:
      JsonAdapter<List<RecipeIngredientGroupDto>> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, RecipeIngredientGroupDto::class.java),
      "recipeIngredientGroups", "adapter(...)")

  private val listOfRecipeStepGroupDtoAdapter: JsonAdapter<List<RecipeStepGroupDto>> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, RecipeStepGroupDto::class.java),
      "recipeStepGroups", "adapter(...)")

  private val listOfDescriptiveAssetsDtoAdapter: JsonAdapter<List<DescriptiveAssetsDto>> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, DescriptiveAssetsDto::class.java),
      "descriptiveAssets", "adapter(...)")

  /**
   * additionalInformation is optional: fromJson keeps a null result, and toJson hands a null list
   * straight to this adapter.
   */
  private val nullableListOfAdditionalInformationDtoAdapter:
      JsonAdapter<List<AdditionalInformationDto>?> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, AdditionalInformationDto::class.java),
      "additionalInformation", "adapter(...)")

  /**
   * Backs only thermomixVersions, where null is rejected. The four optional string-list fields go
   * through nullableListOfStringAdapter instead.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      AdapterHelpers.typeAdapter(moshi, Types.newParameterizedType(List::class.java, String::class.java),
      "thermomixVersions", "adapter(...)")

  private val listOfTagDtoAdapter: JsonAdapter<List<TagDto>> =
      AdapterHelpers.typeAdapter(moshi, Types.newParameterizedType(List::class.java, TagDto::class.java),
      "tags", "adapter(...)")

  /**
   * Shared by language and locale, both of which may be null or absent.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = ViewHelpers.classAdapter(moshi, String::class.java,
      "language", "adapter(...)")

  private val listOfCategoryDtoAdapter: JsonAdapter<List<CategoryDto>> =
      AdapterHelpers.typeAdapter(moshi, Types.newParameterizedType(List::class.java, CategoryDto::class.java),
      "categories", "adapter(...)")

  private val nullableListOfInCollectionsDtoAdapter: JsonAdapter<List<InCollectionsDto>?> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, InCollectionsDto::class.java),
      "inCollections", "adapter(...)")

  /**
   * Shared by additionalDevices, optionalDevices, markets and targetCountries, and each of them
   * stores a null result unchecked.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      AdapterHelpers.typeAdapter(moshi, Types.newParameterizedType(List::class.java, String::class.java),
      "additionalDevices", "adapter(...)")

  private val nullableListOfIngredientDtoAdapter: JsonAdapter<List<IngredientDto>?> =
      AdapterHelpers.typeAdapter(moshi, Types.newParameterizedType(List::class.java, IngredientDto::class.java),
      "ingredients", "adapter(...)")

  /**
   * Same element type as listOfDescriptiveAssetsDtoAdapter, but it serves the optional
   * carouselAssets, whose null value is kept.
   */
  private val nullableListOfDescriptiveAssetsDtoAdapter: JsonAdapter<List<DescriptiveAssetsDto>?> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, DescriptiveAssetsDto::class.java),
      "carouselAssets", "adapter(...)")

  private val nullableListOfDevicesAndAccessoriesDtoAdapter:
      JsonAdapter<List<DevicesAndAccessoriesDto>?> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, DevicesAndAccessoriesDto::class.java),
      "devicesAndAccessories", "adapter(...)")

  private val nullableListOfDeviceAgnosticPreparationTextDtoAdapter:
      JsonAdapter<List<DeviceAgnosticPreparationTextDto>?> =
      AdapterHelpers.typeAdapter(moshi,
      Types.newParameterizedType(List::class.java, DeviceAgnosticPreparationTextDto::class.java),
      "deviceAgnosticPreparationTexts", "adapter(...)")

  /**
   * Returns a fixed label naming RecipeDto, the same for every instance.
   */
  override fun toString(): String = ViewHelpers.buildWithCapacity(31, "GeneratedJsonAdapter(RecipeDto)")

  /**
   * Reads one JSON object into a RecipeDto in two stages. First a loop assigns whichever keys
   * appear, in any order. Then a constructor call fails for any required key that was never seen.
   * A key that appears twice keeps its last value, because each branch just reassigns its local.
   */
  override fun fromJson(reader: JsonReader): RecipeDto {
    // Every local starts null, so after the loop null means the key was absent (required fields)
    // or absent or null (optional fields).
    var id: String? = null
    var title: String? = null
    var times: List<TimeDto>? = null
    var servingSize: ServingSizeDto? = null
    var variantCluster: VariantClusterDto? = null
    var recipeUtensils: List<RecipeUtensilsDto>? = null
    var difficulty: String? = null
    var nutritionGroups: List<NutritionGroupDto>? = null
    var recipeIngredientGroups: List<RecipeIngredientGroupDto>? = null
    var recipeStepGroups: List<RecipeStepGroupDto>? = null
    var descriptiveAssets: List<DescriptiveAssetsDto>? = null
    var additionalInformation: List<AdditionalInformationDto>? = null
    var thermomixVersions: List<String>? = null
    var tags: List<TagDto>? = null
    var language: String? = null
    var locale: String? = null
    var categories: List<CategoryDto>? = null
    var inCollections: List<InCollectionsDto>? = null
    var additionalDevices: List<String>? = null
    var optionalDevices: List<String>? = null
    var markets: List<String>? = null
    var targetCountries: List<String>? = null
    var ingredients: List<IngredientDto>? = null
    var carouselAssets: List<DescriptiveAssetsDto>? = null
    var devicesAndAccessories: List<DevicesAndAccessoriesDto>? = null
    var deviceAgnosticPreparationTexts: List<DeviceAgnosticPreparationTextDto>? = null
    // beginObject throws if the next token does not open an object, so an array or scalar here
    // fails before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name only when it matches an entry in options. On -1 the name is
      // still pending, which is why that branch skips the name before the value.
      when (reader.selectName(options)) {
        // A required key that is present with an explicit JSON null fails right here with
        // unexpectedNull. That is a different failure from the missingProperty error raised after
        // the loop when the key never appears. For example, {"id":null} fails at this branch,
        // while {} reaches the constructor and fails there on id.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> times = listOfTimeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times",
            reader)
        3 -> servingSize = servingSizeDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("servingSize", "servingSize", reader)
        // No null check here. For {"cluster":null}, selectName gives 4 and variantCluster stays
        // null, and a later cluster key would overwrite it.
        4 -> variantCluster = nullableVariantClusterDtoAdapter.fromJson(reader)
        5 -> recipeUtensils = listOfRecipeUtensilsDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recipeUtensils", "recipeUtensils", reader)
        6 -> difficulty = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("difficulty",
            "difficulty", reader)
        7 -> nutritionGroups = listOfNutritionGroupDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nutritionGroups", "nutritionGroups", reader)
        8 -> recipeIngredientGroups = listOfRecipeIngredientGroupDtoAdapter
                .fromJson(reader)
                ?: throw Util.unexpectedNull("recipeIngredientGroups", "recipeIngredientGroups", reader)
        9 -> recipeStepGroups = listOfRecipeStepGroupDtoAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("recipeStepGroups", "recipeStepGroups", reader)
        10 -> descriptiveAssets = listOfDescriptiveAssetsDtoAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("descriptiveAssets", "descriptiveAssets", reader)
        11 -> additionalInformation = nullableListOfAdditionalInformationDtoAdapter.fromJson(reader)
        12 -> thermomixVersions = listOfStringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("thermomixVersions", "thermomixVersions", reader)
        13 -> tags = listOfTagDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        14 -> language = nullableStringAdapter.fromJson(reader)
        15 -> locale = nullableStringAdapter.fromJson(reader)
        16 -> categories = listOfCategoryDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categories", "categories", reader)
        17 -> inCollections = nullableListOfInCollectionsDtoAdapter.fromJson(reader)
        // These four string-list keys share one adapter and differ only in which local they
        // assign.
        18 -> additionalDevices = nullableListOfStringAdapter.fromJson(reader)
        19 -> optionalDevices = nullableListOfStringAdapter.fromJson(reader)
        20 -> markets = nullableListOfStringAdapter.fromJson(reader)
        21 -> targetCountries = nullableListOfStringAdapter.fromJson(reader)
        22 -> ingredients = nullableListOfIngredientDtoAdapter.fromJson(reader)
        23 -> carouselAssets = nullableListOfDescriptiveAssetsDtoAdapter.fromJson(reader)
        24 -> devicesAndAccessories = nullableListOfDevicesAndAccessoriesDtoAdapter.fromJson(reader)
        25 -> deviceAgnosticPreparationTexts = nullableListOfDeviceAgnosticPreparationTextDtoAdapter
            .fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed along with the name, or the next hasNext and selectName
          // would land on this key's value. skipValue also steps over a whole nested object or
          // array, so an extra key such as "rating":{...} is dropped entirely. If failOnUnknown is
          // enabled on the reader, skipValue throws instead.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace only after every key is handled. This leaves the reader
    // positioned after this object for a caller reading an enclosing array or object.
    reader.endObject()
    // A required field still null here was never present in the object, and its Elvis throw names
    // it. Arguments are evaluated in order, so only the first missing one (id before title, and so
    // on) is reported. The 13 optional fields pass straight through, so their nulls reach
    // RecipeDto unchanged.
    return RecipeDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        times = times ?: throw Util.missingProperty("times", "times", reader),
        servingSize = servingSize ?: throw Util.missingProperty("servingSize", "servingSize", reader),
        variantCluster = variantCluster,
        recipeUtensils = recipeUtensils ?: throw Util.missingProperty("recipeUtensils", "recipeUtensils",
            reader),
        difficulty = difficulty ?: throw Util.missingProperty("difficulty", "difficulty", reader),
        nutritionGroups = nutritionGroups ?: throw Util.missingProperty("nutritionGroups", "nutritionGroups",
            reader),
        recipeIngredientGroups = recipeIngredientGroups ?: throw
            Util.missingProperty("recipeIngredientGroups", "recipeIngredientGroups", reader),
        recipeStepGroups = recipeStepGroups ?: throw Util.missingProperty("recipeStepGroups",
            "recipeStepGroups", reader),
        descriptiveAssets = descriptiveAssets ?: throw Util.missingProperty("descriptiveAssets",
            "descriptiveAssets", reader),
        additionalInformation = additionalInformation,
        thermomixVersions = thermomixVersions ?: throw Util.missingProperty("thermomixVersions",
            "thermomixVersions", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        language = language,
        locale = locale,
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        inCollections = inCollections,
        additionalDevices = additionalDevices,
        optionalDevices = optionalDevices,
        markets = markets,
        targetCountries = targetCountries,
        ingredients = ingredients,
        carouselAssets = carouselAssets,
        devicesAndAccessories = devicesAndAccessories,
        deviceAgnosticPreparationTexts = deviceAgnosticPreparationTexts
    )
  }

  /**
   * Writes every RecipeDto property under its JSON key, in the same order as options and with the
   * same child adapters as fromJson, so the key names match what fromJson expects. A null
   * RecipeDto is rejected rather than written as JSON null; callers that need that use the
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: RecipeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("times")
    listOfTimeDtoAdapter.toJson(writer, value_.times)
    writer.name("servingSize")
    servingSizeDtoAdapter.toJson(writer, value_.servingSize)
    // The property variantCluster is written under the key cluster, matching index 4 of options.
    // Written under its property name instead, fromJson would skip it as an unknown key.
    writer.name("cluster")
    nullableVariantClusterDtoAdapter.toJson(writer, value_.variantCluster)
    writer.name("recipeUtensils")
    listOfRecipeUtensilsDtoAdapter.toJson(writer, value_.recipeUtensils)
    writer.name("difficulty")
    stringAdapter.toJson(writer, value_.difficulty)
    writer.name("nutritionGroups")
    listOfNutritionGroupDtoAdapter.toJson(writer, value_.nutritionGroups)
    writer.name("recipeIngredientGroups")
    listOfRecipeIngredientGroupDtoAdapter.toJson(writer, value_.recipeIngredientGroups)
    writer.name("recipeStepGroups")
    listOfRecipeStepGroupDtoAdapter.toJson(writer, value_.recipeStepGroups)
    writer.name("descriptiveAssets")
    listOfDescriptiveAssetsDtoAdapter.toJson(writer, value_.descriptiveAssets)
    // Optional fields are written with their names even when null. Whether a name with a null
    // value appears in the output depends on the writer's serializeNulls setting.
    writer.name("additionalInformation")
    nullableListOfAdditionalInformationDtoAdapter.toJson(writer, value_.additionalInformation)
    writer.name("thermomixVersions")
    listOfStringAdapter.toJson(writer, value_.thermomixVersions)
    writer.name("tags")
    listOfTagDtoAdapter.toJson(writer, value_.tags)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("categories")
    listOfCategoryDtoAdapter.toJson(writer, value_.categories)
    writer.name("inCollections")
    nullableListOfInCollectionsDtoAdapter.toJson(writer, value_.inCollections)
    writer.name("additionalDevices")
    nullableListOfStringAdapter.toJson(writer, value_.additionalDevices)
    writer.name("optionalDevices")
    nullableListOfStringAdapter.toJson(writer, value_.optionalDevices)
    writer.name("markets")
    nullableListOfStringAdapter.toJson(writer, value_.markets)
    writer.name("targetCountries")
    nullableListOfStringAdapter.toJson(writer, value_.targetCountries)
    writer.name("ingredients")
    nullableListOfIngredientDtoAdapter.toJson(writer, value_.ingredients)
    writer.name("carouselAssets")
    nullableListOfDescriptiveAssetsDtoAdapter.toJson(writer, value_.carouselAssets)
    writer.name("devicesAndAccessories")
    nullableListOfDevicesAndAccessoriesDtoAdapter.toJson(writer, value_.devicesAndAccessories)
    writer.name("deviceAgnosticPreparationTexts")
    nullableListOfDeviceAgnosticPreparationTextDtoAdapter.toJson(writer,
        value_.deviceAgnosticPreparationTexts)
    // Closes the object opened by beginObject after all 26 names have been written.
    writer.endObject()
  }
}
