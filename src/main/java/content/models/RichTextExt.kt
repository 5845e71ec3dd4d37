package content.models

/**
 * Plain text as one markup text node (the form RecipeSerializer uses for a default subtitle).
 */
fun String.toRichText(): NetworkMarkup = NetworkMarkup(type = "text", version = 1, content = this)
