package news.ui

import advertiser.AdvertiserInfo
import advertiser.AdvertisersInfoHolder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.article.ImageCover
import app.article.VideoCover
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.markup.config.ParagraphViewConfig
import app.materials4.MaterialType
import app.compose.ui.VideoHeader
import app.video.videoOrientation
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import markup.Markup
import rating.materialRating
import ui2.AppTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.article.ContentKeys
import app.article.ContentType
import app.components.actionStateContent
import app.error.AppError
import app.food2.AppBar
import app.materials.ui.MaterialAgeConfirmationView
import app.pelnefen.AgeConfirmationChoice
import app.preview.AuthPlaceholder
import app.screens.Screen
import feedback.complaints.MaterialMenuActionsDropdownView
import feedback.complaints.MaterialMenuActionsStore
import material.NewsState
import ru.fendatra.rating_material.models.Rating

// NewsView was written against another version of the news state and of the UI kit; these name
// the real state's fields and the app's components as the view names them (as ArticleViewAdapters
// does for the article).

internal val NewsState.isLoaded: Boolean get() = isSuccess
internal val NewsState.isBlocked: Boolean get() = blocked
internal val NewsState.isLoading: Boolean get() = loading
internal val NewsState.isAgeConfirmationRequired: Boolean get() = shouldRequestAgeConfirmation
internal val NewsState.materialId: Int get() = newsId

/** The comments of the news item could not be loaded (shown as the loading error with retry). */
internal val NewsState.hasError: Boolean get() = hasCommentsError

// The figures of the screen-view event.
internal val NewsState.statistics: Rating get() = rating
internal val Rating.rating: Double get() = totalRating
internal val NewsState.likesCount: Int get() = totalFavorite
internal val NewsState.commentsCount: Int get() = totalComments
internal val NewsState.openSource: String? get() = url

/** The screen-view event of the opened news item. */
internal fun OpenScreenTracker.trackOpenScreen(
    screen: Screen,
    feedId: String,
    rating: Double,
    likes: Int,
    comments: Int,
    url: String?,
) = openScreen(screen, feedId, ratio = rating, index = comments, total = likes, label = url)

/** The content key of a material ("news-5"). */
internal fun ContentKeys.build(type: ContentType, id: Int): String = keyFor(type, id)

/** The material type's key ("news"). */
internal val ContentType.key: String get() = value

/** The stub of a news item that is not available, with the way back to the start. */
@Composable
internal fun NewsBlockedStub(onButtonClick: () -> Unit) {
    AppError.NotFoundFailure.missing.actionStateContent(
        Modifier.fillMaxSize(),
        allClick = true,
        onMain = onButtonClick,
        onReload = onButtonClick,
    )
}

/** The error view: retry, and for a missing news item the way out. */
@Composable
internal fun ErrorStub(error: AppError, onCloseClick: () -> Unit, onRetryClick: () -> Unit) {
    error.actionStateContent(Modifier.fillMaxSize(), allClick = true, onMain = onCloseClick, onReload = onRetryClick)
}

/** The sign-in stub of a news item only signed-in users may read. */
@Composable
internal fun AuthStub(
    description: String,
    title: String,
    screen: Screen,
    buttonText: String,
    onButtonClick: () -> Unit,
) {
    AuthPlaceholder(
        title = title,
        description = description,
        primaryButton = buttonText,
        onPrimaryButton = onButtonClick,
        analyticsScreenType = screen,
    )
}

/** The age gate of an adult news item. */
@Composable
internal fun AgeConfirmationView(onTabSelected: (AgeConfirmationChoice) -> Unit) {
    MaterialAgeConfirmationView(onEvent = onTabSelected)
}

/** The app bar with a back button. */
@Composable
internal fun FoodTopAppBar(
    navigationIconColorFilter: ColorFilter,
    onNavigationClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    AppBar(onBack = onNavigationClick, backIconColorFilter = navigationIconColorFilter, actions = actions)
}

/** The material's more menu (complaints, ...). */
@Composable
internal fun MaterialMenuActionsDropdown(
    expanded: Boolean,
    onDismiss: () -> Unit,
    materialId: Int,
    materialType: String,
    detail: AnalyticsMaterialDetails,
    location: ClickLocation,
    store: MaterialMenuActionsStore,
    authorId: Int?,
    screen: Screen,
) {
    MaterialMenuActionsDropdownView(
        expanded,
        onDismiss,
        materialId,
        materialType,
        detail,
        location,
        store,
        authorId,
        analyticsScreen = screen,
    )
}

// RenderNews (NewsScreen.kt) under the other version's names: its state fields, the cover, the
// title text, the rating line and the markup.

internal val NewsState.advertisersInfo: AdvertisersInfoHolder? get() = materialAdvertiserState
internal val AdvertisersInfoHolder.advertisers: ImmutableList<AdvertiserInfo> get() = advertisersInfo
internal val NewsState.materialTitle: String? get() = title
internal val NewsState.titleSuffix: String? get() = optionalTitle

/** The label beside the rating: the publication date (materialRating's date). */
internal val NewsState.ratingLabel: String? get() = publicationDate
internal val Rating.average: Double get() = totalRating
internal val Rating.votes: Int get() = count

/** The text (subtitle) of the news item. */
internal val NewsState.markup: Markup? get() = subtitle

@Composable
internal fun Markup.Content(modifier: Modifier, config: MarkupConfig) = render(modifier, config)

/**
 * The markup settings under the other version's names: the embed's material type (analyticsConfig),
 * the clicks, the paragraphs and the analytics of the blocks (analyticsParams).
 */
internal fun MarkupConfig(
    analyticsConfig: EmbedEvmeVioViewConfig,
    onMaterialTypeClick: (MaterialType) -> Unit,
    onMaterialMarketingClick: (Int, String) -> Unit,
    onImageMarketingClick: (String) -> Unit,
    paragraphConfig: ParagraphViewConfig,
    analyticsParams: AnalyticsConfig,
) = MarkupConfig(
    embedEvmeVioViewConfig = analyticsConfig,
    onFoodruEmbedClicked = onMaterialTypeClick,
    onMaterialMarketingClick = onMaterialMarketingClick,
    onImageMarketingClick = onImageMarketingClick,
    paragraphViewConfig = paragraphConfig,
    analyticsConfig = analyticsParams,
)

/**
 * The cover of the news item: its video cover (VideoHeader, the player of the material's cover)
 * when it has one, else the image, whose tap opens it (or its advertiser).
 */
@Composable
internal fun MaterialCover(
    imageCover: ImageCover?,
    videoCover: VideoCover?,
    onImageClick: () -> Unit,
    materialType: MaterialType,
) {
    if (videoCover != null) {
        // The URL also keys the player, as the video cover screen's header passes it.
        val src = videoCover.videoUrl
        VideoHeader(Modifier, videoId = src, orientation = videoOrientation(src), materialType = materialType, src = src)
        return
    }
    val url = imageCover?.url ?: return
    AsyncImage(
        model = url,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f).clickable(onClick = onImageClick),
    )
}

/** The title (with its styled suffix). */
@Composable
internal fun AppText(modifier: Modifier, text: AnnotatedString, style: TextStyle) {
    Text(text = text, modifier = modifier, style = style, color = AppTheme.colors.primary)
}

/** The rating line: average, votes and the date; a tap opens the rating. */
@Composable
internal fun RatingBlock(rating: Double, votesCount: Int, label: String, onClick: () -> Unit) {
    materialRating(rating = rating, count = votesCount, date = label, onClick = onClick)
}
