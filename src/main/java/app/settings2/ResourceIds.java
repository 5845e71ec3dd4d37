package app.settings2;

/**
 * Holds string resource ids for the fridge-favorite dialog and for the shared cancel, retry, close
 * and error labels. The fields are public and not final, so any code can reassign them at runtime.
 */
public abstract class ResourceIds {

    public static int titleRes = R.string.dialog_title_fav_fridge;
    public static int messageRes = R.string.dialog_message_fav_fridge;
    public static int buttonRes = R.string.dialog_button_fav_fridge;
    public static int cancelRes = R.string.label_act_cancel;
    public static int retryRes = R.string.button_retry;
    public static int closeRes = R.string.button_close;
    public static int errorRes = R.string.error_do_not_expired;

}
