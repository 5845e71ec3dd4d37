package app.article.ui;

import androidx.compose.runtime.MutableState;
import app.saveable.SaveableScope;

import kotlin.jvm.functions.Function2;

public final class BiFunctionSwitch implements Function2 {
    public final int kind;

    public BiFunctionSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input, Object other) {
        int kind = this.kind;
        // input is cast before the switch, so a non-SaveableScope fails for every kind. other must
        // be a ClipPlayerState for kind 0, a MutableState otherwise.
        SaveableScope saveableScope = (SaveableScope) input;
        switch (kind) {
            case 0:
                return ClipItemKt.saveState(saveableScope, (ClipPlayerState) other);
            default:
                return ClipItemKt.saveVolume(saveableScope, (MutableState) other);
        }
    }
}
