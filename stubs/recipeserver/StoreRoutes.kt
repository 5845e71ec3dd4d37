// Part of the stand-in for the app's API server (see RecipeServer.kt): the store and shopping-list endpoints (catalog, goods, cart, orders, recipe orders, shops and addresses, shopping lists).
// Seeded from the store_* sections of data.json (shops, addresses, categories, subcategories, goods with prices and
// stock per shop, the goods of each recipe) and from the content seed's recipes (their ingredients).
// The app's own DTO classes make the answers. A cart (one per shop) and the shopping lists belong to
// the caller, told apart by the signed-in user, else loosely by the Authorization header (absent: one shared user).
package recipeserver

import app.recipe.VelmeZaBody
import app.recipe.VelmeZaDTO
import app.recipe.VelmeZaProductDTO
import app.recipe.VelmeZaSuggestedProductDTO
import java.time.Instant
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import ru.x5.network.store.models.StoreProductDTO
import ru.x5.network.store.models.StoreProductsTilesDTO
import ru.x5.network.store.models.SubCategoryDTO
import ru.x5.network.store.models.order.OrderDTO
import ru.x5.network.store.models.order.StoreOrderAnalyticsDTO
import shopping.list.model.CreateShoppingListResponse
import shopping.list.model.OkShoppingList
import shopping.list.model.ProductItem
import shopping.list.model.ProductsShoppingList
import shopping.list.model.ShoppingCustomItem
import shopping.list.model.ShoppingListMarkProduct
import shopping.list.model.ShoppingListResponse
import shopping.list.model.ShoppingLists
import store.models.Address
import store.models.Addresses
import store.models.CartCategoryDto
import store.models.CartDto
import store.models.CartItemDTO
import store.models.CartRecipeDTO
import store.models.CategoryDTO
import store.models.OrderItemDTO
import store.models.ProductCardDTO
import store.models.SearchProductTilesDTO
import store.models.SearchRequest
import store.models.StoreId

object StoreRoutes : Routes {
    private class Shop(val id: Int, val brand: String, val lat: Double, val lon: Double, val radiusKm: Double)
    private class Goods(val o: JsonObject) {
        val id = o.int("id")
        val subcategoryId = o.int("subcategory_id")
        val name = o.str("name")!!
        val stems = o["for"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val price = o.getValue("price").jsonPrimitive.double
        val salePrice = o["sale_price"]?.jsonPrimitive?.doubleOrNull
        val netWeight = o["net_weight"]?.jsonPrimitive?.doubleOrNull ?: 0.0
        val isLiquid = o["is_liquid"]?.jsonPrimitive?.booleanOrNull ?: false
        fun stock(shop: Int?): Int = o["stock"]?.jsonObject?.let { s -> if (shop == null) s.values.sumOf { it.jsonPrimitive.int } else s["$shop"]?.jsonPrimitive?.int } ?: 0
        fun cost(quantity: Double) = Math.round((salePrice ?: price) * quantity * 100) / 100.0
    }
    private class Line(val goods: Goods, var quantity: Int, val recipes: LinkedHashMap<Int, CartRecipeDTO> = LinkedHashMap())
    private class Cart(val id: String, val shop: Int) {
        val lines = LinkedHashMap<Int, Line>()
        var delivery: SearchRequest? = null
        var updatedAt: String = now()
    }
    private class ListItem(val id: Int, var inCart: Boolean, val productId: Int?, val recipeId: Int?, var title: String, var weight: Double?, val type: String,
        val measure: String? = null, val measureCount: Double? = null)
    private class ShoppingList(val id: Int, val user: String, val createdAt: String) { val items = mutableListOf<ListItem>() }

    private lateinit var shops: List<Shop>
    private lateinit var addresses: List<Address>
    private lateinit var categories: List<JsonObject>
    private lateinit var subcategories: List<JsonObject>
    private lateinit var goods: Map<Int, Goods>
    private lateinit var recipeGoods: Map<Int, List<Int>>
    private lateinit var recipes: Map<Int, JsonObject>
    private val carts = HashMap<Pair<String, Int>, Cart>()
    private val currentShop = HashMap<String, Int>()
    private val lists = LinkedHashMap<Int, ShoppingList>()
    private var nextId = 1

