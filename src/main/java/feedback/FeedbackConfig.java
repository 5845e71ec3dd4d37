package feedback;

/**
 * Theme contract for the feedback UI. Colors, styles, shapes and borders come as ResourceId, and
 * fonts, text and icon styles as FontProvider. There are two ThemeMetrics values, one for content
 * and one for buttons, plus a dark-theme flag.
 */
public interface FeedbackConfig {

    ResourceId titleStyle();

    ResourceId subtitleStyle();

    ResourceId primaryColor();

    ResourceId secondaryColor();

    FontProvider fontFamily();

    ResourceId cornerShape();

    ResourceId borderColor();

    FontProvider textStyle();

    FontProvider iconStyle();

    ResourceId backgroundColor();

    ResourceId hintColor();

    FontProvider buttonFont();

    ResourceId buttonColor();

    ResourceId buttonTextColor();

    ResourceId errorColor();

    ResourceId dividerColor();

    ResourceId textColor();

    boolean isDarkTheme();

    ThemeMetrics contentMetrics();

    ResourceId selectedColor();

    ResourceId unselectedColor();

    FontProvider headerFont();

    ResourceId iconColor();

    ThemeMetrics buttonMetrics();

    ResourceId linkColor();

    ResourceId inputBackgroundColor();

    ResourceId inputBorderColor();

    ResourceId disabledColor();

}
