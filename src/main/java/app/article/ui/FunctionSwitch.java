package app.article.ui;

import app.clip.Clip;
import app.coroutines7.ConditionPair;
import androidx.compose.runtime.MutableState;
import app.player.PlayerSnapshot;

import gestures.TapEvent;

import kotlin.jvm.functions.Function1;

public final class FunctionSwitch implements Function1 {
    public final int kind;
    public final Object captured;

    public FunctionSwitch(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object input) {
        // captured and input types are fixed by kind: ClipPlayerState and PlayerSnapshot for 0,
        // Clip and ConditionPair for 1, MutableState and TapEvent otherwise.
        switch (kind) {
            case 0:
                return PlayerStateCollector.collect((ClipPlayerState) captured, (PlayerSnapshot) input);
            case 1:
                return ClipItemKt.restoreState((Clip) captured, (ConditionPair) input);
            default:
                return ClipItemKt.markTapped2((MutableState) captured, (TapEvent) input);
        }
    }
}
