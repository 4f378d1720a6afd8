/*
 * Screen listing four legal documents. onCreateView inflates a layout with a header and a
 * RecyclerView, fills the list with DocumentItems whose titles come from string resources, and
 * registers the fragment itself as click listener. A tap maps the item's key to a PageType and
 * opens GeneralPageActivity with it. The keys in buildDocumentList and the cases in
 * onDocumentClicked must match exactly, because the switch compares the strings.
 */
package app.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di3.PageType;
import decoration.InsetDividerDecoration;
import app.resources.BaseFragment;
import eu.interrail.tortevia.R;

import java.util.ArrayList;
import java.util.List;

import nl.obrorex.eurail.ui.pages.GeneralPageActivity;

public class DocumentsFragment extends BaseFragment implements DocumentListAdapter.DocumentClickListener {

        @Override
        public String getScreenName() {
                return "DocumentsFragment";
        }

        /**
         * getString needs the fragment attached to a context, which holds when this runs from
         * onCreateView. The order of the adds is the row order on screen.
         */
        private List<DocumentItem> buildDocumentList() {
                List<DocumentItem> docList = new ArrayList<>();
                docList.add(new DocumentItem("TC_APP", getString(R.string.termsconditionsapp_title)));
                docList.add(new DocumentItem("PP_APP", getString(R.string.privacypolicyapp_title)));
                docList.add(new DocumentItem("TC_PASS", getString(R.string.termsconditionspass_title)));
                docList.add(new DocumentItem("PP_PASS", getString(R.string.privacypolicypass_title)));
                return docList;

        }

        @Override
        public void onDocumentClicked(DocumentItem doc) {
                String key = doc.getKey();
                // A key that matches no case falls through and nothing opens.
                switch (key) {
                        case "TC_APP":
                                // requireActivity throws IllegalStateException if the fragment is
                                // no longer attached when the tap arrives.
                                GeneralPageActivity.launch(requireActivity(), PageType.TC_APP);
                                break;
                        case "PP_APP":
                                GeneralPageActivity.launch(requireActivity(), PageType.PP_APP);
                                break;
                        case "TC_PASS":
                                GeneralPageActivity.launch(requireActivity(), PageType.TC_PASS);
                                break;
                        case "PP_PASS":
                                GeneralPageActivity.launch(requireActivity(), PageType.PP_PASS);
                                break;
                }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
                View view = inflater.inflate(R.layout.fragment_group_documents, container, false);
                RecyclerView list = (RecyclerView) view.findViewById(R.id.document_list);
                // This view must be a TextView in fragment_group_documents, or the cast fails.
                TextView header = (TextView) view.findViewById(com.karumi.dexter.R.id.title);
                header.setText(R.string.terms_documents_header);

                final DocumentListAdapter adapter = new DocumentListAdapter(buildDocumentList(), this);
                // LinearLayoutManager is vertical by default, so rows run top to bottom in list
                // order.
                list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(view.getContext()));
                list.setAdapter(adapter);
                list.addItemDecoration(new InsetDividerDecoration(view.getContext(), 1, 24, 24));
                return view;
        }
}
