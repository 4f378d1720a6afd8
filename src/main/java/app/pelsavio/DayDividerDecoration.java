/*
 * Draws short horizontal dashes between consecutive visible items of a RecyclerView. It measures
 * the day container and day number views of the first visible child only, then applies that
 * geometry to every child.
 */
package app.pelsavio;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.misc.DeviceUtils;

import eu.interrail.tortevia.R;

public class DayDividerDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        View cell = parent.getChildAt(0);
        // With no visible children there is nothing to measure or draw.
        if (cell == null) {
            return;
        }

        View containerView = cell.findViewById(R.id.day_container);
        int height = 0;
        int width = 0;
        if (containerView != null) {
            height = containerView.getHeight();
            width = containerView.getWidth();
        }
        View dayNumberView = cell.findViewById(R.id.day_number);
        int dayNumberWidth = 0;
        if (dayNumberView != null) {
            dayNumberWidth = dayNumberView.getWidth();
        }
        // Example: a 100 px container with a 40 px day number gives a gap of 30, so a child whose
        // right edge is at 200 gets a dash starting at x 170.
        int gap = (width - dayNumberWidth) / 2;
        int childCount = parent.getChildCount();
        float dashLength = DeviceUtils.dpToPx(8.0F);
        float dashThickness = DeviceUtils.dpToPx(1.0F);
        float top = (float) height / 2 - dashThickness / 2; // vertical center

        Paint paint = new Paint();
        int dividerColor = parent.getContext().getResources().getColor(R.color.travel_days_divider);
        paint.setColor(dividerColor);

        // The loop stops one short of the last child, so zero or one visible item draws no dash.
        for (int i = 0; i < childCount - 1; ++i) {
            float x = (float) (parent.getChildAt(i).getRight() - gap);
            float b = x + dashLength;
            canvas.drawRect(x, top, b, top + dashThickness, paint);
        }

    }
}