    override fun register(router: Router, seed: JsonObject) {
        shops = seed.list("store_shops").map { Shop(it.int("id"), it.str("brand")!!, it.getValue("lat").jsonPrimitive.double, it.getValue("lon").jsonPrimitive.double, it.getValue("radius_km").jsonPrimitive.double) }
        addresses = seed.list("store_addresses").map { RecipeServer.json.decodeFromJsonElement(Address.serializer(), it) }
        categories = seed.list("store_categories")
        subcategories = seed.list("store_subcategories")
        goods = seed.list("store_goods").map(::Goods).associateBy { it.id }
        recipeGoods = (seed["store_recipe_goods"] as? JsonObject).orEmpty().entries.associate { (id, ids) -> id.toInt() to ids.jsonArray.map { it.jsonPrimitive.int } }
        recipes = seed.list("recipes").associateBy { it.int("id") }

        // The catalog.
        router.get("store/{store}/categories") { r ->
            if (shops.none { it.brand == r.param("store") }) return@get notFound("no store ${r.param("store")}")
            encode(ListSerializer(CategoryDTO.serializer()), categories.map { RecipeServer.json.decodeFromJsonElement(CategoryDTO.serializer(), it) })
        }
        router.get("store/categories/{category_id}") { r ->
            val category = categories.firstOrNull { it.int("id") == r.intParam("category_id") } ?: return@get notFound("no category")
            val shop = r.intQuery("store_id")
            encode(ListSerializer(SubCategoryDTO.serializer()), subcategories.filter { it.int("parent_id") == category.int("id") }.map { sub ->
                val inSub = goods.values.filter { it.subcategoryId == sub.int("id") }
                SubCategoryDTO(sub.int("id"), category.int("id"), sub.str("title")!!, sub.str("url_part")!!, sub.getValue("is_adult").jsonPrimitive.boolean,
                    sub.getValue("is_liquid").jsonPrimitive.boolean, sub.str("image_path"), inSub.size, inSub.take(10).map { tile(it, shop) }, category.str("title"))
            })
        }
        router.get("store/subcategories/{subcategory_id}") { r ->
            val sub = subcategories.firstOrNull { it.int("id") == r.intParam("subcategory_id") } ?: return@get notFound("no subcategory")
            val (page, per, found) = page(r, goods.values.filter { it.subcategoryId == sub.int("id") })
            encode(StoreProductsTilesDTO.serializer(), StoreProductsTilesDTO(sub.int("id"), sub.str("title")!!, sub.str("url_part")!!, page, per, found.size,
                found.drop((page - 1) * per).take(per).map { tile(it, r.intQuery("store_id")) }))
        }
        router.get("store/goods/search") { r ->
            val words = words(r.query("query").orEmpty())
            val (page, per, found) = page(r, goods.values.filter { g -> matches(words, g.name) })
            encode(SearchProductTilesDTO.serializer(), SearchProductTilesDTO(page, per, found.size, found.drop((page - 1) * per).take(per).map { tile(it, r.intQuery("store_id")) }))
        }
        router.get("store/goods/{goods_id}") { r ->
            val g = goods[r.intParam("goods_id")] ?: return@get notFound("no goods")
            val shop = currentShop[user(r)]
            val t = tile(g, shop)
            encode(ProductCardDTO.serializer(), ProductCardDTO(g.id, g.name, t.baseUnit, t.urlPart, false, t.plu, g.price, t.isAvailable, t.count,
                quantity = carts[user(r) to shop]?.lines?.get(g.id)?.quantity?.toDouble(), isWeight = false, saleDescription = g.o.str("sale_description"), imagePath = t.imagePath,
                salePrice = g.salePrice, cost = g.price, saleCost = g.salePrice ?: g.price, composition = g.o.str("composition"), description = g.o.str("description")))
        }

        // Shops and delivery addresses.
        router.get("store/geo/addresses") { r ->
            val words = words(r.query("query").orEmpty())
            encode(Addresses.serializer(), Addresses(addresses.filter { a -> matches(words, a.value) }.take(10)))
        }
        router.get("store/geo/addresses/by_geo") { r ->
            val lat = r.query("lat")!!.toDouble(); val lon = r.query("lon")!!.toDouble()
            encode(Addresses.serializer(), Addresses(addresses.filter { km(lat, lon, it.geoLat.toDouble(), it.geoLon.toDouble()) < 2.0 }
                .sortedBy { km(lat, lon, it.geoLat.toDouble(), it.geoLon.toDouble()) }.take(5)))
        }
        router.get("store/geo/{brand}/store") { r ->
            val lat = r.query("lat")!!.toDouble(); val lon = r.query("lon")!!.toDouble()
            val shop = shops.filter { it.brand == r.param("brand") }.minByOrNull { km(lat, lon, it.lat, it.lon) }
            if (shop == null || km(lat, lon, shop.lat, shop.lon) > shop.radiusKm) Response(404, """{"detail":"По этому адресу пока нет доставки"}""")
            else encode(StoreId.serializer(), StoreId(shop.id))
        }

        // The cart, one per shop; the goods calls change the cart of the shop last asked for.
        router.get("store/cart/{restaurant_id}") { r -> cart(r) { it } }
        router.post("store/cart/{restaurant_id}") { r ->
            cart(r) { it.delivery = RecipeServer.json.decodeFromString(SearchRequest.serializer(), r.body); it }
        }
        router.delete("store/cart/{restaurant_id}") { r -> cart(r) { it.lines.clear(); null } }
        router.post("store/cart/{restaurant_id}/recipe") { r ->
            val body = RecipeServer.json.decodeFromString(VelmeZaBody.serializer(), r.body)
            cart(r) { cart ->
                body.items.forEach { item ->
                    val g = goods[item.goodsId] ?: return@cart notFound("no goods ${item.goodsId}")
                    add(cart, g, ceil(item.quantity.toDouble()).toInt()).recipes[body.recipeId] = CartRecipeDTO(body.recipeId, body.recipeTitle, item.recipeWeight)
                }
                cart
            }
        }
        router.post("store/cart/goods/{goods_id}/add/{quantity}") { r ->
            val g = goods[r.intParam("goods_id")] ?: return@post notFound("no goods")
            cart(r, currentShop[user(r)] ?: shops.first().id) { cart ->
                if (g.stock(cart.shop) <= (cart.lines[g.id]?.quantity ?: 0)) return@cart Response(400, """{"detail":"Товара больше нет в наличии"}""")
                add(cart, g, r.intParam("quantity")); cart
            }
        }
        router.post("store/cart/goods/{goods_id}/reduce/{quantity}") { r ->
            cart(r, currentShop[user(r)] ?: shops.first().id) { cart ->
                val line = cart.lines[r.intParam("goods_id")] ?: return@cart notFound("not in the cart")
                line.quantity -= r.intParam("quantity")
                if (line.quantity <= 0) cart.lines.remove(line.goods.id)
                cart
            }
        }
        router.post("store/order") { r ->
            val user = user(r)
            val cart = carts[user to currentShop[user]]
            if (cart == null || cart.lines.isEmpty()) return@post Response(400, """{"detail":"Корзина пуста"}""")
            val items = cart.lines.values.map { l ->
                OrderItemDTO(category(l.goods), l.goods.name, l.quantity.toDouble(), l.goods.salePrice ?: l.goods.price, "${l.goods.id}", "шт", l.goods.id,
                    image(l.goods), l.goods.cost(l.quantity.toDouble()), recipes = l.recipes.values.toList().ifEmpty { null })
            }
            val total = Math.round(items.sumOf { it.cost!! } * 100) / 100.0
            val number = nextId++
            val order = OrderDTO("order-$number", user.ifEmpty { "guest" }, total, "new", now(), now(), user.ifEmpty { "guest" }, items, "$number", number,
                itemsCount = items.size, recipes = items.flatMap { it.recipes.orEmpty() }.distinctBy { it.id }, analytics = StoreOrderAnalyticsDTO("$total", "${Math.round(cart.lines.values.sumOf { it.goods.price * it.quantity } * 100) / 100.0}"))
            cart.lines.clear()
            encode(OrderDTO.serializer(), order)
        }

        // The recipe's order: each ingredient for the portions, with the shop's goods that match it.
        router.get("store/recipe/{recipe_id}") { r ->
            val recipe = recipes[r.intParam("recipe_id")] ?: return@get notFound("no recipe")
            val serving = r.intQuery("serving") ?: 1
            val shop = r.intQuery("restaurant_id")
            val own = recipeGoods[recipe.int("id")].orEmpty().mapNotNull { goods[it] }
            encode(VelmeZaDTO.serializer(), VelmeZaDTO(recipe.int("id"), recipe.str("title")!!, serving, ingredients(recipe).map { ing ->
                val weight = portion(recipe, ing, serving)
                val title = ing.str("title")!!.lowercase().replace('ё', 'е')
                val matching = { g: Goods -> g.stems.any { title.contains(it.replace('ё', 'е')) } }
                val items = own.filter(matching).ifEmpty { goods.values.filter(matching) }.filter { it.stock(shop) > 0 }.map { g ->
                    VelmeZaSuggestedProductDTO(g.id, g.name, image(g), false, false, g.isLiquid, g.price, g.stock(shop).toDouble(), "шт", true,
                        packs(g, recipe, ing, serving), g.o.str("sale_description"), g.salePrice, g.netWeight)
                }
                VelmeZaProductDTO(ing.str("title")!!, ing.int("id"), ing.str("custom_measure") ?: "г", weight, items.isNotEmpty(), items.size, items)
            }))
        }

        // Shopping lists.
        router.post("content/shopping_lists") { r ->
            val list = ShoppingList(nextId++, user(r), now()).also { lists[it.id] = it }
            encode(CreateShoppingListResponse.serializer(), CreateShoppingListResponse(list.id))
        }
        router.get("content/shopping_lists") { r ->
            val own = lists.values.filter { it.user == user(r) }.map { ShoppingLists(it.createdAt, it.id, x5id(it.user)) }
            encode(ShoppingListResponse.serializer(), ShoppingListResponse(maxOf(own.size, 20), 1, own, own.size))
        }
        router.delete("content/shopping_lists/{shopping_list_id}") { r -> list(r) { lists.remove(it.id) } }
        router.get("content/v2/shopping_lists/{shopping_list_id}") { r ->
            val list = lists[r.param("shopping_list_id").toIntOrNull()]?.takeIf { it.user == user(r) } ?: return@get notFound("no shopping list")
            encode(ProductsShoppingList.serializer(), ProductsShoppingList(list.createdAt, list.id,
                list.items.map { ProductItem(it.id, it.inCart, it.productId, it.recipeId, it.title, it.weight, it.measure, it.measureCount, it.type) }, x5id(list.user)))
        }
        router.post("content/v2/shopping_lists/{shopping_list_id}") { r ->
            val body = r.json.jsonObject
            list(r) { list ->
                body["custom_items"]?.jsonArray?.forEach {
                    val item = RecipeServer.json.decodeFromJsonElement(ShoppingCustomItem.serializer(), it)
                    list.items += ListItem(nextId++, false, null, null, item.title, item.count?.toDouble(), "custom")
                }
                body["recipe_id"]?.jsonPrimitive?.int?.let { id ->
                    val recipe = recipes[id] ?: return@list notFound("no recipe")
                    val chosen = body["product_ids"]?.takeIf { it is JsonArray }?.jsonArray?.map { it.jsonPrimitive.int }
                    val serving = body["serving"]?.jsonPrimitive?.intOrNull ?: recipe.measureCount()
                    ingredients(recipe).filter { chosen == null || it.int("id") in chosen }.forEach { ing ->
                        list.items += ListItem(nextId++, false, ing.int("id"), id, ing.str("title")!!, portion(recipe, ing, serving), "product",
                            ing.str("custom_measure"), ing["custom_measure_count"]?.let { portion(recipe, ing, serving, "custom_measure_count") })
                    }
                }
                null
            }
        }
        router.patch("content/v2/shopping_lists/{shopping_list_id}/{item_id}") { r ->
            val item = RecipeServer.json.decodeFromString(ShoppingCustomItem.serializer(), r.body)
            list(r) { list ->
                val old = list.items.firstOrNull { it.id == r.intParam("item_id") } ?: return@list notFound("no item")
                old.title = item.title
                old.weight = item.count?.toDouble() ?: old.weight
                null
            }
        }
        router.delete("content/v2/shopping_lists/{shopping_list_id}/{item_id}") { r ->
            list(r) { list -> if (!list.items.removeIf { it.id == r.intParam("item_id") }) notFound("no item") else null }
        }
        for ((action, inCart) in listOf("mark" to true, "unmark" to false)) {
            router.post("content/v2/shopping_lists/{shopping_list_id}/actions/$action") { r ->
                val ids = RecipeServer.json.decodeFromString(ShoppingListMarkProduct.serializer(), r.body).itemIds
                list(r) { list -> list.items.filter { it.id in ids }.forEach { it.inCart = inCart }; null }
            }
        }
    }

