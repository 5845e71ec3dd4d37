package ui.switchcontrol;

public abstract class LayoutDirectionSwitchMap {
    public static final int[] $SwitchMap$w3$m;

    static {
        // The array is sized to the enum's constant count, so every ordinal is a valid index. A
        // missing constant leaves its entry 0.
        int[] map = new int[w3.m.values().length];
        try {
            // Reading the constant throws NoSuchFieldError when it is missing at runtime
            w3.m ltr = w3.m.Ltr;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$w3$m = map;
    }
}
