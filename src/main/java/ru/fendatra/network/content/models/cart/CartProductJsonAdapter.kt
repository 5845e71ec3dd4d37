/*
 * Reads and writes CartProduct as a JSON object with seven snake_case keys, using one Moshi
 * adapter per value type: primitive int, String, primitive boolean, boxed nullable int and a List
 * of CartGoodsItem. The int adapter serves id, weight and cart_weight alike. fromJson gathers
 * values into nullable locals while walking the object and skips unknown keys. It constructs the
 * product only after endObject, and toJson emits every key in declaration order.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartProductJsonAdapter(moshi: Moshi) : JsonAdapter<CartProduct>() {
    /**
     * Positions here map to the when branches in fromJson, so adding or reordering a key must be
     * matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "title", "weight", "in_cart", "cart_weight", "selected_goods_id", "goods")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "inCart")

    /**
     * The boxed Int type lets a JSON null through as a null selectedGoodsId instead of an error.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedGoodsId")

    /**
     * The element adapter comes from Moshi for CartGoodsItem, so each goods entry is parsed by
     * whatever adapter that type has.
     */
    private val goodsListAdapter: JsonAdapter<List<CartGoodsItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartGoodsItem::class.java), emptySet(), "goods")

    override fun toString(): String = "GeneratedJsonAdapter(CartProduct)"

    override fun fromJson(reader: JsonReader): CartProduct {
        var id: Int? = null
        var title: String? = null
        var weight: Int? = null
        var inCart: Boolean? = null
        var cartWeight: Int? = null
        var selectedGoodsId: Int? = null
        var goods: List<CartGoodsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Non-null fields throw here on an explicit JSON null. A key that appears twice
                // keeps its last value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"id", "id",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"title", "title", reader)
                2 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"weight", "weight", reader)
                3 ->
                    inCart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"inCart",
                        "in_cart", reader)

                4 -> cartWeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartWeight", "cart_weight", reader)
                // This is the only branch without a null check. A JSON null and an absent key both
                // leave selectedGoodsId null, which the constructor below receives unchecked.
                5 -> selectedGoodsId = integerAdapter.fromJson(reader)
                6 ->
                    goods = goodsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"goods",
                        "goods", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every required key that never arrived throws, with both the Kotlin and JSON names in the
        // error. For example, a body without cart_weight fails on cartWeight.
        return CartProduct(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
            inCart = inCart ?: throw Util.missingProperty("inCart",
                "in_cart", reader),
            cartWeight = cartWeight ?: throw Util.missingProperty("cartWeight",
                "cart_weight", reader),
            selectedGoodsId = selectedGoodsId,
            goods = goods ?: throw Util.missingProperty("goods", "goods",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id); writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight); writer.name("in_cart")
        booleanAdapter.toJson(writer, value.inCart)
        writer.name("cart_weight")
        intAdapter.toJson(writer, value.cartWeight); writer.name("selected_goods_id")
        // The nullable value goes through the boxed adapter, so a null id reaches the writer as a
        // null value rather than as an exception.
        integerAdapter.toJson(writer, value.selectedGoodsId)
        writer.name("goods")
        goodsListAdapter.toJson(writer, value.goods)
        writer.endObject()
    }
}
