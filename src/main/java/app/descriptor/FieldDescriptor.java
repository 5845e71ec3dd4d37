/*
 * Pairs a name with a property map and treats two descriptors as equal when both the names and the
 * maps are equal. Equal descriptors therefore also hash equally, so they can serve as map keys or
 * set members.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final Map properties;
    public final String name;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) obj;
        return this.name.equals(other.name) && this.properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // The hash is computed as properties + 31 × name, from the same two fields that equals
        // compares. A null name or null map throws NullPointerException here and in equals.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    /**
     * The result equals any other descriptor with the same name and an empty map.
     */
    public static FieldDescriptor named(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }
}
