/*
 * Fixed built-in theme behind the FeedbackConfig contract, which RemoteThemeProvider also
 * implements. Every getter builds a new value object on each call, so nothing is cached and
 * repeated calls allocate again. Colours come back as HexColor built from a hex string. Sizes and
 * fonts come back as StyleValues built from two numbers. Every getter returns a constant, so the
 * theme never changes at runtime.
 */
package feedback;

import colors.HexColor;
import styles.StyleValues;

public final class DefaultThemeProvider implements FeedbackConfig {
    @Override
    public final ResourceId backgroundColor() {
        // Every colour here is a HexColor with the same trailing arguments, 13 and false; only the
        // hex string differs from method to method.
        return new HexColor("#232735", 13, false);
    }

    @Override
    public final ResourceId borderColor() {
        return new HexColor("#DBF1FF", 13, false);
    }

    @Override
    public final ResourceId cornerShape() {
        return new HexColor("#FFFFFF", 13, false);
    }

    @Override
    public final FontProvider fontFamily() {
        // The font-like values share the second number 5 and differ only in the first, which is 24
        // here, 16 for the header, 14 for the caption and text, and 20 for icons.
        return new StyleValues(24, 5);
    }

    @Override
    public final ResourceId getBodyFont() {
        return new HexColor("#F3F3F3", 13, false);
    }

    @Override
    public final ResourceId getErrorColor() {
        return new HexColor("#FFFFFF", 13, false);
    }

    @Override
    public final FontProvider getHeaderFont() {
        return new StyleValues(16, 5);
    }

    @Override
    public final FontProvider getCaptionFont() {
        return new StyleValues(14, 5);
    }

    @Override
    public final ResourceId getIconColor() {
        return new HexColor("#B5B8C2", 13, false);
    }

    @Override
    public final ResourceId getLinkColor() {
        return new HexColor("#FECA00", 13, false);
    }

    @Override
    public final ResourceId getMutedColor() {
        return new HexColor("#8B90A0", 13, false);
    }

    @Override
    public final ResourceId getOverlayColor() {
        return new HexColor("#E84047", 13, false);
    }

    @Override
    public final ResourceId getPrimaryColor() {
        return new HexColor("#0076C2", 13, false);
    }

    @Override
    public final ResourceId getShadowColor() {
        return new HexColor("#505565", 13, false);
    }

    @Override
    public final ResourceId getSuccessColor() {
        return new HexColor("#FFFFFF", 13, false);
    }

    @Override
    public final ResourceId getSurfaceColor() {
        return new HexColor("#F3F3F3", 13, false);
    }

    @Override
    public final ResourceId getTextColor() {
        return new HexColor("#FECA00", 13, false);
    }

    @Override
    public final ResourceId getWarningColor() {
        return new HexColor("#E84047", 13, false);
    }

    @Override
    public final ResourceId getSubtitleColor() {
        // This is the only string with eight hex digits instead of six; its last six match
        // getOverlayColor and getWarningColor.
        return new HexColor("#7FE84047", 13, false);
    }

    @Override
    public final boolean isDarkTheme() {
        // Hard-coded to false, so this provider never reports a dark theme.
        return false;
    }

    /**
     * This differs from getPrimaryColor, which returns #0076C2; they are separate members of
     * FeedbackConfig and can diverge.
     */
    @Override
    public final ResourceId primaryColor() {
        return new HexColor("#1983C8", 13, false);
    }

    @Override
    public final ResourceId secondaryColor() {
        return new HexColor("#232735", 13, false);
    }

    @Override
    public final ThemeMetrics getLargeMetrics() {
        // The two metrics use a second number of 6 rather than the fonts' 5, and differ only in
        // the first number, 8 here against 4 for small.
        return new StyleValues(8, 6);
    }

    @Override
    public final ThemeMetrics getSmallMetrics() {
        return new StyleValues(4, 6);
    }

    @Override
    public final FontProvider iconStyle() {
        return new StyleValues(20, 5);
    }

    @Override
    public final ResourceId subtitleStyle() {
        return new HexColor("#D3D4D8", 13, false);
    }

    @Override
    public final ResourceId titleStyle() {
        return new HexColor("#0076C2", 13, false);
    }

    @Override
    public final FontProvider textStyle() {
        return new StyleValues(14, 5);
    }
}
