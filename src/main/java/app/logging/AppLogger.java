package app.logging;

/**
 * The app's shared logger; one instance per process, reached through {@link #getInstance()}.
 */
public final class AppLogger {

    private static volatile AppLogger instance;

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }
}
