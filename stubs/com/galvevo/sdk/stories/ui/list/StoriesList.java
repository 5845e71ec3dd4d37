// Stand-in for the stories SDK (com.galvevo), which no registry here serves: no stories or in-app messages ever load.
package com.galvevo.sdk.stories.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.galvevo.sdk.AppearanceManager;
import com.galvevo.sdk.stories.outercallbacks.storieslist.ListCallback;

/** The stories row; here it stays empty and every load reports an error to the callback. */
public class StoriesList extends FrameLayout {
    private AppearanceManager appearanceManager;
    private ListCallback callback;
    private String cacheId;

    public StoriesList(Context context) {
        super(context);
    }

    public StoriesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppearanceManager(AppearanceManager appearanceManager) {
        this.appearanceManager = appearanceManager;
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void loadStories() {
        post(() -> {
            ListCallback listener = callback;
            if (listener != null) listener.loadError("The stories service is not available in this build");
        });
    }
}