    private fun now() = Instant.now().toString()
    private fun user(r: Request) = AuthRoutes.userOf(r)?.toString() ?: r.header("Authorization").orEmpty()
    private fun x5id(user: String) = if (user.isEmpty()) 1 else (user.hashCode() and 0x7fffffff)
    private fun <T> encode(serializer: KSerializer<T>, value: T) = ok(RecipeServer.json.encodeToJsonElement(serializer, value))
    private fun JsonObject.int(key: String) = getValue(key).jsonPrimitive.int
    private fun JsonObject.str(key: String) = get(key)?.jsonPrimitive?.contentOrNull
    private fun JsonObject.list(key: String) = (get(key) as? JsonArray).orEmpty().map { it.jsonObject }
    private fun words(text: String) = text.lowercase().replace('ё', 'е').split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
    /** Every word typed begins a word of [text]. */
    private fun matches(typed: List<String>, text: String) = typed.isNotEmpty() && words(text).let { w -> typed.all { t -> w.any { it.startsWith(t) } } }
    private fun image(g: Goods) = "/store/goods/${g.id}.jpg"
    private fun category(g: Goods): CartCategoryDto {
        val parent = subcategories.first { it.int("id") == g.subcategoryId }.int("parent_id")
        return CartCategoryDto(parent, categories.first { it.int("id") == parent }.str("title")!!)
    }

