package app.article.ui;

import androidx.compose.runtime.MutableState;
import app.player.PlayerSnapshot;
import app.player2.VideoPlayerHolder;

import functions.ClickCallback;
import functions.UnaryFunction;

public final class SupplierCapture implements ClickCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second are untyped, so their runtime types must match what invoke casts for the
     * given kind.
     */
    public SupplierCapture(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Builds the retry action (kind 2).
    public SupplierCapture(VideoPlayerHolder second, UnaryFunction first) {
        // dispatchRetry expects second as VideoPlayerHolder and first as UnaryFunction, the
        // reverse of this constructor's parameter order.
        kind = 2;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ClipItemKt.onClipClickValue((UnaryFunction) first, (ClipPlayerState) second);
            case 1:
                return ClipItemKt.setPlayerSnapshotValue((MutableState) first, (PlayerSnapshot) second);
            default:
                return ClipsViewKt.dispatchRetry((VideoPlayerHolder) second, (UnaryFunction) first);
        }
    }
}
