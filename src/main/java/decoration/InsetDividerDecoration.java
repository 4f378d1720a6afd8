package decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The theme's list divider between rows, kept insetStart dp from the start and insetEnd dp from
 * the end of the row.
 */
public class InsetDividerDecoration extends DividerItemDecoration {

    public InsetDividerDecoration(Context context, int orientation, int insetStart, int insetEnd) {
        super(context, orientation);
        Drawable divider = getDrawable();
        if (divider != null) {
            float density = context.getResources().getDisplayMetrics().density;
            setDrawable(new InsetDrawable(divider, Math.round(insetStart * density), 0, Math.round(insetEnd * density), 0));
        }
    }
}
