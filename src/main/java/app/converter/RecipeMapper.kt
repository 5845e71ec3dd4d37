/*
 * Builds the recipe detail screen state from a recipe DTO, the caller's flags, counts and
 * comments, and the previous state. invoke assembles UiState, RecipeInfo, Preparation, Ingredients
 * and UserInteraction in turn, then wraps them in a new RecipeState. Rich-text fields go through
 * NodeBlockMapper with the recipe's page url as their base. Covers, breadcrumbs and ingredient
 * blocks go through the sibling mappers. A few UI fields are copied from the previous state
 * instead of being recomputed. Age confirmation is read from a StateHolder that Koin supplies
 * once, when the object is initialized.
 */
package app.converter

import advertiser.AdvertiserInfo
import advertiser.AdvertisersInfoHolder
import app.article.MaterialTag
import app.author.toUserProfile
import app.core3.formatDate
import app.core3.parseIsoDateTime
import app.core3.doubleToPlain
import app.core3.truncateTo
import app.core3.DurationFormatter as TimeFormatter
import app.edge.CookingImpression
import app.edge.CookingInfo
import app.edge.CookingIntro
import app.edge.CookingListItem
import app.edge.EdgePosition
import app.edge.Nutrition
import app.error.toOption
import app.mapper.NodeBlockMapper
import app.preferences.StateHolder
import app.recipe.details.Ingredients
import app.recipe.details.Preparation
import app.recipe.details.RecipeInfo
import app.recipe.details.RecipeState
import app.recipe.details.UiState
import app.recipe.details.UserInteraction
import comment.Comment
import content.models.MarketingInfoDTO
import content.models.RecipeDTO as RecipeDto
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Implements a 14-argument function type, so the object can be passed wherever such a function is
 * expected. The arguments are positional, so the type's parameter order must match invoke and map
 * exactly.
 */
