/*
 * FeedbackConfig backed by a ThemeConfig. Each getter reads one field of config at call time and,
 * except isDarkTheme, wraps it in a new ValueWrapper. Nothing is cached, so assigning a different
 * config changes what later calls return. If config is null, every getter throws a
 * NullPointerException.
 */
package feedback;

import remotetheme.ThemeConfig;
import values.ValueWrapper;

public final class RemoteThemeProvider implements FeedbackConfig {
    /**
     * config is never assigned inside this class, so whoever creates the provider must set it
     * before the first getter call.
     */
    public ThemeConfig config;

    @Override
    public final ResourceId backgroundColor() {
        return new ValueWrapper(this.config.backgroundColor);
    }

    @Override
    public final ResourceId borderColor() {
        return new ValueWrapper(this.config.borderColor);
    }

    /**
     * ValueWrapper serves as ResourceId, FontProvider and ThemeMetrics alike, so one wrapper type
     * covers every return type here.
     */
    @Override
    public final ResourceId cornerShape() {
        return new ValueWrapper(this.config.cornerShape);
    }

    @Override
    public final FontProvider fontFamily() {
        return new ValueWrapper(this.config.fontFamily);
    }

    @Override
    public final ResourceId getBodyFont() {
        // This getter returns bodyColor; what each getter returns is set by the field it reads,
        // whatever the getter is called.
        return new ValueWrapper(this.config.bodyColor);
    }

    @Override
    public final ResourceId getErrorColor() {
        return new ValueWrapper(this.config.errorColor);
    }

    @Override
    public final FontProvider getHeaderFont() {
        return new ValueWrapper(this.config.headerFont);
    }

    @Override
    public final FontProvider getCaptionFont() {
        return new ValueWrapper(this.config.captionFont);
    }

    @Override
    public final ResourceId getIconColor() {
        return new ValueWrapper(this.config.iconColor);
    }

    @Override
    public final ResourceId getLinkColor() {
        return new ValueWrapper(this.config.linkColor);
    }

    @Override
    public final ResourceId getMutedColor() {
        return new ValueWrapper(this.config.mutedColor);
    }

    @Override
    public final ResourceId getOverlayColor() {
        return new ValueWrapper(this.config.overlayColor);
    }

    @Override
    public final ResourceId getPrimaryColor() {
        // getPrimaryColor reads primaryVariantColor, while primaryColor further down reads
        // primaryColor.
        return new ValueWrapper(this.config.primaryVariantColor);
    }

    @Override
    public final ResourceId getShadowColor() {
        return new ValueWrapper(this.config.shadowColor);
    }

    @Override
    public final ResourceId getSuccessColor() {
        return new ValueWrapper(this.config.successColor);
    }

    @Override
    public final ResourceId getSurfaceColor() {
        return new ValueWrapper(this.config.surfaceColor);
    }

    @Override
    public final ResourceId getTextColor() {
        return new ValueWrapper(this.config.textColor);
    }

    @Override
    public final ResourceId getWarningColor() {
        return new ValueWrapper(this.config.warningColor);
    }

    @Override
    public final ResourceId getSubtitleColor() {
        return new ValueWrapper(this.config.subtitleColor);
    }

    @Override
    public final boolean isDarkTheme() {
        // This is the only getter that returns its field directly, without a wrapper.
        return this.config.darkTheme;
    }

    @Override
    public final ResourceId primaryColor() {
        return new ValueWrapper(this.config.primaryColor);
    }

    @Override
    public final ResourceId secondaryColor() {
        return new ValueWrapper(this.config.secondaryColor);
    }

    @Override
    public final ThemeMetrics getLargeMetrics() {
        // The extra byte 0 selects a different ValueWrapper constructor from the one-argument form
        // the other getters use; getSmallMetrics does the same.
        return new ValueWrapper(this.config.largeMetrics, (byte) 0);
    }

    @Override
    public final ThemeMetrics getSmallMetrics() {
        return new ValueWrapper(this.config.smallMetrics, (byte) 0);
    }

    @Override
    public final FontProvider iconStyle() {
        return new ValueWrapper(this.config.iconStyle);
    }

    @Override
    public final ResourceId subtitleStyle() {
        return new ValueWrapper(this.config.subtitleStyle);
    }

    @Override
    public final ResourceId titleStyle() {
        return new ValueWrapper(this.config.titleStyle);
    }

    @Override
    public final FontProvider textStyle() {
        return new ValueWrapper(this.config.textStyle);
    }
}
