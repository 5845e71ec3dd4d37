// Stand-in for the stories SDK (com.galvevo), which no registry here serves: no stories or in-app messages ever load.
package com.galvevo.sdk.stories.outercallbacks.common.reader;

/** A story of a loaded list. No instance is ever made here, since no stories load. */
public final class StoryData {
    public final int id;
    public final String title;

    public StoryData(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
