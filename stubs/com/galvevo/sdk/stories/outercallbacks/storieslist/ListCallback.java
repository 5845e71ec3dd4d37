// Stand-in for the stories SDK (com.galvevo), which no registry here serves: no stories or in-app messages ever load.
package com.galvevo.sdk.stories.outercallbacks.storieslist;

import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryData;
import java.util.List;

/** Told what happens to a stories list: loads, updates, failures and clicks. */
public interface ListCallback {
    void storiesLoaded(int streamType, String streamId, List<StoryData> storiesData);

    void storiesUpdated(int streamType, String streamId, List<StoryData> storiesData);

    void loadError(String message);

    void itemClick(StoryData storyData, int index);
}
