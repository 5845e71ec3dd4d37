package app.recipe.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.materials4.ArticleMaterialType
import app.materials4.MaterialType
import app.materials4.NewsMaterialType
import app.materials4.ProductMaterialType
import app.materials4.RecipeMaterialType
import app.screens.Screen
import markup.Markup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.analytics2.FeedEvent3
import app.edge.CookingImpression
import app.ui.card.AppCard
import icons.AppIcons
import ui2.AppTheme

/*
 * The recipe sections' (HealthyMoreSection, VariedMoreSection) names for the markup API: their
 * MarkupConfig / AnalyticsConfig argument names, Markup.Content and the recipe material's names.
 */

/** Draws the markup with [config] (Markup.render). */
@Composable
internal fun Markup.Content(modifier: Modifier, config: MarkupConfig) = render(modifier, config)

/**
 * The markup settings under the sections' names: [mediaConfig] embeds, [onVideoClick] an embedded
 * material's tap, [onLinkClick] a marketing material link (the material and true: it is a
 * marketing link), [onResourceLinkClick] a marketing image's link, [analytics] the events' params.
 */
internal fun MarkupConfig(
    mediaConfig: EmbedEvmeVioViewConfig,
    onVideoClick: (MaterialType) -> Unit = {},
    onLinkClick: (MaterialType, Boolean) -> Unit = { _, _ -> },
    onResourceLinkClick: (String) -> Unit = {},
    analytics: AnalyticsConfig,
): MarkupConfig = MarkupConfig(
    embedEvmeVioViewConfig = mediaConfig,
    onFoodruEmbedClicked = onVideoClick,
    onMaterialMarketingClick = { id, type -> materialTypeOf(id, type)?.let { onLinkClick(it, true) } },
    onImageMarketingClick = onResourceLinkClick,
    analyticsConfig = analytics,
)

/** The analytics params under the sections' names (as the article screen fills them). */
internal fun AnalyticsConfig(
    userId: Int,
    materialId: Int,
    recipeName: String,
    screenName: Screen,
    analyticsLocation: String,
): AnalyticsConfig = AnalyticsConfig(userId, materialId, recipeName, screenName, analyticsLocation)

/** The recipe's id as a material. */
internal val RecipeMaterialType.materialId: Int get() = id

/** The recipe's material type name ("recipe"). */
internal val RecipeMaterialType.recipeName: String get() = trackingName

/** The material a marketing link names by id and type name (MaterialType.trackingName); null for another type. */
internal fun materialTypeOf(id: Int, type: String): MaterialType? = when (type) {
    "article" -> ArticleMaterialType(id)
    "news" -> NewsMaterialType(id)
    "product" -> ProductMaterialType(id)
    "recipe" -> RecipeMaterialType(id)
    else -> null
}

/** The impression block's picture (shown when present). */
internal val CookingImpression.subtitle: String? get() = image

/** The picture is sponsored: it carries the marketing badge. */
internal val CookingImpression.hasImageAction: Boolean get() = isMarketing

/** The impression block's text. */
internal val CookingImpression.section: Markup get() = description

/** The impression block's advice. */
internal val CookingImpression.marketing: Markup? get() = advice

/**
 * An advice under a recipe section (the impression's): its markup on the advice background with
 * the advice badge in the top end corner, as the advice cards draw it (AdviceScreen,
 * CookingAdviceCard).
 */
@Composable
internal fun MarketingBlock(
    modifier: Modifier,
    advice: Markup,
    onImageClick: (MaterialType) -> Unit,
    onMaterialMarketingClick: (MaterialType, Boolean) -> Unit,
    onRecipeClick: (String) -> Unit,
    recipeMaterial: RecipeMaterialType,
    screen: Screen,
) {
    AppCard(modifier = modifier, backgroundColor = AppTheme.colors.adviceBackground, border = null) {
        Box {
            advice.Content(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 32.dp, bottom = 16.dp),
                MarkupConfig(
                    mediaConfig = EmbedEvmeVioViewConfig(recipeMaterial),
                    onVideoClick = onImageClick,
                    onLinkClick = onMaterialMarketingClick,
                    onResourceLinkClick = onRecipeClick,
                    analytics = AnalyticsConfig(0, recipeMaterial.materialId, recipeMaterial.recipeName, screen, FeedEvent3.EventLocation.CONTENT.value),
                ),
            )
            Image(
                painter = painterResource(AppIcons.adviceBadge),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).size(24.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.icon),
            )
        }
    }
}

/**
 * One cooking step of the steps card (CookingListContent): "step N", its picture (with the
 * marketing badge on a sponsored one: [onImageMarketingClick] with the picture), its text (embedded
 * materials: [onMarketingClick]; marketing material links: [onMaterialMarketingClick] with the id
 * and type name) and its advice card; a tap on the picture asks [onStep] for its preview.
 */
@Composable
internal fun CookingStepItem(
    modifier: Modifier,
    step: app.edge.CookingListItem,
    recipeInfo: app.recipe.details.RecipeInfo,
    onImageMarketingClick: (String) -> Unit,
    onMarketingClick: (MaterialType) -> Unit,
    onMaterialMarketingClick: (String, String) -> Unit,
    onStep: (app.recipe.effects.RecipeEffect2) -> Unit,
) {
    val recipeMaterial = RecipeMaterialType(recipeInfo.recipeId)
    val markupConfig = MarkupConfig(
        embedEvmeVioViewConfig = EmbedEvmeVioViewConfig(recipeMaterial),
        onFoodruEmbedClicked = onMarketingClick,
        onMaterialMarketingClick = { id, type -> onMaterialMarketingClick(id.toString(), type) },
        onImageMarketingClick = onImageMarketingClick,
        analyticsConfig = AnalyticsConfig(recipeInfo.author?.id ?: 0, recipeInfo.recipeId, recipeMaterial.recipeName, Screen.RECIPE, FeedEvent3.EventLocation.CONTENT.value),
    )
    androidx.compose.foundation.layout.Column(modifier, verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
        app.ui.components3.StyledText(
            text = androidx.compose.ui.res.stringResource(ru.x5.food.R.string.cooking_step_number, step.number.toString()),
            style = AppTheme.typography.h6,
        )
        step.image?.let { image ->
            Box(Modifier.fillMaxWidth().height(200.dp)) {
                app.imageloader2.AsyncImage(
                    modifier = Modifier.fillMaxWidth().height(200.dp).clickable {
                        onStep(app.recipe.effects.RecipeEffect2.ImagePreview(image, FeedEvent3.EventLocation.STEPS))
                    },
                    url = image,
                )
                if (step.isMarketing) {
                    marketing.MarketingBadge(Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp)) { onImageMarketingClick(image) }
                }
            }
        }
        step.description.render(Modifier, markupConfig)
        step.advice?.let { advice ->
            MarketingBlock(Modifier.fillMaxWidth(), advice, onMarketingClick, { type, _ -> onMaterialMarketingClick(type.id.toString(), type.trackingName) }, onImageMarketingClick, recipeMaterial, Screen.RECIPE)
        }
    }
}
