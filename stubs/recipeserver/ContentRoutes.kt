// Part of the stand-in for the app's API server (see RecipeServer.kt): the content endpoints (recipes, articles, news, clips, magazines, tags, search, fridge, feeds).
package recipeserver

import content.models.MaterialStats
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The content held in memory, seeded from data.json's sections: recipes (in the JSON shape of the
 * app's RecipeDTO), articles (Article), news (News), products (Product), clips (ClipDTO), magazines
 * with their headings, tags, authors (UserProfileResponse), search filters, popular searches,
 * fridge products, marketing labels and the info service's answer. Every answer is computed from
 * this state, the counts of materials and authors (favourites, comments, ratings, follows) from
 * UserRoutes' state; a search with a query counts towards the popular searches.
 */
object ContentRoutes : Routes {
    private val authors = LinkedHashMap<Int, JsonObject>()
    private val tags = ArrayList<JsonObject>()
    private val products = LinkedHashMap<Int, JsonObject>()
    /** Materials by type ("recipe", "article", "news") and id, in the data file's order. */
    private val materials = LinkedHashMap<String, LinkedHashMap<Int, JsonObject>>()
    private val clips = ArrayList<JsonObject>()
    /** Where each caller's clips feed goes on: the index of its next clip, by user (or session cookie, for a guest). */
    private val clipCursors = HashMap<String, Int>()
    private val magazines = ArrayList<JsonObject>()
    private var searchFilters: JsonElement = JsonArray(emptyList())
    private val popularSearches = LinkedHashMap<String, Int>()
    private val fridgeProducts = ArrayList<Int>()
    private val marketing = ArrayList<JsonObject>()
    private var info: JsonObject = JsonObject(emptyMap())
    private val random = java.util.Random(22)
    /** The session ids handed out, each once. */
    private val sessionIds = LinkedHashSet<String>()

    override fun register(router: Router, seed: JsonObject) {
        load(seed)

        // Materials by id.
        router.get("datamart/recipes/{id}") { r -> material("recipe", r.intParam("id"))?.let { ok(withAuthor(withStats("recipe", it), r)) } ?: notFound() }
        router.get("datamart/articles/{id}") { r -> material("article", r.intParam("id"))?.let { ok(withAuthor(withStats("article", it), r)) } ?: notFound() }
        router.get("content/news/{id}") { r -> material("news", r.intParam("id"))?.let { ok(withStats("news", it)) } ?: notFound() }
        router.get("content/products/{id}") { r -> products[r.intParam("id")]?.let { ok(it) } ?: notFound() }

        // Feeds and lists.
        router.get("datamart/v2/blocks/main/most_interesting") { r -> ok(mostInteresting(r.intQuery("max_per_page") ?: 8, r)) }
        router.get("datamart/v2/read_more") { r -> readMore(r) }
        router.get("datamart/v2/search") { r -> ok(search(r)) }
        router.get("datamart/v2/tags/{url_part}") { r -> tagPage(r) }
        router.get("datamart/v2/clips") { r -> ok(buildJsonObject { put("clips", JsonArray(nextClips(r))) }) }
        router.get("datamart/v2/fridge/recipes") { r -> ok(fridgeRecipes(r)) }
        router.get("datamart/v2/magazines/{url_part}") { r -> magazinePage(r) }
        router.get("datamart/v2/headings/{url_part}") { r -> headingPage(r) }
        router.get("content/magazines") { _ -> ok(buildJsonObject { put("magazines", JsonArray(magazines.map(::magazineItem))) }) }
        router.get("content/blocks/main/choose_recipes") { _ -> ok(buildJsonObject { put("tags", JsonArray(chooseRecipes())) }) }
        router.get("content/blocks/most_popular") { r -> ok(mostPopular(r.intQuery("max_per_page") ?: 10)) }
        router.get("content/recipes/random") { r -> randomRecipe(r) }
        router.get("content/products") { r -> ok(productList(r)) }
        router.get("content/fridge/products") { r -> ok(fridgeProductList(r)) }

        // Search helpers and tags.
        router.get("content/v2/search/suggestions") { r -> ok(suggestions(r.query("query").orEmpty(), r.intQuery("limit") ?: 5)) }
        router.get("content/v2/search/filters") { _ -> ok(buildJsonObject { put("filters", searchFilters) }) }
        router.get("content/v2/search/products") { r -> ok(productTiles(r.queryAll("product_ids").mapNotNull { products[it.toIntOrNull()] }, 1, Int.MAX_VALUE)) }
        router.get("content/v2/tags/{url_part}") { r -> tags.firstOrNull { it.str("url_part") == r.param("url_part") }?.let { ok(tagDto(it)) } ?: notFound() }
        router.get("content/tags") { r -> ok(cmsTags(r)) }
        router.get("tags") { _ -> ok(tagGroups()) }

        // Marketing labels, the session id and the VPN check.
        router.get("ord/adv_description") { r -> ok(advDescription(r)) }
        router.get("info/vpn") { _ -> ok(info) }
        router.get("fsid") { r -> fsid(r) }
    }

