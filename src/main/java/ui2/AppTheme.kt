/*
 * Holds the app's design tokens and the composable that installs them. Each token group is a class
 * of default values reached through a static composition local, and the AppTheme object reads
 * those locals in getters that work only during composition. The AppTheme() composable provides
 * only LocalAppColors, choosing between two shared palette objects that apply blocks fill in once.
 * Every other group stays at the default instance from its local's factory unless some caller
 * provides its own. Many token names are aliases with equal values, and each alias is stored and
 * edited separately.
 */
package ui2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's design tokens, read inside composables as AppTheme.colors, AppTheme.typography and so on. */
object AppTheme {
    /**
     * Returns the AppColors from the nearest provider above the caller; outside any AppTheme()
     * call the local's factory gives LightAppColors. ReadOnlyComposable marks the getter as only
     * reading composition state, and as a composable it cannot be called from ordinary code.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    /**
     * AppTheme() does not provide this local, so inside it the default AppTypography() from the
     * factory is returned. The same holds for shapes, shadows, spacing, dimens, dimensions and
     * sizes below.
     */
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current

    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = LocalAppShapes.current

    val shadows: AppShadows
        @Composable @ReadOnlyComposable get() = LocalAppShadows.current

    val spacing: AppSpacing
        @Composable @ReadOnlyComposable get() = LocalAppSpacing.current

    val dimens: AppDimens
        @Composable @ReadOnlyComposable get() = LocalAppDimens.current

    /**
     * dimens, dimensions and spacing are three separate classes with overlapping names. For
     * example, contentPadding is 16dp in each, and changing one class leaves the others unchanged.
     */
    val dimensions: AppDimensions
        @Composable @ReadOnlyComposable get() = LocalAppDimensions.current

    val sizes: AppSizes
        @Composable @ReadOnlyComposable get() = LocalAppSizes.current

    /** The tabs' badge counts (TabDestination); not a composition local. */
    val settings: ThemeSettings get() = ThemeSettings

    // The $changed value that compiled-form callers pass with AppTheme as the receiver of a token
    // getter: AppTheme's stability bits ($stable), 0 for this stateless object. One value, several names.
    const val STABLE = 0
    /**
     * All eight names below are const vals equal to STABLE. A const is inlined where it is used,
     * so callers keep the old number until they are rebuilt.
     */
    const val DEFAULT_FLAGS = STABLE
    const val stable = STABLE
    const val themeFlags = STABLE
    const val flags = STABLE
    const val stableFlags = STABLE
    const val defaultFlags = STABLE
    const val stability = STABLE
    const val changedFlags = STABLE
}

/** Wraps [content] in the app's theme: the light palette, or the dark one when [darkTheme] is on. */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Only colours switch with darkTheme. With darkTheme = true, AppTheme.colors.background inside
    // content is 0xFF121212 instead of 0xFFFFFFFF. Because LocalAppColors is a static local, a
    // change of darkTheme recomposes all of content, not only the readers of colors.
    CompositionLocalProvider(
        LocalAppColors provides if (darkTheme) DarkAppColors else LightAppColors,
        content = content,
    )
}

