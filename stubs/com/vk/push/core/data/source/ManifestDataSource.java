// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.data.source;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the meta-data the app declares in its manifest. */
public final class ManifestDataSource {
    private final PackageManager packageManager;
    private final String packageName;

    public ManifestDataSource(PackageManager packageManager, String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    /** The application's meta-data; empty when it has none or the package cannot be read. */
    private Bundle getMetaDataBundle() {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static Bundle access$getMetaDataBundle(ManifestDataSource source) {
        return source.getMetaDataBundle();
    }
}
