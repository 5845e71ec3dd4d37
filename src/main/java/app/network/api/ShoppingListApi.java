package app.network.api;

import kotlin.coroutines.Continuation;

import request.auth.AuthMode;

import retrofit2.Retrofit;

import services.ServiceFactory;

import shopping.list.model.AddCustomProductToShoppingListRequest;
import shopping.list.model.CreateShoppingListResponse;
import shopping.list.model.OkShoppingList;
import shopping.list.model.ProductsShoppingList;
import shopping.list.model.RecipeShoppingProductsRequest;
import shopping.list.model.ShoppingCustomItem;
import shopping.list.model.ShoppingListMarkProduct;
import shopping.list.model.ShoppingListResponse;

import uw.a_2;
import uw.b_2;
import uw.f_2;
import uw.k_2;
import uw.n_2;
import uw.o_2;
import uw.s_2;
import uw.x_2;

/**
 * Every call is a suspending request: the Object result is either the response or the coroutine
 * suspension marker. List ids are String for delete, fetch-by-id, mark and unmark, but int for
 * item, add and edit calls.
 */
public interface ShoppingListApi {
    /**
     * Deleting a whole list uses the unversioned path; item operations use content/v2.
     */
    @b_2("content/shopping_lists/{shopping_list_id}")
    @k_2("Accept: application/json")
    Object deleteShoppingList(
            @x_2 AuthMode authMode,
            @s_2("shopping_list_id") String shoppingListId,
            Continuation<? super OkShoppingList> continuation
    );

    /**
     * Both ids are int here, and the path is the same one editCustomProduct uses.
     */
    @b_2("content/v2/shopping_lists/{shopping_list_id}/{item_id}")
    @k_2("Accept: application/json")
    Object deleteProduct(
            @x_2 AuthMode authMode,
            @s_2("shopping_list_id") int shoppingListId,
            @s_2("item_id") int itemId,
            Continuation<? super OkShoppingList> continuation
    );


    /**
     * Unlike most calls here, no "Accept: application/json" line is attached, and there is no
     * request body.
     */
    @o_2("content/shopping_lists")
    Object createShoppingList(
            @x_2 AuthMode authMode,
            Continuation<? super CreateShoppingListResponse> continuation
    );

    /**
     * Same path as createShoppingList, told apart only by its annotation.
     */
    @f_2("content/shopping_lists")
    @k_2("Accept: application/json")
    Object getShoppingList(
            @x_2 AuthMode authMode,
            Continuation<? super ShoppingListResponse> continuation
    );

    /**
     * No "Accept: application/json" line is attached here either. The id is a String, although add
     * and edit on the same path take an int.
     */
    @f_2("content/v2/shopping_lists/{shopping_list_id}")
    Object getProductsShoppingListById(
            @x_2 AuthMode authMode,
            @s_2("shopping_list_id") String shoppingListId,
            Continuation<? super ProductsShoppingList> continuation
    );

    /**
     * Same path and annotations as addProductsFromRecipe. Only the request type differs.
     */
    @o_2("content/v2/shopping_lists/{shopping_list_id}")
    @k_2("Accept: application/json")
    Object addCustomProducts(
            @x_2 AuthMode authMode,
            @a_2 AddCustomProductToShoppingListRequest request,
            @s_2("shopping_list_id") int shoppingListId,
            Continuation<? super OkShoppingList> continuation
    );

    @o_2("content/v2/shopping_lists/{shopping_list_id}")
    @k_2("Accept: application/json")
    Object addProductsFromRecipe(
            @x_2 AuthMode authMode,
            @a_2 RecipeShoppingProductsRequest request,
            @s_2("shopping_list_id") int shoppingListId,
            Continuation<? super OkShoppingList> continuation
    );

