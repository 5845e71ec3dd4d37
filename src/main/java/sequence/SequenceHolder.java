/*
 * Builds an iterator chosen by kind and casts source and extra only when iterator runs, so a wrong
 * type surfaces then as a ClassCastException. Kind 0 wraps a ProductItem over source in an Author
 * with extra. Kind 1 returns an AddProductButton over this holder. Kinds other than 0, 1 and 2
 * fall back to a ProductItem over this holder.
 */
package sequence;

import com.vk.push.core.deviceid.contentprovider.DeviceIdRemoteDataSource$getDeviceId_IoAF18A$lambda$2$$inlined$sortedBy$1;

import app.ui.core.a3_2;

import java.util.Iterator;

import yo.w_2;

public final class SequenceHolder implements SequenceSource {

    public final int kind;
    public final Object source;
    public final Object extra;

    public SequenceHolder(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final Iterator iterator() {
        switch(kind) {
        case 0:   {
            HolderStateSource source = (HolderStateSource) this.source;
            a3_2 extra = (a3_2) this.extra;
            ProductItem ProductItem = new ProductItem(source);
            return new Author(ProductItem, extra);
        }
        case 2:
          {
            HolderStateSource stateSource = (HolderStateSource) this.source;
            DeviceIdRemoteDataSource$getDeviceId_IoAF18A$lambda$2$$inlined$sortedBy$1 comparator =
                    (DeviceIdRemoteDataSource$getDeviceId_IoAF18A$lambda$2$$inlined$sortedBy$1) this.extra;
            // Kind 2 drains the whole source into a list before w_2.c0 gets it, so each iterator
            // call repeats the full pass and an endless source never returns.
            java.util.ArrayList ArrayList = new java.util.ArrayList();
            ProductItem ProductItem = new ProductItem(stateSource);
            while (ProductItem.hasNext()) {
                ArrayList.add(ProductItem.next());
            }
            w_2.c0(comparator, ArrayList);
            return ArrayList.iterator();
          }
        case 1:
          return new AddProductButton(this);
        }
        return new ProductItem(this);
    }
}