// The colours are properties set once by the palettes below rather than constructor parameters:
// a constructor with this many Color (long) parameters exceeds the JVM limit of 255 slots.
@Immutable
class AppColors(
    val isLight: Boolean,
) {
    /**
     * Each colour starts Unspecified and gets its value only in the palettes' apply blocks, since
     * the setter is internal. A field a palette does not assign keeps Color.Unspecified, which
     * Compose treats as no colour given.
     */
    var primary: Color = Color.Unspecified
        internal set
    var textPrimary: Color = Color.Unspecified
        internal set
    var primaryText: Color = Color.Unspecified
        internal set
    var text: Color = Color.Unspecified
        internal set
    var textColor: Color = Color.Unspecified
        internal set
    var headline: Color = Color.Unspecified
        internal set
    var content: Color = Color.Unspecified
        internal set
    var foreground: Color = Color.Unspecified
        internal set
    var onBackground: Color = Color.Unspecified
        internal set
    var onSurface: Color = Color.Unspecified
        internal set
    var menuContent: Color = Color.Unspecified
        internal set
    var fieldContent: Color = Color.Unspecified
        internal set
    var messageText: Color = Color.Unspecified
        internal set
    var textStyleDefault: Color = Color.Unspecified
        internal set
    var buttonContent: Color = Color.Unspecified
        internal set
    var secondary: Color = Color.Unspecified
        internal set
    var textSecondary: Color = Color.Unspecified
        internal set
    var secondaryText: Color = Color.Unspecified
        internal set
    var textSecondaryColor: Color = Color.Unspecified
        internal set
    var textTertiary: Color = Color.Unspecified
        internal set
    var muted: Color = Color.Unspecified
        internal set
    var textPlaceholder: Color = Color.Unspecified
        internal set
    var placeholder: Color = Color.Unspecified
        internal set
    var textDisabled: Color = Color.Unspecified
        internal set
    var disabledContent: Color = Color.Unspecified
        internal set
    var iconDisabled: Color = Color.Unspecified
        internal set
    var inactive: Color = Color.Unspecified
        internal set
    var unselectedContent: Color = Color.Unspecified
        internal set
    var tabUnselected: Color = Color.Unspecified
        internal set
    var textInverse: Color = Color.Unspecified
        internal set
    var onPrimary: Color = Color.Unspecified
        internal set
    var onAccent: Color = Color.Unspecified
        internal set
    var onError: Color = Color.Unspecified
        internal set
    var onSnackbar: Color = Color.Unspecified
        internal set
    var buttonText: Color = Color.Unspecified
        internal set
    var loginButtonText: Color = Color.Unspecified
        internal set
    var textLink: Color = Color.Unspecified
        internal set
    var link: Color = Color.Unspecified
        internal set
    var linkText: Color = Color.Unspecified
        internal set
    var textAccent: Color = Color.Unspecified
        internal set
    var textError: Color = Color.Unspecified
        internal set
    var error: Color = Color.Unspecified
        internal set
    var errorColor: Color = Color.Unspecified
        internal set
    var negative: Color = Color.Unspecified
        internal set
    var textFilter: Color = Color.Unspecified
        internal set
    var accent: Color = Color.Unspecified
        internal set
    var primaryColor: Color = Color.Unspecified
        internal set
    var fieldAccent: Color = Color.Unspecified
        internal set
    var tabSelected: Color = Color.Unspecified
        internal set
    var iconAccent: Color = Color.Unspecified
        internal set
    var indicator: Color = Color.Unspecified
        internal set
    var checkboxColor: Color = Color.Unspecified
        internal set
    var confirmAction: Color = Color.Unspecified
        internal set
    var buttonBackground: Color = Color.Unspecified
        internal set
    var fabBackground: Color = Color.Unspecified
        internal set
    var badge: Color = Color.Unspecified
        internal set
    var primaryVariant: Color = Color.Unspecified
        internal set
    var blueTone: Color = Color.Unspecified
        internal set
    var blues: Color = Color.Unspecified
        internal set
    var info: Color = Color.Unspecified
        internal set
    var positive: Color = Color.Unspecified
        internal set
    var success: Color = Color.Unspecified
        internal set
    var PositivePrimary: Color = Color.Unspecified
        internal set
    var positiveIcon: Color = Color.Unspecified
        internal set
    var warning: Color = Color.Unspecified
        internal set
    var attention: Color = Color.Unspecified
        internal set
    var WarningPrimary: Color = Color.Unspecified
        internal set
    var warningIcon: Color = Color.Unspecified
        internal set
    var neutral: Color = Color.Unspecified
        internal set
    var NeutralPrimary: Color = Color.Unspecified
        internal set
    var dismissAction: Color = Color.Unspecified
        internal set
    var negativeIcon: Color = Color.Unspecified
        internal set
    var infoIcon: Color = Color.Unspecified
        internal set
    var highlight: Color = Color.Unspecified
        internal set
    var icon: Color = Color.Unspecified
        internal set
    var iconPrimary: Color = Color.Unspecified
        internal set
    var iconsPrimary: Color = Color.Unspecified
        internal set
    var iconTint: Color = Color.Unspecified
        internal set
    var appBarIcon: Color = Color.Unspecified
        internal set
    var buttonIcon: Color = Color.Unspecified
        internal set
    var CardAccent: Color = Color.Unspecified
        internal set
    var iconSecondary: Color = Color.Unspecified
        internal set
    var placeholderIcon: Color = Color.Unspecified
        internal set
    var adviceIcon: Color = Color.Unspecified
        internal set
    var background: Color = Color.Unspecified
        internal set
    var backgroundPrimary: Color = Color.Unspecified
        internal set
    var backgroundsPrimary: Color = Color.Unspecified
        internal set
    var primaryBackground: Color = Color.Unspecified
        internal set
    var backgroundColor: Color = Color.Unspecified
        internal set
    var screenBackground: Color = Color.Unspecified
        internal set
    var surface: Color = Color.Unspecified
        internal set
    var cardBackground: Color = Color.Unspecified
        internal set
    var backgroundCard: Color = Color.Unspecified
        internal set
    var CardColors: Color = Color.Unspecified
        internal set
    var dialogBackground: Color = Color.Unspecified
        internal set
    var sheetBackground: Color = Color.Unspecified
        internal set
    var menuBackground: Color = Color.Unspecified
        internal set
    var appBarBackground: Color = Color.Unspecified
        internal set
    var topBarBackground: Color = Color.Unspecified
        internal set
    var bottomBarBackground: Color = Color.Unspecified
        internal set
    var tabBackground: Color = Color.Unspecified
        internal set
    var toolbar: Color = Color.Unspecified
        internal set
    var rowBackground: Color = Color.Unspecified
        internal set
    var cardBackgroundEnabled: Color = Color.Unspecified
        internal set
    var container: Color = Color.Unspecified
        internal set
    var backgroundSecondary: Color = Color.Unspecified
        internal set
    var surfaceSecondary: Color = Color.Unspecified
        internal set
    var surfaceVariant: Color = Color.Unspecified
        internal set
    var fieldBackground: Color = Color.Unspecified
        internal set
    var imageBackground: Color = Color.Unspecified
        internal set
    var placeholderBackground: Color = Color.Unspecified
        internal set
    var iconBackground: Color = Color.Unspecified
        internal set
    var actionSecondaryBackground: Color = Color.Unspecified
        internal set
    var unselectedContainer: Color = Color.Unspecified
        internal set
    var swipeBackground: Color = Color.Unspecified
        internal set
    var disabledBackground: Color = Color.Unspecified
        internal set
    var disabledContainer: Color = Color.Unspecified
        internal set
    var cardBackgroundDisabled: Color = Color.Unspecified
        internal set
    var backgroundDark: Color = Color.Unspecified
        internal set
    var accentBackground: Color = Color.Unspecified
        internal set
    var selectedContainer: Color = Color.Unspecified
        internal set
    var badgeBackground: Color = Color.Unspecified
        internal set
    var adviceBackground: Color = Color.Unspecified
        internal set
    var stepLabelBackground: Color = Color.Unspecified
        internal set
    var snackbarBackground: Color = Color.Unspecified
        internal set
    var snackbar: Color = Color.Unspecified
        internal set
    var tooltipBackground: Color = Color.Unspecified
        internal set
    var divider: Color = Color.Unspecified
        internal set
    var dividerColor: Color = Color.Unspecified
        internal set
    var DividerBright: Color = Color.Unspecified
        internal set
    var border: Color = Color.Unspecified
        internal set
    var borderPrimary: Color = Color.Unspecified
        internal set
    var outline: Color = Color.Unspecified
        internal set
    var scrim: Color = Color.Unspecified
        internal set
    /**
     * Read by PhotoUpload for the dim layer over a photo and for the background of its action
     * buttons.
     */
    var overlay: Color = Color.Unspecified
        internal set
    var overlayCutout: Color = Color.Unspecified
        internal set
    var overlayEnd: Color = Color.Unspecified
        internal set
    var switchTrack: Color = Color.Unspecified
        internal set
    /**
     * switchOnLight and switchOnDark hold the same two values in both palettes (0xFF2FA84F and
     * 0xFF4CC46B). Which one is drawn depends on the name a caller reads, not on the active theme.
     */
    var switchOnLight: Color = Color.Unspecified
        internal set
    var switchOnDark: Color = Color.Unspecified
        internal set
    /**
     * Derived from isLight, so the two cannot disagree; LightAppColors is built with isLight =
     * true and DarkAppColors with false.
     */
    val isDark: Boolean get() = !isLight

    /** Tints of the media card's play (primary) and pause (secondary) icons. */
    val primaryIconTint: Color get() = iconPrimary
    /**
     * Computed on each read, like primaryIconTint: it returns this palette's iconSecondary,
     * 0xFF8C8C8C in the light palette and 0xFF9E9E9E in the dark one.
     */
    val secondaryIconTint: Color get() = iconSecondary
}

