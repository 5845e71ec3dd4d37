/*
 * Captures video analytics, a video identifier and a content function, and when invoked with an
 * EffectScope hands all four to one of two effect registrations chosen by kind, returning that
 * call's result.
 */
package app.videocover;

import app.compose.ui.VideoHeader;

import app.core.EffectScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import app.video.VideoAnalyticsHolder;

import app.video.VideoIdentifier;

public final class SwitchedFunction1 implements Function1 {
    // Selects which target the invocation forwards the captured values to.
    public final int kind;
    public final VideoAnalyticsHolder analyticsHolder;
    public final VideoIdentifier videoId;
    public final Function2 content;

    public SwitchedFunction1(VideoAnalyticsHolder analyticsHolder, VideoIdentifier videoId, Function2 content, int kind) {
        this.kind = kind;
        this.analyticsHolder = analyticsHolder;
        this.videoId = videoId;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return VideoCoverViewKt.launchVideoCoverEffect(this.analyticsHolder, this.videoId, this.content, (EffectScope) arg);
            default:
                return VideoHeader.registerEffect(this.analyticsHolder, this.videoId, this.content, (EffectScope) arg);
        }
    }
}
