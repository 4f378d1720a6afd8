/*
 * RecyclerView adapter that shows each DocumentItem as one row inflated from item_document_list,
 * displaying its title, and passes row taps to the DocumentClickListener given at construction.
 * The adapter keeps the caller's list object, so that list's size and order drive getItemCount and
 * binding.
 */
package app.terms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;

import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<DocumentItem> documents;

        public interface DocumentClickListener {
                void onDocumentClicked(DocumentItem doc);
        }

        private final DocumentClickListener listener;

        public DocumentListAdapter(List<DocumentItem> documents, DocumentClickListener listener) {
                super();
                this.documents = documents;
                // Guava's checkNotNull throws NullPointerException for a null listener, so every
                // bound row gets a click handler.
                this.listener = com.google.common.base.Preconditions.checkNotNull(listener);
        }

        @Override
        public int getItemCount() {
                return this.documents.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((DocumentViewHolder) holder).bind(this.documents.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // With attachToRoot false, RecyclerView attaches the row itself; parent only
                // supplies layout params.
                View view = inflater.inflate(R.layout.item_document_list, parent, false);
                return new DocumentViewHolder(view);
        }

        private class DocumentViewHolder extends RecyclerView.ViewHolder {

                final TextView titleView;

                public DocumentViewHolder(View view) {
                        super(view);
                        // The row layout must contain a view with this id, and it must be a
                        // TextView or the cast fails.
                        this.titleView = (TextView)view.findViewById(com.karumi.dexter.R.id.text);

                }

                private void onItemClick(DocumentItem doc, View btn) {
                        listener.onDocumentClicked(doc);
                }

                /**
                 * Each bind replaces the click listener, so a recycled row reports the item it
                 * currently shows.
                 */
                public void bind(final DocumentItem doc) {
                        titleView.setText(doc.getTitle());
                        if (listener != null) {
                                itemView.setOnClickListener(v -> onItemClick(doc, v));
                        }
                }
        }
}
