/*
 * Bundles four values into one immutable holder: a list of items, a Breadcrumb, a FridgeEvent and
 * a ContentResolver, each assigned once in the constructor and then read through public final
 * fields.
 */
package app.cache;

import android.content.ContentResolver;

import fridge.FridgeEvent;

import java.util.ArrayList;

public final class ResolverContext {
    public final Breadcrumb breadcrumb;
    public final FridgeEvent fridgeEvent;
    public final ContentResolver contentResolver;
    public final ArrayList items;

    /**
     * The list comes first in the argument order but is stored last. The constructor keeps the
     * given reference and does not copy it, so later changes to that list show through items.
     */
    public ResolverContext(ArrayList arrayList, Breadcrumb breadcrumb, FridgeEvent fridgeEvent, ContentResolver contentResolver) {
        this.breadcrumb = breadcrumb;
        this.fridgeEvent = fridgeEvent;
        this.contentResolver = contentResolver;
        this.items = arrayList;
    }
}
