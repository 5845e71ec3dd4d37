/*
 * Value object pairing an edit mode with placeholder text. Equality, hashing and the printed form
 * all use both fields.
 */
package feedback;

public final class FieldEdit {

    public final String placeholder;

    // 1 - single line, 2 - multi line
    public final int mode;

    public FieldEdit(int mode, String placeholder) {
        this.mode = mode;
        this.placeholder = placeholder;
    }

    /**
     * Equal only to another FieldEdit with the same mode and an equal placeholder. placeholder
     * must not be null, because equals is called on it.
     */
    @Override
    public final boolean equals(Object other) {
        boolean isEqual;
        if (this == other)
            isEqual = true;
        else if (other instanceof FieldEdit) {
            FieldEdit fieldEdit = (FieldEdit) other;
            isEqual = true;
            int modeFirst = mode;
            if (modeFirst == fieldEdit.mode)
                ;
            else
                isEqual = false;

            if (isEqual && placeholder.equals(fieldEdit.placeholder))
                ;
            else
                isEqual = false;
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    /**
     * Multiplies i1.b_2.b of the mode by 31 and adds the placeholder's hash.
     */
    @Override
    public final int hashCode() {
        int result = i1.b_2.b(mode);
        return result * 31 + placeholder.hashCode();
    }

    /**
     * Prints mode 1 as Single and mode 2 as Multi, and any other mode as "null". Example:
     * FieldEdit(2, "Note") prints FeedbackFieldEdit(mode=Multi, placeholder=Note).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FeedbackFieldEdit(mode=");
        String s = null;
        int modeFirst = mode;
        switch (modeFirst) {
            default:
                break;
            case 1:
                s = "Single";
                break;
            case 2:
                s = "Multi";
                break;
        }
        sb.append(s);
        sb.append(", placeholder=");
        sb.append(placeholder);
        sb.append(')');
        return sb.toString();
    }

}
