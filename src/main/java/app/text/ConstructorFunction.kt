/*
 * Exposes the no-argument ArticleItem constructor as a function reference that builds a new
 * ArticleItem on each call.
 */
package app.text

import kotlin.jvm.internal.FunctionReferenceImpl

internal object ConstructorFunction : FunctionReferenceImpl(
    0,
    ArticleItem::class.java,
    "<init>",
    "<init>()V",
    0
), () -> ArticleItem {
    override fun invoke(): ArticleItem {
        return ArticleItem()
    }
}