/**
 * Built once at top level. apply assigns each colour it names on the new instance, and that one
 * object is then shared by every AppTheme() call with darkTheme off and by every read with no
 * provider above.
 */
val LightAppColors = AppColors(isLight = true).apply {
    // primary and secondary are texts on the background and also an unselected chip's container
    // and label (app.chips.ChipWithStates): these values keep each pair at a contrast over 4:1.
    primary = Color(0xFF000000)
    // Body text uses 0xFF1F1F1F while primary is pure black, so primary and textPrimary are not
    // interchangeable even though both are dark.
    textPrimary = Color(0xFF1F1F1F)
    primaryText = Color(0xFF1F1F1F)
    text = Color(0xFF1F1F1F)
    textColor = Color(0xFF1F1F1F)
    headline = Color(0xFF1F1F1F)
    content = Color(0xFF1F1F1F)
    foreground = Color(0xFF1F1F1F)
    onBackground = Color(0xFF1F1F1F)
    onSurface = Color(0xFF1F1F1F)
    menuContent = Color(0xFF1F1F1F)
    fieldContent = Color(0xFF1F1F1F)
    messageText = Color(0xFF1F1F1F)
    textStyleDefault = Color(0xFF1F1F1F)
    buttonContent = Color(0xFF1F1F1F)
    // secondary (0xFF767676) and textSecondary (0xFF6B6B6B) differ; textTertiary and tabUnselected
    // repeat secondary's value instead.
    secondary = Color(0xFF767676)
    textSecondary = Color(0xFF6B6B6B)
    secondaryText = Color(0xFF6B6B6B)
    textSecondaryColor = Color(0xFF6B6B6B)
    textTertiary = Color(0xFF767676)
    muted = Color(0xFF9A9A9A)
    // textPlaceholder matches textSecondary, while the plain placeholder is lighter at 0xFFB3B3B3.
    textPlaceholder = Color(0xFF6B6B6B)
    placeholder = Color(0xFFB3B3B3)
    textDisabled = Color(0xFFBDBDBD)
    // disabledContent keeps the darker 0xFF767676, while textDisabled, iconDisabled, inactive and
    // unselectedContent use 0xFFBDBDBD.
    disabledContent = Color(0xFF767676)
    iconDisabled = Color(0xFFBDBDBD)
    inactive = Color(0xFFBDBDBD)
    unselectedContent = Color(0xFFBDBDBD)
    tabUnselected = Color(0xFF767676)
    // The on-colours are white in both palettes, except onSnackbar, which the dark palette sets
    // dark to match its light snackbar.
    textInverse = Color(0xFFFFFFFF)
    onPrimary = Color(0xFFFFFFFF)
    onAccent = Color(0xFFFFFFFF)
    onError = Color(0xFFFFFFFF)
    onSnackbar = Color(0xFFFFFFFF)
    buttonText = Color(0xFFFFFFFF)
    loginButtonText = Color(0xFFFFFFFF)
    // The link blue 0xFF1E6FD9 is also set on blueTone, blues, info and infoIcon in this palette.
    // Each is a separate field, so changing the link colour means editing every one.
    textLink = Color(0xFF1E6FD9)
    link = Color(0xFF1E6FD9)
    linkText = Color(0xFF1E6FD9)
    textAccent = Color(0xFF1E6FD9)
    // Five names share this red, textFilter among them; negativeIcon is assigned the same value
    // separately further down.
    textError = Color(0xFFD93025)
    error = Color(0xFFD93025)
    errorColor = Color(0xFFD93025)
    negative = Color(0xFFD93025)
    textFilter = Color(0xFFD93025)
    // In this palette the accent roles, the positive roles, badgeBackground and switchOnLight all
    // repeat 0xFF2FA84F. The dark palette splits them into two greens.
    accent = Color(0xFF2FA84F)
    primaryColor = Color(0xFF2FA84F)
    fieldAccent = Color(0xFF2FA84F)
    tabSelected = Color(0xFF2FA84F)
    iconAccent = Color(0xFF2FA84F)
    indicator = Color(0xFF2FA84F)
    checkboxColor = Color(0xFF2FA84F)
    confirmAction = Color(0xFF2FA84F)
    buttonBackground = Color(0xFF2FA84F)
    fabBackground = Color(0xFF2FA84F)
    badge = Color(0xFF2FA84F)
    primaryVariant = Color(0xFF4A4A4A)
    blueTone = Color(0xFF1E6FD9)
    blues = Color(0xFF1E6FD9)
    info = Color(0xFF1E6FD9)
    positive = Color(0xFF2FA84F)
    success = Color(0xFF2FA84F)
    PositivePrimary = Color(0xFF2FA84F)
    positiveIcon = Color(0xFF2FA84F)
    warning = Color(0xFFF2A31B)
    attention = Color(0xFFF2A31B)
    WarningPrimary = Color(0xFFF2A31B)
    warningIcon = Color(0xFFF2A31B)
    neutral = Color(0xFF8C8C8C)
    NeutralPrimary = Color(0xFF8C8C8C)
    dismissAction = Color(0xFF8C8C8C)
    negativeIcon = Color(0xFFD93025)
    infoIcon = Color(0xFF1E6FD9)
    // A pale fill here; the dark palette uses 0xFF4A4124 instead.
    highlight = Color(0xFFFFF3C4)
    icon = Color(0xFF1F1F1F)
    iconPrimary = Color(0xFF1F1F1F)
    iconsPrimary = Color(0xFF1F1F1F)
    iconTint = Color(0xFF1F1F1F)
    appBarIcon = Color(0xFF1F1F1F)
    buttonIcon = Color(0xFF1F1F1F)
    CardAccent = Color(0xFF1F1F1F)
    iconSecondary = Color(0xFF8C8C8C)
    placeholderIcon = Color(0xFF8C8C8C)
    adviceIcon = Color(0xFF8C8C8C)
    // The background aliases from here to container share white here and 0xFF121212 in the dark
    // palette. Card, dialog, sheet and bar backgrounds therefore equal the screen background in
    // both themes.
    background = Color(0xFFFFFFFF)
    backgroundPrimary = Color(0xFFFFFFFF)
    backgroundsPrimary = Color(0xFFFFFFFF)
    primaryBackground = Color(0xFFFFFFFF)
    backgroundColor = Color(0xFFFFFFFF)
    screenBackground = Color(0xFFFFFFFF)
    surface = Color(0xFFFFFFFF)
    cardBackground = Color(0xFFFFFFFF)
    backgroundCard = Color(0xFFFFFFFF)
    CardColors = Color(0xFFFFFFFF)
    dialogBackground = Color(0xFFFFFFFF)
    sheetBackground = Color(0xFFFFFFFF)
    menuBackground = Color(0xFFFFFFFF)
    appBarBackground = Color(0xFFFFFFFF)
    topBarBackground = Color(0xFFFFFFFF)
    bottomBarBackground = Color(0xFFFFFFFF)
    tabBackground = Color(0xFFFFFFFF)
    toolbar = Color(0xFFFFFFFF)
    rowBackground = Color(0xFFFFFFFF)
    cardBackgroundEnabled = Color(0xFFFFFFFF)
    container = Color(0xFFFFFFFF)
    // The second surface tier is 0xFFF4F4F4 here and 0xFF1F1F1F in the dark palette.
    backgroundSecondary = Color(0xFFF4F4F4)
    surfaceSecondary = Color(0xFFF4F4F4)
    surfaceVariant = Color(0xFFF4F4F4)
    fieldBackground = Color(0xFFF4F4F4)
    imageBackground = Color(0xFFF4F4F4)
    placeholderBackground = Color(0xFFF4F4F4)
    iconBackground = Color(0xFFF4F4F4)
    actionSecondaryBackground = Color(0xFFF4F4F4)
    unselectedContainer = Color(0xFFF4F4F4)
    swipeBackground = Color(0xFFF4F4F4)
    // The disabled fills use 0xFFEBEBEB here and 0xFF2A2A2A in the dark palette.
    disabledBackground = Color(0xFFEBEBEB)
    disabledContainer = Color(0xFFEBEBEB)
    cardBackgroundDisabled = Color(0xFFEBEBEB)
    // backgroundDark is dark in both palettes (0xFF1F1F1F here, pure black there), so it does not
    // flip with the theme.
    backgroundDark = Color(0xFF1F1F1F)
    accentBackground = Color(0xFFE3F5E8)
    selectedContainer = Color(0xFFE3F5E8)
    badgeBackground = Color(0xFF2FA84F)
    adviceBackground = Color(0xFFFFF6E0)
    stepLabelBackground = Color(0xFFFFF6E0)
    // Snackbar and tooltip are dark on this light palette and light (0xFFE6E6E6) in the dark one,
    // which is why onSnackbar flips too.
    snackbarBackground = Color(0xFF2B2B2B)
    snackbar = Color(0xFF2B2B2B)
    tooltipBackground = Color(0xFF2B2B2B)
    divider = Color(0xFFE0E0E0)
    dividerColor = Color(0xFFE0E0E0)
    DividerBright = Color(0xFFE0E0E0)
    border = Color(0xFFE0E0E0)
    borderPrimary = Color(0xFFE0E0E0)
    outline = Color(0xFFE0E0E0)
    // scrim and overlay are the same translucent black in both palettes, with alpha 0x99 of 0xFF
    // (about 60% opaque). PhotoUpload's dim layer therefore looks the same in either theme.
    scrim = Color(0x99000000)
    overlay = Color(0x99000000)
    // Alpha 00, so these draw nothing; the values are the same in both palettes.
    overlayCutout = Color(0x00000000)
    overlayEnd = Color(0x00000000)
    // The off track is 0xFFCFCFCF here and 0xFF4A4A4A in the dark palette.
    switchTrack = Color(0xFFCFCFCF)
    switchOnLight = Color(0xFF2FA84F)
    switchOnDark = Color(0xFF4CC46B)
}

