/*
 * Hand-drawn toggle switch, drawn as in OnOffView, that a tap never flips. On release the callback
 * gets the current checked value. A visible change needs setDefOff for the new state and setData
 * to start the transition. setData sets mAnimate to 1, and each onDraw then lowers it by 0.1 and
 * requests another frame, so cover and knob move over about ten frames.
 */
package com.galbetor.huaandao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbetor.huaandao.R;

/**
 * 自定义开关 没有特殊需求就用这个吧
 */
public class OnOffView1 extends View {
    private static final double MBTNHEIGHT = 0.55; //开关高度与宽度的比例
    private static final int OFFSET = 3; //白色内圆与背景的间距

    private CheckBoxCall checkBoxCall;
    private final Paint mPaint = new Paint();
    private int mSelectColor; //选中状态背景色
    private int mHeight; //View的高度
    private boolean checked = false; //默认的状态
    private float mAnimate = 0.0f; //属性动画的 百分比0~1
    private float mScale; //用来画白色边框的缩放比
    private boolean isClick = true; //用来控制用户点击

    public OnOffView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化颜色
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Reads color index 0 of the SwitchButton styleable; when that attribute isn't set, as
        // with null attrs, the blue default is used.
        mSelectColor = a.getColor(0, Color.parseColor("#3f61f4")); // 默认蓝色
        a.recycle();
    }

    public OnOffView1(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores heightMeasureSpec: a 100 px width gives 55 px.
        mHeight = (int) (width * MBTNHEIGHT);
        setMeasuredDimension(width, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画背景
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mSelectColor);
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawRoundRect(rectF, mHeight / 2, mHeight / 2, mPaint);

        //画关闭时内圈的白色部分
        canvas.save(); //这里先缓存画布,因为,画关闭的白边的时候 画布需要缩放
        mPaint.setColor(Color.parseColor("#E6E6E6"));

        //改变状态值
        if (mAnimate - 0.1f > 0.0f) {
            // Steps 1.0, 0.9 and so on toward 0; a value of 0.1 or less snaps to 0 and never goes
            // below.
            mAnimate -= 0.1f;
        } else {
            mAnimate = 0.0f;
        }

        //处理不同状态下的属性动画
        mScale = !checked ? 1.0f - mAnimate : mAnimate;

        // Unchecked, the cover grows to scale 1 and hides the track color; checked, it shrinks to
        // 0 and shows it. The pivot is the knob's center at the right end.
        canvas.scale(mScale, mScale, getWidth() - getHeight() / 2, rect.centerY());
        //canvas 采集完了快照之后 开始缩放
        canvas.drawRoundRect(rectF, mHeight / 2, mHeight / 2, mPaint);

        //画关闭时内圈的背景部分
        mPaint.setColor(Color.WHITE);
        Rect inrect = new Rect(OFFSET, OFFSET, getWidth() - OFFSET, getHeight() - OFFSET);
        RectF inrectF = new RectF(inrect);
        canvas.drawRoundRect(inrectF, (mHeight - 8) / 2, (mHeight - 8) / 2, mPaint);

        //一切都画玩之后 回到顶层.
        canvas.restore();


        //画正在滑动的白色圆圈
        canvas.translate((getWidth() - getHeight()) * (!checked ? mAnimate : 1.0f - mAnimate), 0.0F); //原点移动
        // The origin was moved right by (width - height) times the progress. At rest, unchecked
        // keeps the knob at the left and checked puts it at the right, 45 px over for a 100 x 55
        // view.
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2 - 1, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2 - 3, mPaint);

        // Keeps requesting frames while mScale is above 0. onDraw sets the style and anti-aliasing
        // again, so the reset doesn't carry over.
        if (mScale > 0.0f) { //如果正在缩放
            mPaint.reset();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Returning true for the down event makes the view receive the later up event.
                return true;
            case MotionEvent.ACTION_MOVE:

                break;
            // This view never changes checked itself. It only reports the current value, and only
            // while clicking is allowed (setClick).
            case MotionEvent.ACTION_UP:
                // 状态由外部决定，这里只通知当前状态
                if (isClick)
                    checkBoxCall.check(checked);
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setClick(boolean click) {
        this.isClick = click;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only stores the value; nothing changes on screen until the next draw, for example one
     * started by setData.
     */
    public void setDefOff(boolean checked) {
        this.checked = checked;
    }

    /**
     * Restarts the ten-frame transition toward whatever checked holds when those frames are drawn.
     */
    public void setData() {
        mAnimate = 1.0f; //先把属性动画改了
        invalidate();
    }


    public interface CheckBoxCall {
        void check(boolean b);
    }

    public void setCheckBoxCall(CheckBoxCall checkBoxCall) {
        this.checkBoxCall = checkBoxCall;
    }
}
