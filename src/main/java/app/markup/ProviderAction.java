/*
 * Turns a video analytics holder and a video identifier into a one-argument callback. The callback
 * receives a disposable effect scope and builds the embed's dispose or release effect from it.
 */
package app.markup;

import app.core.DisposableEffectScope;
import app.video.VideoAnalyticsHolder;
import app.video.VideoIdentifier;
import kotlin.jvm.functions.Function1;

public final class ProviderAction implements Function1 {

    /**
     * 0 builds the dispose effect; any other value builds the release effect, from the same
     * provider and source.
     */
    public final int kind;
    public final VideoAnalyticsHolder provider;
    public final VideoIdentifier source;

    public ProviderAction(VideoAnalyticsHolder provider, VideoIdentifier source, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.source = source;
    }

    @Override
    public Object invoke(Object scope) {
        switch (kind) {
            case 0 -> {
                return EmbedEvmeVioViewKt.createEmbedDisposeEffect(this.provider, this.source, (DisposableEffectScope) scope);
            }
            default -> {
                return EmbedEvmeVioViewKt.createEmbedReleaseEffect(this.provider, this.source, (DisposableEffectScope) scope);
            }
        }
    }
}
