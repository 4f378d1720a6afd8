/*
 * Binds the transfer time info layout, R.layout.transfer_time_info_new. inflate creates it, and
 * bind resolves an icon and three text views below the LinearLayout root. Lookups run in a fixed
 * order, and the first missing view ends the call with a NullPointerException naming its resource
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.interrail.tortevia.R;

public final class TransferTimeInfoBinding {
    private final LinearLayout rootView;

    public final TextView shortChangeInfo;

    public final ImageView transferIcon;

    public final TextView transferInfoTitle;

    public final TextView transferTime;

    private TransferTimeInfoBinding(LinearLayout rootView,
            TextView shortChangeInfo, ImageView transferIcon,
            TextView transferInfoTitle, TextView transferTime) {
        this.rootView = rootView;
        this.shortChangeInfo = shortChangeInfo;
        this.transferIcon = transferIcon;
        this.transferInfoTitle = transferInfoTitle;
        this.transferTime = transferTime;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true, which
     * requires a non-null parent; bind then always gets the inflated root.
     */
    public static TransferTimeInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transfer_time_info_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; the cast happens after all four lookups succeed.
     */
    public static TransferTimeInfoBinding bind(View rootView) {
        int id;
        // A null result breaks out with id still set to that view's id. The lookup order,
        // shortChangeInfo, transferIcon, transfer_info_title, transferTime, decides which one is
        // reported when several are missing.
        missingId: {
            id = R.id.shortChangeInfo;
            TextView shortChangeInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shortChangeInfo == null) {
                break missingId;
            }

            id = R.id.transferIcon;
            ImageView transferIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferIcon == null) {
                break missingId;
            }

            // Ids mix styles: transfer_info_title uses underscores while its field is
            // transferInfoTitle, and the error names the id form.
            id = R.id.transfer_info_title;
            TextView transferInfoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferInfoTitle == null) {
                break missingId;
            }

            id = R.id.transferTime;
            TextView transferTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferTime == null) {
                break missingId;
            }

            return new TransferTimeInfoBinding((LinearLayout) rootView, shortChangeInfo,
                    transferIcon, transferInfoTitle, transferTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