object RecipeMapper : (
    RecipeDto,
    MarketingInfoDTO?,
    Boolean,
    Boolean,
    List<Comment>,
    String,
    Boolean,
    Boolean,
    Int,
    Int,
    RecipeState,
    Boolean,
    Int?,
    Boolean,
) -> RecipeState {

    // Resolved once from the global Koin context
    private val stateHolder: StateHolder = object : KoinComponent {
        // This lookup runs while the object is being initialized. Koin must therefore already be
        // started with a StateHolder definition before RecipeMapper is first used, or
        // initialization fails.
        val instance: StateHolder = get()
    }.instance

    /**
     * Numbers the steps from one in list order, so the third cooking entry gets number 3.
     * Description and advice are converted with an empty list and the recipe url as base. A step
     * without image info gets a null image and isMarketing false.
     */
    private fun mapSteps(recipeDTO: RecipeDto, baseUrl: String): List<CookingListItem> {
        return recipeDTO.cooking.mapIndexed { index, step ->
            CookingListItem(
                number = index + 1,
                image = step.imageInfo?.imagePath,
                description = NodeBlockMapper.map(block = step.description, emptyList(), baseUrl = baseUrl),
                advice = step.advice?.let { NodeBlockMapper.map(block = it, emptyList(), baseUrl = baseUrl) },
                isMarketing = step.imageInfo?.isMarketing ?: false,
            )
        }
    }

    /**
     * Builds the intro from the first preparation entry only and ignores the rest. An empty
     * preparation list makes preparation[0] throw IndexOutOfBoundsException, so callers must
     * supply at least one entry.
     */
    private fun mapCover(recipeDTO: RecipeDto, baseUrl: String): CookingIntro {
        val preparation = recipeDTO.preparation

        return preparation[0].let { first ->
            CookingIntro(
                title = first.title,
                description = NodeBlockMapper.map(block = first.description, emptyList(), baseUrl = baseUrl),
                image = first.imageInfo?.imagePath,
                advice = first.advice?.let { NodeBlockMapper.map(block = it, emptyList(), baseUrl = baseUrl) },
                isMarketing = first.imageInfo?.isMarketing ?: false,
            )
        }
    }

    /**
     * The duration formatter turns active and total cooking times into display strings. Allergens
     * pass through toOption instead of being copied directly.
     */
    private fun mapTimes(recipeDTO: RecipeDto): CookingInfo {
        return CookingInfo(
            kitchen = recipeDTO.kitchenType,
            active = TimeFormatter.formatDuration(recipeDTO.activeCookingTime),
            total = TimeFormatter.formatDuration(recipeDTO.totalCookingTime),
            spicy = recipeDTO.spiceLevel,
            complexity = recipeDTO.difficultyLevel,
            allergy = toOption(recipeDTO.allergens)
        )
    }

    /**
     * toInt() cuts calories to a whole number and drops any fraction, so 245.9 becomes "245".
     * Proteins, fats and carbs go through truncateTo with 1, then doubleToPlain, before becoming
     * strings.
     */
    private fun mapNutrition(recipeDTO: RecipeDto): Nutrition {
        return Nutrition(
            kcal = recipeDTO.calories.toInt().toString(),
            proteins = doubleToPlain(truncateTo(recipeDTO.proteins, 1)),
            fats = doubleToPlain(truncateTo(recipeDTO.fats, 1)),
            carbo = doubleToPlain(truncateTo(recipeDTO.carbs, 1)),
        )
    }

    /**
     * Builds each part independently from the DTO and the arguments, then combines them. Comments,
     * tags, steps and optional ingredient blocks are converted into persistent lists, so the
     * resulting state holds immutable collections.
     */
    @Suppress("LongParameterList")
    override fun invoke(
        recipeDTO: RecipeDto,
        marketingInfo: MarketingInfoDTO?,
        blocked: Boolean,
        isFavorite: Boolean,
        comments: List<Comment>,
        foodRuUrl: String,
        isEndPosition: Boolean,
        isExcludedToBuyGroup: Boolean,
        totalComments: Int,
        totalFavorites: Int,
        recipeState: RecipeState,
        hasCommentsError: Boolean,
        currentUserId: Int?,
        shouldShowTooltip: Boolean
    ): RecipeState {
        // This value is both the share url and the base for every NodeBlockMapper call. It is
        // plain concatenation, so foodRuUrl needs its trailing slash: base "X/" and id 42 give
        // "X/recipes/42".
        val url = "${foodRuUrl}recipes/${recipeDTO.id}"
        val memberDTO = recipeDTO.author

        // advertisementParams, isRegistrationBlockEnabled and isPreviousClips carry over from the
        // previous state. Both intent fields start equal to their confirmed values. Age
        // confirmation is requested only for an adult recipe when StateHolder reports no
        // confirmation yet.
        val uiState = UiState(
            advertisementParams = recipeState.uiState.advertisementParams,
            blocked = blocked,
            isFavorite = isFavorite,
            isFavoriteIntent = isFavorite,
            isShowAds = recipeDTO.showAds,
            isExcludedToBuyGroup = isExcludedToBuyGroup,
            isRegistrationBlockEnabled = recipeState.uiState.isRegistrationBlockEnabled,
            tags = recipeDTO.tags.map { MaterialTag(it.id, it.title) }.toPersistentList(),
            totalFavorite = totalFavorites,
            totalFavoriteIntent = totalFavorites,
            shouldRequestAgeConfirmation = recipeDTO.isAdult && !stateHolder.isAgeConfirmed(),
            isPreviousClips = recipeState.uiState.isPreviousClips,
            materialAdvertiserState = marketingInfo?.let { dto ->
                val items = dto.items
                val isAuthorized = items?.isEmpty() ?: false
                val hasContent = items?.isEmpty() ?: false
                // Entries without tokenText are dropped, and a null items list yields an empty
                // persistent list. When marketingInfo itself is null, the whole advertiser state
                // is null.
                val infoList = items
                    ?.filter { it.tokenText != null }
                    ?.map { AdvertiserInfo(it.tokenText, it.materialText, it.menuText) }
                    ?.toPersistentList() ?: persistentListOf()
                AdvertisersInfoHolder(isAuthorized, hasContent, infoList)
            },
        )

        // isVisibleVprok becomes false as soon as any tag has urlPart "firmennye-recepty". Only
        // the first two breadcrumbs are kept. The publish date is parsed as an ISO date-time
        // before it is formatted.
        val recipeInfo = RecipeInfo(
            recipeId = recipeDTO.id,
            imageCover = recipeDTO.cover?.let(NetworkCoverMapper),
            date = recipeDTO.publishedAt.parseIsoDateTime().formatDate(),
            title = recipeDTO.title,
            subtitle = NodeBlockMapper.map(block = recipeDTO.subtitle, emptyList(), baseUrl = url),
            author = memberDTO.toUserProfile(),
            isVisibleVprok = (recipeDTO.tags.find { it.urlPart == "firmennye-recepty" } == null),
            url = url,
            breadcrumbs = recipeDTO.breadcrumbs.take(2).map { BreadcrumbMapper(it) }.toPersistentList(),
            videoCover = recipeDTO.videoCover?.let(VideoCoverMapper),
        )

        // Only the first impression entry is used, and an empty impression list gives a null
        // impression rather than an error. The moreHealthy and moreVaried notes stay null when the
        // DTO lacks them.
        val preparation = Preparation(
            measure = recipeDTO.measure,
            measureCount = recipeDTO.measureCount,
            summary = mapTimes(recipeDTO),
            values = mapNutrition(recipeDTO),

            moreHealthy = recipeDTO.moreHealthy?.let { NodeBlockMapper.map(block = it, emptyList(), baseUrl = url) },
            moreVaried = recipeDTO.moreVaried?.let { NodeBlockMapper.map(block = it, emptyList(), baseUrl = url) },
            prepare = mapCover(recipeDTO, url),
            cooking = mapSteps(recipeDTO, url).toPersistentList(),
            impression = recipeDTO.impression.takeIf { it.isNotEmpty() }?.let { impression ->
                CookingImpression(
                    title = impression[0].title,
                    description = NodeBlockMapper.map(block = impression[0].description, emptyList(), baseUrl = url),
                    image = impression[0].imageInfo?.imagePath,
                    isMarketing = impression[0].imageInfo?.isMarketing ?: false,
                    advice = impression[0].advice?.let { NodeBlockMapper.map(block = it, emptyList(), baseUrl = url) }
                )
            },
            videoUrl = recipeDTO.videoUrl,
            videoDescription = recipeDTO.videoDescription,
        )

        // The main block and every optional block use measureCount as the servings value, so each
        // ingredient carries the recipe's own serving count.
        val ingredients = Ingredients(
            mainIngredientsBlock = recipeDTO.mainIngredientsBlock?.let { IngredientGroupMapper(servings = recipeDTO.measureCount)(it) },
            optionalIngredientsBlocks = recipeDTO.optionalIngredientsBlocks.map(IngredientGroupMapper(servings = recipeDTO.measureCount)).toPersistentList(),
        )

        // isEndPosition selects the End buy-button position; otherwise the position is Start.
        val userInteraction = UserInteraction(
            comments = comments.toPersistentList(),
            buyButtonState = if (isEndPosition) EdgePosition.End.INSTANCE else EdgePosition.Start.INSTANCE,
            totalComments = totalComments,
            hasCommentsError = hasCommentsError,
            currentUserId = currentUserId,
            shouldShowTooltip = shouldShowTooltip
        )

        // The new state replaces the previous one entirely, except for the fields copied into
        // uiState above.
        return RecipeState(
            uiState = uiState,
            recipeInfo = recipeInfo,
            ingredients = ingredients,
            preparation = preparation,
            userInteraction = userInteraction,
        )
    }

    /** invoke under the names RecipeInteractorImpl passes (same order). */
    fun map(
        recipeDto: RecipeDto,
        advInfo: MarketingInfoDTO?,
        isBlocked: Boolean,
        isFavorite: Boolean,
        comments: List<Comment>,
        shareBaseUrl: String,
        isInCart: Boolean,
        hasSpecialTag: Boolean,
        commentCount: Int,
        favouriteCount: Int,
        state: RecipeState,
        isCommentsError: Boolean,
        currentUserId: Int?,
        isBlockProposalsRecentlyViewed: Boolean,
    ): RecipeState = invoke(
        recipeDto, advInfo, isBlocked, isFavorite, comments, shareBaseUrl, isInCart, hasSpecialTag,
        commentCount, favouriteCount, state, isCommentsError, currentUserId, isBlockProposalsRecentlyViewed,
    )
}
