/*
 * Looks up the image, subtitle and title children of a ConstraintLayout root and keeps them as
 * plain View references; bind() fails fast if any of them is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.karumi.dexter.R;

import androidx.viewbinding.ViewBindings;

public final class ImageTitleSubtitleBinding {
    public final View image;
    private final ConstraintLayout root;
    public final View subtitle;
    public final View title;

    private ImageTitleSubtitleBinding(ConstraintLayout rootView, View image2, View subtitle2, View title2) {
        this.root = rootView;
        this.image = image2;
        this.subtitle = subtitle2;
        this.title = title2;
    }

    /**
     * Checks image, then subtitle, then title, with id always holding the id being looked up, so
     * the exception names the first missing child; for example, a root with an image but no
     * subtitle reports the subtitle id.
     */
    public static ImageTitleSubtitleBinding bind(View rootView) {
        int id = R.id.image;
        View image2 = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image2 != null) {
            id = eu.interrail.tortevia.R.id.subtitle;
            View subtitle2 = ViewBindings.findChildViewById(rootView, eu.interrail.tortevia.R.id.subtitle);
            if (subtitle2 != null) {
                id = R.id.title;
                View title2 = ViewBindings.findChildViewById(rootView, R.id.title);
                if (title2 != null) {
                    return new ImageTitleSubtitleBinding((ConstraintLayout) rootView, image2, subtitle2, title2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