    private fun load(seed: JsonObject) {
        seed["authors"]?.jsonArray?.forEach { authors[it.jsonObject.int("id")] = it.jsonObject }
        seed["tags"]?.jsonArray?.forEach { tags += it.jsonObject }
        seed["products"]?.jsonArray?.forEach { products[it.jsonObject.int("id")] = it.jsonObject }
        for ((section, type) in listOf("recipes" to "recipe", "articles" to "article", "news" to "news")) {
            val byId = materials.getOrPut(type) { LinkedHashMap() }
            seed[section]?.jsonArray?.forEach { byId[it.jsonObject.int("id")] = it.jsonObject }
        }
        seed["clips"]?.jsonArray?.forEach { clips += it.jsonObject }
        seed["magazines"]?.jsonArray?.forEach { magazines += it.jsonObject }
        seed["search_filters"]?.let { searchFilters = it }
        seed["popular_searches"]?.jsonObject?.forEach { (query, count) -> popularSearches[query] = count.jsonPrimitive.int }
        seed["fridge_products"]?.jsonArray?.forEach { fridgeProducts += it.jsonPrimitive.int }
        seed["marketing"]?.jsonArray?.forEach { marketing += it.jsonObject }
        seed["info"]?.let { info = it.jsonObject }
    }

    // ---- Materials and their tiles ----

    private fun material(type: String, id: Int): JsonObject? = materials[type]?.get(id)

    private fun allMaterials(): List<Pair<String, JsonObject>> =
        materials.flatMap { (type, byId) -> byId.values.map { type to it } }

    /** A recipe or article with its author as the authors section holds them now, their follower counts and follow and block by the request's user from the user state. */
    private fun withAuthor(material: JsonObject, r: Request): JsonObject {
        val author = material["author"]?.jsonObject?.intOrNull("id")?.let { authors[it] } ?: return material
        val flags = UserRoutes.authorFollows(r, author.int("id"))
        return JsonObject(material + ("author" to JsonObject(author + flags)) + ("author_is_blocked" to flags.getValue("author_is_blocked")))
    }

    /** A material's counts (favourites, comments, ratings) as the user state holds them now. */
    private fun stats(type: String, m: JsonObject): MaterialStats = UserRoutes.stats(type, m.int("id"))
    private fun statsJson(type: String, m: JsonObject): JsonElement = RecipeServer.json.encodeToJsonElement(MaterialStats.serializer(), stats(type, m))
    private fun withStats(type: String, m: JsonObject): JsonObject = JsonObject(m + ("stats" to statsJson(type, m)))

    private fun authorOf(material: JsonObject): JsonObject? {
        val id = material["author"]?.let { (it as? JsonObject)?.intOrNull("id") } ?: material.intOrNull("author_id")
        return id?.let { authors[it] }
    }

    private fun title(material: JsonObject): String = material.str("title") ?: material.str("main_title").orEmpty()

    private fun tagIds(material: JsonObject): Set<Int> =
        material["tags"]?.jsonArray?.map { it.jsonObject.int("id") }?.toSet().orEmpty()