/**
 * Assigns the same fields as the light palette. accent and badge keep the light palette's
 * 0xFF2FA84F, while the other green roles move to 0xFF4CC46B.
 */
val DarkAppColors = AppColors(isLight = false).apply {
    // primary and secondary: as in the light palette, each reads on the background and on the other.
    primary = Color(0xFFFFFFFF)
    textPrimary = Color(0xFFF2F2F2)
    primaryText = Color(0xFFF2F2F2)
    text = Color(0xFFF2F2F2)
    textColor = Color(0xFFF2F2F2)
    headline = Color(0xFFF2F2F2)
    content = Color(0xFFF2F2F2)
    foreground = Color(0xFFF2F2F2)
    onBackground = Color(0xFFF2F2F2)
    onSurface = Color(0xFFF2F2F2)
    menuContent = Color(0xFFF2F2F2)
    fieldContent = Color(0xFFF2F2F2)
    messageText = Color(0xFFF2F2F2)
    textStyleDefault = Color(0xFFF2F2F2)
    // The label on buttonBackground (the search button): dark on the green, as in the light palette.
    buttonContent = Color(0xFF1F1F1F)
    // secondary stays mid grey at 0xFF7A7A7A while textSecondary rises to 0xFFB0B0B0, so the two
    // are further apart here than in the light palette.
    secondary = Color(0xFF7A7A7A)
    textSecondary = Color(0xFFB0B0B0)
    secondaryText = Color(0xFFB0B0B0)
    textSecondaryColor = Color(0xFFB0B0B0)
    textTertiary = Color(0xFF8A8A8A)
    muted = Color(0xFF8A8A8A)
    textPlaceholder = Color(0xFF6E6E6E)
    placeholder = Color(0xFF6E6E6E)
    // The disabled content group uses 0xFF5C5C5C; disabledContent is again the exception, at
    // 0xFF8A8A8A.
    textDisabled = Color(0xFF5C5C5C)
    disabledContent = Color(0xFF8A8A8A)
    iconDisabled = Color(0xFF5C5C5C)
    inactive = Color(0xFF5C5C5C)
    unselectedContent = Color(0xFF5C5C5C)
    tabUnselected = Color(0xFF8A8A8A)
    textInverse = Color(0xFFFFFFFF)
    onPrimary = Color(0xFFFFFFFF)
    onAccent = Color(0xFFFFFFFF)
    onError = Color(0xFFFFFFFF)
    // Dark text, because snackbarBackground below is the light 0xFFE6E6E6.
    onSnackbar = Color(0xFF1F1F1F)
    buttonText = Color(0xFFFFFFFF)
    loginButtonText = Color(0xFFFFFFFF)
    // A lighter link blue than the light palette's 0xFF1E6FD9.
    textLink = Color(0xFF6AA8FF)
    link = Color(0xFF6AA8FF)
    linkText = Color(0xFF6AA8FF)
    textAccent = Color(0xFF6AA8FF)
    textError = Color(0xFFFF6B60)
    error = Color(0xFFFF6B60)
    errorColor = Color(0xFFFF6B60)
    negative = Color(0xFFFF6B60)
    textFilter = Color(0xFFFF6B60)
    // The accent is also behind onAccent labels (a selected chip): this green keeps them at 3:1.
    accent = Color(0xFF2FA84F)
    // This and the following green roles use 0xFF4CC46B; only accent above and badge below keep
    // 0xFF2FA84F.
    primaryColor = Color(0xFF4CC46B)
    fieldAccent = Color(0xFF4CC46B)
    tabSelected = Color(0xFF4CC46B)
    iconAccent = Color(0xFF4CC46B)
    indicator = Color(0xFF4CC46B)
    checkboxColor = Color(0xFF4CC46B)
    confirmAction = Color(0xFF4CC46B)
    buttonBackground = Color(0xFF4CC46B)
    fabBackground = Color(0xFF4CC46B)
    // badge keeps 0xFF2FA84F while badgeBackground below is 0xFF1D3A25. In the light palette both
    // are the same green.
    badge = Color(0xFF2FA84F)
    primaryVariant = Color(0xFFD0D0D0)
    blueTone = Color(0xFF6AA8FF)
    blues = Color(0xFF6AA8FF)
    // The info banner, behind textPrimary.
    info = Color(0xFF1E6FD9)
    positive = Color(0xFF4CC46B)
    success = Color(0xFF4CC46B)
    PositivePrimary = Color(0xFF4CC46B)
    positiveIcon = Color(0xFF4CC46B)
    warning = Color(0xFFFFB94D)
    attention = Color(0xFFFFB94D)
    WarningPrimary = Color(0xFFFFB94D)
    warningIcon = Color(0xFFFFB94D)
    neutral = Color(0xFF9E9E9E)
    NeutralPrimary = Color(0xFF9E9E9E)
    dismissAction = Color(0xFF9E9E9E)
    negativeIcon = Color(0xFFFF6B60)
    infoIcon = Color(0xFF6AA8FF)
    // A dark fill in place of the light palette's pale 0xFFFFF3C4.
    highlight = Color(0xFF4A4124)
    icon = Color(0xFFF2F2F2)
    iconPrimary = Color(0xFFF2F2F2)
    iconsPrimary = Color(0xFFF2F2F2)
    iconTint = Color(0xFFF2F2F2)
    appBarIcon = Color(0xFFF2F2F2)
    buttonIcon = Color(0xFFF2F2F2)
    CardAccent = Color(0xFFF2F2F2)
    iconSecondary = Color(0xFF9E9E9E)
    placeholderIcon = Color(0xFF9E9E9E)
    adviceIcon = Color(0xFF9E9E9E)
    // Every background alias through container shares 0xFF121212.
    background = Color(0xFF121212)
    backgroundPrimary = Color(0xFF121212)
    backgroundsPrimary = Color(0xFF121212)
    primaryBackground = Color(0xFF121212)
    backgroundColor = Color(0xFF121212)
    screenBackground = Color(0xFF121212)
    surface = Color(0xFF121212)
    cardBackground = Color(0xFF121212)
    backgroundCard = Color(0xFF121212)
    CardColors = Color(0xFF121212)
    dialogBackground = Color(0xFF121212)
    sheetBackground = Color(0xFF121212)
    menuBackground = Color(0xFF121212)
    appBarBackground = Color(0xFF121212)
    topBarBackground = Color(0xFF121212)
    bottomBarBackground = Color(0xFF121212)
    tabBackground = Color(0xFF121212)
    toolbar = Color(0xFF121212)
    rowBackground = Color(0xFF121212)
    cardBackgroundEnabled = Color(0xFF121212)
    container = Color(0xFF121212)
    // The second surface tier; it sits one step lighter than background.
    backgroundSecondary = Color(0xFF1F1F1F)
    surfaceSecondary = Color(0xFF1F1F1F)
    surfaceVariant = Color(0xFF1F1F1F)
    fieldBackground = Color(0xFF1F1F1F)
    imageBackground = Color(0xFF1F1F1F)
    placeholderBackground = Color(0xFF1F1F1F)
    iconBackground = Color(0xFF1F1F1F)
    actionSecondaryBackground = Color(0xFF1F1F1F)
    unselectedContainer = Color(0xFF1F1F1F)
    swipeBackground = Color(0xFF1F1F1F)
    disabledBackground = Color(0xFF2A2A2A)
    disabledContainer = Color(0xFF2A2A2A)
    cardBackgroundDisabled = Color(0xFF2A2A2A)
    // Pure black, darker than background's 0xFF121212.
    backgroundDark = Color(0xFF000000)
    // accentBackground, selectedContainer and badgeBackground share this dark green here.
    accentBackground = Color(0xFF1D3A25)
    selectedContainer = Color(0xFF1D3A25)
    badgeBackground = Color(0xFF1D3A25)
    adviceBackground = Color(0xFF3A3222)
    stepLabelBackground = Color(0xFF3A3222)
    // The light snackbar and tooltip fill that onSnackbar's dark text sits on.
    snackbarBackground = Color(0xFFE6E6E6)
    snackbar = Color(0xFFE6E6E6)
    tooltipBackground = Color(0xFFE6E6E6)
    // The divider and border aliases share 0xFF333333.
    divider = Color(0xFF333333)
    dividerColor = Color(0xFF333333)
    DividerBright = Color(0xFF333333)
    border = Color(0xFF333333)
    borderPrimary = Color(0xFF333333)
    outline = Color(0xFF333333)
    // Identical to the light palette's scrim and overlay.
    scrim = Color(0x99000000)
    overlay = Color(0x99000000)
    overlayCutout = Color(0x00000000)
    overlayEnd = Color(0x00000000)
    // The switch track is lighter than the background it sits on.
    switchTrack = Color(0xFF4A4A4A)
    // The same two greens as in the light palette.
    switchOnLight = Color(0xFF2FA84F)
    switchOnDark = Color(0xFF4CC46B)
}

