package markup

import gallery.GalleryImage

/**
 * Translates a [MarkupGalleryImage] into a [GalleryImage].
 */
fun MarkupGalleryImage.toCaptionModel(): GalleryImage =
    GalleryImage(
        url = src,
        alt = alt,
        caption = captionBig.let { document ->
            if (document == null) "" else document.joinCaptionText()
        },
    )
