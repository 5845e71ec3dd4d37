// Part of the stand-in for the app's API server (see RecipeServer.kt): the signed-in user's endpoints (favourites, folders, comments, ratings, subscriptions, blocking, profile, user recipes, uploads, UCP push).
package recipeserver

import app.author.model.AuthorDTO
import app.author.model.AuthorTiles
import app.comments4.CommentContent
import app.comments4.CommentDto
import app.comments4.User
import app.comments5.CommentsData
import app.folders.models.FolderDTO
import app.folders.models.FolderIdTitleDTO
import app.folders.models.FolderTiles
import app.folders.models.FolderTitleDTO
import app.materials.MaterialAuthorDTO
import app.materials.UserMaterialsResponse
import app.materials.UserMaterialsTypeResponse
import app.model.subscriptions.SubscriptionsInfoResponse
import content.models.Breadcrumb
import content.models.CommentRequestBody
import content.models.FavoriteMaterialsList
import content.models.Image
import content.models.Material
import content.models.MaterialFavoriteStatus
import content.models.MaterialStats
import content.models.MaterialTile
import content.models.MaterialTiles
import content.models.Profile
import content.models.PromoCodeStatus
import content.models.PromoDataDTO
import content.models.UgcPromoCodeDTO
import content.models.UpdateProfileDto
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import profile.UserProfileAvatarResponse
import profile.UserProfileCoverResponse
import profile.UserProfileResponse
import rating.models.MaterialRatingDTO
import rating.models.UserRateRequest
import requests.AuthorBlockingRequest
import ugc.api.CreatedRecipeDTO
import upload.UploadedImageDto

/**
 * The signed-in user's side of the API, kept in memory and seeded from the data file's "user"
 * section (the user "me", other "people" with whom they follow and what they favour, "folders",
 * "comments", "ratings", "images" (default avatars and covers), "promo_codes") and from the
 * content's materials and "authors". The user is the one the Authorization header's token names
 * (AuthRoutes); a call that needs one without it gets 401, and a token that names no session gets
 * 401 everywhere (the app then refreshes it).
 */
object UserRoutes : Routes {
    private val json get() = RecipeServer.json

    /** A material of the content: its type ("recipe", "article", "news", "video") and id. */
    private data class Key(val type: String, val id: Int)

    private class Person(val id: Int, val fields: JsonObject)
    private class Folder(val id: String, var title: String, val materials: MutableList<Key>)
    private class Comment(val id: Int, val userId: Int, val key: Key, val content: JsonElement, val createdAt: String)
    private class UgcRecipe(val id: Int, val userId: Int, val recipe: JsonObject, val status: String)

    private val materials = LinkedHashMap<Key, JsonObject>()
    private val people = LinkedHashMap<Int, Person>()
    private val follows = HashMap<Int, LinkedHashSet<Int>>()
    private val favorites = HashMap<Int, LinkedHashSet<Key>>()
    private val blocked = HashMap<Int, LinkedHashSet<Int>>()
    private val folders = HashMap<Int, MutableList<Folder>>()
    private val comments = mutableListOf<Comment>()
    private val ratings = HashMap<Key, LinkedHashMap<Int, Int>>()
    private val images = mutableListOf<Image>()
    private val uploads = HashMap<Int, ByteArray>()
    private val ugcRecipes = mutableListOf<UgcRecipe>()
    private val promoCodes = mutableListOf<JsonObject>()
    private val profileEdits = HashMap<Int, UpdateProfileDto>()
    private val pushTokens = HashMap<String, JsonElement>()
    private val pushStatuses = mutableListOf<JsonElement>()
    private var nextId = 1

    override fun register(router: Router, seed: JsonObject) {
        seedState(seed)
        routeProfile(router)
        routeFavorites(router)
        routeComments(router)
        routeUsers(router)
        routeOthers(router)
    }

