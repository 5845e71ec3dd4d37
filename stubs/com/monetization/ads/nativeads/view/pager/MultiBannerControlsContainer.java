// Stand-in for the Yandex Mobile Ads SDK (its com.monetization.ads part), which no registry here serves: no ad ever loads.
package com.monetization.ads.nativeads.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The controls row of a multi-banner pager; no banners are ever shown here. */
public class MultiBannerControlsContainer extends FrameLayout {
    public MultiBannerControlsContainer(Context context) {
        super(context);
    }

    public MultiBannerControlsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called when the pager lays out: with no banners there are no controls to place. */
    public static void b(MultiBannerControlsContainer container, View view, int left, int top, int right, int bottom,
                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
