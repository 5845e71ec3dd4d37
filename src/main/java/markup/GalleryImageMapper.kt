package markup

import gallery.GalleryImage

/**
 * Translates a [MarkupGalleryImage] into a [GalleryImage].
 */
fun MarkupGalleryImage.toCaptionModel(): GalleryImage =
    GalleryImage(
        src = src,
        alt = alt,
        captionBig = captionBig.let { document ->
            if (document == null) "" else document.joinCaptionText()
        },
    )
