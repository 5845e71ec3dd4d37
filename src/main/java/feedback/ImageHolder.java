/*
 * Holds a single FeedbackImage, set once at construction.
 */
package feedback;

public final class ImageHolder {

    public final FeedbackImage image;

    public ImageHolder(FeedbackImage image) {
        this.image = image;
    }

}
