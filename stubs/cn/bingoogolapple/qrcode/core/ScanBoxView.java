// Stand-in for BGAQRCode's ScanBoxView (cn.bingoogolapple.qrcode.core): draws a square scan frame
// with the tip text under it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "";

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /**
     * Accepted for the callers; whole image files are decoded.
     */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        // Only the frame outline is drawn here; BGAQRCode's ScanBoxView also shades the area
        // outside the frame and draws corner marks and a moving scan line.
        canvas.drawRect(left, top, left + side, top + side, framePaint);
        float lineHeight = textPaint.getFontSpacing();
        float y = top + side + lineHeight * 1.5f;
        for (String line : tipText.split("\n")) {
            canvas.drawText(line, getWidth() / 2f, y, textPaint);
            y += lineHeight;
        }
    }
}
