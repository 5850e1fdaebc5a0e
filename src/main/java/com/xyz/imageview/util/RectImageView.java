/*
 * Shows one image inside a crop frame and lets the user pan it, pinch-zoom it, flip it, pass it
 * through ImageUtils.rotate90, and report drag positions to a listener after a long press. Two
 * bitmaps work together: baseBitmap is the copy that onDraw paints at offsetX/offsetY, and
 * decodedBitmap is a full decode of imagePath. ensureDecodedBitmap makes that decode on demand,
 * and most operations recycle it when done. onTouchEvent moves touchMode through press, pinch and
 * move states, updates the offsets, resamples baseBitmap from the decode, and reports to the
 * ImageEditListener. The crop methods map the visible window back onto the base or the decode.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class RectImageView extends ImageView
{
    /**
     * onTouchEvent calls this without a null check on a press, a second finger, a release and
     * long-press moves, so setListener must run before the first touch.
     */
    ImageEditListener listener;

    /**
     * baseBitmap is the copy that onDraw paints. decodedBitmap is a full-resolution decode of
     * imagePath, made on demand and recycled by most operations once they are done with it.
     */
    private Bitmap baseBitmap, decodedBitmap;;
    /**
     * Source file for every decode. flip, reset and saveBitmapToImagePath replace it with a cache
     * file, so later decodes see the edited image.
     */
    private String imagePath;
    private int cropWidth;
    private int cropHeight;
    private boolean hasImage;
    /**
     * Position of baseBitmap's top-left corner in view coordinates, usually 0 or negative when the
     * image is larger than the view. The crop methods read its absolute value as the crop origin.
     */
    private int offsetX;
    private int offsetY;

    /**
     * The parameters hide the fields of the same names. Scaling picks the larger of the two
     * ratios, so the result covers the given size: a 1000x500 decode with 200x200 gives ratios 0.2
     * and 0.4, and 0.4 yields 400x200. Scaling is skipped when the decode's width equals the view
     * width or its height equals the view height.
     */
    public final Bitmap getScaledDecodedBitmap(int cropWidth, int cropHeight)
    {
        ensureDecodedBitmap();
        Bitmap bmp = decodedBitmap;

        int bmpWidth = decodedBitmap.getWidth();
        int bmpHeight = decodedBitmap.getHeight();

        if (bmpWidth != getWidth() && bmpHeight != getHeight())
        {
            final float widthRatio = (float) cropWidth / bmpWidth;
            final float heightRatio = (float) cropHeight / bmpHeight;
            if (widthRatio > heightRatio)
                bmp = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * widthRatio), (int) (bmp.getHeight() * widthRatio), true);
            else
                bmp = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * heightRatio), (int) (bmp.getHeight() * heightRatio), true);
        }
        // Unscaled, the decoded bitmap itself goes to the caller, so it is let go, not recycled.
        if (bmp == decodedBitmap)
            decodedBitmap = null;
        // When a scaled copy was made, this recycles the full decode; the copy is then the
        // caller's to recycle.
        recycleDecodedBitmap();
        return bmp;
    }

    /**
     * Leaves imagePath unchanged when the bitmap is null or the cache write returns no path.
     */
    public final void saveBitmapToImagePath(Bitmap bitmap, Context context)
    {
        if (bitmap != null)
        {
            String path = ThemeImageUtils.saveBitmapToCache(bitmap, context, true);
            if (path != null)
            {
                this.imagePath = path;
            }
        }
    }

    /**
     * Takes a ready bitmap and its offsets as they are, with no decode and no scaling. imagePath
     * is only kept for later decodes in flip, reset and the crop methods.
     */
    public final void setImageBitmap(Bitmap bitmap, String imagePath, int offsetX, int offsetY)
    {
        this.baseBitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.hasImage = true;
        this.imagePath = imagePath;
    }

    public final void setListener(ImageEditListener listener)
    {
        this.listener = listener;
    }

    /**
     * Needs the view already measured, since getWidth and getHeight feed every ratio. First the
     * decode is scaled up, if needed, to cover the view size times 720/cropWidth. Then baseBitmap
     * is scaled to cover the view and is centred. Example: cropWidth 360, a 360x360 view and a
     * 600x400 file give a 720x720 target; ratios 1.2 and 1.8 give 1080x720, then ratios 0.33 and
     * 0.5 give a 540x360 base at offsetX -90, offsetY 0.
     */
    public final void loadImage(String imagePath)
    {
        this.imagePath = imagePath;
        ensureDecodedBitmap();

        //如果图片没有铺满框
        float setWidth = 720;

        float ratio = (1f * setWidth) / cropWidth;
        int bmpWidth = decodedBitmap.getWidth();
        int bmpHeight = decodedBitmap.getHeight();
        if ((bmpWidth < getWidth() * ratio) || bmpHeight < (getHeight() * ratio))
        {
            final float widthRatio = 1f * getWidth() * ratio / bmpWidth;
            final float heightRatio = 1f * getHeight() * ratio / bmpHeight;

            float finallyRatio;
            if (widthRatio > heightRatio)
            {
                finallyRatio = widthRatio;
            }
            else
            {
                finallyRatio = heightRatio;
            }

            decodedBitmap = Bitmap.createScaledBitmap(decodedBitmap, (int) (decodedBitmap.getWidth() * finallyRatio), (int) (decodedBitmap.getHeight() * finallyRatio), true);
        }

        float finallyRatio;
        final float widthRatio = 1f * getWidth() / decodedBitmap.getWidth();
        final float heightRatio = 1f * getHeight() / decodedBitmap.getHeight();
        if (widthRatio > heightRatio)
        {
            finallyRatio = widthRatio;
        }
        else
        {
            finallyRatio = heightRatio;
        }
        baseBitmap = Bitmap.createScaledBitmap(decodedBitmap, (int) (decodedBitmap.getWidth() * finallyRatio), (int) (decodedBitmap.getHeight() * finallyRatio), true);

        offsetX = (getWidth() - baseBitmap.getWidth()) / 2;
        offsetY = (getHeight() - baseBitmap.getHeight()) / 2;
        hasImage = true;

        recycleDecodedBitmap();
        postInvalidate();
    }

    /**
     * Both copies are flipped, so the shown bitmap and the file read by later crops match; the
     * decode is then saved and recycled.
     */
    public final void flip(boolean isHorizontal)
    {
        this.baseBitmap = ImageUtils.flip(this.baseBitmap, isHorizontal);
        ensureDecodedBitmap();
        this.decodedBitmap = ImageUtils.flip(this.decodedBitmap, isHorizontal);
        // Later decodes start from the flipped image.
        saveBitmapToImagePath(this.decodedBitmap, this.context);
        recycleDecodedBitmap();
        postInvalidate();
    }

    private boolean rounded;
    private int cornerRadius;

    /**
     * This radius drives the clip and the outlines in onDraw; getCroppedBaseBitmap takes its own
     * radius argument instead.
     */
    public final void setRoundedCorners(boolean rounded, int cornerRadius)
    {
        this.rounded = rounded;
        this.cornerRadius = cornerRadius;
        postInvalidate();
    }

    private int[][] rectIndexArray;

    public final void setRectIndexArray(int[][] rectIndexArray)
    {
        this.rectIndexArray = rectIndexArray;
    }

    public final boolean isRounded()
    {
        return rounded;
    }

    private int index;
    private int extraIndex;
    private int titleHeight;
    private CountDownTimer longPressTimer;
    boolean touching;

    public final int getOffsetX()
    {
        return offsetX;
    }

    public final int getOffsetY()
    {
        return offsetY;
    }

    public final void setTitleHeight(int titleHeight)
    {
        this.titleHeight = titleHeight;
    }

    /**
     * computeZoomSize is called with the literals 3 and 4, which equal MODE_ZOOM_IN and
     * MODE_ZOOM_OUT. In the methods here, touchMode is only set to IDLE, PRESS, POINTER_DOWN or
     * MOVE.
     */
    private final int MODE_IDLE = 0;
    private final int MODE_PRESS = 1;
    private final int MODE_POINTER_DOWN = 2;
    private final int MODE_ZOOM_IN = 3;
    private final int MODE_ZOOM_OUT = 4;
    private final int MODE_MOVE = 5;//长按移动

    int touchMode = MODE_IDLE;

    /**
     * Ends the press once the long-press timer fires: the touch goes on in MODE_MOVE, so the
     * following moves drag this view over the others (onCrop) and the release swaps images
     * (onMove).
     */
    final void resetTouchState()
    {
        touching = false;
        touchMode = MODE_MOVE;
    }

    private int dragStartX;
    private int dragStartY;
    float scale = 1.0F;
    /**
     * computeZoomSize doubles this value, so each pinch step grows or shrinks the base by 8
     * percent of its current size.
     */
    private float scaleStep = 0.04F;

    private int frameTitleHeight;
    private int frameSize;

    private int touchDownX;
    private int touchDownY;
    /**
     * Finger position minus image offset at touch-down. Subtracting it from later finger positions
     * keeps the grabbed pixel under the finger while panning.
     */
    int dragOffsetX;
    int dragOffsetY;

    private ScaleGestureDetector scaleDetector;
    private View animatedView;

    /**
     * Both constructors create scaleDetector and store context. onTouchEvent needs scaleDetector,
     * and reset and flip need context.
     */
    public RectImageView(Context context, int cropWidth, int cropHeight, int frameTitleHeight, int frameSize, View animatedView)
    {
        super(context);
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.context = context;
        this.frameTitleHeight = frameTitleHeight;
        this.frameSize = frameSize;
        this.animatedView = animatedView;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    /**
     * Leaves cropWidth, cropHeight, frameTitleHeight and frameSize at 0 and animatedView null.
     * Touches then skip the fade, and the ACTION_UP clamp works against a zero crop size.
     */
    public RectImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    private Context context;

    /**
     * Returns the base size grown (flag 3) or shrunk (flag 4) by 2 × scaleProgress of each side;
     * any other flag gives null. With a 500x400 base and 0.04, flag 3 gives 540x432 and flag 4
     * gives 460x368.
     */
    private int[] computeZoomSize(float scaleProgress, int zoomInflag)
    {
        int bitmapWidth = baseBitmap.getWidth();
        int bitmapHeight = baseBitmap.getHeight();

        int progress_first = 0;
        int progress_second = 0;
        int[] wantedSize = null;
        progress_first = (int) (bitmapWidth * scaleProgress * 2);
        progress_second = (int) (bitmapHeight * scaleProgress * 2);

        if (zoomInflag == 3)
        {
            wantedSize = new int[] { bitmapWidth + progress_first, bitmapHeight + progress_second };
        }
        else if (zoomInflag == 4)
        {
            wantedSize = new int[] { bitmapWidth - progress_first, bitmapHeight - progress_second };
        }
        return wantedSize;
    }

    /**
     * The field is nulled only after recycling it. A bitmap that was already recycled stays
     * referenced, and ensureDecodedBitmap treats it as missing. System.gc runs on every call,
     * whether or not anything was recycled.
     */
    private void recycleDecodedBitmap()
    {
        if (decodedBitmap != null && !decodedBitmap.isRecycled())
        {
            decodedBitmap.recycle();
            this.decodedBitmap = null;
        }
        System.gc();
    }

    public final void setIndex(int index)
    {
        this.index = index;
    }

    public final void setExtraIndex(int extraIndex)
    {
        this.extraIndex = extraIndex;
    }

    public final String getImagePath()
    {
        return this.imagePath;
    }

    public final int[][] getRectIndexArray()
    {
        return rectIndexArray;
    }

    /**
     * Decodes the whole file at ARGB_8888 into a mutable bitmap, or keeps an existing live decode.
     * The NoSuchFieldError catch covers platforms whose BitmapFactory.Options has no inMutable
     * field. decodeFile returns null when the file cannot be decoded, and decodedBitmap is then
     * null.
     */
    public final void ensureDecodedBitmap()
    {
        if (decodedBitmap == null || (decodedBitmap != null && decodedBitmap.isRecycled()))
        {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try
            {
                opt.inMutable = true;
            }
            catch (NoSuchFieldError e)
            {
                e.printStackTrace();
            }

            decodedBitmap = BitmapFactory.decodeFile(imagePath, opt);
        }
    }

    public final Bitmap getBaseBitmap()
    {
        return this.baseBitmap;
    }

    /**
     * Maps the crop window from base coordinates onto the full decode. Example: a 1080x720 decode,
     * a 540x360 base, a 360x360 crop and offsetX -90 give ratio 2, x 180, y 0, width 720 and
     * height 720. The x and y clamps pull the window back inside the decode.
     */
    public final Bitmap getCropBitmap()
    {
        Bitmap croppedBitmap;

        ensureDecodedBitmap();
        float ratio = decodedBitmap.getWidth() / (float) baseBitmap.getWidth();
        int x = (int) (Math.abs(0 - offsetX) * ratio);
        int y = (int) (Math.abs(0 - offsetY) * ratio);
        int width = (int) (((float) cropWidth / baseBitmap.getWidth()) * decodedBitmap.getWidth());
        int height = (int) (((float) cropHeight / baseBitmap.getHeight()) * decodedBitmap.getHeight());

        if (width > decodedBitmap.getWidth())
            width = decodedBitmap.getWidth();
        if (height > decodedBitmap.getHeight())
            height = decodedBitmap.getHeight();

        // When the crop spans the whole image, the decoded bitmap itself is returned and is let go,
        // not recycled. Otherwise it is recycled after copying. Either way, the caller owns the
        // returned bitmap.
        if (decodedBitmap.getWidth() == width && decodedBitmap.getHeight() == height)
        {
            croppedBitmap = decodedBitmap;
            decodedBitmap = null;
        }
        else
        {
            if (x + width > decodedBitmap.getWidth())
            {
                x = decodedBitmap.getWidth() - width;
            }
            if (x < 0)
                x = 0;

            if (y + height > decodedBitmap.getHeight())
            {
                y = decodedBitmap.getHeight() - height;
            }
            if (y < 0)
                y = 0;

            final int finalWidth = width > decodedBitmap.getWidth() ? decodedBitmap.getWidth() : width;
            final int finalHeight = height > decodedBitmap.getHeight() ? decodedBitmap.getHeight() : height;
            croppedBitmap = Bitmap.createBitmap(decodedBitmap, x, y, finalWidth, finalHeight);
            // Recycled but not nulled; ensureDecodedBitmap sees isRecycled and decodes again on
            // the next call.
            this.decodedBitmap.recycle();
        }

        return croppedBitmap;
    }

    /**
     * Base size divided by view size; a 540-wide base in a 360-wide view gives 1.5.
     */
    public final float getWidthRatio()
    {
        return baseBitmap.getWidth() / (float) this.getWidth();
    }

    public final float getHeightRatio()
    {
        return baseBitmap.getHeight() / (float) this.getHeight();
    }

    /**
     * offsetX -90 on a 540-wide base gives about 0.167; a positive offset gives the same value as
     * its negative.
     */
    public final float getOffsetXRatio()
    {
        return Math.abs(offsetX) / (float) baseBitmap.getWidth();
    }

    public final float getOffsetYRatio()
    {
        return Math.abs(offsetY) / (float) baseBitmap.getHeight();
    }

    /**
     * Cuts the crop window straight out of baseBitmap, then rounds it with the cornerRadius
     * argument when rounded is set. If the base already matches the crop size, it is returned as
     * is and stays shared with the view. Otherwise baseBitmap is recycled after copying, so
     * drawing or cropping again needs a new bitmap from setImageBitmap or loadImage.
     */
    public final Bitmap getCroppedBaseBitmap(int cornerRadius)
    {
        Bitmap croppedBitmap;

        int x = Math.abs(0 - offsetX);
        int y = Math.abs(0 - offsetY);
        if (baseBitmap.getWidth() == cropWidth && baseBitmap.getHeight() == cropHeight)
        {
            croppedBitmap = baseBitmap;
        }
        else
        {
            if (x + cropWidth > baseBitmap.getWidth())
            {
                x = baseBitmap.getWidth() - cropWidth;
            }
            if (x < 0)
                x = 0;

            if (y + cropHeight > baseBitmap.getHeight())
            {
                y = baseBitmap.getHeight() - cropHeight;
            }
            if (y < 0)
                y = 0;

            // These lines write the clamped size back into the fields, so the smaller crop size
            // stays for later crops and for the ACTION_UP clamp.
            cropWidth = cropWidth > baseBitmap.getWidth() ? baseBitmap.getWidth() : cropWidth;
            cropHeight = cropHeight > baseBitmap.getHeight() ? baseBitmap.getHeight() : cropHeight;
            croppedBitmap = Bitmap.createBitmap(baseBitmap, x, y, cropWidth, cropHeight);
            this.baseBitmap.recycle();
        }

        if (rounded)
        {
            croppedBitmap = ImageUtils.createRoundedBitmap(croppedBitmap, cornerRadius);
        }
        return croppedBitmap;
    }

    /**
     * Passes both bitmaps through ImageUtils.rotate90. If the base then falls short of the view on
     * either side, it is rescaled to cover the view. The matching decode is saved as the new
     * imagePath, and the offsets return to 0. Example: a base that comes back 360x600 in a 400x400
     * view gives ratios 1.11 and 0.67, so it is scaled to 400x666.
     */
    public final void reset()
    {
        this.baseBitmap = ImageUtils.rotate90(this.baseBitmap);
        ensureDecodedBitmap();
        this.decodedBitmap = ImageUtils.rotate90(this.decodedBitmap);
        int bmpWidth = baseBitmap.getWidth();
        int bmpHeight = baseBitmap.getHeight();

        if ((bmpWidth < getWidth()) || bmpHeight < getHeight())
        {
            final float widthRatio = 1f * getWidth() / bmpWidth;
            final float heightRatio = 1f * getHeight() / bmpHeight;

            float finallyRatio;
            if (widthRatio > heightRatio)
            {
                finallyRatio = widthRatio;
            }
            else
            {
                finallyRatio = heightRatio;
            }

            baseBitmap = Bitmap.createScaledBitmap(baseBitmap, (int) (baseBitmap.getWidth() * finallyRatio), (int) (baseBitmap.getHeight() * finallyRatio), true);
            // Scaled by the same ratio as the base, so the saved file keeps its proportion to the
            // base.
            Bitmap decodedBitmap = Bitmap.createScaledBitmap(this.decodedBitmap, (int) (this.decodedBitmap.getWidth() * finallyRatio), (int) (this.decodedBitmap.getHeight() * finallyRatio), true);
            saveBitmapToImagePath(decodedBitmap, this.context);
        }
        else
        {
            saveBitmapToImagePath(this.decodedBitmap, this.context);
        }
        recycleDecodedBitmap();

        offsetX = 0;
        offsetY = 0;
        postInvalidate();
    }

    /**
     * Returns the shared field, not a copy. The next recycleDecodedBitmap or crop call in this
     * view recycles it, so callers must not keep it past that.
     */
    public final Bitmap getDecodedBitmap()
    {
        if (decodedBitmap == null || decodedBitmap.isRecycled())
        {
            ensureDecodedBitmap();
        }
        return decodedBitmap;
    }

    public final int getIndex()
    {
        return index;
    }

    public final int getExtraIndex()
    {
        return extraIndex;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Everything drawn below, background included, is clipped to the rounded outline.
        if (rounded)
        {
            Rect rect = new Rect(0, 0, getWidth(), getHeight());
            RectF rectF = new RectF(rect);

            Path path = new Path();
            path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
            canvas.clipPath(path);
        }
        // The gray fill shows wherever the bitmap leaves gaps, and on its own when no image is
        // set.
        canvas.drawColor(Color.GRAY);
        if (hasImage)
        {
            Paint my = new Paint();
            // While the highlighted view is in long-press move mode, the view and the paint both
            // get alpha 112 of 255, about 44 percent.
            if (touchMode == MODE_MOVE && AppConfig.unsetId == this.getId())
            {
                this.setAlpha(112);
                my.setAlpha(112);
            }

            canvas.drawBitmap(baseBitmap, offsetX, offsetY, my);
            // The blue outline appears only on the view whose id matches AppConfig.unsetId, which
            // ACTION_DOWN sets to the pressed view's id.
            if (AppConfig.unsetId == this.getId())
            {
                Paint paintRect = new Paint();
                paintRect.setStyle(Paint.Style.STROKE); //不填充  

                paintRect.setColor(Color.BLUE);
                paintRect.setStrokeWidth(10);
                paintRect.setAntiAlias(true);
                if (rounded)
                {
                    RectF rectF = new RectF(0, 0, this.getWidth(), this.getHeight());
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paintRect);
                }
                else
                {
                    canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), paintRect);
                }
            }

            canvas.save();
            if (showBorder)
            {
                Paint paintRect = new Paint();
                paintRect.setStyle(Paint.Style.STROKE); //不填充  
                paintRect.setColor(Color.GRAY);
                paintRect.setStrokeWidth(10);
                if (rounded)
                {
                    RectF rectF = new RectF(0, 0, this.getWidth(), this.getHeight());
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paintRect);
                }
                else
                {
                    canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), paintRect);
                }
            }
            canvas.restore();
        }
    }

    private boolean showBorder;

    public final void setShowBorder(boolean showBorder)
    {
        this.showBorder = showBorder;
        postInvalidate();
    }

    private float lastSpacing;
    private float currentSpacing;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The detector sees every event first; the switch below then handles the same event.
        scaleDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                dragStartX = (int) event.getX();
                dragStartY = (int) event.getY();

                if (animatedView != null)
                {
                    AlphaAnimation da = new AlphaAnimation(1.0F, 0.0f);
                    da.setDuration(500); /*设定动画时间500ms*/
                    animatedView.setAnimation(da);
                    animatedView.setVisibility(View.GONE);
                }

                touching = true;
                dragOffsetX = (int) event.getX() - offsetX;
                dragOffsetY = (int) event.getY() - offsetY;
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                touchMode = MODE_PRESS;
                AppConfig.unsetId = this.getId();
                listener.onCancel();
                longPressTimer = new LongPressTimer(this).start();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                listener.onSelect(this.getId());
                // A second finger within 10 px of the first does not start a zoom. Otherwise the
                // full decode is loaded, so each zoom step resamples from full resolution rather
                // than from the last scaled copy.
                if (spacing(event) > 10f)
                {
                    ensureDecodedBitmap();
                    touchMode = MODE_POINTER_DOWN;
                    lastSpacing = spacing(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (animatedView != null)
                {
                    animatedView.setVisibility(View.VISIBLE);
                }
                switch (touchMode)
                {
                    case MODE_MOVE:
                        // The listener gets raw screen coordinates with titleHeight taken off Y,
                        // not view coordinates.
                        int startX = (int) (event.getRawX());
                        int startY = (int) (event.getRawY()) - titleHeight;
                        listener.onMove(startX, startY, this.getId());
                        listener.onSelect(this.getId());
                        break;
                }

                touching = false;
                longPressTimer.cancel();
                // Keeps the image covering the crop area: a positive offset snaps to 0, and a
                // right edge short of cropWidth snaps back. A 540-wide base with cropWidth 360 at
                // offsetX -250 ends at 290, so offsetX becomes -180.
                if (offsetX >= 0)
                    offsetX = 0;
                else if (offsetX + baseBitmap.getWidth() < cropWidth)
                    offsetX = cropWidth - baseBitmap.getWidth();
                if (offsetY >= 0)
                    offsetY = 0;
                else if (offsetY + baseBitmap.getHeight() < cropHeight)
                    offsetY = cropHeight - baseBitmap.getHeight();
                touchMode = MODE_IDLE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            {
                final int bw = baseBitmap.getWidth();
                final int bh = baseBitmap.getHeight();
                // If a pinch left the base smaller than the view on either side, the base is
                // rebuilt from the decode loaded at ACTION_POINTER_DOWN. The rebuilt base covers
                // the view and is recentred by half the size change. A 300x200 base in a 360x360
                // view with a 1080x720 decode gives ratios 0.33 and 0.5, so the base becomes
                // 540x360, with offsetX lowered by 120 and offsetY by 80.
                if (bw < getWidth() || bh < getHeight())
                {
                    Matrix matrix = new Matrix();
                    final float widthRatio = 1f * getWidth() / decodedBitmap.getWidth();
                    final float heightRatio = 1f * getHeight() / decodedBitmap.getHeight();
                    if (widthRatio > heightRatio)
                    {
                        matrix.setScale(widthRatio, widthRatio);
                    }
                    else
                    {
                        matrix.setScale(heightRatio, heightRatio);
                    }
                    baseBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);

                    offsetX -= (baseBitmap.getWidth() - bw) / 2;
                    offsetY -= (baseBitmap.getHeight() - bh) / 2;
                }
                // The full decode is freed once the pinch ends, so the next pinch decodes again.
                recycleDecodedBitmap();
                touchMode = MODE_IDLE;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchMode != MODE_MOVE && Math.abs(event.getX() - touchDownX) > 20 || Math.abs(event.getY() - touchDownY) > 20)
                {
                    touching = false;
                    longPressTimer.cancel();
                }
                switch (touchMode)
                {
                    case MODE_POINTER_DOWN:
                    {
                        Matrix matrix = new Matrix();
                        int bw = baseBitmap.getWidth();
                        int bh = baseBitmap.getHeight();
                        float finallyRatio;

                        currentSpacing = spacing(event);
                        float dist = currentSpacing - lastSpacing;
                        // no change in finger distance: nothing to redraw
                        if (dist == 0)
                        {
                            return true;
                        }
                        // A spacing change of 5 px or less leaves lastSpacing unchanged, so small
                        // moves add up until one passes 5 px and triggers one zoom step.
                        if (dist > 5f || dist < -5f)
                        {
                            int[] size;
                            int zoomInflag;
                            if (dist > 0)
                            {
                                size = computeZoomSize(scaleStep, 3);
                                zoomInflag = 1;
                            }
                            else
                            {
                                size = computeZoomSize(scaleStep, 4);
                                zoomInflag = 0;
                            }
                            // Growing stops once the next width would reach the decode's width, so
                            // zooming in never goes past full resolution. Shrinking has no lower
                            // bound here; ACTION_POINTER_UP restores cover. A 500-wide base with a
                            // 1080x720 decode zooms to ratio 540/1080 = 0.5, giving 540x360, and
                            // offsetX drops by 20.
                            if (size[0] < decodedBitmap.getWidth() || zoomInflag == 0)
                            {
                                finallyRatio = (float) size[0] / decodedBitmap.getWidth();

                                matrix.setScale(finallyRatio, finallyRatio);
                                baseBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
                                offsetX -= (baseBitmap.getWidth() - bw) / 2;
                                offsetY -= (baseBitmap.getHeight() - bh) / 2;
                                lastSpacing = currentSpacing;
                            }
                        }
                        break;
                    }
                    case MODE_PRESS:
                        int dx = (int) event.getX() - dragStartX;
                        int dy = (int) event.getY() - dragStartY;
                        // The image moves only after the finger has gone more than 4 px on both
                        // axes since the last applied point. The new offset is the finger position
                        // minus dragOffset.
                        if (Math.abs(dx) > 4 && Math.abs(dy) > 4)
                        {
                            int xx = (int) event.getX() - dragOffsetX;
                            int yy = (int) event.getY() - dragOffsetY;

                            offsetX = xx;
                            offsetY = yy;

                            dragStartX = (int) event.getX();
                            dragStartY = (int) event.getY();
                        }
                        break;
                    case MODE_MOVE:
                    {
                        int startX = (int) (event.getRawX());
                        int startY = (int) (event.getRawY()) - titleHeight;
                        // Each move during a long-press drag is reported with raw screen
                        // coordinates plus the touch-down point in view coordinates.
                        listener.onCrop(startX, startY, this.getId(), touchDownX, touchDownY);
                        break;
                    }
                }

                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        this.postInvalidate();
        return true;
    }

    /**
     * Distance between the first two pointers, so the event must hold at least two; fingers at
     * (0,0) and (30,40) give 50.
     */
    private static float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

}