/**
 * Every style is a constructor default, so AppTypography() gives these values and a caller can
 * override any one by name. None sets colour or font family, which TextStyle leaves unspecified.
 * For example, title is 20sp on a 26sp line at SemiBold, and heading2 is the same size at Bold.
 * bodyLarge (18sp) is larger than body (16sp).
 */
@Immutable
class AppTypography(
    val display: TextStyle = TextStyle(fontSize = 40.sp, lineHeight = 46.sp, fontWeight = FontWeight.Bold),
    val headlineLarge: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold),
    val heading1: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold),
    val headline: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold),
    val headlineMedium: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold),
    val headlineSmall: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold),
    val heading: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold),
    val heading2: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold),
    val h6: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold),
    val titleLarge: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold),
    val title1: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold),
    val titleStyle: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold),
    val blockTitle: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold),
    val sectionTitle: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold),
    val appBarTitle: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold),
    val titleMedium: TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val cardTitle: TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val subtitle: TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val sectionName: TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val tooltipTitle: TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val largeText: TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val titleSmall: TextStyle = TextStyle(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
    val tabTitle: TextStyle = TextStyle(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
    val body: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val bodyMedium: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val bodyText: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val bodyStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val text: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val bodyL: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val stepText: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val adviceText: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val info: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val tooltipSubtitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val bodyLarge: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal),
    val bodyBold: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val bodyEmphasized: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val bodyAccent: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val price: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
    val link: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.Underline),
    val oldPrice: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.LineThrough),
    val bodySmall: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
    val body2: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
    val smallText: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
    val button: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val buttonText: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val label: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium),
    val labelMedium: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium),
    val tabLabel: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium),
    val stepLabel: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium),
    val labelSmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val badgeLabel: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val badgeText: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val counter: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val tabCount: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val stepNumber: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    val captionStyle: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    val captionText: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    val error: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    val footnote: TextStyle = TextStyle(fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.Normal),
)

