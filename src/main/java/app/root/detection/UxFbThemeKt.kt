/*
 * Switches an activity between light and dark appearance. Each switch sets edge-to-edge system
 * bars with matching scrims, bar visibility, the window background, app-wide night mode and the
 * activity theme. When a feedback theme holder exists, each function also reads the matching
 * feedback style attributes from the application, overlays fixed text styles through
 * withFontStyles, and installs the result on the holder's theme provider. The two public functions
 * mirror each other and differ only in colors, night mode, theme resources and the light bar
 * flags.
 */
package app.root.detection

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import designsystem.ThemeRes
import designsystem.ThemeResources
import feedback.RemoteThemeProvider
import feedbackui.UxFbThemeStyles
import fontfamily.FontFamilies
import themeholder.UxFbThemeHolder
import typography.KoinResolver
import uxfb.R
import uxfbcomponent.UxFbComponent
import uxfbstyle.UxFbStyle

/**
 * Применить световую тему.
 *
 * @param [byUser] Если смена темы триггернулась действиями пользователя,
 * то не делать fullscreen.
 */
fun ComponentActivity.applyLightTheme(byUser: Boolean) {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.light(
            scrim = getColor(ThemeResources.lightBackground),
            darkScrim = getColor(ThemeResources.lightBackground),
        ),
        navigationBarStyle = SystemBarStyle.light(
            scrim = getColor(ThemeResources.lightBackground),
            darkScrim = getColor(ThemeResources.lightBackground),
        ),
    )
    // A user-triggered change keeps the system bars visible and lets a swipe show them
    // transiently. Otherwise the bars are hidden with the default behavior for a fullscreen look.
    if (byUser) {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            show(WindowInsetsCompat.Type.systemBars())
        }
    } else {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            hide(519)
        }
        // Assigning systemUiVisibility replaces every earlier flag, so only the light status bar,
        // light navigation bar and hidden navigation flags remain.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
    window.setBackgroundDrawableResource(ThemeResources.lightBackground)
    // The default night mode applies to the whole app, and AppCompat may recreate running
    // activities when it changes. setTheme affects only views inflated after this call.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    setTheme(ThemeRes.lightTheme)
    // Skipped entirely when no holder instance exists. The cast requires the holder's
    // uxFbThemeWrapper to be a RemoteThemeProvider and throws ClassCastException otherwise.
    UxFbThemeHolder.instance?.apply {
        val uxFbThemeAttrs = UxFbComponent.get().provideApplication()
            .obtainStyledAttributes(UxFbThemeStyles.light, R.styleable.UXFBStyle)
        // The finally recycles the TypedArray even if the UxFbStyle constructor throws, because a
        // TypedArray must be returned after use.
        val uxFbStyle = try {
            UxFbStyle(uxFbThemeAttrs)
        } finally {
            uxFbThemeAttrs.recycle()
        }
        val uxFbStyleWithFonts = withFontStyles(uxFbStyle)
        (uxFbThemeWrapper as RemoteThemeProvider).config = uxFbStyleWithFonts
    }
}

/**
 * Применить темную тему.
 *
 * @param [byUser] Если смена темы триггернулась действиями пользователя,
 * то не делать fullscreen.
 */
fun ComponentActivity.applyDarkTheme(byUser: Boolean) {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.dark(
            scrim = getColor(ThemeResources.darkBar),
        ),
        navigationBarStyle = SystemBarStyle.dark(
            scrim = getColor(ThemeResources.darkBar),
        ),
    )
    if (byUser) {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            show(WindowInsetsCompat.Type.systemBars())
        }
    } else {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            hide(519)
        }
        // Dark mode sets no light bar flags, so bar icons stay light against the dark scrim.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    window.setBackgroundDrawableResource(ThemeResources.darkBackground)
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    setTheme(ThemeRes.darkTheme)
    UxFbThemeHolder.instance?.apply {
        val uxFbThemeAttrs = UxFbComponent.get().provideApplication()
            .obtainStyledAttributes(UxFbThemeStyles.dark, R.styleable.UXFBStyle)
        val uxFbStyle = try {
            UxFbStyle(uxFbThemeAttrs)
        } finally {
            uxFbThemeAttrs.recycle()
        }
        val uxFbStyleWithFonts = withFontStyles(uxFbStyle)
        (uxFbThemeWrapper as RemoteThemeProvider).config = uxFbStyleWithFonts
    }
}

/**
 * Copies every color, radius and the dark flag from the given style into a new UxFbStyle and
 * replaces only the five fonts. Title (24) and heading (20) are bold at weight 700, body (16) and
 * caption (14) are regular at 300, and label (16) is bold at 700. A field added to UxFbStyle must
 * also be copied here, or it will not carry over from the themed attributes.
 */
private fun withFontStyles(uxFbStyle: UxFbStyle): UxFbStyle {
    val titleFont = KoinResolver.textStyle(
        fonts = FontFamilies.bold,
        fontWeight = 700,
        fontSize = 24,
    )

    val headingFont = KoinResolver.textStyle(
        fonts = FontFamilies.bold,
        fontWeight = 700,
        fontSize = 20,
    )

    val bodyFont = KoinResolver.textStyle(
        fonts = FontFamilies.regular,
        fontWeight = 300,
        fontSize = 16,
    )

    val captionFont = KoinResolver.textStyle(
        fonts = FontFamilies.regular,
        fontWeight = 300,
        fontSize = 14,
    )

    val labelFont = KoinResolver.textStyle(
        fonts = FontFamilies.bold,
        fontWeight = 700,
        fontSize = 16,
    )

    return UxFbStyle(
        bgColor = uxFbStyle.bgColor,
        iconColor = uxFbStyle.iconColor,
        text01Color = uxFbStyle.text01Color,
        text02Color = uxFbStyle.text02Color,
        text03Color = uxFbStyle.text03Color,
        mainColor = uxFbStyle.mainColor,
        errorColorPrimary = uxFbStyle.errorColorPrimary,
        errorColorSecondary = uxFbStyle.errorColorSecondary,
        btnBgColor = uxFbStyle.btnBgColor,
        btnBgColorActive = uxFbStyle.btnBgColorActive,
        btnTextColor = uxFbStyle.btnTextColor,
        inputBgColor = uxFbStyle.inputBgColor,
        inputBorderColor = uxFbStyle.inputBorderColor,
        controlBgColor = uxFbStyle.controlBgColor,
        controlBgColorActive = uxFbStyle.controlBgColorActive,
        controlIconColor = uxFbStyle.controlIconColor,
        iconStarColor = uxFbStyle.iconStarColor,
        iconSmile1Color = uxFbStyle.iconSmile1Color,
        iconSmile2Color = uxFbStyle.iconSmile2Color,
        iconSmile3Color = uxFbStyle.iconSmile3Color,
        formBorderRadius = uxFbStyle.formBorderRadius,
        btnBorderRadius = uxFbStyle.btnBorderRadius,
        isDark = uxFbStyle.isDark,
        titleFont = titleFont,
        headingFont = headingFont,
        bodyFont = bodyFont,
        captionFont = captionFont,
        labelFont = labelFont,
    )
}
