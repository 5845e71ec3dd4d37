/*
 * Presents one feedback form element (a button, a field or a privacy block) through FieldModel,
 * choosing the element by the int type and casting data to Button, Field or Privacy to match. Each
 * accessor switches on type and reads the entity again on every call. Where an element lacks a
 * property, the accessor returns fixed defaults: privacy blocks get an empty id and the value
 * "TextValue", and buttons get a five-point rating with placeholder messages. Enum values with no
 * matching branch throw NoWhenBranchMatchedException.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.Button;
import feedback.shared.sdk.api.network.entities.Field;
import feedback.shared.sdk.api.network.entities.FieldType;
import feedback.shared.sdk.api.network.entities.Messages;
import feedback.shared.sdk.api.network.entities.ModeType;
import feedback.shared.sdk.api.network.entities.Option;
import feedback.shared.sdk.api.network.entities.Privacy;
import feedback.shared.sdk.api.network.entities.PrivacyType;
import feedback.shared.sdk.api.network.entities.ScreenshotButtons;

import app.codec.FieldRating;
import image.RemoteImage;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackItemModel implements FieldModel {

    /**
     * Holds a Button, Field or Privacy according to type. If data does not match type, the casts
     * in the accessors throw ClassCastException.
     */
    public final Object data;

    // 0 - button, 1 - field, anything else - privacy block
    public final int type;

    public FeedbackItemModel(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Buttons and fields supply their own id. A privacy block has none, so the empty string is
     * returned.
     */
    @Override
    public final String getId() {
        switch (type) {
            case 0: {
                Button button = (Button) data;
                return button.getId();
            }
            case 1: {
                Field field = (Field) data;
                return field.getId();
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Privacy blocks report the constant "TextValue" instead of an entity value.
     */
    @Override
    public final String getValue() {
        switch (type) {
            case 0: {
                Button button = (Button) data;
                return button.getValue();
            }
            case 1: {
                Field field = (Field) data;
                return field.getValue();
            }
            default: {
                return "TextValue";
            }
        }
    }

    /**
     * Fields use the create and upload labels from their ScreenshotButtons, or null when they have
     * none. Buttons and privacy blocks get the same fixed pair of default labels.
     */
    @Override
    public final FeedbackFieldScreenshot screenshotButtons() {
        FeedbackFieldScreenshot screenshotButtons = null;
        switch (type) {
            case 0: {
                screenshotButtons = new FeedbackFieldScreenshot("Создать скриншот", "Прикрепить скриншот");
                break;
            }
            case 1: {
                Field field = (Field) data;
                ScreenshotButtons buttons = field.getButtons();
                screenshotButtons = null;
                if (buttons != null) {
                    screenshotButtons = new FeedbackFieldScreenshot(buttons.getCreate(), buttons.getUpload());
                    break;
                }
                break;
            }
            default: {
                screenshotButtons = new FeedbackFieldScreenshot("Создать скриншот", "Прикрепить скриншот");
                break;
            }
        }
        return screenshotButtons;
    }

    /**
     * Buttons have no validation and return null. A privacy block is required when it is enabled
     * and its type is not TEXT: an enabled CHECKBOX_ENABLED block gives true, while an enabled
     * TEXT block or a disabled block gives false, each keeping its warning message.
     */
    @Override
    public final FeedbackFieldRequired validation() {
        FeedbackFieldRequired validation = null;
        switch (type) {
            case 0: {
                break;
            }
            case 1: {
                Field field = (Field) data;
                Boolean required = field.getRequired();
                validation = null;
                // A field with no required flag yields no validation object at all, rather than a
                // non-required one. A null warning becomes "".
                if (required != null) {
                    boolean required1 = required.booleanValue();
                    String warning = field.getWarning();
                    if (warning == null)
                        warning = "";
                    validation = new FeedbackFieldRequired(required1, warning);
                }
                break;
            }
            default: {
                Privacy privacy = (Privacy) data;
                boolean required = privacy.getEnabled() && privacy.getType() != PrivacyType.TEXT;
                validation = new FeedbackFieldRequired(required, privacy.getWarningMessage());
                break;
            }
        }
        return validation;
    }

    /**
     * Buttons map to Button and privacy blocks to Privacy. Each of the twelve listed FieldType
     * values maps to its matching ItemViewType, and any other value throws
     * NoWhenBranchMatchedException.
     */
    @Override
    public final ItemViewType itemType() {
        ItemViewType itemType = null;
        switch (type) {
            case 0: {
                itemType = ItemViewType.Button;
                break;
            }
            case 1: {
                Field field = (Field) data;
                FieldType type = field.getType();
                switch (type) {
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                    case HEADER:
                        itemType = ItemViewType.Header;
                        break;
                    case TEXT:
                        itemType = ItemViewType.Text;
                        break;
                    case COMMENT:
                        itemType = ItemViewType.Comment;
                        break;
                    case SMILES:
                        itemType = ItemViewType.Smiles;
                        break;
                    case EMAIL:
                        itemType = ItemViewType.Email;
                        break;
                    case IMAGE:
                        itemType = ItemViewType.Image;
                        break;
                    case RADIO_BUTTONS:
                        itemType = ItemViewType.RadioButtons;
                        break;
                    case CHECK_BOXES:
                        itemType = ItemViewType.CheckBoxes;
                        break;
                    case NPS:
                        itemType = ItemViewType.Nps;
                        break;
                    case SCREENSHOT:
                        itemType = ItemViewType.Screenshot;
                        break;
                    case RATING:
                        itemType = ItemViewType.Rating;
                        break;
                    case STARS:
                        itemType = ItemViewType.Stars;
                        break;
                }
                break;
            }
            default: {
                itemType = ItemViewType.Privacy;
                break;
            }
        }
        return itemType;
    }

    /**
     * Only fields can be edited; buttons and privacy blocks get null. Mode SINGLE gives 1 and
     * MULTI gives 2. A field with no mode still gets mode 1 when its type is EMAIL and null
     * otherwise. Example: mode null, type EMAIL and placeholder null give FieldEdit(1, "").
     */
    @Override
    public final FieldEdit edit() {
        FieldEdit edit = null;
        switch (type) {
            case 0: {
                break;
            }
            case 1: {
                Field field = (Field) data;
                ModeType mode = field.getMode();
                // Starts at 1 so that the EMAIL branch, which skips the mode switch, ends up
                // single-line.
                int result = 1;
                FieldEdit fieldEdit;
                if (mode != null) {
                    switch (mode) {
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();

                        case SINGLE:
                            result = 1;
                            break;
                        case MULTI:
                            result = 2;
                            break;
                    }
                    String placeholder = field.getPlaceholder();
                    if (placeholder == null)
                        placeholder = "";
                    fieldEdit = new FieldEdit(result, placeholder);
                } else if (field.getType() == FieldType.EMAIL) {
                    String placeholder = field.getPlaceholder();
                    if (placeholder == null)
                        placeholder = "";
                    fieldEdit = new FieldEdit(result, placeholder);
                } else {
                    fieldEdit = null;
                }
                edit = fieldEdit;
                break;
            }
        }
        return edit;
    }

    /**
     * Buttons and privacy blocks get a five-point scale with placeholder messages. Messages are
     * copied from the field when present and are null otherwise. Every scale is built with 15 as
     * its third argument.
     */
    @Override
    public final FieldRating rating() {
        FieldRating rating = null;
        switch (type) {
            case 0: {
                rating = new FieldRating(5, new FeedbackFieldRatingMessages("Negative Message", "Positive message"), 15);
                break;
            }
            case 1: {
                Field field = (Field) data;
                FieldType type = field.getType();
                rating = null;
                // NPS is checked first, so an NPS field always gets 11 points and its own
                // ratingCount is ignored. Any other field uses its ratingCount when it is non-zero
                // and gets null when it is 0.
                if (type == FieldType.NPS) {
                    Messages messages = field.getMessages();
                    FeedbackFieldRatingMessages feedbackFieldRatingMessages;
                    if (messages != null) {
                        feedbackFieldRatingMessages = new FeedbackFieldRatingMessages(messages.getNegative(), messages.getPositive());
                    } else {
                        feedbackFieldRatingMessages = null;
                    }
                    rating = new FieldRating(11, feedbackFieldRatingMessages, 15);
                } else if (field.getRatingCount() != 0) {
                    int ratingCount = field.getRatingCount();
                    Messages messages = field.getMessages();
                    FeedbackFieldRatingMessages feedbackFieldRatingMessages;
                    if (messages != null) {
                        feedbackFieldRatingMessages = new FeedbackFieldRatingMessages(messages.getNegative(), messages.getPositive());
                    } else {
                        feedbackFieldRatingMessages = null;
                    }
                    rating = new FieldRating(ratingCount, feedbackFieldRatingMessages, 15);
                }
                break;
            }
            default: {
                rating = new FieldRating(5, new FeedbackFieldRatingMessages("Negative Message", "Positive message"), 15);
                break;
            }
        }
        return rating;
    }

    /**
     * Fields turn each Option into a ButtonState holding its 0-based position, id, value and
     * exceptional flag, with a null flag read as false. Example: options [a, b] give
     * ButtonState(0, a…) and ButtonState(1, b…). Every other case, including a field with null
     * options, returns yo.z_2.b.
     */
    @Override
    public final List options() {
        List options = yo.z_2.b;
        switch (type) {
            case 0: {
                options = yo.z_2.b;
                break;
            }
            case 1: {
                Field field = (Field) data;
                List<Option> options1 = field.getOptions();
                if (options1 == null) {
                    options = yo.z_2.b;
                } else {
                    ArrayList list = new ArrayList(yo.t_2.Z(options1, 10));
                    int itemIndex = 0;
                    for (Option option : options1) {
                        int nextIndex = itemIndex + 1;
                        if (itemIndex < 0) {
                            com.google.android.gms.internal.measurement.k5_2.S();
                            throw null;
                        }
                        String id = option.getId();
                        String value = option.getValue();
                        Boolean exceptional = option.getExceptional();
                        boolean exceptional2 = exceptional != null ? exceptional.booleanValue() : false;
                        list.add(new ButtonState(itemIndex, id, value, exceptional2));
                        itemIndex = nextIndex;
                    }
                    options = list;
                }
                break;
            }
            default: {
                options = yo.z_2.b;
                break;
            }
        }
        return options;
    }

    /**
     * Only an enabled privacy block yields privacy data; buttons, fields and disabled blocks get
     * null. CHECKBOX_ENABLED, CHECKBOX_DISABLED and TEXT become type ids 1, 2 and 3, which are
     * passed along with the declaration and the privacy pages.
     */
    @Override
    public final FeedbackFieldPrivacy privacy() {
        FeedbackFieldPrivacy privacy = null;
        switch (type) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default: {
                Privacy privacyModel = (Privacy) data;
                privacy = null;
                // A disabled block returns null here, while validation still reports its warning
                // message.
                if (privacyModel.getEnabled()) {
                    PrivacyType type = privacyModel.getType();
                    int typeId = 1;
                    switch (type) {
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();

                        case CHECKBOX_ENABLED:
                            typeId = 1;
                            break;
                        case CHECKBOX_DISABLED:
                            typeId = 2;
                            break;
                        case TEXT:
                            typeId = 3;
                            break;
                    }
                    privacy = new FeedbackFieldPrivacy(typeId, privacyModel.getDeclaration(), privacyModel.getPrivacyPages());
                }
                break;
            }
        }
        return privacy;
    }

    @Override
    public final RemoteImage image() {
        RemoteImage image = null;
        switch (type) {
            case 0: {
                break;
            }
            case 1: {
                Field field = (Field) data;
                String imageUrl = field.getImageUrl();
                image = imageUrl != null ? new RemoteImage(imageUrl, 12, false) : null;
                break;
            }
            default: {
                break;
            }
        }
        return image;
    }

}
