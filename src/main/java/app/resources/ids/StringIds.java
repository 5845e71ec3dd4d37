/*
 * Table of static int string resource ids read by UI code. The first groups hold literal numbers,
 * while the later fields copy generated R.string constants when the class initializes. No field is
 * final, so any code can reassign one and later readers see the new value.
 */
package app.resources.ids;

public abstract class StringIds {
    /**
     * Literal ids must equal the ids compiled into the app's resources; unlike the R.string
     * references below, they do not follow when resources are regenerated.
     */
    public static int LabelTitle = 2131887142;
    public static int LabelSubtitle = 2131887143;
    public static int StringC = 2131887144;
    public static int StringD = 2131887146;
    public static int StringE = 2131887191;
    public static int StringF = 2131887270;
    public static int StringG = 2131887271;
    public static int StringH = 2131887272;
    /**
     * LoadingHint and LoadingMessage are the two ids LoadingContent reads for its texts.
     */
    public static int LoadingHint = 2131887273;
    public static int LoadingMessage = 2131887274;
    public static int StringK = 2131887275;
    public static int StringL = 2131887276;
    public static int StringM = 2131887277;
    public static int TextA = 2131886207;
    public static int TextB = 2131886241;
    public static int TextC = 2131886242;
    public static int TextD = 2131886326;
    public static int TextE = 2131886366;
    public static int TextF = 2131886367;
    public static int TextG = 2131886369;
    public static int TextH = 2131886399;
    public static int TextI = 2131886517;
    public static int TextJ = 2131886518;
    public static int TextK = 2131886522;
    public static int TextL = 2131886523;
    public static int TextM = 2131886542;
    public static int TextN = 2131886742;
    public static int TextO = 2131886746;
    public static int TextP = 2131886757;
    public static int TextQ = 2131886871;
    public static int TextR = 2131887019;
    public static int TextS = 2131887021;
    public static int TextT = 2131887024;
    public static int TextU = 2131887038;
    public static int TextV = 2131887039;
    public static int TextW = 2131887077;
    public static int TextX = 2131887078;
    public static int TextY = 2131887079;
    public static int TextZ = 2131887086;
    /**
     * These fields are copied from R.string constants at class initialization, so they track
     * resource regeneration.
     */
    public static int LabelAvatar = ru.x5.food.R.string.profile_change_avatar;
    public static int LabelCover = ru.x5.food.R.string.profile_change_cover;
    /** Message of the avatar screen's save error dialog (ProfileDestination). */
    public static int LabelConfirm = ru.x5.food.R.string.profile_avatar_save_error;
    public static int LabelSave = ru.x5.food.R.string.profile_avatar_save;
    /** Personal data screen (app/profile/ui/PersonalDataViewKt): title and field labels. */
    public static int personalData = ru.x5.food.R.string.profile_personal_data_title;
    public static int gender = ru.x5.food.R.string.profile_personal_data_gender;
    public static int birthDate = ru.x5.food.R.string.profile_personal_data_birth_date;
    public static int email = ru.x5.food.R.string.profile_personal_data_email;
    public static int phone = ru.x5.food.R.string.profile_personal_data_phone;
    /** Personal data bottom sheet (app/profile/ui/PersonalDataBottomSheetKt): title, and the text that holds the edit-profile URL. */
    public static int personalDataTitle = ru.x5.food.R.string.profile_personal_data_title;
    public static int personalDataText = ru.x5.food.R.string.profile_personal_data_text;
    /** Public profile error snackbar texts (app/profile/single/ProfilePublicSingleEventKt). */
    public static int noConnection = ru.x5.food.R.string.error_no_connection;
    public static int networkTimeout = ru.x5.food.R.string.error_network_timeout;
    /**
     * errorTryAgain takes the generic default error string rather than a dedicated retry string.
     */
    public static int errorTryAgain = ru.x5.food.R.string.error_default;
}
