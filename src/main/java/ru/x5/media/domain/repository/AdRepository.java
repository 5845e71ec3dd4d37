package ru.x5.media.domain.repository;

import kotlin.coroutines.Continuation;

import ru.x5.media.domain.model.AdRequest;
import ru.x5.media.domain.model.AdResponse;
import ru.x5.media.internal.SdkResult;

/**
 * Repository interface for ad-related operations.
 */
public interface AdRepository {

    /**
     * Requests an ad for the given request.
     */
    Object requestAd(AdRequest request, Continuation<? super SdkResult<AdResponse>> $completion);
}
