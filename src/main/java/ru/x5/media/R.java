package ru.x5.media;

public final class R {
    public static final class drawable {
        public static int more = 2131231325;
    }
}
