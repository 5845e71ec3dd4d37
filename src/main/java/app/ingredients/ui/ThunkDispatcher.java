/*
 * Routes a no-argument call to one of many unrelated targets chosen by callType at construction:
 * preview stubs, HTTP client pieces, serializers, rating defaults and small factories.
 * PromoCodeScreen uses index 0 as its default click; it reaches PromoCodeScreen.preview and
 * returns the unit value without doing anything else. Any index not listed falls through to
 * FieldInfo.lazyListSerializer.
 */
package app.ingredients.ui;

import app.analytics4.AnalyticsBody;
import app.analytics4.ChangeAddressData;
import app.analytics4.FieldInfo;
import app.content.AppNavGraph;
import app.content.UnderConstructionNavigation;
import app.rating.ui.RatingComponentsKt;
import app.videocover.VideoCoverViewKt;
import ru.x5.media.data.network.HttpClientFactory;
import shopping.list.model.AddCustomProductToShoppingListRequest;
import shopping.list.model.ProductsShoppingList;
import shopping.list.model.RecipeShoppingProductsRequest;
import shopping.list.model.ShoppingListMarkProduct;
import shopping.list.model.ShoppingListResponse;

// No-argument callback whose body is chosen by callType.
public final class ThunkDispatcher implements kotlin.jvm.functions.Function0 {
    public final int callType;

    public ThunkDispatcher(int callType) {
        this.callType = callType;
    }

    @Override
    public final Object invoke() {
        // Each invoke runs its case again, so factory cases such as 9 to 11 are called anew on
        // every invocation.
        return switch (this.callType) {
            case 0 -> PromoCodeScreen.preview();
            case 1 -> PromoCodeFilledKt.defaultResult();
            case 2 -> PromoCodeFilledKt.emptyResult();
            case 3 -> CookingStepUiKt.emptyAction();
            case 4 -> VideoCoverViewKt.stopVideoCoverPlayback();
            case 5 -> AppNavGraph.unitStubD();
            case 6 -> AppNavGraph.unitStubE();
            case 7 -> AppNavGraph.unitStubA();
            case 8 -> UnderConstructionNavigation.unitStubC();
            case 9 -> HttpClientFactory.createJson();
            case 10 -> HttpClientFactory.createLogger();
            case 11 -> HttpClientFactory.createClient();
            case 12 -> AddCustomProductToShoppingListRequest.lazySerializer();
            case 13 -> ProductsShoppingList.lazySerializer();
            case 14 -> RecipeShoppingProductsRequest.lazySerializer();
            case 15 -> ShoppingListMarkProduct.lazySerializer();
            case 16 -> ShoppingListResponse.lazySerializer();
            // Cases 17 and 18 construct a new object on every invoke, so a caller that needs one
            // shared instance must keep the result itself.
            case 17 -> new im.c_2();
            case 18 -> new w.s_2(50);
            case 19 -> {
                float starSize = im.e_2.a;
                long bgColor = e2.v_2.i;
                // A bgColor equal to 16 is used as is. Otherwise, e2.v_2.d of it is scaled by 0.7
                // and combined with bgColor through e2.v_2.b, and the result is wrapped in im.r_2.
                im.r_2 starBrush = new im.r_2(bgColor != 16 ? e2.v_2.b(e2.v_2.d(bgColor) * 0.7f, bgColor) : bgColor);
                float maxRating = im.e_2.a;
                // The result takes bgColor, the derived brush, im.e_2.a and 16, in that order.
                yield new im.p_2(bgColor, starBrush, maxRating, 16);
            }
            case 20 -> RatingComponentsKt.RatingEmptyPreview();
            case 21 -> RatingComponentsKt.RatingEmpty();
            case 22 -> AnalyticsBody.categorySerializer();
            case 23 -> AnalyticsBody.actionSerializer();
            case 24 -> AnalyticsBody.searchParamsSerializer();
            case 25 -> AnalyticsBody.stringListSerializer();
            case 26 -> AnalyticsBody.productsSerializer();
            case 27 -> ChangeAddressData.lazySerializer();
            case 28 -> FieldInfo.lazySerializer();
            default -> FieldInfo.lazyListSerializer();
        };
    }
}