    private fun ingredients(material: JsonObject): List<JsonObject> {
        val blocks = listOfNotNull(material["main_ingredients_block"] as? JsonObject) +
            material["optional_ingredients_blocks"]?.jsonArray?.map { it.jsonObject }.orEmpty()
        return blocks.flatMap { it["products"]?.jsonArray?.map { p -> p.jsonObject }.orEmpty() }
    }

    /** A tile's author, blocked and followed or not by the request's user. */
    private fun materialAuthor(author: JsonObject?, r: Request): JsonElement = author?.let {
        val (blocked, followed) = UserRoutes.blocksAndFollows(r, it.int("id"))
        buildJsonObject {
            put("id", it.int("id"))
            put("first_name", it["first_name"] ?: JsonNull)
            put("last_name", it["last_name"] ?: JsonNull)
            put("description", it["description"] ?: JsonNull)
            put("is_blocked", blocked)
            put("is_follow", followed)
        }
    } ?: JsonNull

    /** A material as the app's MaterialTile. */
    private fun tile(type: String, m: JsonObject, r: Request): JsonObject = buildJsonObject {
        put("id", m.int("id"))
        put("url_part", m.str("url_part").orEmpty())
        put("main_title", title(m))
        put("subtitle", m["subtitle"] ?: JsonNull)
        put("material_type", type)
        put("is_marketing", m["is_marketing"] ?: JsonPrimitive(false))
        put("cover_path", m["cover"]?.let { (it as? JsonObject)?.get("image_path") } ?: JsonNull)
        put("breadcrumbs", m["breadcrumbs"] ?: JsonArray(emptyList()))
        put("total_cooking_time", m["total_cooking_time"] ?: JsonNull)
        put("ingredients", JsonArray(ingredients(m).map { it["title"]!! }))
        put("author", materialAuthor(authorOf(m), r))
        put("stats", statsJson(type, m))
    }

    /** A recipe as the app's RecipeTile (the fridge's list), with how many of the given products it uses. */
    private fun recipeTile(m: JsonObject, matchCount: Int, r: Request): JsonObject = buildJsonObject {
        put("id", m.int("id"))
        put("url_part", m.str("url_part").orEmpty())
        put("title", title(m))
        put("subtitle", m["subtitle"] ?: JsonNull)
        put("is_marketing", m["is_marketing"] ?: JsonPrimitive(false))
        put("total_cooking_time", m.intOrNull("total_cooking_time") ?: 0)
        put("difficulty_level", m.intOrNull("difficulty_level") ?: 0)
        put("cover_path", m["cover"]?.let { (it as? JsonObject)?.str("image_path") }.orEmpty())
        put("favorites", stats("recipe", m).favoritesCount)
        put("match_count", matchCount)
        put("ingredients", JsonArray(ingredients(m).map { it["title"]!! }))
        put("breadcrumbs", m["breadcrumbs"] ?: JsonArray(emptyList()))
        put("author", materialAuthor(authorOf(m), r) as? JsonObject ?: buildJsonObject { put("is_blocked", false); put("is_follow", false) })
        put("stats", statsJson("recipe", m))
    }

    private fun <T> pageOf(items: List<T>, page: Int, perPage: Int): List<T> {
        if (perPage <= 0 || page < 1) return emptyList()
        val from = (page - 1).toLong() * perPage
        if (from >= items.size) return emptyList()
        return items.subList(from.toInt(), minOf(items.size.toLong(), from + perPage).toInt())
    }

    private fun tiles(items: List<Pair<String, JsonObject>>, page: Int, perPage: Int, r: Request) = buildJsonObject {
        put("total_count", items.size)
        put("page", page)
        put("max_per_page", perPage)
        put("materials", JsonArray(pageOf(items, page, perPage).map { (type, m) -> tile(type, m, r) }))
    }

    private fun popularity(material: Pair<String, JsonObject>): Double =
        stats(material.first, material.second).let { it.favoritesCount + it.commentsCount * 2.0 + it.totalRating * it.ratingCount }

