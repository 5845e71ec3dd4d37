/*
 * Holds the colors for the checkout stepper, the buy button and their loading states, with one
 * overridable holder class for each. Every getter is @Composable, so it can be read only during
 * composition, and it looks up its value from AppTheme.colors or Palette on each read rather than
 * storing it. To change a color, subclass a holder, override the getter and pass the instance to
 * the CheckoutColors constructor.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import ui2.AppTheme
import app.ui.colors.AppColors as Palette

/**
 * Each parameter defaults to a fresh base instance, so callers override only the groups they need.
 */
class CheckoutColors(
    val buttonLoadingColors: ButtonLoadingColors = ButtonLoadingColors(),
    val buyButtonColors: BuyButtonColors = BuyButtonColors(),
    val stepperColors: StepperColors = StepperColors(),
    val stepperLoadingColors: StepperLoadingColors = StepperLoadingColors()
) {

    open class StepperLoadingColors {
        open val contentColor: Long
            @Composable
            get() = AppTheme.colors.Background
        open val disabledContainerColor: Long
            @Composable
            get() = AppTheme.colors.Background
        /**
         * Reads from Palette instead of AppTheme.colors, unlike contentColor and
         * disabledContainerColor in this class.
         */
        open val borderColor: Long
            @Composable
            get() = Palette.Background
    }

    open class StepperColors {
        open val containerColor: Long
            @Composable
            get() = AppTheme.colors.Background
        open val contentColor: Long
            @Composable
            get() = AppTheme.colors.Background
        /**
         * As with borderColor above, this color comes from Palette rather than AppTheme.colors.
         */
        open val iconColor: Long
            @Composable
            get() = Palette.Background
    }

    open class BuyButtonColors {
        open val containerColor: Long
            /**
             * PositivePrimary is the only themed accent in this holder, and it applies only to the
             * enabled container.
             */
            @Composable
            get() = AppTheme.colors.PositivePrimary
        open val disabledContainerColor: Long
            @Composable get() = AppTheme.colors.Background
        open val contentColor: Long
            @Composable
            get() = AppTheme.colors.Background
    }

    open class ButtonLoadingColors {
        open val contentColor: Long
            @Composable
            get() = AppTheme.colors.NeutralPrimary
        open val disabledContainerColor: Long
            @Composable get() = AppTheme.colors.Background
        open val disabledContentColor: Long
            @Composable
            get() = AppTheme.colors.Background
    }
}
