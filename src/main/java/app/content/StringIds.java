/*
 * Exposes eight string resource ids from R as non-final static ints named by position only, so the
 * assignment is the only way to tell which string each one holds.
 */
package app.content;

public abstract class StringIds {
    public static int first = R.string.view_proxy_available_error;
    public static int second = R.string.view_proxy_unavailable;
    public static int third = R.string.digit_placeholder;
    public static int fourth = R.string.view_favorites_main_already_marked_data_updated;
    public static int fifth = R.string.view_more_exit_alert_confirm;
    public static int sixth = R.string.view_more_exit_alert_dismiss;
    public static int seventh = R.string.view_more_exit_alert_exit_confirm;
    public static int eighth = R.string.view_promotion;
}