/**
 * RoundedCornerShape(50) is a percentage: each corner radius is half the shorter side. A 32dp-high
 * chip gets 16dp corners, and a square becomes a circle. PhotoUpload builds its 16dp and 12dp
 * shapes directly rather than reading large and medium from here.
 */
@Immutable
class AppShapes(
    val small: RoundedCornerShape = RoundedCornerShape(8.dp),
    val medium: RoundedCornerShape = RoundedCornerShape(12.dp),
    val large: RoundedCornerShape = RoundedCornerShape(16.dp),
    val card: RoundedCornerShape = RoundedCornerShape(16.dp),
    val button: RoundedCornerShape = RoundedCornerShape(12.dp),
    val chip: RoundedCornerShape = RoundedCornerShape(16.dp),
    val tooltip: RoundedCornerShape = RoundedCornerShape(8.dp),
    val searchBar: RoundedCornerShape = RoundedCornerShape(12.dp),
    val round: RoundedCornerShape = RoundedCornerShape(50),
    val circle: RoundedCornerShape = RoundedCornerShape(50),
)

/** A drop shadow: how high the element floats and the colour of its shadow. */
@Immutable
class AppShadow(val elevation: Dp, val color: Color = Color.Black)

/**
 * Only elevation varies, from 2dp to 8dp; each shadow here uses AppShadow's default black.
 */
