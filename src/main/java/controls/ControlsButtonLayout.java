package controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class ControlsButtonLayout extends FrameLayout {
    /**
     * Null until setButtonClickListener is called. The constructor passes all four view arguments
     * straight to FrameLayout.
     */
    public mp.a_2 buttonClickListener;

    public final mp.a_2 getButtonClickListener() {
        return this.buttonClickListener;
    }

    public final void setButtonClickListener(mp.a_2 clickCallback) {
        this.buttonClickListener = clickCallback;
    }

    public ControlsButtonLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
