/*
 * Holds one ad's pixel references, its optional verification pixels and two optional timing
 * values. The secondary constructor takes plain URL strings and wraps each non-null one in a
 * PixelRef with 0 as its second argument, while null URLs stay null.
 */
package ru.x5.media.data.datasource.local

import ru.x5.media.domain.model.PixelRef

public class AdPixels(
    public val adId: String,
    public val clickUrl: PixelRef? = null,
    public val renderUrl: PixelRef? = null,
    public val nonViewableUrl: PixelRef? = null,
    public val viewableUrl: PixelRef? = null,
    public val verificationPixels: VerificationPixels? = null,
    public val requestTimestamp: Long? = null,
    public val receivedAtMs: Long? = null,
) {
    /**
     * Both constructors default every pixel to null, so a call with only adId is ambiguous unless
     * at least one URL argument fixes its type.
     */
    public constructor(
        adId: String,
        clickUrl: String? = null,
        renderUrl: String? = null,
        nonViewableUrl: String? = null,
        viewableUrl: String? = null,
        verificationPixels: VerificationPixels? = null,
        requestTimestamp: Long? = null,
        receivedAtMs: Long? = null,
    ) : this(
        adId = adId,
        clickUrl = clickUrl?.let { PixelRef(it, 0) },
        renderUrl = renderUrl?.let { PixelRef(it, 0) },
        nonViewableUrl = nonViewableUrl?.let { PixelRef(it, 0) },
        viewableUrl = viewableUrl?.let { PixelRef(it, 0) },
        verificationPixels = verificationPixels,
        requestTimestamp = requestTimestamp,
        receivedAtMs = receivedAtMs,
    )

    /**
     * Verification pixels are kept as plain strings, not wrapped in PixelRef.
     */
    public data class VerificationPixels(
        val verificationClickUrl: String? = null,
        val verificationViewableShowPixelUrl: String? = null,
    )
}
