/*
 * Builds an advertisement label in code: a horizontal row that holds a rounded pill with the label
 * text and, to its right, a rounded square holding a clickable icon. All sizes are given in dp and
 * converted to pixels with the screen density before the views are built. Both pieces share one
 * height and one corner radius, so they line up. The outer row takes in every tap that the icon
 * does not handle. Only the icon passes a tap on to the caller's onMoreClick.
 */
package ru.x5.media.presentation.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import ru.x5.media.R

// Invokes the click callback, the clicked view is not used
private fun invokeAction(action: () -> Unit, unit: View) {
    action.invoke()
}

// Default no-op for onMoreClick
private fun getUnit()= Unit

// Click handler that does nothing; consumes clicks on the ad label
private fun ignoreView(view: View){}

/**
 * Each call returns a new view tree that is not yet attached, and the caller must add it to a
 * layout. If no onMoreClick is given, taps on the icon do nothing.
 */
fun createAdLabelView(
    context: Context,
    text: String = "Реклама",
    @DrawableRes iconRes: Int = R.drawable.more,
    onMoreClick: () -> Unit = ::getUnit
): View {
    val density = context.resources.displayMetrics.density

    // Размеры в dp
    val heightDp = 16
    val cornerRadiusDp = 8.0f
    val fontSizeDp = 12.0f
    val iconSizeDp = 12
    val paddingHorDp = 4
    val itemSpacingDp = 4

    // Truncates toward zero. At density 2.75, 16 dp gives 44 px, 12 dp gives 33 px and 4 dp gives
    // 11 px.
    fun dp(value: Int) = (value * density).toInt()

    val heightPx = dp(heightDp)
    val iconSizePx = dp(iconSizeDp)
    val paddingHorPx = dp(paddingHorDp)
    val itemSpacingPx = dp(itemSpacingDp)
    // Stays a float and is not truncated, so 8 dp at density 2.75 gives a radius of 22.0 px.
    val cornerRadiusPx = density * cornerRadiusDp

    // Цвета
    val textBg = Color.parseColor("#2226264D")
    val iconBg = Color.parseColor("#2226264D")
    val textColor = Color.WHITE

    // ---------------------------------------------------------
    // Основной контейнер
    // ---------------------------------------------------------
    val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(0, 0, 0, 0)
        isClickable = true  // Enable click handling
        isFocusable = true
        // A clickable row with an empty listener stops taps on the label before they reach views
        // underneath it.
        setOnClickListener(::ignoreView)  // Consume clicks
    }

    // ---------------------------------------------------------
    // Текстовая часть
    // ---------------------------------------------------------
    val textContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cornerRadiusPx
            setColor(textBg)
        }
        // The height is fixed at heightPx and the width follows the text. The icon box uses
        // heightPx for both sides, so the two pieces are equally tall.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            heightPx
        )
        setPadding(paddingHorPx, 0, paddingHorPx, 0)
    }

    val textView = TextView(context).apply {
        setText(text)
        // TextView reads this setter's value in scaled pixels, so the text size also follows the
        // user's font scale.
        textSize = fontSizeDp
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        setTextColor(textColor)
        gravity = Gravity.CENTER
    }

    textContainer.addView(textView)

    // ---------------------------------------------------------
    // Иконка
    // ---------------------------------------------------------
    val iconContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cornerRadiusPx
            setColor(iconBg)
        }
        // The box is square, heightPx on each side, and its left margin puts itemSpacingPx between
        // it and the text pill.
        layoutParams = LinearLayout.LayoutParams(heightPx, heightPx).apply {
            leftMargin = itemSpacingPx
        }
    }

    val iconView = ImageView(context).apply {
        setImageResource(iconRes)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The 12 dp icon sits centred in the 16 dp box. CENTER_INSIDE only scales a drawable down,
        // never up.
        layoutParams = LinearLayout.LayoutParams(iconSizePx, iconSizePx)
        isClickable = true
        // The icon itself is the only part that calls onMoreClick. A tap on the box around the
        // icon lands on the row's empty listener, because the box is not clickable.
        setOnClickListener { invokeAction(onMoreClick, it) }
    }

    iconContainer.addView(iconView)

    // ---------------------------------------------------------
    // Сборка
    // ---------------------------------------------------------
    container.addView(textContainer)
    // The order of the addView calls sets the layout from left to right: text first, then the
    // icon.
    container.addView(iconContainer)

    return container
}
