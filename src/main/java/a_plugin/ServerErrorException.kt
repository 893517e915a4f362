package a_plugin

/**
 * The server refused to create or import a recipe: [errorType] from the error body's code,
 * [errorCode] the number its error state names (the recipe limit), if any.
 */
class ServerErrorException(val errorType: NutritionKind, val errorCode: Int?) :
    Exception("customer recipe request failed: ${errorType.code} ($errorCode)")
