/*
 * Declares the closed set of read-more entry kinds: three classes carrying ids, positions or type
 * strings, plus two singleton objects for placeholder and error slots.
 */
package app.readmore

import app.article.ContentType

sealed interface ReadMoreMaterial {

    class TypeMaterial(val position: Int, val type: String) : ReadMoreMaterial

    class ContentMaterial(
        val id: Int,
        val position: Int,
        val materialType: String,
    ) : ReadMoreMaterial

    class TypeModelMaterial(val materialTypeModel: ContentType, val id: Int, val position: Int) : ReadMoreMaterial

    object PlaceholderMaterial : ReadMoreMaterial

    object ErrorMaterial : ReadMoreMaterial
}
