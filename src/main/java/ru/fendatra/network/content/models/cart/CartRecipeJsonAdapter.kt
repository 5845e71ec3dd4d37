/*
 * Maps CartRecipe to and from a JSON object, delegating the products array to a List<CartProduct>
 * adapter obtained from Moshi, so each entry is parsed by the adapter for that type. Values are
 * gathered into nullable locals during one pass over the object. The recipe is built only after
 * endObject, where any missing key throws. toJson writes id, title, qty, cart_qty and products in
 * that order.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartRecipeJsonAdapter(moshi: Moshi) : JsonAdapter<CartRecipe>() {
    /**
     * This order defines the branch numbers 0 to 4 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "title", "qty", "cart_qty", "products")

    /**
     * Shared by id, qty and cart_qty.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val productListAdapter: JsonAdapter<List<CartProduct>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartProduct::class.java), emptySet(), "products")

    override fun toString(): String = "GeneratedJsonAdapter(CartRecipe)"

    override fun fromJson(reader: JsonReader): CartRecipe {
        var id: Int? = null
        var title: String? = null
        var qty: Int? = null
        var cartQty: Int? = null
        var products: List<CartProduct>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit nulls are rejected for each key, since none of the five fields accepts
                // null.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"id", "id",
                    reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"title", "title", reader)
                2 -> qty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"qty", "qty", reader)
                3 ->
                    cartQty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartQty",
                        "cart_qty", reader)

                // A products value of [] is accepted and yields an empty list; only null or a
                // missing key fails.
                4 ->
                    products = productListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"products",
                        "products", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":1,"title":"t","qty":2,"products":[]} arrives with cartQty still null and
        // throws a missing-property error naming cartQty and cart_qty.
        return CartRecipe(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            qty = qty ?: throw Util.missingProperty("qty", "qty", reader),
            cartQty = cartQty ?: throw Util.missingProperty("cartQty",
                "cart_qty", reader),
            products = products ?: throw Util.missingProperty("products", "products",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartRecipe?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id); writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("qty")
        intAdapter.toJson(writer, value.qty); writer.name("cart_qty")
        intAdapter.toJson(writer, value.cartQty); writer.name("products")
        productListAdapter.toJson(writer, value.products)
        writer.endObject()
    }
}
