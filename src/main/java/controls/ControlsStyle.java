/*
 * A value type with no fields and one shared DEFAULT instance: every ControlsStyle equals every
 * other, the hash is a fixed value built from four false flags, and toString reports all four
 * flags as false.
 */
package controls;


public final class ControlsStyle {
    public static final ControlsStyle DEFAULT = new ControlsStyle();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances compare equal because there are no fields to differ.
        if (obj instanceof ControlsStyle) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((Boolean.hashCode(false) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ControlsStyle(isBottomSeekBar=false, isFullSeekPreview=false, isFastSpeedEnabled=false, isExtendSeekBar=false)";
    }
}
