/*
 * Maps the JSON form of a user recipe to UgcRecipeDTO and back, using one adapter per distinct
 * property type, built once from the Moshi instance and reused on every call. fromJson reads keys
 * in any order into eleven nullable locals, skipping unknown keys, and only after the object
 * closes decides which required values are absent. Kitchen tag ids, total cooking time and
 * promocode id accept null or absence; the other eight throw. toJson passes all eleven properties
 * to the writer in the same order as the options list.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("unused")
class UgcRecipeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UgcRecipeDTO>() {

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter").append('(').append("UgcRecipeDTO").append(')') }

    /**
     * Eleven names indexed 0 to 10 to match the when branches, e.g. "promocode_id" is 10;
     * inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cover", "title", "subtitle", "kitchen_tag_ids", "total_cooking_time", "active_cooking_time", "measure_count", "main_ingredients",
        "cooking", "impression", "promocode_id"
    )
    private val coverDTOAdapter = moshi.adapter<CoverDTO>(CoverDTO::class.java, emptySet(), "cover")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val networkMarkupAdapter = moshi.adapter<NetworkMarkup>(NetworkMarkup::class.java, emptySet(), "subtitle")
    /**
     * The element type uses the boxed Long class because a generic list needs an object type for
     * its elements.
     */
    private val listOfNullableLongAdapter = moshi.adapter<List<Long>?>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "kitchenTagsIds")
    /**
     * javaObjectType selects the boxed Integer adapter, which reads JSON null as null, unlike the
     * primitive intAdapter below.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "totalCookingTime")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "activeCookingTime")
    private val listOfUgcIngredientDTOAdapter = moshi.adapter<List<UgcIngredientDTO>>(
        Types.newParameterizedType(List::class.java, UgcIngredientDTO::class.java), emptySet(), "mainIngredients"
    )
    /**
     * One adapter serves both cooking and impression, since both are lists of UgcStepDTO.
     */
    private val listOfUgcStepDTOAdapter = moshi.adapter<List<UgcStepDTO>>(
        Types.newParameterizedType(List::class.java, UgcStepDTO::class.java), emptySet(), "cooking"
    )
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "promocodeId")

    override fun fromJson(reader: JsonReader): UgcRecipeDTO {
        var cover: CoverDTO? = null
        var title: String? = null
        var subtitle: NetworkMarkup? = null
        var kitchenTagsIds: List<Long>? = null
        var totalCookingTime: Int? = null
        var activeCookingTime: Int? = null
        var measureCount: Int? = null
        var mainIngredients: List<UgcIngredientDTO>? = null
        var cooking: List<UgcStepDTO>? = null
        var impression: List<UgcStepDTO>? = null
        var promocodeId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> cover = coverDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> subtitle = networkMarkupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                // No null check: an explicit null and an absent key both leave kitchenTagsIds
                // null, and the same holds for totalCookingTime and promocodeId.
                3 -> kitchenTagsIds = listOfNullableLongAdapter.fromJson(reader)
                4 -> totalCookingTime = nullableIntAdapter.fromJson(reader)
                // activeCookingTime and measureCount share intAdapter, but each branch reports its
                // own names on null.
                5 -> activeCookingTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeCookingTime", "active_cooking_time", reader)
                6 -> measureCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measureCount", "measure_count", reader)
                7 -> mainIngredients = listOfUgcIngredientDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainIngredients", "main_ingredients", reader)
                8 -> cooking = listOfUgcStepDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cooking", "cooking", reader)
                9 -> impression = listOfUgcStepDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("impression", "impression", reader)
                10 -> promocodeId = nullableLongAdapter.fromJson(reader)
                else -> {
                    // An unknown key such as "author" gives -1; its name and value are both
                    // consumed so the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in declaration order, so when several are missing the error
        // names the earliest, e.g. cover before title.
        return UgcRecipeDTO(
            cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            kitchenTagsIds = kitchenTagsIds,
            totalCookingTime = totalCookingTime,
            activeCookingTime = activeCookingTime ?: throw Util.missingProperty("activeCookingTime", "active_cooking_time", reader),
            measureCount = measureCount ?: throw Util.missingProperty("measureCount", "measure_count", reader),
            mainIngredients = mainIngredients ?: throw Util.missingProperty("mainIngredients", "main_ingredients", reader),
            cooking = cooking ?: throw Util.missingProperty("cooking", "cooking", reader),
            impression = impression ?: throw Util.missingProperty("impression", "impression", reader),
            promocodeId = promocodeId
        )
    }

    override fun toJson(writer: JsonWriter, value_: UgcRecipeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("cover")
            coverDTOAdapter.toJson(writer, value_.cover)
            writer.name("title")
            stringAdapter.toJson(writer, value_.title)
            writer.name("subtitle")
            networkMarkupAdapter.toJson(writer, value_.subtitle)
            // A null optional value is handed to its adapter as null; whether the name and null
            // reach the output depends on the writer's serializeNulls setting.
            writer.name("kitchen_tag_ids")
            listOfNullableLongAdapter.toJson(writer, value_.kitchenTagsIds)
            writer.name("total_cooking_time")
            nullableIntAdapter.toJson(writer, value_.totalCookingTime)
            writer.name("active_cooking_time")
            // Both primitive counts go through the same intAdapter, each under its own name.
            intAdapter.toJson(writer, value_.activeCookingTime)
            writer.name("measure_count")
            intAdapter.toJson(writer, value_.measureCount)
            writer.name("main_ingredients")
            listOfUgcIngredientDTOAdapter.toJson(writer, value_.mainIngredients)
            writer.name("cooking")
            listOfUgcStepDTOAdapter.toJson(writer, value_.cooking)
            writer.name("impression")
            listOfUgcStepDTOAdapter.toJson(writer, value_.impression)
            writer.name("promocode_id")
            nullableLongAdapter.toJson(writer, value_.promocodeId)
            writer.endObject()
        }
    }
}