    /** The most favoured, discussed and rated materials first. */
    private fun mostInteresting(count: Int, r: Request) = buildJsonObject {
        put("materials", JsonArray(allMaterials().sortedByDescending { popularity(it) }.take(count).map { (type, m) -> tile(type, m, r) }))
        put("content_source", buildJsonObject { put("type", "most_interesting") })
    }

    /** Materials sharing the most tags with the one asked about, then the most interesting. */
    private fun readMore(r: Request): Response {
        val type = r.query("material_type").orEmpty()
        val id = r.intQuery("material_id") ?: return badRequest("material_id")
        val asked = material(type, id) ?: return notFound()
        val askedTags = tagIds(asked)
        val others = allMaterials().filter { !(it.first == type && it.second.int("id") == id) }
            .map { it to (tagIds(it.second) intersect askedTags).size }
            .filter { it.second > 0 }
            .sortedWith(compareByDescending<Pair<Pair<String, JsonObject>, Int>> { it.second }.thenByDescending { popularity(it.first) })
            .take(6)
        return ok(buildJsonObject {
            put("materials", JsonArray(others.map { (material, _) -> tile(material.first, material.second, r) }))
            put("content_source", buildJsonObject { put("type", r.query("content_source") ?: "read_more") })
        })
    }

    // ---- Search ----

    private fun matchesQuery(m: JsonObject, query: String): Boolean {
        if (query.isBlank()) return true
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        val text = (listOf(title(m), m.str("snippet").orEmpty()) + ingredients(m).map { it.str("title").orEmpty() } +
            m["tags"]?.jsonArray?.map { it.jsonObject.str("title").orEmpty() }.orEmpty()).joinToString(" ").lowercase()
        return words.all { text.contains(it) }
    }

    private fun search(r: Request): JsonObject {
        val query = r.query("query").orEmpty().trim()
        val types = (r.queryAll("material") + r.queryAll("material_type")).filter { it.isNotBlank() }.toSet()
        val tagFilter = (r.queryAll("tag_ids") + r.queryAll("popular_ids") + r.queryAll("kitchen_ids")).mapNotNull { it.toIntOrNull() }.toSet()
        val tagParts = r.queryAll("tag_url_parts").filter { it.isNotBlank() }.toSet()
        // Newest first unless a sort is asked for.
        var found = allMaterials().sortedByDescending { it.second.str("published_at") }.filter { (type, m) ->
            (types.isEmpty() || type in types) && matchesQuery(m, query) &&
                (tagFilter.isEmpty() || tagIds(m).any { it in tagFilter }) &&
                (tagParts.isEmpty() || m["tags"]?.jsonArray?.any { it.jsonObject.str("url_part") in tagParts } == true)
        }
        // Materials without the sorted value (an article's cooking time) come after the others.
        fun sort(name: String, key: (JsonObject) -> Comparable<*>?) {
            val (valued, unvalued) = found.partition { key(it.second) != null }
            when (r.query(name)) {
                "asc" -> found = valued.sortedWith(compareBy { key(it.second) }) + unvalued
                "desc" -> found = valued.sortedWith(compareByDescending { key(it.second) }) + unvalued
            }
        }
        sort("sort_by_published_time") { it.str("published_at") }
        sort("sort_by_cooking_time") { it.intOrNull("total_cooking_time") }
        sort("sort_by_difficult") { it.intOrNull("difficulty_level") }
        if (r.query("sort_by_video") != null) found = found.sortedByDescending { it.second.str("video_url") != null }
        if (query.isNotEmpty() && r.intQuery("page") == 1) popularSearches[query.lowercase()] = (popularSearches[query.lowercase()] ?: 0) + 1
        return tiles(found, r.intQuery("page") ?: 1, r.intQuery("max_per_page") ?: 20, r)
    }

    private fun suggestions(query: String, limit: Int): JsonObject {
        val q = query.trim().lowercase()
        val texts = (allMaterials().map { title(it.second) } + tags.map { it.str("title").orEmpty() } + popularSearches.keys)
            .filter { q.isNotEmpty() && it.lowercase().contains(q) }
            .distinctBy { it.lowercase() }
            .take(limit)
        return buildJsonObject { put("suggestions", JsonArray(texts.map { buildJsonObject { put("text", it) } })) }
    }

