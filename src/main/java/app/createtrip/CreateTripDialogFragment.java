/*
 * Shows a dialog where the user types a trip name and may pick one of the passes handed in through
 * setPasses, then reports the result to the hosting context. onAttach requires that context to
 * implement CreateTripListener. onCreateView builds the views and the pass adapter, and onResume
 * sizes the window and the pass list. Typing toggles the create button, and a click sends the name
 * and selected pass id through createTrip. Every dismissal, close button included, calls onCancel.
 */
package app.createtrip;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.DeviceUtils;
import app.pass4.PassDetails;
import app.pass4.TripPassAdapter;

import eu.interrail.tortevia.R;

import ui.dialogs.BaseDialogFragment;

import java.util.List;

/**
 * Create Trip Dialog
 */
public class CreateTripDialogFragment extends BaseDialogFragment {
  /**
   * Must be set through setPasses before the view is created: the adapter is built from it, and
   * calculateDialogHeight calls size() on it, which throws if it is still null.
   */
  List<PassDetails> passes;
  //Views
  private EditText tripNameInput;
  private Button createButton;
  private TripPassAdapter passesAdapter;
  private RecyclerView passesList;
  private LinearLayout passesContainer;
  /**
   * Assigned in onAttach from the host context and used for both callbacks.
   */
  private CreateTripListener listener;

  public CreateTripDialogFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment with empty arguments.
   * @return A new instance of fragment CreateTripDialogFragment.
   */
  public static CreateTripDialogFragment newInstance() {
    CreateTripDialogFragment fragment = new CreateTripDialogFragment();
    // An empty bundle keeps getArguments() non-null in onCreateView; with no keys set, both flags
    // read false, so passes are shown and the default button label is used.
    Bundle args = new Bundle();
    fragment.setArguments(args);

    return fragment;
  }

  @Override public void onResume() {
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    final int screenWidth = dm.widthPixels;
    final boolean isTablet = DeviceUtils.isTablet(getResources());
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    // The dialog takes 60% of the screen width on tablets and 94% elsewhere, e.g. a 1080 px phone
    // gives (int) 1015.2 = 1015 px.
    params.width = (int) (screenWidth * (isTablet ? 0.6F : 0.94F));
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getDialog().getWindow().setAttributes(params);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, calculateDialogHeight());
    passesList.setLayoutParams(layoutParams);
    super.onResume();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement CreateTripListener fails here, before any view exists.
      listener = (CreateTripListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement OnCreateTripListener");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // style 1: dialog without title
    setStyle(1,
        R.style.AppTheme_Dialog);
    setCancelable(true);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs on every dismissal, including the close button, so the host gets onCancel each time the
    // dialog goes away.
    listener.onCancel();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ImageView closeBtn;
    View v = inflater.inflate(R.layout.fragment_dialog_create_trip, container, false);

    // The adapter keeps the list current at view creation; a list passed to setPasses afterwards
    // does not reach it.
    passesAdapter = new TripPassAdapter(passes, null);

    tripNameInput = (EditText) v.findViewById(R.id.tripName);
    createButton = (Button) v.findViewById(R.id.create_trip_button);
    closeBtn = (ImageView) v.findViewById(R.id.close);
    passesContainer = (LinearLayout) v.findViewById(R.id.passes_container);
    passesList = (RecyclerView) v.findViewById(R.id.passes_list);
    passesList.setLayoutManager(new LinearLayoutManager(v.getContext()));
    passesList.setAdapter(passesAdapter);

    tripNameInput.setSelection(tripNameInput.getText().length());
    tripNameInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCreateButtonState();
      }

      @Override public void afterTextChanged(Editable s) {}
    });
    createButton.setOnClickListener(this::onCreateClicked);

    closeBtn.setOnClickListener(this::onCloseClicked);

    Bundle args = getArguments();
    // A missing HIDE_PASSES key reads false, leaving the pass list visible.
    if(args.getBoolean("HIDE_PASSES")){
      passesContainer.setVisibility(View.GONE);
    }
    if(args.getBoolean("CREATE_AND_CONNECT_TO_PASS", false)) {
      createButton.setText(R.string.activation_addtrip_confirmbutton_text);
    }else {
      createButton.setText(R.string.mytrips_addjourney_actionbutton);
    }
    return v;
  }

  /**
   * Enable or Disable create button depending on the trip name being filled
   */
  private void updateCreateButtonState() {
    // Null or zero-length text disables the button; a name of only spaces still counts as filled.
    if (TextUtils.isEmpty(tripNameInput.getText())) {
      disableCreateButton();
    } else {
      enableCreateButton();
    }
  }

  private void disableCreateButton() {
    createButton.setTextColor(ContextCompat.getColor(requireContext(),
        R.color.disable_button_text));
    createButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(),
        R.color.disable_button));
    createButton.setEnabled(false);
  }

  private void enableCreateButton() {
    createButton.setTextColor(ContextCompat.getColor(requireContext(),
        R.color.white));
    createButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(),
        R.color.light_blue));
    createButton.setEnabled(true);
  }

  /**
   * Submit the create journey command
   */
  private void submitCreateTrip() {
    listener.createTrip(tripNameInput.getText().toString(), getSelectedPassId());
  }

  /**
   * Sums rows of item_height plus a per-row margin_item, then adds one itemPadding, each dimension
   * truncated to int before doubling. Rows are passes.size()+1, capped at 4. With item_height 100,
   * margin_item 16 and itemPadding 16, two passes give 3*100 + 16 + 3*16 = 364 px, and five or
   * more passes give 400 + 16 + 64 = 480 px.
   */
  private int calculateDialogHeight() {
    float passesListHeight;
    int height;

    float itemPadding = (int) getResources().getDimension(R.dimen.recycleview_padding_triplist) * 2;
    float margin_item = (int) getResources().getDimension(R.dimen.margin_item_create_trip_item) * 2;
    float item_height = (int) getResources().getDimension(R.dimen.minheight_content_create_trip_item) +
        (int) getResources().getDimension(R.dimen.content_padding_trip_item) * 2;

    int passes = this.passes.size() + 1;
    if (passes < 4) {
      passesListHeight = passes;
    } else {
      passesListHeight = 4;
    }
    height = (int) (passesListHeight * item_height) + (int) itemPadding + (int) (passesListHeight * margin_item);
    return height;
  }

  private String getSelectedPassId() {
    String selectedPassId;
    // With no selection the listener receives a null pass id.
    if(passesAdapter.hasSelection()) {
      selectedPassId = passesAdapter.getSelectedPassId();
    }else{
      selectedPassId = null;
    }
    return selectedPassId;
  }

  /**
   * Event when the user clicks on the button "Add"
   */
  private void onCreateClicked(View v){
    // Blocks repeated taps from submitting twice; nothing in this class makes the button clickable
    // again.
    createButton.setClickable(false);
    submitCreateTrip();
  }

  /**
   * Event when the user closes dialog
   */
  private void onCloseClicked(View v){
    dismiss();
  }

  public void setPasses(List<PassDetails> passes) {
    this.passes = passes;
  }

  @Override public String getDialogName() {
    return "CreateTripDialog";
  }

  /**
   * Implemented by the host context; createTrip may receive a null passId when no pass is
   * selected.
   */
  public interface CreateTripListener {
    void createTrip(String name, String passId);
    void onCancel();
  }
}
