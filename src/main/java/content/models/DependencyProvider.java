/*
 * Supplies one of several serializers, picked by an integer fixed at construction; invoke switches
 * on kind and returns what the matching model's static accessor gives. Kinds 0 through 28 each map
 * to one accessor, and any other value, negatives included, falls to the default and returns the
 * TagSearchList serializer. Because it is a no-argument Function0, a serializer is only fetched
 * when invoke is called.
 */
package content.models;

public final class DependencyProvider implements kotlin.jvm.functions.Function0 {
    /** Selects which serializer {@link #invoke()} produces. */
    public final int kind;

    /**
     * No range check is made here; an out-of-range kind shows up only as the default branch in
     * invoke, never as an error.
     */
    public DependencyProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached in this object; each call runs the accessor again, and whether the
        // same instance comes back is up to that accessor.
        switch (this.kind) {
            case 0:
                return MagazineList.magazinesSerializer();
            case 1:
                return MagazinePage.fieldSerializer();
            case 2:
                return MarketingInfoDTO.fieldSerializer();
            case 3:
                return MaterialTile.breadcrumbSerializer();
            case 4:
                return MaterialTile.ingredientsSerializer();
            case 5:
                return MaterialTiles.fieldSerializer();
            case 6:
                return MaterialTilesList.fieldSerializer();
            case 7:
                return MostPopularSearchList.materialsSerializer();
            case 8:
                return NetworkMarkup.childSerializer();
            case 9:
                return NetworkMarkup.fieldSerializer();
            case 10:
                return News.productsSerializer();
            case 11:
                return News.tagsSerializer();
            case 12:
                return News.contentImagesSerializer();
            case 13:
                return Product.childrenSerializer();
            case 14:
                return Product.tagsSerializer();
            case 15:
                return Product.contentImagesSerializer();
            case 16:
                return ProductTiles.fieldSerializer();
            case 17:
                return RandomRecipeDto.fieldSerializer();
            case 18:
                return RecipeTile.ingredientsSerializer();
            case 19:
                return RecipeTile.breadcrumbsSerializer();
            case 20:
                return RecipeTiles.fieldSerializer();
            case 21:
                return CategoryPage.fieldSerializer();
            case 22:
                return CategoryPage.CategoryTile.fieldSerializer();
            case 23:
                return SearchSuggestions.fieldSerializer();
            case 24:
                return TagCloudList.fieldSerializer();
            case 25:
                return TagPage.breadcrumbsSerializer();
            case 26:
                return TagPage.relatedMaterialsSerializer();
            case 27:
                return TagPage.childrenTagsSerializer();
            case 28:
                return TagPage.relatedTagsSerializer();
            // Kind 29 and every value outside 0 to 28 return this, so a mistyped kind gives
            // TagSearchList's serializer instead of failing.
            default:
                return TagSearchList.fieldSerializer();
        }
    }
}
