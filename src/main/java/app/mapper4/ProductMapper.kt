package app.mapper4

import app.article.model.ProductMaterial
import app.mapper.NodeBlockMapper
import content.models.Product

object ProductMapper : (Product, String?) -> ProductMaterial {
    /**
     * Author is always null and breadcrumbs always empty. A missing cover gives a null coverPath.
     * The product's title becomes mainTitle.
     */
    fun mapProduct(product: Product, host: String?): ProductMaterial {
        return ProductMaterial(
            id = product.id,
            author = null,
            mainTitle = product.title,
            subtitle = NodeBlockMapper.mapBlocks(product.subtitle, product.contentImages, host),
            coverPath = product.cover?.imagePath,
            urlPart = product.urlPart,
            isMarketing = product.isMarketing == true,
            breadcrumbs = emptyList()
        )
    }

    override fun invoke(product: Product, host: String?): ProductMaterial = mapProduct(product, host)
}
