/*
 * Value class wrapping one int axis code. Equality compares that int, hashCode returns it, and
 * toString prints it under a longer descriptive name.
 */
package pointer;

public final class IndirectPointerAxis {

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof IndirectPointerAxis) {
            IndirectPointerAxis axis = (IndirectPointerAxis) other;
            // Two axes built from the same int are equal and also share a hash code, which keeps
            // equals and hashCode consistent.
            if (this.value == axis.value) {
                equal = true;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + this.value + ")";
    }

    public IndirectPointerAxis(int value) {
        this.value = value;
    }

    public final int value;
}
