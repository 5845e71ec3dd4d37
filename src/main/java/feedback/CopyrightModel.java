package feedback;

import feedback.shared.sdk.api.network.entities.Copyright;

import image.RemoteImage;

public final class CopyrightModel implements CopyrightInfo {

    public final Copyright copyright;

    public CopyrightModel(Copyright copyright) {
        this.copyright = copyright;
    }

    /**
     * Returns null when the entity or its image URL is null. Otherwise it wraps the URL in a new
     * RemoteImage on each call.
     */
    @Override
    public final RemoteImage image() {
        String imageUrl;
        Copyright copyright = this.copyright;
        RemoteImage image = null;
        if (copyright != null) {
            imageUrl = copyright.getImageUrl();
        } else {
            imageUrl = null;
        }
        if (imageUrl != null) {
            image = new RemoteImage(imageUrl, 12, false);
        }
        return image;
    }

    /**
     * A missing entity counts as not shown.
     */
    @Override
    public final boolean shown() {
        boolean isShow;
        Copyright copyright = this.copyright;
        if (copyright != null) {
            isShow = copyright.isShow();
        } else {
            isShow = false;
        }
        return isShow;
    }

    /**
     * Null when the entity is absent or has no href.
     */
    @Override
    public final String href() {
        String href = null;
        Copyright copyright = this.copyright;
        if (copyright != null) {
            href = copyright.getHref();
        }
        return href;
    }

}
