// Stand-in for the stories SDK (com.galvevo), which no registry here serves: no stories or in-app messages ever load.
package com.galvevo.sdk;

import com.galvevo.sdk.stories.ui.views.IStoriesListItem;

/** How a stories list looks: the item view the app supplies and the margin between items. */
public class AppearanceManager {
    private IStoriesListItem listItemInterface;
    private int listItemMargin;

    public AppearanceManager csListItemInterface(IStoriesListItem listItem) {
        listItemInterface = listItem;
        return this;
    }

    public AppearanceManager csListItemMargin(int margin) {
        listItemMargin = margin;
        return this;
    }

    public IStoriesListItem csListItemInterface() {
        return listItemInterface;
    }

    public int csListItemMargin() {
        return listItemMargin;
    }
}
