package app.readmore

import app.api.ReadMoreApi
import app.article.ContentType
import content.models.ContentSourceInfo
import content.models.MaterialTilesList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import request.auth.AuthMode

/** "Read more" under a material: the request it sends and the source the answer came from. */
class ReadMoreInteractorImplTest {
    private val requests = mutableListOf<String>()
    private var response = MaterialTilesList()

    private val api = object : ReadMoreApi {
        override suspend fun getReadMoreMaterials(
            materialType: String, materialId: Int, contentSource: String, authMode: AuthMode,
        ): MaterialTilesList {
            requests += "$materialType/$materialId/$contentSource"
            return response
        }
    }

    @Test
    fun answerWithoutMaterialsOrSourceIsAnEmptyOriginalList() = runTest {
        val state = ReadMoreInteractorImpl(api).loadReadMoreMaterials(12, ContentType.ARTICLE, "ml")
        assertEquals(listOf("article/12/ml"), requests)
        assertTrue(state.materials.isEmpty())
        assertEquals("ml", state.requestedContentSource)
        assertEquals("original_foodru", state.responseContentSource)
        assertEquals(null, state.fallbackReason)

        // A source in the answer (e.g. a fallback from the model) is reported as it came.
        response = MaterialTilesList(contentSource = ContentSourceInfo("popular", "model_timeout"))
        val fallback = ReadMoreInteractorImpl(api).loadReadMoreMaterials(12, ContentType.RECIPE, "ml")
        assertEquals("popular" to "model_timeout", fallback.responseContentSource to fallback.fallbackReason)
    }
}
