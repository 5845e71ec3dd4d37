/*
 * Bundles a work spec and an enabled flag with a ComponentName for SystemJobService, built once in
 * the constructor from the application context.
 */
package app.work.scheduler;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import ra.x_2;
import ra.z_2;

public final class SystemJobInfoConverter {
    public static final String TAG = x_2.f("SystemJobInfoConverter");
    public final ComponentName componentName;
    public final boolean enabled;
    public final z_2 workSpec;

    public SystemJobInfoConverter(Context context, z_2 workSpec, boolean enabled) {
        this.workSpec = workSpec;
        // Using the application context makes the component name independent of whichever context
        // the caller passes.
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.enabled = enabled;
    }
}