    private fun tile(g: Goods, shop: Int?) = StoreProductDTO(g.id, g.name, "шт", "goods-${g.id}", false, "${g.id}", g.price, g.stock(shop) > 0, g.stock(shop).toDouble(),
        isWeight = false, saleDescription = g.o.str("sale_description"), imagePath = image(g), salePrice = g.salePrice)

    /** The page, page size and sorted goods of a paged goods call (pages count from 1). */
    private fun page(r: Request, found: List<Goods>): Triple<Int, Int, List<Goods>> {
        val sorted = when (r.query("sort")) {
            "price" -> found.sortedBy { it.salePrice ?: it.price }
            "-price" -> found.sortedByDescending { it.salePrice ?: it.price }
            "-sale_percent" -> found.sortedByDescending { g -> g.salePrice?.let { 1 - it / g.price } ?: 0.0 }
            else -> found.sortedBy { it.id }
        }
        return Triple(maxOf(1, r.intQuery("page") ?: 1), maxOf(1, r.intQuery("max_per_page") ?: 20), sorted)
    }

    private fun add(cart: Cart, g: Goods, quantity: Int): Line {
        val line = cart.lines.getOrPut(g.id) { Line(g, 0) }
        line.quantity = minOf(line.quantity + quantity, g.stock(cart.shop))
        return line
    }

