package ru.x5.media.data.datasource.remote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.x5.media.data.datasource.local.AdPixels;
import ru.x5.media.data.pixel.PixelTask;
import ru.x5.media.internal.SdkResult;

/**
 * Sends a pixel task or a set of verification pixels. Each result is wrapped in SdkResult.
 */
public interface PixelRemoteDataSource {
    Object send(PixelTask pixelTask, Continuation<? super SdkResult<Unit>> continuation);

    Object sendVerificationPixels(AdPixels.VerificationPixels verificationPixels, Continuation<? super SdkResult<Unit>> continuation);
}
