// Stand-in for the Yandex Mobile Ads SDK (its com.monetization.ads part), which no registry here serves: no ad ever loads.
package com.monetization.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import com.yandex.mobile.ads.nativeads.MediaView;

/** A media view whose content is fitted after each layout pass; it never holds ad media here. */
public class CustomizableMediaView extends MediaView {
    public CustomizableMediaView(Context context) {
        super(context);
    }

    public CustomizableMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called on each global layout of the view: with no ad media there is nothing to fit. */
    public static void b(CustomizableMediaView view) {
    }
}
