/*
 * Returns one value per kind, fixed at construction, from a mixed set of sources: model
 * serializers, no-op or default UI content, a cache, share-app intent data, ServiceLocator
 * factories and values read from static fields. invoke switches on kind; kinds 0 through 28 each
 * have their own branch, and any other value returns ButtonKt.placeholder(). No result is stored
 * between calls, so each invoke runs the selected accessor or factory again.
 */
package content.models;

import app.comments4.Children;
import app.comments4.CommentContent;
import app.materials.ui.BlockedPluginKt;
import app.materials.ui.MaterialCardKt;
import app.order.OrderDto;
import app.recipe.VelmeZaBody;
import app.recipe.VelmeZaDTO;
import app.recipe.VelmeZaProductDTO;
import app.settings.TableFactory;
import app.ui.button.LoadingButtonComponents;

import alertdialog.AlertDialogComposables;

import app.core.e3_2;

import locals.Defaults;
import locals.Locals;
import locals.Settings;

import ru.x5.feature_profile.impl.ShareAppBroadcastReceiver;
import ru.x5.media.config.di.ServiceLocator;
import ru.x5.network.content.models.UgcRecipeTile;

import ui.button3.ButtonKt;

public final class LazyDependencyFactory implements kotlin.jvm.functions.Function0 {
    /** Selects which value {@link #invoke()} produces. */
    public final int kind;

    /**
     * kind is the only state; invoke reads it on every call, so one instance always yields values
     * from the same branch.
     */
    public LazyDependencyFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UgcIngredientsBlockDto.fieldSerializer();
            case 1:
                return UgcPromoCodeDTO.fieldSerializer();
            case 2:
                return UgcRecipe.kitchenTagIdsSerializer();
            case 3:
                return UgcRecipe.cookingSerializer();
            case 4:
                return UgcRecipe.impressionSerializer();
            case 5:
                return UgcRecipeTile.fieldSerializer();
            case 6:
                return OrderDto.goneItemsSerializer();
            case 7:
                return OrderDto.itemsSerializer();
            case 8:
                return OrderDto.recipesSerializer();
            case 9:
                return LoadingButtonComponents.noOpAction();
            case 10:
                return TableFactory.getCache();
            case 11:
                return BlockedPluginKt.BlockedPlugDefault();
            case 12:
                return MaterialCardKt.noOpWrapper();
            case 13:
                return ShareAppBroadcastReceiver.createShareAppIntent();
            case 14:
                return ShareAppBroadcastReceiver.createShareAppExtras();
            case 15:
                e3_2 compositionLocal = Locals.value;
                return Defaults.value;
            case 16:
                return Settings.value;
            case 17:
                // Cases 17 to 20 call a ServiceLocator factory on every invoke, so whether callers
                // share one dispatcher set, retry policy, Json or file system depends on those
                // factories, not on this class.
                return ServiceLocator.createCoroutineDispatchers();
            case 18:
                return ServiceLocator.createRetryPolicy();
            case 19:
                return ServiceLocator.createJson();
            case 20:
                return ServiceLocator.createFileSystem();
            case 21:
                return Children.fieldSerializer();
            case 22:
                return CommentContent.childrenSerializer();
            case 23:
                return VelmeZaBody.itemsSerializer();
            case 24:
                return VelmeZaDTO.productsSerializer();
            case 25:
                return VelmeZaProductDTO.getItemsSerializer();
            case 26:
                return qp.d_2.c.c(2147418112) + 65536;
            case 27:
                return AlertDialogComposables.noOpContent();
            case 28:
                return AlertDialogComposables.emptyContent();
            // Kind 29 and every value outside 0 to 28, negatives included, come here.
            default:
                return ButtonKt.placeholder();
        }
    }
}
