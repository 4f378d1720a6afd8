/*
 * Exposes six required views of a contact form as final fields under a ConstraintLayout root: a
 * character counter, a submit button, a text input, an image list, an image counter and a scroll
 * container. inflate creates the layout and passes it to bind, which looks up each view by id in a
 * fixed order. bind either returns a binding with every field filled or throws, so a caller never
 * receives a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for fragment_contactus_enter_question.xml
 */
public final class ContactUsEnterQuestionBinding {
    private final ConstraintLayout rootView;

    public final TextView charactersCounter;

    public final Button enterFormButton;

    public final EditText formInput;

    public final RecyclerView imagesRecyclerView;

    public final TextView imagesCounter;

    public final NestedScrollView scrollView;

    private ContactUsEnterQuestionBinding(ConstraintLayout rootView, TextView charactersCounter,
            Button enterFormButton, EditText formInput, RecyclerView imagesRecyclerView,
            TextView imagesCounter, NestedScrollView scrollView) {
        this.rootView = rootView;
        this.charactersCounter = charactersCounter;
        this.enterFormButton = enterFormButton;
        this.formInput = formInput;
        this.imagesRecyclerView = imagesRecyclerView;
        this.imagesCounter = imagesCounter;
        this.scrollView = scrollView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContactUsEnterQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, sized by parent's
        // layout params; it is added manually afterwards, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_contactus_enter_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactUsEnterQuestionBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id always
        // holds the id being looked up, so the message names the first view not found; for
        // example, a layout lacking contactUsFormInput fails on the third lookup after the first
        // two succeed.
        missingId: {
            id = R.id.contactUsCharactersCounter;
            // Each cast assumes the view under this id has the declared type; a mismatch throws
            // ClassCastException instead of the missing-view error below.
            TextView charactersCounter = (TextView) ViewBindings.findChildViewById(rootView, R.id.contactUsCharactersCounter);
            if (charactersCounter == null) {
                break missingId;
            }

            id = R.id.contactUsEnterFormBtn;
            Button enterFormButton = (Button) ViewBindings.findChildViewById(rootView, R.id.contactUsEnterFormBtn);
            if (enterFormButton == null) {
                break missingId;
            }

            id = R.id.contactUsFormInput;
            EditText formInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.contactUsFormInput);
            if (formInput == null) {
                break missingId;
            }

            id = R.id.contactUsImagesRecyclerview;
            RecyclerView imagesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.contactUsImagesRecyclerview);
            if (imagesRecyclerView == null) {
                break missingId;
            }

            id = R.id.contactUsNumberOfImages;
            TextView imagesCounter = (TextView) ViewBindings.findChildViewById(rootView, R.id.contactUsNumberOfImages);
            if (imagesCounter == null) {
                break missingId;
            }

            id = R.id.nestedScrollViewInputContactUs;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollViewInputContactUs);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only when all six lookups return non-null; the root itself must be a
            // ConstraintLayout or this cast throws.
            return new ContactUsEnterQuestionBinding((ConstraintLayout) rootView,
                    charactersCounter, enterFormButton, formInput, imagesRecyclerView, imagesCounter,
                    scrollView);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception text
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
