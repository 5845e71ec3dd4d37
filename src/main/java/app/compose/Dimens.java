/*
 * Shared sizing and styling constants: widths, height, gaps, paddings, icon size, border, a line
 * limit, a shape and a font weight. cornerRadius reuses padding, so both are 8, and the three long
 * values come from KoinResolver factory calls rather than literals.
 */
package app.compose;

import app.combinators.Alignment;

import app.combinators.ShapeValue;

import app.units.KoinResolver;

import ui.text.font.FontWeight;

public abstract class Dimens {

    public static final float itemWidth = 112;

    public static final float itemMaxWidth = 280;

    public static final float itemHeight = 48;

    public static final float gap = 3;

    public static final float spacing = 4;

    /**
     * shape refers to the existing Alignment.defaultShape object, so no new shape is built here.
     */
    public static final ShapeValue shape = Alignment.defaultShape;

    public static final int maxLines = 5;

    public static final float iconSize = 12;

    public static final float padding = 8;

    public static final float largePadding = 24;

    public static final float borderWidth = 1;

    public static final float cornerRadius = padding;

    public static final long animationDuration = KoinResolver.fromInt(14);

    public static final FontWeight labelStyle = FontWeight.Medium;

    public static final long fadeDuration = KoinResolver.fromInt(20);

    public static final long disabledAlpha = KoinResolver.fromFloat(0.1f, 4294967296L);
}
