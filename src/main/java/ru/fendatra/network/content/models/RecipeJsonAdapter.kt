/*
 * Converts Recipe objects to and from JSON with Moshi, mapping snake_case keys to the
 * constructor's camelCase parameters. fromJson walks one JSON object key by key and matches each
 * key against a fixed name table. It parses each value with a per-type sub-adapter and keeps it in
 * a local variable, and only after the object closes does it build a Recipe, so key order in the
 * input does not matter. toJson does the reverse, writing all 36 keys in one fixed order. The
 * sub-adapters are obtained once from the Moshi instance passed to the constructor and reused for
 * every recipe.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.fendatra.network.content.models.TagCloudItem as Tag

/**
 * Takes the Moshi instance only to resolve the nested and list adapters at construction; the
 * instance is not kept as a property.
 */
class RecipeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recipe>() {
    /**
     * Name table for selectName: a key's position here is the number matched in fromJson's when,
     * so reordering, inserting or removing a name shifts every later branch. For example, moving
     * "title" ahead of "id" would make an id value be parsed as a title. toJson writes its own
     * literal names and does not read this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "source",
        "source_url",
        "url_part",
        "title",
        "subtitle",
        "snippet",
        "total_cooking_time",
        "active_cooking_time",
        "difficulty_level",
        "spice_level",
        "main_ingredient_title",
        "measure",
        "measure_count",
        "optional_ingredient_title",
        "more_healthy",
        "more_varied",
        "video_url",
        "video_description",
        "proteins",
        "fats",
        "carbs",
        "calories",
        "created_at",
        "updated_at",
        "author",
        "cover",
        "main_ingredients",
        "optional_ingredients",
        "allergens",
        "preparation",
        "cooking",
        "impression",
        "tags",
        "kitchen_type",
        "published_at"
    )

    /**
     * One adapter per Kotlin type is shared by all fields of that type, and the last argument only
     * labels the lookup, so intAdapter also handles total_cooking_time, difficulty_level,
     * measure_count and the rest. It is requested for the primitive int class, unlike the boxed
     * Int used for the nullable image_size in RecipeStepJsonAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Requested with the same type as stringAdapter apart from the label; the two differ here in
     * declared Kotlin nullability, which decides whether fromJson accepts a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The non-null and nullable NetworkMarkup adapters come from the same type lookup; subtitle
     * goes through this one, and more_healthy and more_varied go through the next.
     */
    private val networkMarkupAdapter: JsonAdapter<NetworkMarkup> = moshi.adapter(NetworkMarkup::class.java, emptySet(), "subtitle")