    /** The most searched queries, searches made here counted in. */
    private fun mostPopular(count: Int) = buildJsonObject {
        put("materials", JsonArray(popularSearches.entries.sortedByDescending { it.value }.take(count).map { buildJsonObject { put("title", it.key) } }))
    }

    // ---- Tags ----

    private fun tagDto(t: JsonObject) = buildJsonObject {
        put("id", t.int("id")); put("url_part", t.str("url_part").orEmpty()); put("title", t.str("title").orEmpty())
    }

    private fun tagItem(t: JsonObject) = buildJsonObject {
        put("id", t.int("id")); put("url_part", t.str("url_part").orEmpty()); put("title", t.str("title").orEmpty()); put("is_marketing", false)
    }

    /** The tags that some recipe carries, most used first. */
    private fun chooseRecipes(): List<JsonObject> {
        val recipes = materials["recipe"]?.values.orEmpty()
        return tags.map { t -> t to recipes.count { t.int("id") in tagIds(it) } }
            .filter { it.second > 0 }
            .sortedByDescending { it.second }
            .map { tagItem(it.first) }
    }

    private fun cmsTags(r: Request): JsonObject {
        val ids = r.queryAll("id").mapNotNull { it.toIntOrNull() }.toSet()
        val q = r.query("q")?.lowercase()
        val found = tags.filter { (ids.isEmpty() || it.int("id") in ids) && (q == null || it.str("title").orEmpty().lowercase().contains(q)) }
        return buildJsonObject { put("tags", JsonArray(pageOf(found, r.intQuery("page") ?: 1, r.intQuery("max_per_page") ?: 10).map(::tagDto))) }
    }

    /** The tags by their group (dishes, cuisines), as the tag pickers ask for them. */
    private fun tagGroups() = JsonArray(tags.groupBy { it.str("group").orEmpty() }.map { (group, list) ->
        buildJsonObject { put("group_title", group); put("tags", JsonArray(list.map(::tagItem))) }
    })

    private fun tagPage(r: Request): Response {
        val tag = tags.firstOrNull { it.str("url_part") == r.param("url_part") } ?: return notFound()
        val id = tag.int("id")
        val types = r.queryAll("material").filter { it.isNotBlank() }.toSet()
        val tagged = allMaterials().filter { (type, m) -> (types.isEmpty() || type in types) && id in tagIds(m) }
        val page = r.intQuery("page") ?: 1
        val perPage = r.intQuery("max_per_page") ?: 20
        // Tags met beside this one on its materials.
        val related = tagged.flatMap { tagIds(it.second) }.filter { it != id }.toSet()
        return ok(buildJsonObject {
            put("id", id)
            put("url_part", tag.str("url_part").orEmpty())
            put("title", tag.str("title").orEmpty())
            put("seo_description", tag["seo_description"] ?: JsonNull)
            put("snippet", tag["snippet"] ?: JsonNull)
            put("total_count", tagged.size)
            put("page", page)
            put("max_per_page", perPage)
            put("breadcrumbs", JsonArray(listOf(tagDto(tag))))
            put("related_materials", JsonArray(pageOf(tagged, page, perPage).map { (type, m) -> tile(type, m, r) }))
            put("children", JsonArray(emptyList()))
            put("related_tags", JsonArray(tags.filter { it.int("id") in related }.map(::tagItem)))
        })
    }

    // ---- Magazines ----

    private fun magazineItem(m: JsonObject) = buildJsonObject {
        put("id", m.int("id"))
        put("url_part", m.str("url_part").orEmpty())
        put("title", m.str("title").orEmpty())
        put("breadcrumb_title", m["breadcrumb_title"] ?: JsonNull)
        put("snippet_cover", m["snippet_cover"] ?: JsonNull)
    }

