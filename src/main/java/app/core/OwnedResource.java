/*
 * ResourceSlot subtype that adds nothing beyond the resource and index it stores.
 */
package app.core;

public final class OwnedResource extends ResourceSlot {
    public OwnedResource(Resource resource, int index) {
        super(resource, index);
    }
}
