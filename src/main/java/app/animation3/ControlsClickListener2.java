/*
 * Click listener keyed by kind; any kind other than 0 passes the clicked view to
 * AdUiKt.handleClick.
 */
package app.animation3;

import android.view.View;

import one.video.controls20.SimpleControlsView;

import ru.x5.media.presentation.utils.AdUiKt;

public final class ControlsClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction; onClick only tells 0 apart from every other value.
     */
    public final int kind;

    public ControlsClickListener2(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = SimpleControlsView.f0;
                throw null;
            default:
                AdUiKt.handleClick(view);
                return;
        }
    }
}
