package app.article.compose

import androidx.compose.runtime.Composable
import app.analytics2.ItemListener
import app.article2.Authorizer
import app.navigation2.LinkProcessor
import ru.x5.feature_article.mvi.ArticleStore

/**
 * The article screen as the article route (buildArticleScreen) calls it: ArticleScreen, whose two
 * flags are these two (ArticleScreen passes "either one set" on to the intent handler as its
 * isAuthorized: a signed-in user, or one who can still sign in, may rate and save; else the
 * handler opens the auth-unavailable screen).
 */
@Composable
internal fun showArticleScreen(
    articleStore: ArticleStore,
    linkProcessor: LinkProcessor,
    auth: Authorizer,
    articleId: Int,
    itemListener: ItemListener,
    canSubscribe: Boolean,
    isAuthConfigEnabled: Boolean,
) = ArticleScreen(
    viewModel = articleStore,
    router = linkProcessor,
    advBridgeRouter = auth,
    articleId = articleId,
    itemListener = itemListener,
    disablePtr = canSubscribe,
    disableBookMark = isAuthConfigEnabled,
)
