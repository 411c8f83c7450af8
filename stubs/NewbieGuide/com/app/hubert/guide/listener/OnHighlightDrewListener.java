// Stand-in for NewbieGuide OnHighlightDrewListener: draws extra decoration around a highlight once its hole is cut.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