@Immutable
class AppShadows(
    val small: AppShadow = AppShadow(2.dp),
    val card: AppShadow = AppShadow(4.dp),
    val button: AppShadow = AppShadow(2.dp),
    val header: AppShadow = AppShadow(4.dp),
    val toolbar: AppShadow = AppShadow(4.dp),
    val topBar: AppShadow = AppShadow(4.dp),
    val bottomBar: AppShadow = AppShadow(8.dp),
    val tooltip: AppShadow = AppShadow(8.dp),
)

/**
 * A scale of 4, 8, 12, 16, 24 and 32dp, plus named slots that repeat its steps. The slots are
 * separate parameters: overriding large (24dp) does not move sectionTop or beforeButton, which are
 * also 24dp.
 */
@Immutable
class AppSpacing(
    val xSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val m: Dp = 12.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val xl: Dp = 32.dp,
    val contentPadding: Dp = 16.dp,
    val contentHorizontal: Dp = 16.dp,
    val sectionTop: Dp = 24.dp,
    val sectionBottom: Dp = 16.dp,
    val cardTop: Dp = 16.dp,
    val nameTop: Dp = 12.dp,
    val nameBottom: Dp = 4.dp,
    val beforeButton: Dp = 24.dp,
    val afterButton: Dp = 16.dp,
    val adTop: Dp = 16.dp,
    val adBottom: Dp = 16.dp,
)

