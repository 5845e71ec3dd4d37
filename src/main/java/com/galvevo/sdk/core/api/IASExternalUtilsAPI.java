/*
 * Interface for an external utilities service: initialisation, an animation-availability check and
 * access to an ArticleItem.
 */
package com.galvevo.sdk.core.api;

import app.utilities.ArticleItem;

public interface IASExternalUtilsAPI {
    void init();

    boolean hasLottieAnimation();

    ArticleItem getUtilsAPI();
}