    private val nullableNetworkMarkupAdapter: JsonAdapter<NetworkMarkup?> = moshi.adapter(NetworkMarkup::class.java, emptySet(), "moreHealthy")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "proteins")

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(), "author")

    private val nullableCoverDTOAdapter: JsonAdapter<CoverDTO?> = moshi.adapter(CoverDTO::class.java, emptySet(), "cover")

    /**
     * Element types are built with Types.newParameterizedType so Moshi resolves an adapter for
     * List<Ingredient> rather than a raw List. Both ingredient lists share this adapter, and the
     * step adapter below serves preparation, cooking and impression.
     */
    private val listOfIngredientAdapter: JsonAdapter<List<Ingredient>> = moshi.adapter(Types.newParameterizedType(List::class.java, Ingredient::class.java), emptySet(), "mainIngredients")

    private val listOfRecipeStepAdapter: JsonAdapter<List<RecipeStep>> = moshi.adapter(Types.newParameterizedType(List::class.java, RecipeStep::class.java), emptySet(), "preparation")

    /**
     * Tag is the import alias for TagCloudItem, so this parses a list of those items.
     */
    private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    /**
     * Names the adapter and its target type when the adapter is printed, for example in logs or
     * error output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Recipe)"

    /**
     * Reads one JSON object into a Recipe in two phases: the loop collects each recognized value
     * into a nullable local, then the constructor call checks that every required key was seen. A
     * required key present with null fails at once through unexpectedNull. A required key that
     * never appears fails only after endObject, through missingProperty. Both errors name the
     * Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): Recipe {
        var id: Int? = null
        var source: String? = null
        var sourceUrl: String? = null
        var urlPart: String? = null
        var title: String? = null
        var subtitle: NetworkMarkup? = null
        var snippet: String? = null
        var totalCookingTime: Int? = null
        var activeCookingTime: Int? = null
        var difficultyLevel: Int? = null
        var spiceLevel: Int? = null
        var mainIngredientTitle: String? = null
        var measure: String? = null
        var measureCount: Int? = null
        var optionalIngredientTitle: String? = null
        var moreHealthy: NetworkMarkup? = null
        var moreVaried: NetworkMarkup? = null
        var videoUrl: String? = null
        var videoDescription: String? = null
        var proteins: Double? = null
        var fats: Double? = null
        var carbs: Double? = null
        var calories: Double? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var author: Author? = null
        var cover: CoverDTO? = null
        var mainIngredients: List<Ingredient>? = null
        var optionalIngredients: List<Ingredient>? = null
        var allergens: String? = null
        var preparation: List<RecipeStep>? = null
        var cooking: List<RecipeStep>? = null
        var impression: List<RecipeStep>? = null
        var tags: List<Tag>? = null
        var kitchenType: String? = null
        var publishedAt: String? = null
        // The reader must be positioned at the start of an object; any other token makes
        // beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key only when it matches a table entry, and it returns that
            // entry's index. On -1 the key is left unread, which is why the branch below skips the
            // name before skipping its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys such as {"rating": 5} are dropped together with their value,
                    // nested objects and arrays included, so extra fields in a response do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key seen twice overwrites the earlier value, so {"id":1,"id":2} yields id 2. A
                // JSON null here ends parsing with an exception instead of storing null.
                0 -> {
                    id = intAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }

                // Optional keys treat null and absence alike: both leave source null, so the
                // resulting Recipe cannot tell them apart.
                1 -> source = nullableStringAdapter.fromJson(reader)
                2 -> sourceUrl = nullableStringAdapter.fromJson(reader)
                3 -> urlPart = nullableStringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )

                5 -> subtitle = networkMarkupAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "subtitle", "subtitle", reader
                )

                6 -> snippet = nullableStringAdapter.fromJson(reader)
                7 -> totalCookingTime = intAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "totalCookingTime", "total_cooking_time", reader
                )

                8 -> activeCookingTime = intAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "activeCookingTime", "active_cooking_time", reader
                )

                9 -> difficultyLevel = intAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "difficultyLevel", "difficulty_level", reader
                )

                10 -> spiceLevel = intAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "spiceLevel", "spice_level", reader
                )

                11 -> mainIngredientTitle = stringAdapter.fromJson(reader).takeUnless { it ==
                        null } ?: throw Util.unexpectedNull("mainIngredientTitle", "main_ingredient_title", reader)

                12 -> measure = stringAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "measure", "measure", reader
                )

                13 -> measureCount = intAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "measureCount", "measure_count", reader
                )

                14 -> optionalIngredientTitle = nullableStringAdapter.fromJson(reader)
                15 -> moreHealthy = nullableNetworkMarkupAdapter.fromJson(reader)
                16 -> moreVaried = nullableNetworkMarkupAdapter.fromJson(reader)
                17 -> videoUrl = nullableStringAdapter.fromJson(reader)
                18 -> videoDescription = nullableStringAdapter.fromJson(reader)
                // Nutrition values use the Double adapter, so an integer token such as 120 is read
                // as 120.0.
                19 -> proteins = doubleAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "proteins", "proteins", reader
                )

                20 -> fats = doubleAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "fats", "fats", reader
                )

                21 -> carbs = doubleAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "carbs", "carbs", reader
                )

                22 -> calories = doubleAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "calories", "calories", reader
                )

                23 -> createdAt = stringAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "createdAt", "created_at", reader
                )

                24 -> updatedAt = stringAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "updatedAt", "updated_at", reader
                )

                25 -> author = authorAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "author", "author", reader
                )

                // cover is optional, so a null or absent cover yields a Recipe with cover null,
                // unlike author just above, which is required.
                26 -> cover = nullableCoverDTOAdapter.fromJson(reader)
                // Lists are required too: "main_ingredients": [] is accepted as an empty list, but
                // null fails here and a missing key fails at construction.
                27 -> mainIngredients = listOfIngredientAdapter.fromJson(reader).takeUnless { it ==
                        null } ?: throw Util.unexpectedNull("mainIngredients", "main_ingredients", reader)

                28 -> optionalIngredients = listOfIngredientAdapter.fromJson(reader).takeUnless { it ==
                        null } ?: throw Util.unexpectedNull("optionalIngredients", "optional_ingredients", reader)

                29 -> allergens = nullableStringAdapter.fromJson(reader)
                30 -> preparation = listOfRecipeStepAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "preparation", "preparation", reader
                )

                31 -> cooking = listOfRecipeStepAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "cooking", "cooking", reader
                )

                32 -> impression = listOfRecipeStepAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "impression", "impression", reader
                )

                33 -> tags = listOfTagAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "tags", "tags", reader
                )

                34 -> kitchenType = nullableStringAdapter.fromJson(reader)
                35 -> publishedAt = stringAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "publishedAt", "published_at", reader
                )
            }
        }
        // Consumes the closing brace; required-field checks run only after this, once every key of
        // the object has been read.
        reader.endObject()
        // Each required parameter falls back to missingProperty, so the first absent key in this
        // argument order is the one reported, not the first in the name table. For example, a body
        // lacking both title and tags reports title. Optional parameters pass through as read.
        return Recipe(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            source = source,
            sourceUrl = sourceUrl,
            urlPart = urlPart,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            snippet = snippet,
            totalCookingTime = totalCookingTime ?: throw Util.missingProperty(
                "totalCookingTime", "total_cooking_time", reader
            ),
            activeCookingTime = activeCookingTime ?: throw Util.missingProperty(
                "activeCookingTime", "active_cooking_time", reader
            ),
            difficultyLevel = difficultyLevel ?: throw Util.missingProperty(
                "difficultyLevel", "difficulty_level", reader
            ),
            spiceLevel = spiceLevel ?: throw Util.missingProperty("spiceLevel", "spice_level", reader),
            mainIngredientTitle = mainIngredientTitle ?: throw Util.missingProperty(
                "mainIngredientTitle", "main_ingredient_title", reader
            ),
            measure = measure ?: throw Util.missingProperty("measure", "measure", reader),
            measureCount = measureCount ?: throw Util.missingProperty("measureCount", "measure_count", reader),
            optionalIngredientTitle = optionalIngredientTitle,
            moreHealthy = moreHealthy,
            moreVaried = moreVaried,
            videoUrl = videoUrl,
            videoDescription = videoDescription,
            proteins = proteins ?: throw Util.missingProperty("proteins", "proteins", reader),
            fats = fats ?: throw Util.missingProperty("fats", "fats", reader),
            carbs = carbs ?: throw Util.missingProperty("carbs", "carbs", reader),
            calories = calories ?: throw Util.missingProperty("calories", "calories", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            author = author ?: throw Util.missingProperty("author", "author", reader),
            cover = cover,
            mainIngredients = mainIngredients ?: throw Util.missingProperty(
                "mainIngredients", "main_ingredients", reader
            ),
            optionalIngredients = optionalIngredients ?: throw Util.missingProperty(
                "optionalIngredients", "optional_ingredients", reader
            ),
            allergens = allergens,
            preparation = preparation ?: throw Util.missingProperty("preparation", "preparation", reader),
            cooking = cooking ?: throw Util.missingProperty("cooking", "cooking", reader),
            impression = impression ?: throw Util.missingProperty("impression", "impression", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            kitchenType = kitchenType,
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "published_at", reader)
        )
    }

    /**
     * Writes a non-null Recipe as one JSON object, each value going through the same sub-adapter
     * that fromJson uses. For nullable properties the name is written first, and whether a null
     * then appears as "key": null or is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Recipe?) {
        // Rejecting null keeps this a non-null adapter; wrapping it with nullSafe() makes a null
        // Recipe come out as JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name call is followed by exactly one value write before the next name, which is
        // the pairing JsonWriter requires inside an object.
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("source_url")
        nullableStringAdapter.toJson(writer, value.sourceUrl)
        writer.name("url_part")
        nullableStringAdapter.toJson(writer, value.urlPart)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        networkMarkupAdapter.toJson(writer, value.subtitle)
        writer.name("snippet")
        nullableStringAdapter.toJson(writer, value.snippet)
        writer.name("total_cooking_time")
        intAdapter.toJson(writer, value.totalCookingTime)
        writer.name("active_cooking_time")
        intAdapter.toJson(writer, value.activeCookingTime)
        writer.name("difficulty_level")
        intAdapter.toJson(writer, value.difficultyLevel)
        writer.name("spice_level")
        intAdapter.toJson(writer, value.spiceLevel)
        writer.name("main_ingredient_title")
        stringAdapter.toJson(writer, value.mainIngredientTitle)
        writer.name("measure")
        stringAdapter.toJson(writer, value.measure)
        writer.name("measure_count")
        intAdapter.toJson(writer, value.measureCount)
        writer.name("optional_ingredient_title")
        nullableStringAdapter.toJson(writer, value.optionalIngredientTitle)
        writer.name("more_healthy")
        nullableNetworkMarkupAdapter.toJson(writer, value.moreHealthy)
        writer.name("more_varied")
        nullableNetworkMarkupAdapter.toJson(writer, value.moreVaried)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("video_description")
        nullableStringAdapter.toJson(writer, value.videoDescription)
        writer.name("proteins")
        doubleAdapter.toJson(writer, value.proteins)
        writer.name("fats")
        doubleAdapter.toJson(writer, value.fats)
        writer.name("carbs")
        doubleAdapter.toJson(writer, value.carbs)
        writer.name("calories")
        doubleAdapter.toJson(writer, value.calories)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("cover")
        // cover goes through the nullable adapter, so a Recipe without a cover is written without
        // error, while author above uses the non-null adapter.
        nullableCoverDTOAdapter.toJson(writer, value.cover)
        writer.name("main_ingredients")
        listOfIngredientAdapter.toJson(writer, value.mainIngredients)
        writer.name("optional_ingredients")
        listOfIngredientAdapter.toJson(writer, value.optionalIngredients)
        writer.name("allergens")
        nullableStringAdapter.toJson(writer, value.allergens)
        writer.name("preparation")
        listOfRecipeStepAdapter.toJson(writer, value.preparation)
        writer.name("cooking")
        listOfRecipeStepAdapter.toJson(writer, value.cooking)
        writer.name("impression")
        listOfRecipeStepAdapter.toJson(writer, value.impression)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)
        writer.name("kitchen_type")
        nullableStringAdapter.toJson(writer, value.kitchenType)
        writer.name("published_at")
        stringAdapter.toJson(writer, value.publishedAt)
        // Closes the object opened by beginObject, after the last key published_at.
        writer.endObject()
    }
}
