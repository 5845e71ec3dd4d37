package material

/**
 * The news screen's data (NewsInteractorImpl): loads a news item with its favourite status, first
 * comments page and advertiser info, switches its favourite, and reloads a comments page.
 */
interface NewsInteractor {
    suspend fun loadNews(news: NewsState): NewsState

    /** Switches the favourite on the server; the result is the state with the server's answer. */
    suspend fun switchFavorite(news: NewsState): Result<NewsState>

    suspend fun refreshComments(news: NewsState, page: Int)
}
