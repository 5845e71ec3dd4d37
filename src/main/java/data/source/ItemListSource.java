/*
 * Contract that turns a page state and an optional id list into a new page state through a
 * Continuation. A static helper emulates a Kotlin default argument for the list.
 */
package data.source;

import app.article.model.Material;
import kotlin.coroutines.Continuation;
import app.network4.PageState;

import java.util.List;

public interface ItemListSource {
    static Object invoke$default(ItemListSource itemListSource, PageState pageState, List list, Continuation continuation, int mask, Object obj) {
        if (obj != null) {
            // A non-null last argument is rejected with UnsupportedOperationException.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
        }
        // The 2 bit of mask marks ids as omitted and nulls the list: mask 2 drops the caller's
        // list, mask 0 keeps it.
        if ((mask & 2) != 0) {
            list = null;
        }
        return itemListSource.invoke(pageState, list, continuation);
    }

    Object invoke(PageState<Material> pageState, List<String> ids, Continuation<? super PageState<Material>> continuation);
}
