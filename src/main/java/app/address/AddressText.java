/*
 * Builds a display name from a comment's user by joining first and last name with a space, and
 * falls back to a fixed placeholder string only when both names are null or empty.
 */
package app.address;

import app.comments4.CommentDto;

public abstract class AddressText {
    public static final String format(CommentDto commentDto) {
        return formatAddress(commentDto);
    }

    private static final String formatAddress(CommentDto commentDto) {
        CharSequence firstName = commentDto.getUser().getFirstName();
        if (firstName == null || firstName.length() == 0) {
            CharSequence lastName = commentDto.getUser().getLastName();
            if (lastName == null || lastName.length() == 0) {
                return "Пользователь recipes.example";
            }
        }
        // Null names become empty strings, so one missing part leaves a stray space; e.g. first
        // null and last "Doe" gives " Doe", and first "Ann" with last null gives "Ann ".
        String first = commentDto.getUser().getFirstName();
        String str = "";
        if (first == null) {
            first = "";
        }
        String last = commentDto.getUser().getLastName();
        if (last != null) {
            str = last;
        }
        return first + " " + str;
    }
}
