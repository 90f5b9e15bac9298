/*
 * Measures a texture view so that a video keeps its aspect ratio within the space its parent
 * allows. The player sets the video size through setVideoSize, and any change of size or rotation
 * requests a new layout. Measuring works in three stages: an optional height recalculation from
 * the parent's shape, fitting the video ratio into the measure specs, and an optional final
 * adjustment against the parent's size chosen by scaleMode. With a 90 or 270 degree rotation, the
 * parent's sides and the specs are swapped so that the rotated picture is the one fitted.
 */
package com.calsator.libs.widget.video;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

/**
 * 自定义TextureView，决定视频显示的大小
 */

public class MyTextureView extends TextureView {

    /**
     * Video dimensions in pixels; zero means unknown, which skips every ratio step and leaves
     * sizing to getDefaultSize.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Selects the extra step: 1 recomputes the height from the parent's ratio, 2 scales the result
     * until one side matches the parent, and 3 uses the raw video size; any other value adds
     * nothing.
     */
    private int scaleMode;

    public MyTextureView(Context context) {
        super(context);
        this.videoWidth = 0;
        this.videoHeight = 0;
    }

    public void setVideoSize(int mediaWidth, int mediaHeight) {
        // Only a real change requests layout, so repeated size callbacks with the same values
        // cause no relayout.
        if (this.videoWidth != mediaWidth || this.videoHeight != mediaHeight) {
            this.videoWidth = mediaWidth;
            this.videoHeight = mediaHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rotation is truncated to whole degrees, so only exactly 90 or 270 counts as sideways.
        int rotation = (int) getRotation();
        int width = this.videoWidth;
        int height = this.videoHeight;
        // The parent must be a View; its size here comes from its last measure pass and is zero
        // before the first one, which skips the parent-based stages.
        int parentHeight = ((View) getParent()).getMeasuredHeight();
        int parentWidth = ((View) getParent()).getMeasuredWidth();

        if (parentWidth != 0 && parentHeight != 0 && width != 0 && height != 0) {
            if (this.scaleMode == 1) {
                if (rotation == 90 || rotation == 270) {
                    int tempH = parentWidth;
                    parentWidth = parentHeight;
                    parentHeight = tempH;
                }
                // The height takes the parent's ratio at the video's width, e.g. parent 1080x1920
                // and video width 720 give 1920*720/1080 = 1280.
                height = parentHeight * width / parentWidth;
            }
        }

        // A sideways rotation swaps the specs, so the size measured here is that of the rotated
        // picture.
        if (rotation == 90 || rotation == 270) {
            int tempW = heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = tempW;
        }

        // These are the results when the video size is unknown: the spec size for AT_MOST or
        // EXACTLY, or the given size for UNSPECIFIED.
        int finalWidth = getDefaultSize(width, widthMeasureSpec);
        int finalHeight = getDefaultSize(height, heightMeasureSpec);
        if (width > 0 && height > 0) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                finalWidth = widthSpecSize;
                finalHeight = heightSpecSize;

                // adjust size based on aspect ratio
                if (width * finalHeight < finalWidth * height) {
                    // Here the video is narrower than the box, so the width shrinks, e.g. video
                    // 720x1280 in a 1000x1000 box gives width 1000*720/1280 = 562.
                    finalWidth = finalHeight * width / height;
                } else if (width * finalHeight > finalWidth * height) {
                    // Here the video is wider than the box, e.g. 1280x720 in 1000x1000 gives
                    // height 1000*720/1280 = 562, as integer division rounds down.
                    finalHeight = finalWidth * height / width;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                finalWidth = widthSpecSize;
                finalHeight = finalWidth * height / width;
                // E.g. width 1000 and video 1280x720 give height 562; an AT_MOST cap of 500 then
                // makes the height 500 and the width 500*1280/720 = 888.
                if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    finalHeight = heightSpecSize;
                    finalWidth = finalHeight * width / height;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                finalHeight = heightSpecSize;
                finalWidth = finalHeight * width / height;
                // This mirrors the width case with the sides swapped; the width cap recomputes the
                // height from the capped width.
                if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    finalWidth = widthSpecSize;
                    finalHeight = finalWidth * height / width;
                }
            } else {
                // not fixed, try to match the original video size
                finalWidth = width;
                finalHeight = height;

                // Caps are applied height first, then width; the width cap shrinks both sides in
                // proportion, so both limits end up met.
                if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                    finalHeight = heightSpecSize;
                    finalWidth = finalHeight * width / height;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                    finalWidth = widthSpecSize;
                    finalHeight = finalWidth * height / width;
                }
            }
        }

        if (parentWidth != 0 && parentHeight != 0 && width != 0 && height != 0) {
            if (this.scaleMode != 3) {
                // Mode 2 runs after ratio fitting and scales the fitted size so that one side
                // equals the parent's. A video taller than the parent takes the parent's width,
                // and a wider one takes its height, so the other side can exceed the parent.
                if (this.scaleMode == 2) {
                    if (rotation == 90 || rotation == 270) {
                        int tempH = parentWidth;
                        parentWidth = parentHeight;
                        parentHeight = tempH;
                    }
                    // E.g. video 720x1280 gives vr 1.78 and a 1080x1080 parent gives pr 1.0, so
                    // the width becomes 1080 and the height grows in step.
                    double vr = (double) height / width;
                    double pr = (double) parentHeight / parentWidth;
                    if (vr > pr) {
                        finalHeight = (int) ((double) parentWidth / finalWidth * finalHeight);
                        finalWidth = parentWidth;
                    } else if (vr < pr) {
                        finalWidth = (int) ((double) parentHeight / finalHeight * finalWidth);
                        finalHeight = parentHeight;
                    }
                }
            } else {
                // 模式3按视频自身尺寸显示
                finalWidth = width;
                finalHeight = height;
            }
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * 仅在角度变化时旋转并重新布局
     */
    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            // The relayout is needed because onMeasure swaps the sides and specs by rotation.
            requestLayout();
        }
    }
}
