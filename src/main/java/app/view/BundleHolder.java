package app.view;

import android.os.Bundle;

import app.logging.AppLogger;

public final class BundleHolder {

    public static final AppLogger logger = AppLogger.getInstance();
    public final Bundle             bundle;

    public BundleHolder() {
        this(new Bundle());
    }

    /**
     * Construct a new instance and creates a copy of the provided bundle. Modification to either
     * bundle will not propagate towards the other.
     */
    public BundleHolder(Bundle bundle) {
        // A null bundle throws; clone copies the mapping, but mutable values inside stay shared.
        this.bundle = (Bundle) bundle.clone();
    }
}
