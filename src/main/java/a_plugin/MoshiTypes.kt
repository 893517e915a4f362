package a_plugin

import com.squareup.moshi.JsonReader as MoshiJsonReader
import com.squareup.moshi.JsonWriter as MoshiJsonWriter

// Moshi's types under the names that the JSON adapters and DTOs import.
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonModel = com.squareup.moshi.JsonClass
typealias Json = com.squareup.moshi.Json
typealias Json2 = com.squareup.moshi.Json
typealias JsonReader = MoshiJsonReader
typealias JsonReader2 = MoshiJsonReader
typealias JsonReaderOptions = MoshiJsonReader.Options
typealias JsonWriter = MoshiJsonWriter
typealias JsonWriter2 = MoshiJsonWriter
typealias JsonUtil = com.squareup.moshi.internal.Util
typealias Types = com.squareup.moshi.Types
typealias JsonTypes = com.squareup.moshi.Types
typealias JsonStreamWriter = MoshiJsonWriter
typealias JsonInput = MoshiJsonReader
typealias JsonOutput = MoshiJsonWriter
typealias JsonClass2 = com.squareup.moshi.JsonClass
