/*
 * Converts RecipeDTO to and from a 39-element structured form. Index numbers tie the descriptor,
 * the decode loop and the encode calls together. deserialize fills one local per element as keys
 * arrive in any order, then builds the DTO after DECODE_DONE, using defaults for keys that never
 * came. Most elements are read through the composite decoder, but all six list elements are read
 * as raw Json and decoded item by item so bad items drop out. serialize writes through the
 * composite encoder in ascending index order, so any change to the descriptor means renumbering
 * the when branches and the encode calls alike.
 */
package content.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import profile.UserProfileResponse

/**
 * Hand-written serializer for RecipeDTO. Element indices 0 to 38 follow the order of the
 * descriptor below, and deserialize and serialize refer to them by number.
 */
@OptIn(ExperimentalSerializationApi::class)
object RecipeSerializer : KSerializer<RecipeDTO> {

    /**
     * Element names are the keys the format matches against input and writes on output, so
     * renaming one changes which input key fills which field. Nullable fields such as source_url
     * use plain primitive descriptors; null handling comes from the decodeNullable and
     * encodeNullable calls, not from these descriptors.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Recipe") {
        // Index 0. Positions follow declaration order, so inserting an element here shifts every
        // later index that deserialize and serialize use.
        element("id", PrimitiveSerialDescriptor("id", PrimitiveKind.INT))
        element("source_url", PrimitiveSerialDescriptor("source_url", PrimitiveKind.STRING))
        element("url_part", PrimitiveSerialDescriptor("url_part", PrimitiveKind.STRING))
        element("title", PrimitiveSerialDescriptor("title", PrimitiveKind.STRING))
        element("subtitle", NetworkMarkup.serializer().descriptor)
        element("snippet", PrimitiveSerialDescriptor("snippet", PrimitiveKind.STRING))
        element("total_cooking_time", PrimitiveSerialDescriptor("total_cooking_time", PrimitiveKind.INT))
        element("active_cooking_time", PrimitiveSerialDescriptor("active_cooking_time", PrimitiveKind.INT))
        element("difficulty_level", PrimitiveSerialDescriptor("difficulty_level", PrimitiveKind.INT))
        element("spice_level", PrimitiveSerialDescriptor("spice_level", PrimitiveKind.INT))
        element("measure", PrimitiveSerialDescriptor("measure", PrimitiveKind.STRING))
        element("measure_count", PrimitiveSerialDescriptor("measure_count", PrimitiveKind.INT))
        element("more_healthy", NetworkMarkup.serializer().descriptor)
        element("more_varied", NetworkMarkup.serializer().descriptor)
        element("video_url", PrimitiveSerialDescriptor("video_url", PrimitiveKind.STRING))
        element("video_description", PrimitiveSerialDescriptor("video_description", PrimitiveKind.STRING))
        element("proteins", PrimitiveSerialDescriptor("proteins", PrimitiveKind.DOUBLE))
        element("fats", PrimitiveSerialDescriptor("fats", PrimitiveKind.DOUBLE))
        element("carbs", PrimitiveSerialDescriptor("carbs", PrimitiveKind.DOUBLE))
        element("calories", PrimitiveSerialDescriptor("calories", PrimitiveKind.DOUBLE))
        element("created_at", PrimitiveSerialDescriptor("created_at", PrimitiveKind.STRING))
        element("updated_at", PrimitiveSerialDescriptor("updated_at", PrimitiveKind.STRING))
        // Index 22. It is decoded as a non-nullable element, and deserialize later insists on it
        // with !!.
        element("author", UserProfileResponse.serializer().descriptor)
        element("cover", ImageCoverDTO.serializer().descriptor)
        element("main_ingredients_block", IngredientsBlockDTO.serializer().descriptor)
        // Index 25, the first of the six list elements; the others are 27, 28, 29, 30 and 33.
        element(
            "optional_ingredients_blocks",
            ListSerializer(IngredientsBlockDTO.serializer()).descriptor
        )
        element("allergens", PrimitiveSerialDescriptor("allergens", PrimitiveKind.STRING))
        element("preparation", ListSerializer(RecipeStep.serializer()).descriptor)
        element("cooking", ListSerializer(RecipeStep.serializer()).descriptor)
        element("impression", ListSerializer(RecipeStep.serializer()).descriptor)
        element("tags", ListSerializer(TagDTO.serializer()).descriptor)
        element("kitchen_type", PrimitiveSerialDescriptor("kitchen_type", PrimitiveKind.STRING))
        element("published_at", PrimitiveSerialDescriptor("published_at", PrimitiveKind.STRING))
        element("breadcrumbs", ListSerializer(Breadcrumb.serializer()).descriptor)
        element("is_marketing", PrimitiveSerialDescriptor("is_marketing", PrimitiveKind.BOOLEAN))
        element("video_cover", VideoCoverDTO.serializer().descriptor)
        // Index 36. Along with adult at 37, it defaults to true in deserialize when the key is
        // absent.
        element("show_ads", PrimitiveSerialDescriptor("show_ads", PrimitiveKind.BOOLEAN))
        element("adult", PrimitiveSerialDescriptor("adult", PrimitiveKind.BOOLEAN))
        // Index 38, the last element; any index above it reaches the else branch in deserialize
        // and throws SerializationException.
        element("author_is_blocked", PrimitiveSerialDescriptor("author_is_blocked", PrimitiveKind.BOOLEAN))
    }

    /**
     * Dispatches every index from decodeElementIndex to a typed read into a local, and only after
     * DECODE_DONE constructs the DTO, so input key order does not matter. If a key appears twice,
     * the later value wins, because each branch simply assigns.
     */
    override fun deserialize(decoder: Decoder): RecipeDTO {
        // Every element read goes through composite, except the list branches, and it must be
        // closed with endStructure on the same descriptor.
        val composite = decoder.beginStructure(descriptor)
        // The initial values are what a missing key leaves behind: numbers become 0 or 0.0, title
        // and timestamps become empty strings, lists become empty and optional objects stay null.
        var id = 0
        var sourceUrl: String? = null
        var urlPart: String? = null
        var title = ""
        var subtitle: NetworkMarkup? = null
        var snippet: String? = null
        var totalCookingTime = 0
        var activeCookingTime = 0
        var difficultyLevel = 0
        var spiceLevel = 0
        // measure has no usable default. If its key never appears it stays null, and measure!!
        // after the loop throws NullPointerException.
        var measure: String? = null
        var measureCount = 0
        var moreHealthy: NetworkMarkup? = null
        var moreVaried: NetworkMarkup? = null
        var videoUrl: String? = null
        var videoDescription: String? = null
        var proteins = 0.0
        var fats = 0.0
        var carbs = 0.0
        var calories = 0.0
        var createdAt = ""
        var updatedAt = ""
        // author likewise stays null when absent and fails at author!! with NullPointerException.
        var author: UserProfileResponse? = null
        var cover: ImageCoverDTO? = null
        var mainIngredientsBlock: IngredientsBlockDTO? = null
        var optionalIngredientsBlocks = emptyList<IngredientsBlockDTO>()
        var allergens: String? = null
        var preparation = emptyList<RecipeStep>()
        var cooking = emptyList<RecipeStep>()
        var impression = emptyList<RecipeStep>()
        var tags = emptyList<TagDTO>()
        var kitchenType: String? = null
        var publishedAt = ""
        var breadcrumbs = emptyList<Breadcrumb>()
        var isMarketing = false
        var videoCover: VideoCoverDTO? = null
        // showAds and adult default to true when missing, while isMarketing and authorIsBlocked
        // default to false.
        var showAds = true
        var adult = true
        var authorIsBlocked = false

        // List elements that fail to decode are skipped instead of failing the whole recipe.
        while (true) {
            // With a Json decoder, each call returns the descriptor position of the next key, and
            // DECODE_DONE once the object ends.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // Int reads throw on a JSON null or a non-numeric value; only the Nullable reads
                // below accept null.
                0 -> id = composite.decodeIntElement(descriptor, index)
                // String.serializer() is not nullable, so decodeNullableSerializableElement first
                // checks for a null mark. A JSON null gives null and a string gives the string.
                1 -> sourceUrl =
                    composite.decodeNullableSerializableElement(descriptor, index, String.serializer())
                2 -> urlPart =
                    composite.decodeNullableSerializableElement(descriptor, index, String.serializer())
                // title is read non-nullably, so a JSON null fails the recipe instead of falling
                // back to the empty default.
                3 -> title = composite.decodeStringElement(descriptor, index)
                // subtitle is read with NetworkMarkupSerializer and its own descriptor, not with the
                // NetworkMarkup descriptor declared for this element.
                4 -> subtitle = composite.decodeSerializableElement(
                    NetworkMarkupSerializer.descriptor,
                    index,
                    NetworkMarkupSerializer
                )
                5 -> snippet =
                    composite.decodeNullableSerializableElement(descriptor, index, String.serializer())
                // These four ints stay 0 when absent, so a stored 0 cannot be told apart from a
                // missing key.
                6 -> totalCookingTime = composite.decodeIntElement(descriptor, index)
                7 -> activeCookingTime = composite.decodeIntElement(descriptor, index)
                8 -> difficultyLevel = composite.decodeIntElement(descriptor, index)
                9 -> spiceLevel = composite.decodeIntElement(descriptor, index)
                // measure is read as a non-null string. A JSON null fails here, while a missing
                // key fails later at measure!!.
                10 -> measure = composite.decodeStringElement(descriptor, index)
                11 -> measureCount = composite.decodeIntElement(descriptor, index)
                // moreHealthy and moreVaried accept JSON null and stay null when absent. subtitle,
                // by contrast, gets a text default.
                12 -> moreHealthy = composite.decodeNullableSerializableElement(
                    NetworkMarkup.serializer().descriptor,
                    index,
                    NetworkMarkup.serializer()
                )
                13 -> moreVaried = composite.decodeNullableSerializableElement(
                    NetworkMarkup.serializer().descriptor,
                    index,
                    NetworkMarkup.serializer()
                )
                // Like sourceUrl, video fields accept null through the null-mark check.
                14 -> videoUrl =
                    composite.decodeNullableSerializableElement(descriptor, index, String.serializer())
                15 -> videoDescription =
                    composite.decodeNullableSerializableElement(descriptor, index, String.serializer())
                // The four macro values stay 0.0 when absent; a JSON null fails, since the Double
                // reads are non-nullable.
                16 -> proteins = composite.decodeDoubleElement(descriptor, index)
                17 -> fats = composite.decodeDoubleElement(descriptor, index)
                18 -> carbs = composite.decodeDoubleElement(descriptor, index)
                19 -> calories = composite.decodeDoubleElement(descriptor, index)
                20 -> createdAt = composite.decodeStringElement(descriptor, index)
                21 -> updatedAt = composite.decodeStringElement(descriptor, index)
                // author is read non-nullably. JSON null fails right here, and a missing key
                // leaves null for author!! to reject after the loop.
                22 -> author = composite.decodeSerializableElement(
                    UserProfileResponse.serializer().descriptor,
                    index,
                    UserProfileResponse.serializer()
                )
                // cover and mainIngredientsBlock accept JSON null and stay null when absent.
                23 -> cover = composite.decodeNullableSerializableElement(
                    ImageCoverDTO.serializer().descriptor,
                    index,
                    ImageCoverDTO.serializer()
                )
                24 -> mainIngredientsBlock =
                    composite.decodeNullableSerializableElement(
                        IngredientsBlockDTO.serializer().descriptor,
                        index,
                        IngredientsBlockDTO.serializer()
                    )
                // The list fields bypass composite and read the raw JSON array through the outer
                // decoder. This works only with a Json format: any other decoder makes the cast
                // throw ClassCastException. A value that is not an array makes jsonArray throw and
                // fails the whole recipe. Only individual array items are tolerated: given three
                // blocks where the second does not match IngredientsBlockDTO, the result holds the
                // first and third.
                25 -> optionalIngredientsBlocks = (decoder as JsonDecoder).decodeJsonElement().jsonArray
                    .mapNotNull { element ->
                        runCatching {
                            // Items are decoded with decoder.json, so they use the same Json
                            // configuration as the recipe. runCatching catches any Throwable from
                            // one item, getOrNull turns it into null, and mapNotNull drops it.
                            decoder.json.decodeFromJsonElement(IngredientsBlockDTO.serializer(), element)
                        }.getOrNull()
                    }
                // allergens stays null only when the key is absent. A JSON null fails here because
                // this read is non-nullable.
                26 -> allergens = composite.decodeStringElement(descriptor, index)
                // This is the same raw-array path as index 25. Given three steps where only the
                // middle one fails RecipeStep decoding, preparation keeps the first and third in
                // their original order.
                27 -> preparation = (decoder as JsonDecoder).decodeJsonElement().jsonArray
                    .mapNotNull { element ->
                        runCatching {
                            decoder.json.decodeFromJsonElement(RecipeStep.serializer(), element)
                        }.getOrNull()
                    }
                // A JSON null here fails the whole recipe, since JsonNull is not a JsonArray.
                28 -> cooking = (decoder as JsonDecoder).decodeJsonElement().jsonArray
                    .mapNotNull { element ->
                        runCatching {
                            decoder.json.decodeFromJsonElement(RecipeStep.serializer(), element)
                        }.getOrNull()
                    }
                // impression follows the same per-item rule, and an empty array gives an empty
                // list.
                29 -> impression = (decoder as JsonDecoder).decodeJsonElement().jsonArray
                    .mapNotNull { element ->
                        runCatching {
                            decoder.json.decodeFromJsonElement(RecipeStep.serializer(), element)
                        }.getOrNull()
                    }
                // Tags that do not decode as TagDTO are dropped; the tags that remain keep their
                // input order.
                30 -> tags = (decoder as JsonDecoder).decodeJsonElement().jsonArray
                    .mapNotNull { element ->
                        runCatching {
                            decoder.json.decodeFromJsonElement(TagDTO.serializer(), element)
                        }.getOrNull()
                    }
                // kitchenType accepts JSON null, unlike publishedAt below, which stays empty only
                // when absent.
                31 -> kitchenType =
                    composite.decodeNullableSerializableElement(descriptor, index, String.serializer())
                32 -> publishedAt = composite.decodeStringElement(descriptor, index)
                // Breadcrumb items that fail to decode are skipped, so the resulting list can be
                // shorter than the input array.
                33 -> breadcrumbs = (decoder as JsonDecoder).decodeJsonElement().jsonArray
                    .mapNotNull { element ->
                        runCatching {
                            decoder.json.decodeFromJsonElement(Breadcrumb.serializer(), element)
                        }.getOrNull()
                    }
                // Boolean reads are non-nullable, so a JSON null fails rather than keeping the
                // default.
                34 -> isMarketing = composite.decodeBooleanElement(descriptor, index)
                35 -> videoCover = composite.decodeNullableSerializableElement(
                    VideoCoverDTO.serializer().descriptor,
                    index,
                    VideoCoverDTO.serializer()
                )
                // An explicit false in input overrides the true default of showAds and adult.
                36 -> showAds = composite.decodeBooleanElement(descriptor, index)
                37 -> adult = composite.decodeBooleanElement(descriptor, index)
                38 -> authorIsBlocked = composite.decodeBooleanElement(descriptor, index)
                else -> throw SerializationException("Unknown index $index")
            }
        }

