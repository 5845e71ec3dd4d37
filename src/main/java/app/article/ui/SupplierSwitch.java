/*
 * Zero-argument accessor over a captured ClipPlayerState. Kinds 0 to 3 call ClipItemKt helpers,
 * kind 4 calls getBestUrl and any other kind calls getPlaybackSource; each returns that call's
 * result as an Object.
 */
package app.article.ui;

import kotlin.jvm.functions.Function0;

public final class SupplierSwitch implements Function0 {
    public final int kind;
    public final ClipPlayerState source;

    public SupplierSwitch(ClipPlayerState source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Out-of-range kinds, including negative ones, fall through to getPlaybackSource.
        switch (kind) {
            case 0:
                return ClipItemKt.isControlsShown(source);
            case 1:
                return ClipItemKt.toggleFlag(source);
            case 2:
                return ClipItemKt.getTrack(source);
            case 3:
                return ClipItemKt.getPlayer(source);
            case 4:
                return ClipPlayerState.getBestUrl(source);
            default:
                return ClipPlayerState.getPlaybackSource(source);
        }
    }
}
