package app.mapper4

import app.article.model.ProductMaterial
import app.mapper.NodeBlockMapper
import content.models.Product

object ProductMapper : (Product, String?) -> ProductMaterial {
    /**
     * Author is always null and breadcrumbs always empty. A missing cover gives a null coverUrl.
     * The product's title becomes title.
     */
    fun mapProduct(product: Product, host: String?): ProductMaterial {
        return ProductMaterial(
            id = product.id,
            author = null,
            title = product.title,
            subtitle = NodeBlockMapper.map(product.subtitle, product.contentImages, host),
            coverUrl = product.cover?.imagePath,
            urlPart = product.urlPart,
            isMarketing = product.isMarketing == true,
            breadcrumbs = emptyList()
        )
    }

    override fun invoke(product: Product, host: String?): ProductMaterial = mapProduct(product, host)
}
