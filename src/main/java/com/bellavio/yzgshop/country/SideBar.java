/*
 * Draws a vertical index of 28 labels ("*", A to Z and "#"), each in an equal slice of the view's
 * height, with the selected label in blue. A touch maps its y position to a slice; when the slice
 * changes, the listener receives the label and the optional hint TextView shows it. Lifting the
 * finger clears the selection, hides the hint and restores a white background.
 */
package com.bellavio.yzgshop.country;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bellavio.yzgshop.R;

/**
 * 右侧字母索引栏，触摸时回调选中的字母
 */
public class SideBar extends View {
    private OnTouchingLetterChangedListener listener;
    /**
     * Both drawing and touch mapping divide by this array's length, so changing the array changes
     * the slices.
     */
    public static String[] LETTERS = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};
    /**
     * -1 means nothing is selected; touch handling sets it, and onDraw reads it.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 为SideBar设置显示字母的TextView
     */
    public void setTextView(TextView tv) {
        this.hintView = tv;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        // Example: a 560-pixel view gives 20-pixel slices.
        float singleHeight = viewHeight * 1.0f / LETTERS.length;//平均分配高度
        for (int i = 0; i < LETTERS.length; i++) {
            // Paint is reset after each label, so every attribute is set again here and the blue
            // selected style never carries over.
            paint.setColor(Color.rgb(23, 122, 126));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor (Color.BLUE);
                paint.setFakeBoldText(true);
            }
            // x坐标等于屏幕宽度的一半减去文字宽度的一半
            float xPos = viewWidth / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the slice's bottom edge: with 20-pixel slices, "A" at index 1
            // is drawn at y 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Example: y 45 on a 560-pixel view gives 45 / 560 × 28 = 2.25, cast to 2, which is "B".
        // The cast truncates toward zero, so y just above the top still gives 0, and y at or past
        // the bottom gives 28 or more, which the range check ignores.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundColor(0xffffffff);
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            // Any action other than UP, including MOVE and CANCEL, takes this branch.
            case MotionEvent.ACTION_DOWN:
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // The listener fires only when the slice changes, so sliding within one letter
                // sends one callback.
                if (oldSelectedIndex != c) {
                    if (c >= 0 && c < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[c]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[c]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Always consumes the event, so the bar keeps the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
