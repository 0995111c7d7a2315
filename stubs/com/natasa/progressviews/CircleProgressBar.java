// A small working replacement for the progressviews library's circular progress view: a ring, a
// progress arc from 0 to 100 and a centred text, and an animation that fills the arc.
package com.natasa.progressviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.natasa.progressviews.utils.OnProgressViewListener;

public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int size;
    private float backgroundWidth;
    private float lineWidth;
    private String text = "";
    private int textColor = Color.BLACK;
    private int textSize;
    private int backgroundColor = Color.LTGRAY;
    private int progressColor = Color.GREEN;
    private boolean linearGradient;
    private OnProgressViewListener listener;
    private ValueAnimator animator;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** The side of the square that the ring is drawn in. */
    public void setWidth(int size) {
        this.size = size;
        requestLayout();
    }

    public void setWidthProgressBackground(float width) {
        backgroundWidth = width;
        invalidate();
    }

    public void setWidthProgressBarLine(float width) {
        lineWidth = width;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        invalidate();
    }

    /** The colour of the ring behind the progress arc. */
    @Override
    public void setBackgroundColor(int color) {
        // Unlike Android's View.setBackgroundColor, this override does not call super, so no
        // background drawable is set on the view and the colour only reaches the ring drawn in
        // onDraw.
        backgroundColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    /** Draws the arc with a gradient from the progress colour to the ring's colour. */
    public void setLinearGradientProgress(boolean linearGradient) {
        this.linearGradient = linearGradient;
        invalidate();
    }

    public void setOnProgressViewListener(OnProgressViewListener listener) {
        this.listener = listener;
    }

    /** Fills the arc from the current progress to full over the given milliseconds. */
    public void setProgressIndeterminateAnimation(int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, 100f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
                if (listener != null) {
                    listener.onProgressUpdate(progress);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(backgroundWidth, lineWidth) / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        paint.setStrokeWidth(backgroundWidth);
        paint.setColor(backgroundColor);
        canvas.drawOval(oval, paint);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(progressColor);
        if (linearGradient) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(),
                    progressColor, backgroundColor, Shader.TileMode.CLAMP));
        }
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
