/*
 * Holds the TaggedHolder that FeedbackComponent exposes through closeLocal.
 */
package feedback;

import app.layout.TaggedHolder;

public final class UploadHolder {

    public final TaggedHolder uploader;

    public UploadHolder(TaggedHolder uploader) {
        this.uploader = uploader;
    }

}
