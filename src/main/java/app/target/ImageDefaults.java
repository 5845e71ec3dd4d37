/*
 * Shared CollectionInfoWrapper constants, built once when the class loads: an empty list, a size
 * of 4096 by 4096 pixels, and the values false and true.
 */
package app.target;

import app.collections.EmptyList;
import app.events.CollectionInfoWrapper;
import app.image.size.Pixels;
import app.image.size.Size2;

public abstract class ImageDefaults {
    public static final CollectionInfoWrapper policyNone;
    public static final CollectionInfoWrapper sizeOption;
    public static final CollectionInfoWrapper falseOption;
    public static final CollectionInfoWrapper trueOption;

    static {
        policyNone = new CollectionInfoWrapper(EmptyList.INSTANCE);
        sizeOption = new CollectionInfoWrapper(new Size2(new Pixels(4096), new Pixels(4096)));
        falseOption = new CollectionInfoWrapper(false);
        trueOption = new CollectionInfoWrapper(true);
    }
}
