/*
 * Custom view for a 3x3 pattern grid: onTouchEvent maps finger positions to cells through hitCell,
 * addCell records each new cell in both the ordered pattern list and the patternDrawLookup grid,
 * and onDraw paints the path and dots from those two. A pattern starts on ACTION_DOWN, grows on
 * ACTION_MOVE and goes to the listener on ACTION_UP, then stays shown until the next touch or
 * clearPattern.
 */
package com.pelletra.supercleanerpro.lock.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots on which a pattern is drawn with one finger. Reports the start, each added
 * cell and the finished pattern to its OnPatternListener. In stealth mode ("cbHidePattern") the
 * path is not drawn, and cells vibrate as they are added when tactile feedback is on and
 * "cbVibration" is set in the lock options.
 */
public class LockPatternView extends View {

    /** One dot of the grid. */
    public static final class Cell {
        /**
         * Nine shared instances built once. Cell does not override equals, so comparing cells and
         * pattern lists works only because of always hands out these same objects.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** The shared cell at row, column (each 0 to 2). */
        public static Cell of(int row, int column) {
            // Out-of-range indices throw rather than return null, so callers such as the
            // middle-cell step in addCell must stay within 0..2.
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be 0..2");
            }
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** How the drawn pattern is shown: in progress or right, or wrong. */
    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    /** Callbacks while a pattern is drawn. */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public boolean inStealthMode;

    /**
     * Read once in the constructor, so a change to "cbVibration" reaches only views created
     * afterwards.
     */
    private final boolean vibrationOption;
    private boolean tactileFeedbackEnabled = true;
    private OnPatternListener onPatternListener;
    /**
     * Cells in drawing order; patternDrawLookup marks the same cells by row and column, so
     * membership is checked without a scan. The two are always changed together.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    private final boolean[][] patternDrawLookup = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean patternInProgress;
    private float inProgressX = -1;
    private float inProgressY = -1;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineColorRight = 0xFF4CAF50;
    private static final int COLOR_WRONG = 0xFFE53935;
    private static final int COLOR_DOT = 0xFFBDBDBD;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        inStealthMode = prefs.getBoolean("cbHidePattern", false);
        vibrationOption = prefs.getBoolean("cbVibration", false);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        onPatternListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    /** Colour of the path while drawing and when right. */
    public void setLineColorRight(int color) {
        lineColorRight = color;
        invalidate();
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Empties both the list and the lookup grid and returns to Correct, so a pattern shown as
     * wrong before is no longer drawn in the wrong colour.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : patternDrawLookup) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square: 900 wide by 1200 high becomes 900 by 900, and if one side measured 0
        // the other is used, so 900 by 0 also gives 900 by 900.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private float cellWidth() {
        // The padded area is split in three: with 900 px and no padding each cell is 300 px, and
        // centerX gives centres at 150, 450 and 750.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The cell whose hit circle holds x, y, or null. */
    private Cell hitCell(float x, float y) {
        // The hit radius is 0.35 of the smaller cell side, which is 105 px for 300 px cells. Two
        // circles together span 0.7 of a cell while their centres are a full cell apart, so at
        // most one cell can match.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (patternDrawLookup[cell.row][cell.column]) {
            return;
        }
        // A straight jump over a cell (e.g. first to third in a row) also takes the middle one.
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // dRow and dColumn lie in -2..2, and both even means each is 0 or ±2. From (0,0) to
            // (0,2) adds (0,1), and (0,0) to (2,2) adds (1,1), while (0,0) to (2,1) adds nothing.
            // Both cannot be 0, because a cell already taken returned above.
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                if (!patternDrawLookup[middle.row][middle.column]) {
                    // The middle cell gets no vibration and no callback of its own; the listener
                    // sees it in the list passed for the end cell.
                    patternDrawLookup[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        patternDrawLookup[cell.row][cell.column] = true;
        pattern.add(cell);
        // Vibrates only when both the view setting and the "cbVibration" option allow it;
        // FLAG_IGNORE_VIEW_SETTING lets it vibrate even if haptic feedback is turned off for the
        // view.
        if (tactileFeedbackEnabled && vibrationOption) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts over, dropping the previous pattern and any Wrong display,
                // before onPatternStart is reported.
                clearPattern();
                patternInProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                Cell first = hitCell(x, y);
                if (first != null) {
                    addCell(first);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Cell hit = hitCell(x, y);
                if (hit != null) {
                    addCell(hit);
                }
                break;
            case MotionEvent.ACTION_UP:
                patternInProgress = false;
                // A tap that never touched a dot gives no result. Otherwise the listener gets a
                // copy, so the clearPattern of the next touch does not empty the list it holds.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                patternInProgress = false;
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                break;
            default:
                // Other action values, such as a second finger going down, are not handled and
                // leave the drawing unchanged.
                return false;
        }
        inProgressX = x;
        inProgressY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : lineColorRight;
        float unit = Math.min(cellWidth(), cellHeight());
        // In stealth mode neither the path nor the selected dots are drawn while drawing or when
        // right, but a Wrong pattern is still shown.
        boolean showPath = !inStealthMode || displayMode == DisplayMode.Wrong;
        if (showPath && !pattern.isEmpty()) {
            pathPaint.setColor(color);
            // Sizes scale with the smaller cell side: for 300 px the line is 24 px wide, and dots
            // have radius 36 px when selected and 21 px otherwise.
            pathPaint.setStrokeWidth(unit * 0.08f);
            Cell prev = pattern.get(0);
            for (int i = 1; i < pattern.size(); i++) {
                Cell next = pattern.get(i);
                canvas.drawLine(centerX(prev.column), centerY(prev.row), centerX(next.column), centerY(next.row), pathPaint);
                prev = next;
            }
            if (patternInProgress) {
                // While the finger is down, the path also runs from the last cell to the current
                // touch point.
                canvas.drawLine(centerX(prev.column), centerY(prev.row), inProgressX, inProgressY, pathPaint);
            }
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                boolean selected = patternDrawLookup[r][c] && showPath;
                dotPaint.setColor(selected ? color : COLOR_DOT);
                canvas.drawCircle(centerX(c), centerY(r), unit * (selected ? 0.12f : 0.07f), dotPaint);
            }
        }
    }
}
