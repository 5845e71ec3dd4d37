// Stand-in for the stories SDK (com.galvevo), which no registry here serves: no stories or in-app messages ever load.
package com.galvevo.sdk.stories.ui.views;

import android.view.View;

/** The app's own look of a stories list item. */
public interface IStoriesListItem {
    View getView();

    View getVideoView();

    void setId(View view, int id);

    void setTitle(View view, String title, int titleColor);

    void setImage(View view, String imageUrl, int backgroundColor);

    void setHasAudio(View view, boolean hasAudio);

    void setVideo(View view, String videoUrl);

    void setOpened(View view, boolean opened);
}