    /** The caller's cart in the shop of the path (or [shopId]), changed by [change]; null answers 204. */
    private fun cart(r: Request, shopId: Int = r.intParam("restaurant_id"), change: (Cart) -> Any?): Response {
        if (shops.none { it.id == shopId }) return notFound("no shop $shopId")
        val user = user(r)
        currentShop[user] = shopId
        val cart = carts.getOrPut(user to shopId) { Cart("cart-${nextId++}", shopId) }
        return when (val result = change(cart)) {
            is Response -> result
            null -> noContent()
            else -> {
                cart.updatedAt = now()
                val items = cart.lines.values.map { l ->
                    val g = l.goods
                    CartItemDTO(g.id, g.name, "шт", "goods-${g.id}", false, "${g.id}", g.price, g.stock(shopId) > 0, g.stock(shopId).toDouble(), quantity = l.quantity.toDouble(),
                        isWeight = false, imagePath = image(g), salePrice = g.salePrice, saleDescription = g.o.str("sale_description"), cost = Math.round(g.price * l.quantity * 100) / 100.0,
                        saleCost = g.cost(l.quantity.toDouble()), weight = g.netWeight * l.quantity, isLiquid = g.isLiquid, netWeight = g.netWeight,
                        recipes = l.recipes.values.toList().ifEmpty { null }, category = category(g))
                }
                val cost = Math.round(items.sumOf { it.cost!! } * 100) / 100.0
                val saleCost = Math.round(items.sumOf { it.saleCost!! } * 100) / 100.0
                val d = cart.delivery
                encode(CartDto.serializer(), CartDto(cart.id, userExternalId = user.ifEmpty { "guest" }, storeId = shopId, items = items, updatedAt = cart.updatedAt,
                    cartCost = cost, cartSaleCost = saleCost, saleAmount = Math.round((cost - saleCost) * 100) / 100.0,
                    lat = d?.lat?.toDoubleOrNull(), lon = d?.lon?.toDoubleOrNull(), address = d?.address))
            }
        }
    }

