/*
 * A FrameLayout that stores one optional no-argument click callback, exposed through a getter and
 * setter; the class itself only holds the callback.
 */
package controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class ControlsButtonLayout extends FrameLayout {
    /**
     * Null until set; each call to the setter replaces the previous callback.
     */
    public kotlin.jvm.functions.Function0 buttonClickListener;

    public final kotlin.jvm.functions.Function0 getButtonClickListener() {
        return this.buttonClickListener;
    }

    public final void setButtonClickListener(kotlin.jvm.functions.Function0 clickCallback) {
        this.buttonClickListener = clickCallback;
    }

    public ControlsButtonLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
