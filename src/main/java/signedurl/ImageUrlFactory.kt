/*
 * Turns an image path and an optional proxy configuration into an ImageUrl in one of three forms:
 * the raw path, an unsigned CDN resize URL, or a signed proxy URL. For the signed form it creates
 * a SignedUrlBuilder, adds one resize option through applyBuilder and resizeTo, and puts https and
 * the configured domain in front of the builder's output. Any exception along the way yields an
 * empty, unsigned ImageUrl.
 */
package signedurl

import android.net.Uri
import devtools.DevToolsRepository
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.ext.getFullName
import org.koin.core.annotation.KoinInternalApi
import app.resize.ResizeMode
import app.resize.ResizeOption
import app.config2.ImageProxyConfig

object ImageUrlFactory {

    private var signingEnabled = true


    fun applyBuilder(block: SignedUrlBuilder.() -> Unit, builder: SignedUrlBuilder) {
        invokeBuilder(block, builder)
    }

    fun resizeTo(resizeMode: ResizeMode, width: Int, height: Int, builder: SignedUrlBuilder) {
        applyResizeMode(resizeMode, width, height, builder)
    }

    /**
     * Accepts only paths under pictures/, store/ or avatars/, ignoring one leading slash:
     * "/store/x.png" matches, while "storefront/x.png" and null do not.
     */
    private fun isPicturePath(path: String?): Boolean {
        if (path == null) return false
        val trimmedPath = path.removePrefix("/")

        return trimmedPath.startsWith("pictures/") ||
                trimmedPath.startsWith("store/") ||
                trimmedPath.startsWith("avatars/")
    }


    fun createImageUrl(
        path: String?,

        prefix: ImageProxyConfig?,

        width: Int,
        height: Int,
        resizeMode: ResizeMode = ResizeMode.AUTO
    ): ImageUrl = try {
        // Signing needs all four conditions: signing switched on, a picture path, a non-null
        // prefix and prefix.active. Otherwise the inner test returns the raw path for a
        // non-picture path, or for a picture path with no prefix while signing is on. A picture
        // path with an inactive prefix, or with signing off, goes to the CDN form.
        if (!signingEnabled || !isPicturePath(path) || prefix == null || !prefix.active) {
            if (!isPicturePath(path) || ((prefix == null || prefix.active) && signingEnabled)) {
                ImageUrl(
                    url = path?.run { Uri.parse(this) } ?: Uri.EMPTY,
                    isSignedUrl = false
                )
            } else {
                val cdnUrl = path?.run {
                    buildCdnUrl(this, width, height)
                }
                ImageUrl(
                    url = cdnUrl?.run { Uri.parse(this) } ?: Uri.EMPTY,
                    isSignedUrl = false
                )
            }
        } else {
            // path is non-null here because isPicturePath rejects null; the resize chosen from
            // resizeMode is the only option added to the builder.
            val signedUrl = path?.run {
                toSignedUrl(
                    path = this,
                    domain = prefix.domain,
                    keySignature = prefix.keySignature,
                    saltSignature = prefix.saltSignature,
                    s3Bucket = prefix.s3Bucket,
                    options = {
                        resizeTo(resizeMode, width, height, this)
                    }
                )
            }

            if (signedUrl != null) {
                ImageUrl(
                    url = Uri.parse(signedUrl),
                    isSignedUrl = true
                )
            } else {
                ImageUrl(Uri.EMPTY, false)
            }
        }
    } catch (e: Exception) {
        // Catches failures from Uri parsing and from signing alike, so these exceptions do not
        // reach callers.
        ImageUrl(Uri.EMPTY, false)
    }

    private fun applyResizeMode(resizeMode: ResizeMode, width: Int, height: Int, builder: SignedUrlBuilder) {
        val resizeOption: ResizeOption = when (resizeMode) {
            ResizeMode.FIT -> ResizeOption.FitResize(width, height)
            ResizeMode.FILL -> ResizeOption.FillResize(width, height)
            ResizeMode.AUTO -> ResizeOption.AutoResize(width, height)
        }

        builder.addResize(resizeOption)
    }

    private fun toSignedUrl(
        path: String,
        domain: String,
        keySignature: String,
        saltSignature: String,
        s3Bucket: String,
        options: SignedUrlBuilder.() -> Unit
    ): String = arrayOf(
        "https://",
        domain,
        SignedUrlBuilder.build(keySignature, saltSignature, path, s3Bucket) { applyBuilder(options, this) }
    ).joinToString("")

    private fun invokeBuilder(block: SignedUrlBuilder.() -> Unit, builder: SignedUrlBuilder) {
        block.invoke(builder)
    }

    /**
     * Построить URL для CDN изображения.
     *
     * @param path Путь к изображению.
     * @param width Ширина изображения.
     * @param height Высота изображения.
     * @return CDN URL изображения.
     */
    fun buildCdnUrl(path: String, width: Int, height: Int): String {
        // Looks up DevToolsRepository in Koin's root scope. A missing definition is only logged at
        // debug level, and the returned URL does not depend on the lookup.
        @OptIn(KoinInternalApi::class) val scope = GlobalContext.get().scopeRegistry.rootScope
        val kClass = DevToolsRepository::class
        val logger = scope.logger

        var instance: Any? = null
        try {
            instance = scope.get(kClass, null, null)
        } catch (e: NoBeanDefFoundException) {
            logger.debug(
                "* No instance found for type '" + kClass.getFullName() + "' on scope '" + scope + "'"
            )
        }

        val devToolsRepository = instance as DevToolsRepository?
        devToolsRepository?.value

        // Width 300, height 200 and path "avatars/u.jpg" give ".../fill/300/200/ce/0/plain/..."
        // ending in avatars/u.jpg. The path is appended unchanged, including any leading slash.
        val builder = StringBuilder("https://images.example/unsigned/fill/")
            .append(width).append("/").append(height).append("/ce/0/plain/s3://media/")
            .append(path)

        return builder.toString()
    }
}