    private fun seedState(seed: JsonObject) {
        // A recipe clip is its recipe (its material_type and id); a plain clip is a "video".
        for ((section, type) in listOf("recipes" to "recipe", "articles" to "article", "news" to "news", "clips" to "video")) {
            seed.list(section).forEach { m -> (m.int("id") ?: m.int("material_id"))?.let { materials.putIfAbsent(Key(m.str("material_type") ?: type, it), m) } }
        }
        val user = seed["user"] as? JsonObject ?: JsonObject(emptyMap())
        user.list("images").forEach { images += json.decodeFromJsonElement(Image.serializer(), it) }
        nextId = (images.map { it.id } + 0).max() + 1
        (seed.list("authors") + listOfNotNull(user["me"] as? JsonObject) + user.list("people")).forEach { p ->
            val id = p.int("id") ?: return@forEach
            people[id] = Person(id, p)
            p.list("follows", JsonPrimitive::class).mapNotNullTo(follows.getOrPut(id) { LinkedHashSet() }) { it.intOrNull }
            p.list("favorites").mapNotNullTo(favorites.getOrPut(id) { LinkedHashSet() }) { it.key() }
            p.list("blocked", JsonPrimitive::class).mapNotNullTo(blocked.getOrPut(id) { LinkedHashSet() }) { it.intOrNull }
        }
        val me = (user["me"] as? JsonObject)?.int("id")
        if (me != null) user.list("folders").forEach { f ->
            folders.getOrPut(me) { mutableListOf() } += Folder(newId().toString(), f.str("title").orEmpty(), f.list("materials").mapNotNull { it.key() }.toMutableList())
        }
        user.list("comments").forEach { c ->
            val key = c.key() ?: return@forEach
            comments += Comment(newId(), c.int("user_id") ?: return@forEach, key, textContent(c.str("text").orEmpty()), c.str("created_at").orEmpty())
        }
        user.list("ratings").forEach { r ->
            ratings.getOrPut(r.key() ?: return@forEach) { LinkedHashMap() }[r.int("user_id") ?: return@forEach] = r.int("rating") ?: return@forEach
        }
        promoCodes += user.list("promo_codes")
    }

    // ---- profile and images ----

    private fun routeProfile(router: Router) {
        router.get("auth/authorize") { req -> signedIn(req) { me -> ok(encode(Profile.serializer(), profile(me))) } }
        router.put("auth/profile") { req ->
            signedIn(req) { me ->
                val edit = json.decodeFromJsonElement(UpdateProfileDto.serializer(), req.json)
                val old = profileEdits[me] ?: UpdateProfileDto()
                if (listOfNotNull(edit.avatarId, edit.coverId).any { id -> images.none { it.id == id } }) return@signedIn badRequest("no such image")
                profileEdits[me] = UpdateProfileDto(
                    mail = edit.mail ?: old.mail,
                    fullDescription = edit.fullDescription ?: old.fullDescription,
                    nickname = edit.nickname ?: old.nickname,
                    avatarId = edit.avatarId ?: old.avatarId,
                    coverId = edit.coverId ?: old.coverId,
                )
                ok(encode(Profile.serializer(), profile(me)))
            }
        }
        router.get("auth/images/users/{image_type}") { req ->
            signedIn(req) { ok(encode(ListSerializer(Image.serializer()), images.filter { it.imageCategory == req.param("image_type") })) }
        }
        // The upload carries no token (ImageUploadWorker): it goes to the session's user. Its "file" part
        // is kept with its image type, and the path answered serves it back (below). The path carries the
        // bytes' hash beside the id, which every start counts from the data file again: other bytes are
        // never given an address that a client may have cached from an earlier run.
        router.post("images/upload") { req ->
            val me = AuthRoutes.sessionUser() ?: return@post Response(401, """{"message":"not signed in"}""")
            val file = req.formParts().firstOrNull { it.name == "file" } ?: return@post badRequest("no file")
            val type = file.imageType ?: return@post badRequest("not an image")
            val id = newId()
            val hash = MessageDigest.getInstance("SHA-256").digest(file.bytes).joinToString("") { "%02x".format(it) }.take(16)
            val image = Image(id, "https://api.recipes.example/images/user/$me/$id-$hash.${type.substringAfter('/')}", type, file.bytes.size, null, "user")
            images += image
            uploads[id] = file.bytes
            ok(encode(UploadedImageDto.serializer(), UploadedImageDto(image.id.toLong(), image.imagePath)))
        }
        router.get("images/user/{user_id}/{file}") { req ->
            val image = images.firstOrNull { it.imagePath == "https://${req.host}${req.path}" && it.id in uploads } ?: return@get notFound("no such image")
            Response(200, "", image.imageType.orEmpty(), bytes = uploads.getValue(image.id))
        }
    }

