/*
 * Draws a list of bitmap pieces and lets the user drag one piece onto another. Each drop is
 * recorded in sequence as the ids of the two pieces, or as one id for a short tap. Each
 * BitmapState gives a bitmap, a current left and top (through getWidth and getHeight), a home
 * position (the getOriginal pair), an opacity, and getMaxSize, which serves as both the piece's id
 * in sequence and its home slot in pieces. onTouchEvent moves pieces and builds sequence, and
 * onDraw paints them in list order shifted up by scrollOffset. The listener hears about touches,
 * progress and a match with targetSequence.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.xyz.imageview.util.BitmapState;
import com.xyz.imageview.util.ImageLoadCallback;
import com.xyz.imageview.util.ThemeImageUtils;
import com.bririlix.charmlock.R;

import java.util.ArrayList;

public final class DragPuzzleView extends View {
    /**
     * Once setCompleted sets it, releases no longer add to sequence or call the listener's
     * progress and finish methods.
     */
    private boolean completed;
    private Context context;
    /**
     * Cleared by hidePieces; while it is false, onDraw paints nothing, but pieces can still be hit
     * and dragged.
     */
    private boolean drawingEnabled = true;
    private long downTime;
    private int downX;
    private int downY;
    private boolean autoReset = false;
    /**
     * Piece under the finger at touch-down. It is null when the touch starts on empty or
     * transparent space, and then moves and releases leave the pieces alone.
     */
    private BitmapState draggedPiece;
    private BitmapState hoveredPiece;
    private boolean hasTarget = false;
    private View hintView;
    private ImageLoadCallback listener;
    private boolean maybeTap = false;
    /**
     * Drawing order: later entries are painted on top and are hit-tested first.
     */
    public ArrayList pieces = new ArrayList();
    private long moveTime;
    private int scrollOffset = 0;
    public ArrayList sequence = new ArrayList();
    public ArrayList targetSequence = new ArrayList();
    /**
     * Finger position minus the piece's top-left at touch-down, so the piece keeps the same grip
     * point while it is dragged.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    private boolean wasHidden = false;

    public DragPuzzleView(Context context, ArrayList pieces,
                          ImageLoadCallback listener) {
        super(context);
        this.pieces = pieces;
        this.context = context;
        this.listener = listener;
    }

    // Hit test from the top piece down, skipping the dragged piece; the first
    // piece whose bounds contain the point decides the result. Pieces are tested
    // where onDraw puts them, scrollOffset above their stored top.
    private BitmapState findPieceAt(int x, int y) {
        int i = pieces.size() - 1;
        BitmapState result = null;
        for (; ; ) {
            if (i < 0) {
                return result;
            }
            Bitmap bitmap = ((BitmapState) pieces
                    .get(i)).getBitmap();
            int left = ((BitmapState) pieces.get(i))
                    .getWidth();
            int top = ((BitmapState) pieces.get(i))
                    .getHeight() - scrollOffset;
            // Bounds are exclusive on every side: a piece at left 100 with a 50-pixel-wide bitmap
            // is hit only for x from 101 to 149.
            if ((x > left)
                    && (x < (left + bitmap.getWidth()))
                    && (y > top)
                    && (y < (top + bitmap.getHeight()))
                    && ((draggedPiece == null) || (!((BitmapState) pieces
                    .get(i)).equals(draggedPiece)))) {
                try {
                    // Only a non-zero pixel at the touch point counts as a hit; a zero pixel
                    // returns null at once, without testing the pieces below.
                    boolean opaque = bitmap
                            .getPixel(x - left, y - top) != 0;
                    if (opaque) {
                        return (BitmapState) pieces.get(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
            i -= 1;
        }
    }

    public final void setCompleted() {
        completed = true;
    }

    public final void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public final void setHintView(View view) {
        hintView = view;
    }

    public final void setTargetSequence(ArrayList targetSequence) {
        this.targetSequence = targetSequence;
        hasTarget = true;
    }

    public final void hidePieces() {
        drawingEnabled = false;
    }

    public final void enableAutoReset() {
        autoReset = true;
    }

    /**
     * Sends every piece back to its home position at full opacity and leaves sequence untouched;
     * postInvalidate lets this be called from any thread.
     */
    public final void resetPieces() {
        if (pieces != null) {
            int i = 0;
            while (i < pieces.size()) {
                ((BitmapState) pieces.get(i)).setWidth(((BitmapState) pieces.get(i))
                        .getOriginalWidth());
                ((BitmapState) pieces.get(i)).setHeight(((BitmapState) pieces.get(i))
                        .getOriginalHeight());
                ((BitmapState) pieces.get(i)).setOpacity(255);
                i += 1;
            }
            postInvalidate();
        }
    }

    public final ArrayList getSequence() {
        return sequence;
    }

    public final void clearSequence() {
        sequence.clear();
    }

    public final void clearPieces() {
        if (pieces != null) {
            pieces.clear();
        }
    }

    /**
     * Recycles every bitmap and drops the list; onDraw checks for null and paints nothing
     * afterwards.
     */
    public final void release() {
        int i = 0;
        while (i < pieces.size()) {
            ((BitmapState) pieces.get(i)).getBitmap()
                    .recycle();
            ((BitmapState) pieces.get(i)).clearBitmap();
            i += 1;
        }
        pieces.clear();
        pieces = null;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((drawingEnabled) && (pieces != null)) {
            Paint paint = new Paint();
            int i = 0;
            while (i < pieces.size()) {
                Bitmap bitmap = ((BitmapState) pieces.get(i)).getBitmap();
                int left = ((BitmapState) pieces.get(i)).getWidth();
                int top = ((BitmapState) pieces.get(i)).getHeight();
                paint.setAlpha(((BitmapState) pieces.get(i)).getOpacity());
                canvas.drawBitmap(bitmap, left, top - scrollOffset, paint);
                i += 1;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onCancel();
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ((int) event.getX());
                downY = ((int) event.getY());
                draggedPiece = findPieceAt(downX, downY);
                if (draggedPiece != null) {
                    downTime = System.currentTimeMillis();
                    maybeTap = true;
                    if (!drawingEnabled) {
                        drawingEnabled = true;
                        wasHidden = true;
                    }
                    draggedPiece.setOpacity(100);
                    touchOffsetX = (downX - draggedPiece.getWidth());
                    touchOffsetY = (downY - draggedPiece.getHeight());
                    // Appending the piece and then removing its first occurrence moves it to the
                    // end of the list, so it is painted on top while dragged.
                    pieces.add(draggedPiece);
                    pieces.remove(pieces.indexOf(draggedPiece));
                }
                if (hintView != null) {
                    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                    animation.setDuration(500L);
                    hintView.setAnimation(animation);
                    hintView.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (draggedPiece != null) {
                    // The dragged piece always snaps back to its home position on release; only
                    // sequence records where it was dropped.
                    draggedPiece.setWidth(draggedPiece
                            .getOriginalWidth());
                    draggedPiece.setHeight(draggedPiece
                            .getOriginalHeight());
                    draggedPiece.setOpacity(255);
                    // Inserting at index getMaxSize and removing the last occurrence, which is the
                    // copy moved to the end at touch-down, returns the piece to its home slot.
                    pieces.add(draggedPiece
                            .getMaxSize(), draggedPiece);
                    pieces.remove(pieces.lastIndexOf(draggedPiece));
                }
                if (hoveredPiece != null) {
                    hoveredPiece.setOpacity(255);
                }
                if (!completed) {
                    // A drop onto another piece adds two ids, dragged then target. If that takes
                    // sequence past 8, both are removed again and a toast is shown, so 8 entries
                    // plus a pair make 10 and fall back to 8.
                    if ((draggedPiece != null) && (hoveredPiece != null)) {
                        sequence.add(Integer.valueOf(draggedPiece.getMaxSize()));
                        sequence.add(Integer.valueOf(hoveredPiece.getMaxSize()));
                        if (sequence.size() > 8) {
                            sequence.remove(sequence.size() - 1);
                            sequence.remove(sequence.size() - 1);
                            ThemeImageUtils.showToast(context, getResources().getString(R.string.default_show_toast_tip)).show();
                        }
                    }
                    // A release over no piece adds the dragged id only if maybeTap survived every
                    // move; drags to empty space add nothing, and auto-reset mode skips this path.
                    if ((draggedPiece != null) && (hoveredPiece == null) && (maybeTap) && (!autoReset)) {
                        sequence.add(Integer.valueOf(draggedPiece.getMaxSize()));
                        if (sequence.size() > 8) {
                            sequence.remove(sequence.size() - 1);
                            ThemeImageUtils.showToast(context, getResources().getString(R.string.default_show_toast_tip)).show();
                        }
                    }
                    // With a target set, an exact match of ids and order calls onFinish(true).
                    // Otherwise, reaching 8 entries without a match clears sequence and shows a
                    // toast.
                    if (hasTarget) {
                        if (targetSequence.equals(sequence)) {
                            listener.onFinish(true);
                        } else if (sequence.size() >= 8) {
                            sequence.clear();
                            ThemeImageUtils.showToast(context, getResources().getString(R.string.default_progress_toast_tip1)).show();
                        }
                    }
                    if (wasHidden) {
                        drawingEnabled = false;
                    }
                    // Progress is one less than the sequence size, so an empty sequence reports
                    // -1.
                    listener.onProgress(-1 + sequence.size());
                }
                hoveredPiece = null;
                draggedPiece = null;
                if (hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                }
                // In auto-reset mode, the first complete pair calls onStart and clears sequence,
                // so each pair is handled on its own.
                if ((autoReset) && (sequence.size() == 2)) {
                    if (listener != null) {
                        listener.onStart();
                    }
                    sequence.clear();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggedPiece != null) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // The tap flag is dropped for good on the first move that comes more than 500
                    // ms after touch-down, or more than 20 pixels away on either axis.
                    if (maybeTap) {
                        moveTime = System.currentTimeMillis();
                        if ((moveTime - downTime > 500L) || (Math.abs(x - downX) > 20) || (Math.abs(y - downY) > 20)) {
                            maybeTap = false;
                        }
                    }
                    if (hoveredPiece != null) {
                        hoveredPiece.setOpacity(255);
                    }
                    hoveredPiece = null;
                    // Keeps the grip offset: a touch at x 130 on a piece at left 100 gives offset
                    // 30, so a move to x 200 puts the piece at 170.
                    int newX = x - touchOffsetX;
                    int newY = y - touchOffsetY;
                    draggedPiece.setWidth(newX);
                    draggedPiece.setHeight(newY);
                    hoveredPiece = findPieceAt(x, y);
                    if (hoveredPiece != null) {
                        hoveredPiece.setOpacity(100);
                    }
                }
                break;
            default:
                break;
        }
        postInvalidate();
        return true;
    }
}