        // The DTO is built before endStructure. A !! failure on measure or author therefore throws
        // while the structure is still open, and the exception reaches the caller.
        val recipe = RecipeDTO(
            id = id,
            sourceUrl = sourceUrl,
            urlPart = urlPart,
            title = title,
            subtitle = subtitle ?: NetworkMarkup(type = "text", content = "\n", version = 1),
            snippet = snippet,
            totalCookingTime = totalCookingTime,
            activeCookingTime = activeCookingTime,
            difficultyLevel = difficultyLevel,
            spiceLevel = spiceLevel,
            measure = measure!!,
            measureCount = measureCount,
            moreHealthy = moreHealthy,
            moreVaried = moreVaried,
            videoUrl = videoUrl,
            videoDescription = videoDescription,
            proteins = proteins,
            fats = fats,
            carbs = carbs,
            calories = calories,
            createdAt = createdAt,
            updatedAt = updatedAt,
            author = author!!,
            cover = cover,
            mainIngredientsBlock = mainIngredientsBlock,
            optionalIngredientsBlocks = optionalIngredientsBlocks,
            allergens = allergens,
            preparation = preparation,
            cooking = cooking,
            impression = impression,
            tags = tags,
            kitchenType = kitchenType,
            publishedAt = publishedAt,
            breadcrumbs = breadcrumbs,
            isMarketing = isMarketing,
            videoCover = videoCover,
            showAds = showAds,
            isAdult = adult,
            isAuthorBlocked = authorIsBlocked
        )
        // Ending the structure lets the decoder finish the object. It runs only when construction
        // succeeded.
        composite.endStructure(descriptor)
        return recipe
    }

    /**
     * Opens one structure and writes elements through the composite encoder in ascending index
     * order, using the same numbers as deserialize. DTO properties are matched to descriptor
     * elements only by those numbers.
     */
    override fun serialize(encoder: Encoder, value: RecipeDTO) {
        // Every encode below writes into this composite, which must be closed with endStructure on
        // the same descriptor.
        val composite = encoder.beginStructure(descriptor)
        // Primitive elements pass the class descriptor and their own index within it.
        composite.encodeSerializableElement(descriptor, 0, Int.serializer(), value.id)
        // Nullable properties go through encodeNullableSerializableElement, which accepts a null
        // sourceUrl instead of throwing.
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            String.serializer(),
            value.sourceUrl
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            2,
            String.serializer(),
            value.urlPart
        )
        // title is written non-nullably, matching the non-nullable read in deserialize.
        composite.encodeSerializableElement(
            descriptor,
            3,
            String.serializer(),
            value.title
        )
        // subtitle is written with NetworkMarkup.serializer(), while deserialize reads it with
        // NetworkMarkupSerializer.
        composite.encodeSerializableElement(
            NetworkMarkup.serializer().descriptor,
            4,
            NetworkMarkup.serializer(),
            value.subtitle
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            5,
            String.serializer(),
            value.snippet
        )
        // The int fields are written as-is, so a 0 that deserialize produced for a missing key is
        // written back as an explicit 0.
        composite.encodeSerializableElement(descriptor, 6, Int.serializer(), value.totalCookingTime)
        composite.encodeSerializableElement(
            descriptor,
            7,
            Int.serializer(),
            value.activeCookingTime
        )
        composite.encodeSerializableElement(descriptor, 8, Int.serializer(), value.difficultyLevel)
        composite.encodeSerializableElement(descriptor, 9, Int.serializer(), value.spiceLevel)
        // measure is written as a required string, matching measure!! in deserialize.
        composite.encodeSerializableElement(descriptor, 10, String.serializer(), value.measure)
        composite.encodeSerializableElement(descriptor, 11, Int.serializer(), value.measureCount)
        // moreHealthy and moreVaried are passed to the nullable encoder, so null values are
        // accepted.
        composite.encodeNullableSerializableElement(
            NetworkMarkup.serializer().descriptor,
            12,
            NetworkMarkup.serializer(),
            value.moreHealthy
        )
        composite.encodeNullableSerializableElement(
            NetworkMarkup.serializer().descriptor,
            13,
            NetworkMarkup.serializer(),
            value.moreVaried
        )
        // The video strings may be null and are passed to the nullable encoder.
        composite.encodeNullableSerializableElement(
            descriptor,
            14,
            String.serializer(),
            value.videoUrl
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            15,
            String.serializer(),
            value.videoDescription
        )
        // The macros are written as Double, matching decodeDoubleElement for indices 16 to 19.
        composite.encodeSerializableElement(
            descriptor,
            16,
            Double.serializer(),
            value.proteins
        )
        composite.encodeSerializableElement(
            descriptor,
            17,
            Double.serializer(),
            value.fats
        )
        composite.encodeSerializableElement(
            descriptor,
            18,
            Double.serializer(),
            value.carbs
        )
        composite.encodeSerializableElement(
            descriptor,
            19,
            Double.serializer(),
            value.calories
        )
        // createdAt and updatedAt are written even when deserialize left them as empty strings.
        composite.encodeSerializableElement(
            descriptor,
            20,
            String.serializer(),
            value.createdAt
        )
        composite.encodeSerializableElement(
            descriptor,
            21,
            String.serializer(),
            value.updatedAt
        )
        // author is required here, matching the non-nullable read in deserialize.
        composite.encodeSerializableElement(
            UserProfileResponse.serializer().descriptor,
            22,
            UserProfileResponse.serializer(),
            value.author
        )
        // cover and mainIngredientsBlock are written through the nullable encoder.
        composite.encodeNullableSerializableElement(
            ImageCoverDTO.serializer().descriptor,
            23,
            ImageCoverDTO.serializer(),
            value.cover
        )
        composite.encodeNullableSerializableElement(
            IngredientsBlockDTO.serializer().descriptor,
            24,
            IngredientsBlockDTO.serializer(),
            value.mainIngredientsBlock
        )
        // Lists are written whole with ListSerializer. An empty list becomes an empty array, and
        // any item that fails to encode fails the whole recipe, unlike the per-item tolerance of
        // deserialize.
        composite.encodeSerializableElement(
            ListSerializer(IngredientsBlockDTO.serializer()).descriptor,
            25,
            ListSerializer(IngredientsBlockDTO.serializer()),
            value.optionalIngredientsBlocks
        )
        // allergens is passed to the nullable encoder.
        composite.encodeNullableSerializableElement(
            descriptor,
            26,
            String.serializer(),
            value.allergens
        )
        // preparation, cooking and impression each use a ListSerializer of RecipeStep.
        composite.encodeSerializableElement(
            ListSerializer(RecipeStep.serializer()).descriptor,
            27,
            ListSerializer(RecipeStep.serializer()),
            value.preparation
        )
        composite.encodeSerializableElement(
            ListSerializer(RecipeStep.serializer()).descriptor,
            28,
            ListSerializer(RecipeStep.serializer()),
            value.cooking
        )
        composite.encodeSerializableElement(
            ListSerializer(RecipeStep.serializer()).descriptor,
            29,
            ListSerializer(RecipeStep.serializer()),
            value.impression
        )
        // tags are written with ListSerializer of TagDTO, in list order.
        composite.encodeSerializableElement(
            ListSerializer(TagDTO.serializer()).descriptor,
            30,
            ListSerializer(TagDTO.serializer()),
            value.tags
        )
        // kitchenType may be null and goes through the nullable encoder.
        composite.encodeNullableSerializableElement(
            descriptor,
            31,
            String.serializer(),
            value.kitchenType
        )
        // publishedAt is written as a non-null string, empty when deserialize never saw the key.
        composite.encodeSerializableElement(
            descriptor,
            32,
            String.serializer(),
            value.publishedAt
        )
        // breadcrumbs are written whole, so items dropped during decoding do not reappear.
        composite.encodeSerializableElement(
            ListSerializer(Breadcrumb.serializer()).descriptor,
            33,
            ListSerializer(Breadcrumb.serializer()),
            value.breadcrumbs
        )
        // isMarketing is passed through the nullable encoder with Boolean.serializer().
        composite.encodeNullableSerializableElement(
            descriptor,
            34,
            Boolean.serializer(),
            value.isMarketing
        )
        // videoCover may be null and is written through the nullable encoder.
        composite.encodeNullableSerializableElement(
            VideoCoverDTO.serializer().descriptor,
            35,
            VideoCoverDTO.serializer(),
            value.videoCover
        )
        // showAds and isAdult are written as plain booleans, including their true defaults.
        composite.encodeSerializableElement(
            descriptor,
            36,
            Boolean.serializer(),
            value.showAds
        )
        composite.encodeSerializableElement(
            descriptor,
            37,
            Boolean.serializer(),
            value.isAdult
        )
        // All element writes must come before this call, which finishes the object.
        composite.endStructure(descriptor)
    }
}
