package app.settings2;

public abstract class StoreLinks {
    /**
     * Returns a fixed app-store listing address for this app.
     */
    public static final String playStoreUrl() {
        return "https://play.google.com/store/apps/details?id=com.example.app";
    }
}