    private fun headingMaterials(heading: JsonObject): List<Pair<String, JsonObject>> =
        heading["materials"]?.jsonArray?.mapNotNull {
            val ref = it.jsonObject
            val type = ref.str("material_type").orEmpty()
            material(type, ref.int("material_id"))?.let { m -> type to m }
        }.orEmpty()

    private fun magazinePage(r: Request): Response {
        val magazine = magazines.firstOrNull { it.str("url_part") == r.param("url_part") } ?: return notFound()
        val headings = magazine["headings"]?.jsonArray?.map { it.jsonObject }.orEmpty()
        val page = r.intQuery("page") ?: 1
        val perPage = r.intQuery("max_per_page") ?: headings.size
        return ok(buildJsonObject {
            put("id", magazine.int("id"))
            put("url_part", magazine.str("url_part").orEmpty())
            put("title", magazine.str("title").orEmpty())
            put("snippet", magazine["snippet"] ?: JsonNull)
            put("is_marketing", false)
            put("page", page)
            put("max_per_page", perPage)
            put("total_count", headings.size)
            put("headings", JsonArray(pageOf(headings, page, perPage).map { h ->
                buildJsonObject {
                    put("id", h.int("id"))
                    put("url_part", h.str("url_part").orEmpty())
                    put("title", h.str("title").orEmpty())
                    put("breadcrumb_title", magazine["breadcrumb_title"] ?: JsonNull)
                    put("is_marketing", false)
                    put("related_materials", JsonArray(headingMaterials(h).map { (type, m) -> tile(type, m, r) }))
                }
            }))
        })
    }

    private fun headingPage(r: Request): Response {
        val heading = magazines.flatMap { it["headings"]?.jsonArray.orEmpty() }.map { it.jsonObject }
            .firstOrNull { it.str("url_part") == r.param("url_part") } ?: return notFound()
        val found = headingMaterials(heading).filter { matchesQuery(it.second, r.query("query").orEmpty()) }
        val page = r.intQuery("page") ?: 1
        val perPage = r.intQuery("max_per_page") ?: 20
        return ok(buildJsonObject {
            put("id", heading.int("id"))
            put("url_part", heading.str("url_part").orEmpty())
            put("title", heading.str("title").orEmpty())
            put("total_count", found.size)
            put("page", page)
            put("max_per_page", perPage)
            put("related_materials", JsonArray(pageOf(found, page, perPage).map { (type, m) -> tile(type, m, r) }))
            put("is_marketing", false)
        })
    }

    // ---- Clips ----

    /**
     * The caller's next batch of the clips feed, starting over after the last clip (the app asks
     * for each batch without a page), each with added_by_user from the user's favourites.
     */
    private fun nextClips(r: Request): List<JsonObject> {
        if (clips.isEmpty()) return emptyList()
        val caller = AuthRoutes.userOf(r)?.toString() ?: r.header("Cookie").orEmpty()
        val from = clipCursors[caller] ?: 0
        val batch = minOf(CLIPS_PER_BATCH, clips.size)
        clipCursors[caller] = (from + batch) % clips.size
        return (from until from + batch).map { clips[it % clips.size] }.map { clip ->
            JsonObject(clip + ("added_by_user" to JsonPrimitive(UserRoutes.favours(r, clip.str("material_type").orEmpty(), clip.int("material_id")))))
        }
    }

    private const val CLIPS_PER_BATCH = 3

    // ---- Recipes by products, random recipe, products ----

    /** Recipes using any of the given products, those using the most of them first. */
    private fun fridgeRecipes(r: Request): JsonObject {
        val wanted = r.queryAll("product_ids").mapNotNull { it.toIntOrNull() }.toSet()
        val matched = materials["recipe"]?.values.orEmpty()
            .map { it to ingredients(it).count { i -> i.int("id") in wanted } }
            .filter { it.second > 0 }
            .sortedByDescending { it.second }
        val page = r.intQuery("page") ?: 1
        val perPage = r.intQuery("max_per_page") ?: 20
        return buildJsonObject {
            put("total_count", matched.size)
            put("page", page)
            put("max_per_page", perPage)
            put("recipes", JsonArray(pageOf(matched, page, perPage).map { (m, count) -> recipeTile(m, count, r) }))
        }
    }

