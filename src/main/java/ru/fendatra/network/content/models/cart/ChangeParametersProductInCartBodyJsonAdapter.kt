/*
 * Serializes ChangeParametersProductInCartBody and parses it back, tracking whether the one
 * defaulted property's key was present. fromJson clears a bit in mask0 when selected_goods_id is
 * read. If the key was read, the ordinary constructor is called. Otherwise the Kotlin defaults
 * constructor is reached through reflection with the mask, and that constructor is cached in
 * constructorRef after the first lookup. toJson writes all four keys.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeParametersProductInCartBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeParametersProductInCartBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_id",
        "product_id", "in_cart", "selected_goods_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "recipeId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "inCart")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedGoodsId")

    /**
     * Volatile, so a constructor found on one thread is visible to others. Two threads racing may
     * each look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChangeParametersProductInCartBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChangeParametersProductInCartBody)"

    override fun fromJson(reader: JsonReader): ChangeParametersProductInCartBody {
        var recipeId: Int? = null
        var productId: Int? = null
        var inCart: Boolean? = null
        var selectedGoodsId: Int? = null
        // A set bit i means parameter i should take its default. -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
                    "recipe_id", reader)
                1 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "product_id", reader)
                2 -> inCart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"inCart",
                    "in_cart", reader)
                3 -> {
                    // Clearing bit 3 (value 8) marks the fourth parameter as supplied, even when
                    // the JSON value is null. An explicit null and an absent key therefore take
                    // different constructors but both end with a null selectedGoodsId.
                    selectedGoodsId = integerAdapter.fromJson(reader)
                    // $mask 0x08
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xFFFFFFF7.toInt()) {
            ChangeParametersProductInCartBody(
                recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader),
                productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
                inCart = inCart ?: throw Util.missingProperty(	"inCart", "in_cart", reader),
                selectedGoodsId = selectedGoodsId	
            )
        } else {
            // This parameter list mirrors the defaults constructor: the four properties, then the
            // int mask, then the marker type. Any change to the properties must change this list.
            val localConstructor: Constructor<ChangeParametersProductInCartBody> = this.constructorRef
                ?: ChangeParametersProductInCartBody::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required values are still checked before the call. The mask tells the constructor to
            // use the default null for selectedGoodsId, and the trailing null fills the marker
            // slot.
            localConstructor.newInstance(
                recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader),
                productId ?: throw Util.missingProperty("productId", "product_id", reader),
                inCart ?: throw Util.missingProperty("inCart", "in_cart", reader),
                selectedGoodsId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChangeParametersProductInCartBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_id")
        intAdapter.toJson(writer, value.recipeId); writer.name("product_id")
        intAdapter.toJson(writer, value.productId); writer.name("in_cart")
        booleanAdapter.toJson(writer, value.inCart)
        writer.name("selected_goods_id")
        integerAdapter.toJson(writer, value.selectedGoodsId)
        writer.endObject()
    }
}
