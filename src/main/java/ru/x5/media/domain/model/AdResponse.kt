package ru.x5.media.domain.model

internal data class AdResponse(
    val id: String?,
    val payload: List<PayloadItem>
) {
    data class PayloadItem(
        val orgInfo: String,
        val erid: String,
        val clickUrl: String,
        val imageUrl: String,
        val deliverPixelUrl: String,
        val renderPixelUrl: String,
        val nonViewableShowPixelUrl: String,
        val viewableShowPixelUrl: String,
        val verificationViewableShowPixelUrl: String,
        val clickPixelUrl: String,
        val verificationClickUrl: String,
        val externalId: String,
        val index: Int,
        val linkInfo: String
    ) {
        /**
         * Every field is listed by hand. A field added to the constructor is left out of this
         * string until it is added here too. index is the only value printed without quotes.
         */
        override fun toString(): String =
            "PayloadItem(orgInfo='$orgInfo', erid='$erid', clickUrl='$clickUrl', imageUrl='$imageUrl', " +
                "deliverPixelUrl='$deliverPixelUrl', renderPixelUrl='$renderPixelUrl', " +
                "nonViewableShowPixelUrl='$nonViewableShowPixelUrl', viewableShowPixelUrl='$viewableShowPixelUrl', " +
                "verificationViewableShowPixelUrl='$verificationViewableShowPixelUrl', clickPixelUrl='$clickPixelUrl', " +
                "verificationClickUrl='$verificationClickUrl', externalId='$externalId', index=$index, " +
                "linkInfo='$linkInfo')"
    }
}