    private fun randomRecipe(r: Request): Response {
        val excluded = r.queryAll("excluded_recipe_ids").mapNotNull { it.toIntOrNull() }.toSet()
        val left = materials["recipe"]?.values.orEmpty().filter { it.int("id") !in excluded }
        if (left.isEmpty()) return notFound("no recipe left")
        val m = left[random.nextInt(left.size)]
        return ok(buildJsonObject {
            put("id", m.int("id"))
            put("active_cooking_time", m.intOrNull("active_cooking_time") ?: 0)
            put("proteins", m["proteins"] ?: JsonPrimitive(0))
            put("fats", m["fats"] ?: JsonPrimitive(0))
            put("carbs", m["carbs"] ?: JsonPrimitive(0))
            put("calories", m["calories"] ?: JsonPrimitive(0))
            put("title", title(m))
            put("url_part", m.str("url_part").orEmpty())
            put("breadcrumbs", m["breadcrumbs"] ?: JsonArray(emptyList()))
            put("cover", m["cover"] as? JsonObject ?: JsonObject(emptyMap()))
        })
    }

    private fun productTile(p: JsonObject) = buildJsonObject {
        put("id", p.int("id")); put("url_part", p.str("url_part").orEmpty()); put("title", p.str("title").orEmpty()); put("is_marketing", false)
    }

    private fun productTiles(found: List<JsonObject>, page: Int, perPage: Int) = buildJsonObject {
        put("total_count", found.size)
        put("page", page)
        put("max_per_page", perPage)
        put("products", JsonArray(pageOf(found, page, perPage).map(::productTile)))
    }

    private fun productMatches(p: JsonObject, query: String?) = query.isNullOrBlank() || p.str("title").orEmpty().lowercase().contains(query.trim().lowercase())

    /** Products as material tiles (the product list of the recipe form). */
    private fun productList(r: Request): JsonObject {
        val found = products.values.filter { productMatches(it, r.query("query")) }
        val page = r.intQuery("page") ?: 1
        val perPage = r.intQuery("max_per_page") ?: 20
        return buildJsonObject {
            put("total_count", found.size)
            put("page", page)
            put("max_per_page", perPage)
            put("materials", JsonArray(pageOf(found, page, perPage).map {
                buildJsonObject {
                    put("id", it.int("id")); put("url_part", it.str("url_part").orEmpty()); put("main_title", it.str("title").orEmpty())
                    put("material_type", "product"); put("breadcrumbs", JsonArray(emptyList()))
                }
            }))
        }
    }

    private fun fridgeProductList(r: Request): JsonObject =
        productTiles(fridgeProducts.mapNotNull { products[it] }.filter { productMatches(it, r.query("query")) }, r.intQuery("page") ?: 1, r.intQuery("max_per_page") ?: 20)

    // ---- Marketing ----

    private fun advDescription(r: Request): JsonObject {
        val imagePath = r.query("image_path")
        val contentId = r.intQuery("content_id")
        val contentType = r.query("content_type")
        val items = marketing.filter {
            if (imagePath != null) it.str("image_path") == imagePath
            else it.intOrNull("content_id") == contentId && it.str("content_type") == contentType
        }
        return buildJsonObject {
            put("items", JsonArray(items.map {
                buildJsonObject { put("token_text", it["token_text"] ?: JsonNull); put("material_text", it.str("material_text").orEmpty()); put("menu_text", it.str("menu_text").orEmpty()) }
            }))
        }
    }

    /** A new session id, handed out as the foodrusid cookie (the app reads it from Set-Cookie). */
    private fun fsid(r: Request): Response {
        val id = java.util.UUID.randomUUID().toString()
        sessionIds += id
        return Response(200, "", headers = mapOf("Set-Cookie" to "foodrusid=$id; Path=/; HttpOnly"))
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
    private fun JsonObject.int(key: String): Int = this[key]!!.jsonPrimitive.int
    private fun JsonObject.intOrNull(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
}
