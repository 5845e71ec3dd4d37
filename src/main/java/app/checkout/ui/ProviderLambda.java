/*
 * Bundles thirty no-argument providers into one Function0 class; variant chooses which static call
 * each invoke makes. Targets range from composable defaults and state factories to serializer
 * factories on store model types. invoke returns whatever the target returns and keeps no result
 * between calls, and cases 3 and 4 return fixed values instead of calling out.
 */
package app.checkout.ui;

import app.compose2.ProfileSettingsScreen;
import app.compose2.SearchSection;

import app.coroutines7.Unit;

import kotlin.jvm.functions.Function0;

import app.markup.EmbedEvmeVioViewKt;
import app.markup.MaterialDescriptionKt;

import app.nav.ZoomableImageViewKt;
import app.nav.ZoomableImageViewKt2;

import app.pixels.PixelDefaults;

import app.ui.picker.ItemCardKt;

import food.rounding.Defaults;

import ru.x5.feature_materials.markup.ui.MarkupEmbedViewKt;

import ru.x5.network.store.models.StoreProductsTilesDTO;
import ru.x5.network.store.models.SubCategoryDTO;

import store.models.Addresses;
import store.models.CartDto;
import store.models.CartItemDTO;
import store.models.OrderItem;
import store.models.ProductCardDTO;

public final class ProviderLambda implements Function0 {
    // Selects the provider this lambda forwards to.
    public final int variant;

    /**
     * Only the variant is captured, since these providers take no other input.
     */
    public ProviderLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return QuantityViews.drawFilledButton();
            case 1:
                return EncryptedPasswordStore.defaultValue();
            case 2:
                return IngredientsBlock.defaultValue();
            // Reads PixelDefaults.defaultSize into a local and then returns Boolean.TRUE; case 4
            // does the same but returns Unit.INSTANCE.
            case 3: {
                float defaultSize = PixelDefaults.defaultSize;
                return Boolean.TRUE;
            }
            case 4: {
                float defaultSize = PixelDefaults.defaultSize;
                return Unit.INSTANCE;
            }
            case 5:
                return ZoomableImageViewKt2.navigateBack();
            // Variants 6–8 call the three state factories of the zoomable image view, named for
            // scale, offset and size.
            case 6:
                return ZoomableImageViewKt.createScaleState();
            case 7:
                return ZoomableImageViewKt.createOffsetState();
            case 8:
                return ZoomableImageViewKt.createSizeState();
            case 9:
                return Defaults.createDefault();
            case 10:
                // Variants 10–13 call four state factories from one embed view, and variants 14
                // and 15 call two from another.
                return EmbedEvmeVioViewKt.rememberIntState();
            case 11:
                return EmbedEvmeVioViewKt.rememberSizeState();
            case 12:
                return EmbedEvmeVioViewKt.rememberWidthState();
            case 13:
                return EmbedEvmeVioViewKt.rememberHeightState();
            case 14:
                return MarkupEmbedViewKt.createHeightState();
            case 15:
                return MarkupEmbedViewKt.createLoadingState();
            case 16:
                return MaterialDescriptionKt.measuringState();
            case 17:
                return SearchSection.noOpSection();
            case 18:
                return ProfileSettingsScreen.previewDefault();
            case 19:
                return ProfileSettingsScreen.previewAlternate();
            case 20:
                return ItemCardKt.emptyAction();
            case 21:
                // Variants 21–28 and the default return serializer factories from store model
                // types; the default covers 29 and any unlisted value.
                return Addresses.createSerializer();
            case 22:
                return CartDto.createSerializer();
            case 23:
                return CartItemDTO.createSerializer();
            case 24:
                return OrderItem.monthSerializer();
            case 25:
                return OrderItem.monthAbbreviationsSerializer();
            case 26:
                return ProductCardDTO.nutrientsSerializer();
            case 27:
                return ProductCardDTO.commonInformationSerializer();
            case 28:
                return StoreProductsTilesDTO.itemsSerializer();
            default:
                return SubCategoryDTO.productsSerializer();
        }
    }
}