    /**
     * Targets a single item, so it needs both the list id and the item id.
     */
    @k_2("Accept: application/json")
    @n_2("content/v2/shopping_lists/{shopping_list_id}/{item_id}")
    Object editCustomProduct(
            @x_2 AuthMode authMode,
            @a_2 ShoppingCustomItem customItem,
            @s_2("shopping_list_id") int shoppingListId,
            @s_2("item_id") int itemId,
            Continuation<? super OkShoppingList> continuation
    );

    /**
     * Mirrors markProduct except for the actions/unmark path segment.
     */
    @o_2("content/v2/shopping_lists/{shopping_list_id}/actions/unmark")
    @k_2("Accept: application/json")
    Object unmarkProduct(
            @x_2 AuthMode authMode,
            @s_2("shopping_list_id") String shoppingListId,
            @a_2 ShoppingListMarkProduct request,
            Continuation<? super OkShoppingList> continuation
    );

    @o_2("content/v2/shopping_lists/{shopping_list_id}/actions/mark")
    @k_2("Accept: application/json")
    Object markProduct(
            @x_2 AuthMode authMode,
            @s_2("shopping_list_id") String listId,
            @a_2 ShoppingListMarkProduct request,
            Continuation<? super OkShoppingList> continuation
    );

    // Bit 0 of the mask selects the default auth mode.
    public static Object markProduct$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, String listId, ShoppingListMarkProduct request, Continuation continuation, int defaultsMask, Object superCall
    ) {
        // A non-null superCall always throws, so the default can only be applied on a direct call.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: markProduct");
        }
        // E.g. mask 1 sends ACCESS_TOKEN, while mask 0 keeps the caller's authMode, even a null
        // one. Other bits are ignored.
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.markProduct(authMode, listId, request, continuation);
    }

    /**
     * Same rule as markProduct$default: only bit 0 is read, and it swaps in ACCESS_TOKEN.
     */
    public static Object unmarkProduct$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, String shoppingListId, ShoppingListMarkProduct request, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unmarkProduct");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.unmarkProduct(authMode, shoppingListId, request, continuation);
    }

    public static Object addProductsFromRecipe$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, RecipeShoppingProductsRequest request, int shoppingListId, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addProductsFromRecipe");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.addProductsFromRecipe(authMode, request, shoppingListId, continuation);
    }

    public static Object addCustomProducts$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, AddCustomProductToShoppingListRequest request, int shoppingListId, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addCustomProducts");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.addCustomProducts(authMode, request, shoppingListId, continuation);
    }

    public static Object getProductsShoppingListById$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, String shoppingListId, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProductsShoppingListById");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.getProductsShoppingListById(authMode, shoppingListId, continuation);
    }

    public static Object getShoppingList$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShoppingList");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.getShoppingList(authMode, continuation);
    }

    public static Object createShoppingList$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createShoppingList");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.createShoppingList(authMode, continuation);
    }

    /**
     * Both int ids are forwarded unchanged. Only authMode can be defaulted.
     */
    public static Object deleteProduct$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, int shoppingListId, int itemId, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteProduct");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.deleteProduct(authMode, shoppingListId, itemId, continuation);
    }

    public static Object editCustomProduct$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, ShoppingCustomItem customItem, int shoppingListId, int itemId, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editCustomProduct");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.editCustomProduct(authMode, customItem, shoppingListId, itemId, continuation);
    }

    public static Object deleteShoppingList$default(
            ShoppingListApi shoppingListApi, AuthMode authMode, String shoppingListId, Continuation continuation, int defaultsMask, Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteShoppingList");
        }
        if ((defaultsMask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return shoppingListApi.deleteShoppingList(authMode, shoppingListId, continuation);
    }

    /**
     * The constructor is private, so INSTANCE is the only Factory. create passes retrofit and the
     * two label strings to ServiceFactory.createService as they are.
     */
    public static final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final ShoppingListApi create(Retrofit retrofit) {
            return (ShoppingListApi) ServiceFactory.createService(retrofit, "retrofit", ShoppingListApi.class, "create(...)");
        }
    }

    /**
     * Same object as Factory.INSTANCE.
     */
    public static final Factory FACTORY = Factory.INSTANCE;
}
