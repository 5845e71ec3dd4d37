/*
 * Defers a call to z70_2.a on the stored resource until a is invoked.
 */
package app.callbacks2;

import yads.et_2;
import yads.i41;
import yads.z70_2;

public final class ResourceReleaser implements et_2 {
    public final i41 resource;

    public ResourceReleaser(i41 resource) {
        this.resource = resource;
    }

    public final void a() {
        z70_2.a(resource);
    }
}
