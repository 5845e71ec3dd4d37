package app.analytics2;

public interface UgcTracker {
    public static final EmptyHolder emptyHolder = EmptyHolder.instance;

    void sendUgc(int position, boolean visible, String category, String title, String id);

    // Fills in default arguments for the bits set in mask.
    static void sendUgc_default(UgcTracker ugcTracker, int position, boolean visible, String category, String title, String id, int mask, Object unused) {
        if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ugcSend");
        }
        // Omitted category becomes an empty string, but omitted title and id become null; bits 4,
        // 8 and 16 select them.
        ugcTracker.sendUgc(position,
                visible,
                (mask & 4) != 0 ? "" : category,
                (mask & 8) != 0 ? null : title,
                (mask & 16) != 0 ? null : id);
    }

    /**
     * Single instance built once under a private constructor, exposed as emptyHolder.
     */
    public static final class EmptyHolder {
        static final EmptyHolder instance;

        static {
            instance = new EmptyHolder();
        }

        private EmptyHolder() {}
    }
}