    private fun profile(me: Int): Profile {
        val p = people.getValue(me).fields
        val edit = profileEdits[me] ?: UpdateProfileDto()
        return Profile(
            id = me,
            birthday = p.str("birthday"),
            firstName = p.str("first_name"),
            gender = p.str("gender"),
            lastName = p.str("last_name"),
            mail = edit.mail ?: p.str("mail"),
            mobilePhone = p.str("mobile_phone").orEmpty(),
            pdAgreement = p.str("pdagreement").orEmpty(),
            permissionMarketing = p.str("permission_marketing") == "true",
            x5id = p.int("x5id"),
            avatar = images.firstOrNull { it.id == edit.avatarId } ?: p["avatar"]?.let { json.decodeFromJsonElement(Image.serializer(), it) },
            cover = images.firstOrNull { it.id == edit.coverId } ?: p["cover"]?.let { json.decodeFromJsonElement(Image.serializer(), it) },
            description = p.str("description").orEmpty(),
            fullDescription = edit.fullDescription ?: p.str("full_description"),
            nickname = edit.nickname ?: p.str("nickname"),
        )
    }

    // ---- favourites, folders and ratings ----

    private fun routeFavorites(router: Router) {
        router.post("content/favorites") { req ->
            signedIn(req) { me ->
                val m = json.decodeFromJsonElement(Material.serializer(), req.json)
                val key = Key(m.materialType, m.materialId)
                if (key !in materials) return@signedIn notFound("no such material")
                favorites.getOrPut(me) { LinkedHashSet() }.run { remove(key); add(key) }
                ok(favoriteStatus(key, me))
            }
        }
        router.delete("content/favorites/{material_type}/{material_id}") { req ->
            signedIn(req) { me -> material(req) { key -> favorites[me]?.remove(key); ok(favoriteStatus(key, me)) } }
        }
        router.get("content/favorites/{material_type}/{material_id}") { req ->
            signedIn(req) { me -> material(req) { key -> ok(favoriteStatus(key, me)) } }
        }
        router.get("datamart/v2/favorites") { req ->
            signedIn(req) { me ->
                val types = req.queryAll("material")
                val query = req.query("query").orEmpty().trim()
                val found = favorites[me].orEmpty().reversed()
                    .filter { (types.isEmpty() || it.type in types) && title(it).contains(query, ignoreCase = true) }
                val (page, max) = paging(req)
                ok(encode(FavoriteMaterialsList.serializer(), FavoriteMaterialsList(page, max, found.size, pageOf(found, page, max).map { tile(it, me) })))
            }
        }
        router.post("content/folders") { req ->
            signedIn(req) { me ->
                val title = json.decodeFromJsonElement(FolderTitleDTO.serializer(), req.json).title.trim()
                if (title.isEmpty()) return@signedIn badRequest("empty title")
                val folder = Folder(newId().toString(), title, mutableListOf())
                folders.getOrPut(me) { mutableListOf() }.add(0, folder)
                ok(encode(FolderIdTitleDTO.serializer(), FolderIdTitleDTO(folder.id, folder.title)))
            }
        }
        router.put("content/folders/{folder_id}") { req ->
            signedIn(req) { me ->
                val folder = folders[me].orEmpty().firstOrNull { it.id == req.param("folder_id") } ?: return@signedIn notFound("no such folder")
                folder.title = json.decodeFromJsonElement(FolderTitleDTO.serializer(), req.json).title.trim()
                ok(encode(FolderIdTitleDTO.serializer(), FolderIdTitleDTO(folder.id, folder.title)))
            }
        }
        // A folder is listed under a type filter when it is empty or holds a material of those types.
        router.get("content/folders") { req ->
            signedIn(req) { me ->
                val types = req.queryAll("material")
                val query = req.query("query").orEmpty().trim()
                val found = folders[me].orEmpty().filter { f ->
                    f.title.contains(query, ignoreCase = true) && (types.isEmpty() || f.materials.isEmpty() || f.materials.any { it.type in types })
                }
                val (page, max) = paging(req)
                val shown = pageOf(found, page, max).map { f -> FolderDTO(f.id, f.title, f.materials.lastOrNull()?.let { coverOf(it) }.orEmpty(), f.materials.size) }
                ok(encode(FolderTiles.serializer(), FolderTiles(found.size, page, max, shown)))
            }
        }
        router.get("ratings/materials/{material_type}/{material_id}") { req -> anyone(req) { me -> material(req) { key -> ok(rating(key, me)) } } }
        router.patch("ratings/materials/{material_type}/{material_id}") { req ->
            signedIn(req) { me ->
                material(req) { key ->
                    val rate = json.decodeFromJsonElement(UserRateRequest.serializer(), req.json).rate
                    if (rate !in 1..5) return@material badRequest("rating is 1 to 5")
                    ratings.getOrPut(key) { LinkedHashMap() }[me] = rate
                    ok(rating(key, me))
                }
            }
        }
        router.delete("ratings/materials/{material_type}/{material_id}") { req ->
            signedIn(req) { me -> material(req) { key -> ratings[key]?.remove(me); ok(rating(key, me)) } }
        }
    }