/**
 * The two ratios are Floats, not Dp. horizontalVideoRatio is 9/16 = 0.5625 and verticalVideoRatio
 * is 16/9 ≈ 1.778, each the reciprocal of the other.
 */
@Immutable
class AppDimens(
    val spacingS: Dp = 8.dp,
    val spacingSmall: Dp = 8.dp,
    val smallSpacing: Dp = 8.dp,
    val spacing: Dp = 12.dp,
    val spacingM: Dp = 12.dp,
    val medium: Dp = 16.dp,
    val mediumSpacing: Dp = 16.dp,
    val spaceMedium: Dp = 16.dp,
    val spacingL: Dp = 16.dp,
    val itemSpacing: Dp = 12.dp,
    val buttonIconSpacing: Dp = 8.dp,
    val contentPadding: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val paddingHorizontal: Dp = 16.dp,
    val screenPadding: Dp = 16.dp,
    val screenHorizontal: Dp = 16.dp,
    val screenVertical: Dp = 16.dp,
    val large: Dp = 24.dp,
    val largeSpacing: Dp = 24.dp,
    val spaceLarge: Dp = 24.dp,
    val spacingLarge: Dp = 24.dp,
    val sectionSpacing: Dp = 24.dp,
    val spacingXl: Dp = 32.dp,
    val spacingXxl: Dp = 40.dp,
    val blockTop: Dp = 24.dp,
    val blockBottom: Dp = 24.dp,
    val articlesTop: Dp = 16.dp,
    val chipsBottom: Dp = 12.dp,
    val newsBottom: Dp = 24.dp,
    val fabMargin: Dp = 16.dp,
    val chipHeight: Dp = 32.dp,
    val horizontalVideoRatio: Float = 9f / 16f,
    val verticalVideoRatio: Float = 16f / 9f,
)

/**
 * The values repeat those of AppSpacing and AppDimens under other names. A 16dp screenPadding, for
 * instance, exists in AppDimens, AppDimensions and AppSizes.
 */
@Immutable
class AppDimensions(
    val spacingSmall: Dp = 8.dp,
    val iconSpacing: Dp = 8.dp,
    val p12: Dp = 12.dp,
    val contentPadding: Dp = 16.dp,
    val screenPadding: Dp = 16.dp,
    val paddingPage: Dp = 16.dp,
    val photoPadding: Dp = 8.dp,
    val cardImagePadding: Dp = 8.dp,
    val spacingLarge: Dp = 24.dp,
    val topSpacing: Dp = 16.dp,
    val bottomSpacing: Dp = 24.dp,
)

/**
 * The smallest set. Its small is 8dp like AppSpacing.small, but each class holds its own copy of
 * the value.
 */
@Immutable
class AppSizes(
    val small: Dp = 8.dp,
    val spaceMid: Dp = 12.dp,
    val spaceBig: Dp = 24.dp,
    val screenPadding: Dp = 16.dp,
    val slider: Dp = 16.dp,
)

/**
 * The factory value is used only when no provider is above the reader, so anything composed
 * outside AppTheme() gets the light palette whatever the system setting.
 */
val LocalAppColors = staticCompositionLocalOf { LightAppColors }
/**
 * AppTheme() does not provide this local or the ones below, so these factories supply the values
 * the app sees. Changing a default in its class changes it everywhere, except where a caller
 * provides its own instance.
 */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
val LocalAppShapes = staticCompositionLocalOf { AppShapes() }
val LocalAppShadows = staticCompositionLocalOf { AppShadows() }
val LocalAppSpacing = staticCompositionLocalOf { AppSpacing() }
val LocalAppDimens = staticCompositionLocalOf { AppDimens() }
val LocalAppDimensions = staticCompositionLocalOf { AppDimensions() }
val LocalAppSizes = staticCompositionLocalOf { AppSizes() }
