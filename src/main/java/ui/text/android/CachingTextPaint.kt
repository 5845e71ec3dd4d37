/*
 * Remembers the text styling last applied to an Android TextPaint and writes to the paint only
 * when a new value differs from the cached one. Color and shader brushes exclude each other.
 * Applying a color clears the cached brush, size, shader state and shader, and applying a shader
 * brush clears the cached color. Several settings go through a PaintWrapper that is created on
 * first use and kept in wrapperField.
 */
package ui.text.android

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import colorutil.AlphaUtils
import ui.geometry.PackedSize
import graphics.Color2
import graphics.ColorConversions
import graphics.Paint2
import graphics.PaintWrapper
import graphics.ShaderTextBrush
import graphics.SolidTextBrush
import graphics.TextBrush
import graphics.TextShadow
import graphics.style.FillStyle
import graphics.style.PaintStyle
import graphics.style.StrokeStyle
import runtime.ObservedValue
import runtime.RuntimeStates
import text.style.TextDecorationFlags

/**
 * TextPaint that caches text-specific properties and only applies a value
 * to the paint when it differs from the cached one
 */
class CachingTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var wrapperField: PaintWrapper? = null

    /**
     * Paint wrapper over this object, created on first use
     */
    val wrapper: Paint2
        get() = wrapperField ?: PaintWrapper(this).also {
            wrapperField = it
        }

    @JvmField
    var textDecoration: TextDecorationFlags? = null
    fun setBlendMode(blendMode: Int) {
        // blendMode starts at 0, so a first call with 0 leaves the paint unchanged.
        if (blendMode != this.blendMode) {
            (wrapper as PaintWrapper).setBlendMode(blendMode)
            this.blendMode = blendMode
        }
    }

    @JvmField
    var blendMode: Int = 0
    @JvmField
    var shadow: TextShadow? = null
    @JvmField
    var color: Color2? = null
    @JvmField
    var brush: TextBrush? = null
    @JvmField
    var shaderState: ObservedValue? = null
    @JvmField
    var size: PackedSize? = null
    fun applyBrush(brush: TextBrush?, size: Long, alpha: Float) {
        if (brush == null) {
            this.shaderState = null
            this.brush = null
            this.size = null
            shader = null
        } else when (brush) {
            is SolidTextBrush -> {
                // A solid brush is combined with the alpha into a single color, which then goes
                // through the comparison in applyColor.
                val color = AlphaUtils.withAlpha(alpha, brush.value)
                applyColor(color)
            }
            is ShaderTextBrush -> {
                val currentSize = this.size
                // The shader state is rebuilt only for a different brush or a different size. An
                // equal brush at an equal size reuses the derived state.
                val unchanged = this.brush == brush && currentSize != null &&
                    PackedSize.isEqual(currentSize.packedValue, size)
                // 9205357640488583168L packs NaN into both halves: the size is unspecified
                if (!unchanged && size != 9205357640488583168L) {
                    this.brush = brush
                    this.size = PackedSize(size)
                    this.shaderState = RuntimeStates.deriveState(ButtonState(brush, size))
                }
                val shader: Shader? = shaderState?.value as Shader?
                (wrapper as PaintWrapper).setShader(shader)
                this.color = null
                // For shader brushes, alpha is applied to the paint itself, while solid brushes
                // carry it inside the color.
                TextPaintExtensions.applyAlpha(this, alpha)
            }
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
    }

    fun applyColor(color: Long) {
        val current = this.color
        // A color equal to 16L is never applied and leaves the paint as it is. A color equal to
        // the cached one is skipped as well.
        if ((current == null || !Color2.isEqual(
                current.packedValue,
                color
            )) && color != 16L
        ) { // if we don't have this color set yet
            this.color = Color2(color)
            this.setColor(ColorConversions.toArgb(color))
            shaderState = null
            brush = null
            size = null
            shader = null
        }
    }

    @JvmField
    var drawStyle: PaintStyle? = null
    fun setDrawStyle(drawStyle: PaintStyle?) {
        if (drawStyle != null && this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            // Only the fill singleton and StrokeStyle are handled. Any other PaintStyle throws
            // NoWhenBranchMatchedException, after the new style has already been cached.
            if (drawStyle == FillStyle.INSTANCE) {
                style = Paint.Style.FILL
            } else if (drawStyle is StrokeStyle) {
                (wrapper as PaintWrapper).setStyle(1)
                (wrapper as PaintWrapper).setStrokeWidth(drawStyle.width)
                (wrapper as PaintWrapper).paint.strokeMiter = drawStyle.miter
                (wrapper as PaintWrapper).setStrokeJoin(drawStyle.join)
                (wrapper as PaintWrapper).setStrokeCap(drawStyle.cap)
                (wrapper as PaintWrapper).paint.pathEffect = null
            } else {
                throw kotlin.NoWhenBranchMatchedException()
            }
        }
    }

    fun applyShadow( shadow: TextShadow?) {
        if (shadow != null && this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == TextShadow.NONE) {
                clearShadowLayer()
            } else {
                // A zero radius is replaced by Float.MIN_VALUE, because Paint.setShadowLayer
                // removes the layer when the radius is 0. The offset stores x as float bits in its
                // upper 32 bits and y in its lower 32 bits. For example, the bits of 2.0f and 3.0f
                // give dx 2 and dy 3.
                setShadowLayer(
                    if (this.shadow!!.radius == 0.0f) Float.MIN_VALUE else this.shadow!!.radius,
                    Float.fromBits((this.shadow!!.offset shr 32).toInt()),
                    Float.fromBits((this.shadow!!.offset and 4294967295L).toInt()),
                    ColorConversions.toArgb(this.shadow!!.color)
                )
            }
        }
    }

    fun applyTextDecoration(textDecoration: TextDecorationFlags?) {
        if (textDecoration != null && this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // A flag is on when OR-ing its bit into the mask leaves the mask unchanged. Mask 3
            // turns on both underline (bit 1) and strike-through (bit 2), while mask 2 turns on
            // only strike-through.
            isUnderlineText =
                (textDecoration.mask or 1) == textDecoration.mask
            isStrikeThruText = (this.textDecoration!!
                .mask or 2) == this.textDecoration!!.mask
        }
    }
}
