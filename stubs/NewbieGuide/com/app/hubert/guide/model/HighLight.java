// Stand-in for NewbieGuide HighLight: one area of the screen left uncovered by the guide, with its shape and options.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public class HighLight {
    public enum Shape {
        CIRCLE, ROUND_RECTANGLE
    }

    public final RectF rectF;
    public final Shape shape;
    public final int round;
    public final HighlightOptions options;

    HighLight(RectF rectF, Shape shape, int round, HighlightOptions options) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
        this.options = options;
    }
}
