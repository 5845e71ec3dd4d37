/*
 * Zero-argument function over two captured objects whose types depend on kind. Kind 0 reads a
 * Function1 and a ClipPlayerState for onClipClickValue, kind 1 reads a MutableState and a
 * PlayerSnapshot for setPlayerSnapshotValue, and any other kind reads a VideoPlayerHolder and a
 * Function1 for dispatchRetry.
 */
package app.article.ui;

import androidx.compose.runtime.MutableState;
import app.player.PlayerSnapshot;
import app.player2.VideoPlayerHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SupplierCapture implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * General constructor. The caller must match first and second to the casts of the chosen kind,
     * and those casts are checked only when invoke runs.
     */
    public SupplierCapture(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Builds the retry action (kind 2).
    public SupplierCapture(VideoPlayerHolder second, Function1 first) {
        // dispatchRetry expects second as VideoPlayerHolder and first as Function1, the
        // reverse of this constructor's parameter order.
        kind = 2;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ClipItemKt.onClipClickValue((Function1) first, (ClipPlayerState) second);
            case 1:
                return ClipItemKt.setPlayerSnapshotValue((MutableState) first, (PlayerSnapshot) second);
            default:
                return ClipsViewKt.dispatchRetry((VideoPlayerHolder) second, (Function1) first);
        }
    }
}
