/*
 * Converts a content breadcrumb to the edge model. The name is breadcrumbTitle, or title when that
 * is null.
 */
package app.converter

import content.models.Breadcrumb

object BreadcrumbMapper : (Breadcrumb) -> app.edge.Breadcrumb {
    override fun invoke(breadcrumb: Breadcrumb): app.edge.Breadcrumb {
        return app.edge.Breadcrumb(
            id = breadcrumb.id,
            url = breadcrumb.urlPart,
            name = breadcrumb.breadcrumbTitle ?: breadcrumb.title,
        )
    }
}