    /** The caller's shopping list of the path, changed by [change]; null answers OkShoppingList. */
    private fun list(r: Request, change: (ShoppingList) -> Any?): Response {
        val list = lists[r.param("shopping_list_id").toIntOrNull()]?.takeIf { it.user == user(r) } ?: return notFound("no shopping list")
        return change(list) as? Response ?: encode(OkShoppingList.serializer(), OkShoppingList("ok"))
    }

    private fun ingredients(recipe: JsonObject): List<JsonObject> =
        (listOfNotNull(recipe["main_ingredients_block"] as? JsonObject) + recipe.list("optional_ingredients_blocks")).flatMap { it.list("products") }

    private fun JsonObject.measureCount() = (get("measure_count")?.jsonPrimitive?.intOrNull ?: 1).coerceAtLeast(1)

    /** The ingredient's weight (or the [amount] named) for [serving] portions of a recipe written for measure_count. */
    private fun portion(recipe: JsonObject, ing: JsonObject, serving: Int, amount: String = "weight") =
        Math.round(ing.getValue(amount).jsonPrimitive.double * serving / recipe.measureCount() * 10) / 10.0

    /** Packs of [g] that hold the ingredient for [serving] portions: by pieces where the recipe counts pieces, else by grams. */
    private fun packs(g: Goods, recipe: JsonObject, ing: JsonObject, serving: Int): Double {
        val pieces = g.o["pieces"]?.jsonPrimitive?.doubleOrNull?.takeIf { ing.str("custom_measure")?.startsWith("шт") == true }
        val per = pieces ?: g.netWeight
        val need = portion(recipe, ing, serving, if (pieces != null) "custom_measure_count" else "weight")
        return if (per > 0) maxOf(1.0, ceil(need / per)) else 1.0
    }

    private fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).pow(2)
        return 12742 * asin(sqrt(a))
    }
}