    /** Whether the request's user favours the material (a guest favours none): the clips feed's added_by_user. */
    fun favours(req: Request, type: String, id: Int): Boolean = AuthRoutes.userOf(req)?.let { Key(type, id) in favorites[it].orEmpty() } ?: false

    private fun favoriteStatus(key: Key, me: Int) =
        encode(MaterialFavoriteStatus.serializer(), MaterialFavoriteStatus(favorites.values.count { key in it }, key in favorites[me].orEmpty()))

    private fun rating(key: Key, me: Int?): JsonElement {
        val all = ratings[key].orEmpty()
        return encode(MaterialRatingDTO.serializer(), MaterialRatingDTO(all.size, if (all.isEmpty()) 0.0 else all.values.average(), me?.let { all[it] }))
    }

    // ---- comments ----

    private fun routeComments(router: Router) {
        router.post("comments/comments") { req ->
            signedIn(req) { me ->
                val body = json.decodeFromJsonElement(CommentRequestBody.serializer(), req.json)
                val key = Key(body.materialType, body.materialId)
                if (key !in materials) return@signedIn notFound("no such material")
                if (body.content.children.all { p -> p.comments.all { it.content.isBlank() } }) return@signedIn badRequest("empty comment")
                val comment = Comment(newId(), me, key, encode(CommentContent.serializer(), body.content), Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
                comments += comment
                ok(encode(CommentDto.serializer(), commentDto(comment, me)))
            }
        }
        router.delete("comments/comments/{comment_id}") { req ->
            signedIn(req) { me ->
                val comment = comments.firstOrNull { it.id == req.intParam("comment_id") } ?: return@signedIn notFound("no such comment")
                if (comment.userId != me) return@signedIn Response(403, """{"message":"not yours"}""")
                comments -= comment
                noContent()
            }
        }
        router.get("datamart/comments") { req ->
            anyone(req) { me ->
                val key = Key(req.query("material_type").orEmpty(), req.intQuery("material_id") ?: 0)
                commentsPage(req, comments.filter { it.key == key }, me)
            }
        }
        router.get("datamart/user/comments") { req -> signedIn(req) { me -> commentsPage(req, comments.filter { it.userId == me }, me) } }
    }

    private fun commentsPage(req: Request, found: List<Comment>, me: Int?): Response {
        val (page, max) = paging(req)
        val shown = pageOf(found.sortedByDescending { it.createdAt }, page, max).map { commentDto(it, me) }
        return ok(encode(CommentsData.serializer(), CommentsData(shown, max, page, found.size)))
    }

    private fun commentDto(c: Comment, me: Int?): CommentDto {
        val p = people[c.userId]?.fields ?: JsonObject(emptyMap())
        return CommentDto(
            content = json.decodeFromJsonElement(CommentContent.serializer(), c.content),
            createdAt = c.createdAt, id = c.id, materialId = c.key.id, title = title(c.key),
            materialType = c.key.type, status = "published",
            user = User(p.str("first_name"), p.str("last_name"), p.int("x5id") ?: c.userId, c.userId),
            isAuthorBlocked = me != null && c.userId in blocked[me].orEmpty(),
        )
    }

    private fun textContent(text: String): JsonElement = buildJsonObject {
        put("type", "root"); put("version", 1)
        putJsonArray("children") {
            add(buildJsonObject {
                put("type", "paragraph"); put("version", 1)
                putJsonArray("children") {
                    add(buildJsonObject { put("type", "text"); put("version", 1); put("content", text); put("bold", false); put("italic", false); put("highlight", false) })
                }
            })
        }
    }

    // ---- users: profiles, follows, blocking, their materials ----

    private fun routeUsers(router: Router) {
        // Before datamart/users/{user_id}, which would match it too.
        router.get("datamart/users/popular") { req ->
            anyone(req) { me ->
                val onlyNew = req.query("filter_by_subscription") == "true"
                val authors = people.keys.filter { id -> id != me && materials.values.any { authorId(it) == id } }
                    .filter { !onlyNew || me == null || it !in follows[me].orEmpty() }
                    .sortedByDescending { followers(it).size }
                ok(encode(AuthorTiles.serializer(), AuthorTiles(authors.size, 1, authors.size, authors.map { authorDto(it, me) })))
            }
        }
        router.get("datamart/users/me/subscriptions/materials") { req ->
            signedIn(req) { me ->
                val types = req.queryAll("material_type")
                val found = materials.keys.filter { authorId(materials.getValue(it)) in follows[me].orEmpty() && (types.isEmpty() || it.type in types) }
                    .sortedByDescending { materials.getValue(it).str("published_at").orEmpty() }
                val (page, max) = paging(req)
                ok(encode(MaterialTiles.serializer(), MaterialTiles(found.size, page, max, pageOf(found, page, max).map { tile(it, me) })))
            }
        }
        router.get("datamart/users/{user_id}") { req -> anyone(req) { me -> person(req) { id -> ok(encode(UserProfileResponse.serializer(), userProfile(id, me))) } } }
        router.get("datamart/users/{user_id}/subscriptions_info") { req ->
            anyone(req) { person(req) { id -> ok(encode(SubscriptionsInfoResponse.serializer(), SubscriptionsInfoResponse(followers(id).size, follows[id].orEmpty().size))) } }
        }
        router.post("datamart/users/{user_id}/subscribe") { req ->
            signedIn(req) { me ->
                person(req) { id ->
                    if (id == me) return@person badRequest("cannot follow oneself")
                    follows.getOrPut(me) { LinkedHashSet() } += id
                    noContent()
                }
            }
        }
        router.post("datamart/users/{user_id}/unsubscribe") { req ->
            signedIn(req) { me -> person(req) { id -> follows[me]?.remove(id); noContent() } }
        }
        router.get("datamart/users/{user_id}/subscriptions") { req ->
            anyone(req) { me -> person(req) { id -> peoplePage(req, follows[id].orEmpty().reversed(), me) } }
        }
        router.get("datamart/users/{user_id}/followers") { req ->
            anyone(req) { me -> person(req) { id -> peoplePage(req, followers(id), me) } }
        }
        router.get("datamart/v2/users/{user_id}/materials") { req ->
            anyone(req) { me ->
                person(req) { id ->
                    val own = materials.keys.filter { authorId(materials.getValue(it)) == id }
                    val type = req.query("material_type")
                    val found = own.filter { type == null || type == "all" || it.type == type }
                    val (page, max) = paging(req)
                    val counts = UserMaterialsTypeResponse(own.count { it.type == "recipe" }, own.count { it.type == "article" }, own.size)
                    ok(encode(UserMaterialsResponse.serializer(), UserMaterialsResponse(page, max, counts, ArrayList(pageOf(found, page, max).map { tile(it, me) }))))
                }
            }
        }
        router.post("policy/author_blocking") { req ->
            signedIn(req) { me ->
                val id = json.decodeFromJsonElement(AuthorBlockingRequest.serializer(), req.json).userId
                if (id !in people || id == me) return@signedIn notFound("no such author")
                blocked.getOrPut(me) { LinkedHashSet() } += id
                noContent()
            }
        }
        router.delete("policy/author_blocking") { req ->
            signedIn(req) { me -> blocked[me]?.remove(json.decodeFromJsonElement(AuthorBlockingRequest.serializer(), req.json).userId); noContent() }
        }
    }

    private fun followers(id: Int) = follows.filterValues { id in it }.keys.sorted()

    /** Whether the request's user blocks and whether they follow the author [id] (neither, signed out): every author's flags in ContentRoutes' answers. */
    internal fun blocksAndFollows(req: Request, id: Int): Pair<Boolean, Boolean> =
        AuthRoutes.userOf(req).let { me -> (me != null && id in blocked[me].orEmpty()) to (me != null && id in follows[me].orEmpty()) }

    /** An author's follower and subscription counts and whether the request's user follows and blocks them (a recipe's or article's author as ContentRoutes answers it). */
    internal fun authorFollows(req: Request, id: Int): Map<String, JsonPrimitive> = blocksAndFollows(req, id).let { (isBlocked, isFollow) ->
        mapOf(
            "followers_count" to JsonPrimitive(followers(id).size), "subscriptions_count" to JsonPrimitive(follows[id].orEmpty().size),
            "is_follow" to JsonPrimitive(isFollow), "author_is_blocked" to JsonPrimitive(isBlocked),
        )
    }

    private fun peoplePage(req: Request, ids: List<Int>, me: Int?): Response {
        val (page, max) = paging(req)
        return ok(buildJsonObject {
            put("page", page); put("max_per_page", max); put("total_count", ids.size)
            putJsonArray("items") {
                pageOf(ids, page, max).forEach { id ->
                    val p = people[id]?.fields ?: JsonObject(emptyMap())
                    add(buildJsonObject {
                        put("id", id); put("first_name", p.str("first_name")); put("last_name", p.str("last_name"))
                        put("description", p.str("description")); put("nickname", p.str("nickname")); put("avatar_path", avatarPath(id))
                        put("followers_count", followers(id).size); put("is_follow", me != null && id in follows[me].orEmpty())
                    })
                }
            }
        })
    }

    private fun userProfile(id: Int, me: Int?): UserProfileResponse {
        val p = people.getValue(id).fields
        val edit = profileEdits[id] ?: UpdateProfileDto()
        return UserProfileResponse(
            followersCount = followers(id).size, subscriptionsCount = follows[id].orEmpty().size,
            isFollow = me != null && id in follows[me].orEmpty(), id = id,
            firstName = p.str("first_name"), lastName = p.str("last_name"), type = p.str("type"),
            description = p.str("description").orEmpty(), fullDescription = edit.fullDescription ?: p.str("full_description"),
            nickname = edit.nickname ?: p.str("nickname"),
            avatar = json.decodeFromJsonElement(UserProfileAvatarResponse.serializer(), buildJsonObject { put("image_path", avatarPath(id)) }),
            cover = json.decodeFromJsonElement(UserProfileCoverResponse.serializer(), buildJsonObject {
                put("image_path", images.firstOrNull { it.id == edit.coverId }?.imagePath ?: (p["cover"] as? JsonObject)?.str("image_path"))
            }),
            isAuthorBlocked = me != null && id in blocked[me].orEmpty(),
        )
    }

    private fun authorDto(id: Int, me: Int?): AuthorDTO {
        val p = people.getValue(id).fields
        return AuthorDTO(
            imgUrl = avatarPath(id), firstName = p.str("first_name"), nickname = p.str("nickname"), lastName = p.str("last_name"),
            description = p.str("description").orEmpty(), id = id, isFollow = me != null && id in follows[me].orEmpty(),
            isBlocked = me != null && id in blocked[me].orEmpty(), followersCount = followers(id).size, subscriptionsCount = follows[id].orEmpty().size,
        )
    }

    private fun avatarPath(id: Int): String? =
        images.firstOrNull { it.id == profileEdits[id]?.avatarId }?.imagePath
            ?: people[id]?.fields?.let { (it["avatar"] as? JsonObject)?.str("image_path") ?: it.str("avatar_path") }

    // ---- user recipes, promo codes, UCP push ----

    private fun routeOthers(router: Router) {
        // The UGC calls carry no token (UgcApi has no AuthMode tag): they go to the session's user.
        router.post("ugc/recipes") { req ->
            val me = AuthRoutes.sessionUser() ?: return@post Response(401, """{"message":"not signed in"}""")
            val recipe = req.json as? JsonObject ?: return@post badRequest("no recipe")
            if (recipe.str("title").isNullOrBlank()) return@post badRequest("no title")
            val promo = recipe.int("promocode_id")
            if (promo != null && promoCodes.none { it.int("id") == promo }) return@post badRequest("no such promo code")
            val created = UgcRecipe(newId(), me, recipe, "draft")
            ugcRecipes += created
            ok(encode(CreatedRecipeDTO.serializer(), CreatedRecipeDTO(created.id)))
        }
        router.get("ugc/recipes") { req ->
            val me = AuthRoutes.sessionUser() ?: return@get Response(401, """{"message":"not signed in"}""")
            val mine = ugcRecipes.filter { it.userId == me }.reversed()
            val (page, max) = paging(req)
            ok(buildJsonObject {
                put("total_count", mine.size); put("page", page); put("max_per_page", max)
                putJsonArray("recipes") {
                    pageOf(mine, page, max).forEach { r ->
                        add(buildJsonObject {
                            put("id", r.id); put("url_part", "ugc-${r.id}"); put("title", r.recipe.str("title"))
                            // The form sends the uploaded photo's id (cover.image_id).
                            put("cover_path", images.firstOrNull { it.id == (r.recipe["cover"] as? JsonObject)?.int("image_id") }?.imagePath)
                            put("total_cooking_time", r.recipe.int("total_cooking_time") ?: r.recipe.int("active_cooking_time") ?: 0)
                            put("active_cooking_time", r.recipe.int("active_cooking_time"))
                            put("difficulty_level", r.recipe.int("difficulty_level") ?: 1)
                            put("status", r.status)
                        })
                    }
                }
            })
        }
        router.post("ugc/promocode/check") { req ->
            val code = (req.json as? JsonObject)?.str("promocode").orEmpty().trim()
            val found = promoCodes.firstOrNull { it.str("promocode").equals(code, ignoreCase = true) }
                ?: return@post Response(400, buildJsonObject { put("detail", "Промокод $code не найден") }.toString())
            ok(encode(UgcPromoCodeDTO.serializer(), UgcPromoCodeDTO(PromoCodeStatus.OK, PromoDataDTO(found.str("promocode").orEmpty(), found.int("id")?.toLong()), cover = found.str("cover"))))
        }
        // The UCP push SDK's status and token calls (their callers, the SDK's internals, stay out of the build).
        router.post("statuses/token") { req -> pushTokens[req.header("Authorization").orEmpty()] = req.json; ok(buildJsonObject { put("tokens", pushTokens.size) }) }
        router.delete("statuses/token") { req -> pushTokens.remove(req.header("Authorization").orEmpty()); ok(buildJsonObject { put("tokens", pushTokens.size) }) }
        router.post("statuses") { req -> pushStatuses += req.json; ok(buildJsonObject { put("id", req.header("X-UCP-Message-Id")); put("statuses", pushStatuses.size) }) }
    }

    // ---- materials as tiles ----

    private fun tile(key: Key, me: Int?): MaterialTile {
        val m = materials.getValue(key)
        return MaterialTile(
            author = authorId(m)?.takeIf { it in people }?.let { id ->
                val p = people.getValue(id).fields
                MaterialAuthorDTO(id, p.int("x5id"), p.str("first_name"), p.str("last_name"), p.str("description"), null,
                    me != null && id in blocked[me].orEmpty(), me != null && id in follows[me].orEmpty())
            },
            id = key.id, urlPart = m.str("url_part") ?: "${key.type}-${key.id}", mainTitle = title(key),
            optionalTitle = m.str("optional_title"), materialType = key.type, coverPath = coverOf(key),
            breadcrumbs = runCatching { json.decodeFromJsonElement(ListSerializer(Breadcrumb.serializer()), m["breadcrumbs"]!!) }.getOrDefault(emptyList()),
            totalCookingTime = m.int("total_cooking_time"),
            stats = stats(key.type, key.id),
        )
    }

    /** A material's counts as the state holds them (favourites, comments, ratings and their average): every tile's and body's stats. */
    internal fun stats(type: String, id: Int): MaterialStats {
        val key = Key(type, id)
        val rated = ratings[key].orEmpty()
        return MaterialStats(favorites.values.count { key in it }, comments.count { it.key == key }, rated.size, rated.values.average().takeIf { !it.isNaN() } ?: 0.0)
    }

    private fun title(key: Key): String = materials[key]?.let { it.str("title") ?: it.str("main_title") }.orEmpty()
    private fun coverOf(key: Key): String? = materials[key]?.let { (it["cover"] as? JsonObject)?.str("image_path") ?: it.str("cover_path") }
    private fun authorId(m: JsonObject): Int? = (m["author"] as? JsonObject)?.int("id") ?: m.int("author_id")

    // ---- request helpers ----

    /** Runs [block] for the signed-in user of the request's token, else answers 401. */
    private inline fun signedIn(req: Request, block: (Int) -> Response): Response =
        AuthRoutes.userOf(req)?.takeIf { it in people }?.let(block) ?: Response(401, """{"message":"not signed in"}""")

    /** Runs [block] for the request's user, or null for a guest; a stale token still gets 401. */
    private inline fun anyone(req: Request, block: (Int?) -> Response): Response =
        if (AuthRoutes.hasStaleToken(req)) Response(401, """{"message":"token expired"}""") else block(AuthRoutes.userOf(req))

    private inline fun material(req: Request, block: (Key) -> Response): Response =
        Key(req.param("material_type"), req.param("material_id").toIntOrNull() ?: 0).takeIf { it in materials }?.let(block) ?: notFound("no such material")

    private inline fun person(req: Request, block: (Int) -> Response): Response =
        req.param("user_id").toIntOrNull()?.takeIf { it in people }?.let(block) ?: notFound("no such user")

    private fun paging(req: Request): Pair<Int, Int> = (req.intQuery("page") ?: 1).coerceAtLeast(1) to (req.intQuery("max_per_page") ?: 20).coerceIn(1, 100)
    private fun <T> pageOf(items: List<T>, page: Int, max: Int): List<T> = items.drop((page - 1) * max).take(max)
    private fun newId(): Int = nextId++
    private fun <T> encode(serializer: KSerializer<T>, value: T): JsonElement = json.encodeToJsonElement(serializer, value)

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.list(key: String): List<JsonObject> = (this[key] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
    private fun <T : JsonElement> JsonObject.list(key: String, type: kotlin.reflect.KClass<T>): List<T> = (this[key] as? JsonArray).orEmpty().filterIsInstance(type.java)
    private fun JsonObject.key(): Key? {
        return Key(str("material_type") ?: return null, int("material_id") ?: return null)
    }
}
