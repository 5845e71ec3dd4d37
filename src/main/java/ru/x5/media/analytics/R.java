package ru.x5.media.analytics;

public final class R {

    public static final class id {
        public static int x5media_impression_tracker_tag = 2131362867;
    }
}
