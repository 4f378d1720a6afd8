/*
 * Maps each of 45 app layout resource ids to the data-binding class that wraps a view inflated
 * from it. A static table turns the R.layout id into a local number from 1 to 45. getDataBinder
 * switches on that number, checks the root view's tag against "layout/<name>_0" and constructs the
 * binding. getLayoutId runs the reverse path, from a tag back to the R.layout id, by reflection. A
 * layout missing from the table gives null or 0, which leaves it to other mappers such as the
 * library one returned by collectDependencies. The constants, the table and the switch must agree
 * entry for entry.
 */
package nl.obrorex.eurail;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.DraraTiaDetailBindingImpl;
import app.ui.binding.AccountPromptBindingImpl;
import app.ui.binding.BookingDetailsBinding;
import app.ui.binding.BookingTabHolderBinding2;
import app.ui.binding.ButtonFragmentBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.CheckBoxTextBinding;
import app.ui.binding.CreateAccountBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.EmptyStatePassesBindingImpl;
import app.ui.binding.ErrorInputBinding;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.FeedbackButtonsBinding;
import app.ui.binding.FeedbackFormBinding2;
import app.ui.binding.FragmentChangeEmailBindingImpl;
import app.ui.binding.FragmentDeuSocialLoginBindingImpl;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.GuideCardBinding;
import app.ui.binding.HomeGuideBinding;
import app.ui.binding.ItemBookingTitleBindingImpl;
import app.ui.binding.TravelTagsBindingImpl;
import app.ui.binding.LoginFormBinding2;
import app.ui.binding.LoginOptionsBinding;
import app.ui.binding.NavDrawerBindingImpl;
import app.ui.binding.NavigationMenuBindingImpl;
import app.ui.binding.PassengerDetailsBinding2;
import app.ui.binding.PassDetailsBindingImpl;
import app.ui.binding.PassengerDetailsBinding;
import app.ui.binding.PersonalDetailsBinding;
import app.ui.binding.PlannerOptionsBinding;
import app.ui.binding.ProfileFormBindingImpl;
import app.ui.binding.RecommendedNavItemBinding;
import app.ui.binding.RegionSettingBinding;
import app.ui.binding.SearchButtonBinding;
import app.ui.binding.SearchResultsBinding;
import app.ui.binding.ShimmerListBinding;
import app.ui.binding.StepperContentBinding;
import app.ui.binding.SubmitFormBinding;
import app.ui.binding.SuccessCardBinding;
import app.ui.binding.TextBannerBinding;
import app.ui.binding.TicketCardBinding;
import app.ui.binding.TransferItemBinding;
import app.ui.binding.TravelSearchFormBindingImpl;

/**
 * All state is the static table, so every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids 1 to 9 cover the activity_ layouts, numbered in alphabetical order of layout name,
   * as in every group below. Ids must stay positive and distinct, because 0 is what the lookup
   * returns for an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYACTIVATIONMPASSORPAPERPASS = 1;

  private static final int LAYOUT_ACTIVITYADDJOURNEY = 2;

  private static final int LAYOUT_ACTIVITYEYCACARD = 3;

  private static final int LAYOUT_ACTIVITYHELPCENTER = 4;

  private static final int LAYOUT_ACTIVITYPASSACTIVATE = 5;

  private static final int LAYOUT_ACTIVITYREDEEMPASS = 6;

  private static final int LAYOUT_ACTIVITYRESERVAIONGUIDE = 7;

  private static final int LAYOUT_ACTIVITYSEARCHFILTEROPTIONS = 8;

  private static final int LAYOUT_ACTIVITYSEATRESERVATION = 9;

  /**
   * Ids 10 and 11 are the two empty_state_ layouts; the sequence continues without gaps.
   */
  private static final int LAYOUT_EMPTYSTATEPASSES = 10;

  private static final int LAYOUT_EMPTYSTATETRIPS = 11;

  /**
   * Ids 12 to 37 are the fragment_ layouts, including three separate fragment_booking_tab_holder
   * entries at 16 to 18.
   */
  private static final int LAYOUT_FRAGMENTACTIVATEPASSDETAIL = 12;

  private static final int LAYOUT_FRAGMENTACTIVATEPASSSTART = 13;

  private static final int LAYOUT_FRAGMENTACTIVATEPASSSUCCESS = 14;

  private static final int LAYOUT_FRAGMENTBOOKINGDETAIL = 15;

  private static final int LAYOUT_FRAGMENTBOOKINGTABHOLDER = 16;

  private static final int LAYOUT_FRAGMENTBOOKINGTABHOLDEREMPTYLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTBOOKINGTABHOLDERGUESTLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTCHANGEEMAIL = 19;

  private static final int LAYOUT_FRAGMENTCHANGENAME = 20;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 21;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 22;

  private static final int LAYOUT_FRAGMENTDETAILADDRESS = 23;

  private static final int LAYOUT_FRAGMENTDEUADDPASS = 24;

  private static final int LAYOUT_FRAGMENTDEUSOCIALLOGIN = 25;

  private static final int LAYOUT_FRAGMENTDEUSOCIALRELOGIN = 26;

  private static final int LAYOUT_FRAGMENTEMAILLOGIN = 27;

  private static final int LAYOUT_FRAGMENTLOGINSELECT = 28;

  private static final int LAYOUT_FRAGMENTMORE = 29;

  private static final int LAYOUT_FRAGMENTONBOARDINGPASSACTIVATION = 30;

  private static final int LAYOUT_FRAGMENTREGISTERUSER = 31;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 32;

  private static final int LAYOUT_FRAGMENTSETREGIONSETTING = 33;

  private static final int LAYOUT_FRAGMENTTRAVELGUIDEDETAIL = 34;

  private static final int LAYOUT_FRAGMENTTRAVELGUIDELIST = 35;

  private static final int LAYOUT_FRAGMENTTRAVELGUIDEOVERVIEW = 36;

  private static final int LAYOUT_FRAGMENTTRAVELLERBOTTOMSHEET = 37;

  /**
   * Ids 38 to 45 are the item_ layouts; 45 is the highest id and equals the table's initial
   * capacity.
   */
  private static final int LAYOUT_ITEMADDRESS = 38;

  private static final int LAYOUT_ITEMBOOKING = 39;

  private static final int LAYOUT_ITEMGREENROUTECITY = 40;

  private static final int LAYOUT_ITEMGUIDEHORIZONTAL = 41;

  private static final int LAYOUT_ITEMGUIDEVERTICAL = 42;

  private static final int LAYOUT_ITEMRESERVATIONCOUNTRYLIST = 43;

  private static final int LAYOUT_ITEMRESERVATIONGUIDE = 44;

  private static final int LAYOUT_ITEMRESERVATIONLIST = 45;

  /**
   * Keys are R.layout resource ids and values are the local ids above. SparseIntArray.get returns
   * 0 for a missing key, and both getDataBinder and getLayoutId read 0 as "not this mapper's
   * layout". The capacity of 45 matches the 45 puts, so the array does not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once when the class loads. These puts are the only link between a layout and its local
    // id, so a constant's name need not spell its layout's name. A layout that has a case but no
    // put is never bound by this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_activation_mpass_or_renvatia, LAYOUT_ACTIVITYACTIVATIONMPASSORPAPERPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_add_journey, LAYOUT_ACTIVITYADDJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_eyca_card, LAYOUT_ACTIVITYEYCACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_helpcenter, LAYOUT_ACTIVITYHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_pass_activate, LAYOUT_ACTIVITYPASSACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_redeem_pass, LAYOUT_ACTIVITYREDEEMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_reservaion_guide, LAYOUT_ACTIVITYRESERVAIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_search_filter_options, LAYOUT_ACTIVITYSEARCHFILTEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.activity_seat_reservation, LAYOUT_ACTIVITYSEATRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.empty_state_passes, LAYOUT_EMPTYSTATEPASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.empty_state_trips, LAYOUT_EMPTYSTATETRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_activate_pass_detail, LAYOUT_FRAGMENTACTIVATEPASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_activate_pass_start, LAYOUT_FRAGMENTACTIVATEPASSSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_activate_pass_success, LAYOUT_FRAGMENTACTIVATEPASSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_booking_detail, LAYOUT_FRAGMENTBOOKINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_booking_tab_holder, LAYOUT_FRAGMENTBOOKINGTABHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_booking_tab_holder_empty_layout, LAYOUT_FRAGMENTBOOKINGTABHOLDEREMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_booking_tab_holder_guest_layout, LAYOUT_FRAGMENTBOOKINGTABHOLDERGUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_change_email, LAYOUT_FRAGMENTCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_change_name, LAYOUT_FRAGMENTCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_detail_address, LAYOUT_FRAGMENTDETAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_deu_add_pass, LAYOUT_FRAGMENTDEUADDPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_deu_social_login, LAYOUT_FRAGMENTDEUSOCIALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_deu_social_relogin, LAYOUT_FRAGMENTDEUSOCIALRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_email_login, LAYOUT_FRAGMENTEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_login_select, LAYOUT_FRAGMENTLOGINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_onboarding_pass_activation, LAYOUT_FRAGMENTONBOARDINGPASSACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_register_user, LAYOUT_FRAGMENTREGISTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_set_region_setting, LAYOUT_FRAGMENTSETREGIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_travel_guide_detail, LAYOUT_FRAGMENTTRAVELGUIDEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_travel_guide_list, LAYOUT_FRAGMENTTRAVELGUIDELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_travel_guide_overview, LAYOUT_FRAGMENTTRAVELGUIDEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.fragment_traveller_bottom_sheet, LAYOUT_FRAGMENTTRAVELLERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.item_booking, LAYOUT_ITEMBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.item_green_route_city, LAYOUT_ITEMGREENROUTECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.item_guide_horizontal, LAYOUT_ITEMGUIDEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.item_guide_vertical, LAYOUT_ITEMGUIDEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.item_reservation_country_list, LAYOUT_ITEMRESERVATIONCOUNTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.item_reservation_guide, LAYOUT_ITEMRESERVATIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.interrail.tortevia.R.layout.item_reservation_list, LAYOUT_ITEMRESERVATIONLIST);
  }

  /**
   * Single-root lookup: it resolves the local id, insists on a tag, then lets the matching case
   * check the exact tag and construct the binding with (component, view). Each binding class named
   * here must therefore be concrete and have an accessible constructor taking those two arguments.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: fragment_more's R.layout id maps to 29; an id missing from the table gives 0, and
    // the method skips to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag comes from the root view passed in; for a known layout a null tag is an error,
      // never a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown before any case is chosen, so an untagged view fails the same way whatever its
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default, so a positive local id without a case would fall through to
      // return null; with 45 constants and 45 cases, every id found in the table is handled.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTIVATIONMPASSORPAPERPASS: {
          // Putting the literal first means a tag that is not a String simply fails to match here
          // instead of raising ClassCastException.
          if("layout/activity_activation_mpass_or_renvatia_0".equals(tag)) {
            return new FeedbackBinding(component, view);
          }
          // A wrong tag for a known layout is an error, not a miss: the method throws here rather
          // than returning null, and the message shows the tag it received.
          throw new IllegalArgumentException("The tag for activity_activation_mpass_or_renvatia is invalid. Received: " + tag);
        }
        // Example: a view inflated from activity_add_journey maps to 2, must carry exactly the tag
        // "layout/activity_add_journey_0" and gets a TravelSearchFormBindingImpl; any other tag
        // string throws.
        case  LAYOUT_ACTIVITYADDJOURNEY: {
          if("layout/activity_add_journey_0".equals(tag)) {
            return new TravelSearchFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_journey is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEYCACARD: {
          if("layout/activity_eyca_card_0".equals(tag)) {
            return new TicketCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eyca_card is invalid. Received: " + tag);
        }
        // FeedbackFormBinding2 is its own class, distinct from the FeedbackBinding built in case 1
        // and the FeedbackButtonsBinding built in case 13.
        case  LAYOUT_ACTIVITYHELPCENTER: {
          if("layout/activity_helpcenter_0".equals(tag)) {
            return new FeedbackFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helpcenter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSACTIVATE: {
          if("layout/activity_pass_activate_0".equals(tag)) {
            return new StepperContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pass_activate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDEEMPASS: {
          if("layout/activity_redeem_pass_0".equals(tag)) {
            return new DraraTiaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redeem_pass is invalid. Received: " + tag);
        }
        // The tag literal must spell the layout name exactly as the R.layout field
        // activity_reservaion_guide does; any mismatch makes every inflation of this layout throw.
        case  LAYOUT_ACTIVITYRESERVAIONGUIDE: {
          if("layout/activity_reservaion_guide_0".equals(tag)) {
            return new NavigationMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reservaion_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFILTEROPTIONS: {
          if("layout/activity_search_filter_options_0".equals(tag)) {
            return new PlannerOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_filter_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEATRESERVATION: {
          if("layout/activity_seat_reservation_0".equals(tag)) {
            return new SearchResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seat_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSTATEPASSES: {
          if("layout/empty_state_passes_0".equals(tag)) {
            return new EmptyStatePassesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_state_passes is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSTATETRIPS: {
          if("layout/empty_state_trips_0".equals(tag)) {
            return new AccountPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_state_trips is invalid. Received: " + tag);
        }
        // Builds PassengerDetailsBinding; case 30 builds the separate PassengerDetailsBinding2.
        case  LAYOUT_FRAGMENTACTIVATEPASSDETAIL: {
          if("layout/fragment_activate_pass_detail_0".equals(tag)) {
            return new PassengerDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activate_pass_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATEPASSSTART: {
          if("layout/fragment_activate_pass_start_0".equals(tag)) {
            return new FeedbackButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activate_pass_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATEPASSSUCCESS: {
          if("layout/fragment_activate_pass_success_0".equals(tag)) {
            return new ActionButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activate_pass_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINGDETAIL: {
          if("layout/fragment_booking_detail_0".equals(tag)) {
            return new BookingDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_detail is invalid. Received: " + tag);
        }
        // Cases 16 to 18 are three related layouts, each with its own tag and binding class, so
        // passing one layout's view with another's layout id throws at the tag check.
        case  LAYOUT_FRAGMENTBOOKINGTABHOLDER: {
          if("layout/fragment_booking_tab_holder_0".equals(tag)) {
            return new BookingTabHolderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_tab_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINGTABHOLDEREMPTYLAYOUT: {
          if("layout/fragment_booking_tab_holder_empty_layout_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_tab_holder_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINGTABHOLDERGUESTLAYOUT: {
          if("layout/fragment_booking_tab_holder_guest_layout_0".equals(tag)) {
            return new SearchButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_tab_holder_guest_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEEMAIL: {
          if("layout/fragment_change_email_0".equals(tag)) {
            return new FragmentChangeEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGENAME: {
          if("layout/fragment_change_name_0".equals(tag)) {
            return new ProfileFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_name is invalid. Received: " + tag);
        }
        // LoginFormBinding2 here is a different class from the LoginFormBinding built for
        // fragment_email_login in case 27.
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if("layout/fragment_change_password_0".equals(tag)) {
            return new LoginFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if("layout/fragment_delete_account_0".equals(tag)) {
            return new SuccessCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILADDRESS: {
          if("layout/fragment_detail_address_0".equals(tag)) {
            return new PersonalDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEUADDPASS: {
          if("layout/fragment_deu_add_pass_0".equals(tag)) {
            return new CheckBoxTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deu_add_pass is invalid. Received: " + tag);
        }
        // This login layout and the relogin layout in case 26 use different binding classes.
        case  LAYOUT_FRAGMENTDEUSOCIALLOGIN: {
          if("layout/fragment_deu_social_login_0".equals(tag)) {
            return new FragmentDeuSocialLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deu_social_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEUSOCIALRELOGIN: {
          if("layout/fragment_deu_social_relogin_0".equals(tag)) {
            return new LoginOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deu_social_relogin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILLOGIN: {
          if("layout/fragment_email_login_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSELECT: {
          if("layout/fragment_login_select_0".equals(tag)) {
            return new CreateAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if("layout/fragment_more_0".equals(tag)) {
            return new NavDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPASSACTIVATION: {
          if("layout/fragment_onboarding_pass_activation_0".equals(tag)) {
            return new PassengerDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_pass_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERUSER: {
          if("layout/fragment_register_user_0".equals(tag)) {
            return new SubmitFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if("layout/fragment_reset_password_0".equals(tag)) {
            return new ErrorInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETREGIONSETTING: {
          if("layout/fragment_set_region_setting_0".equals(tag)) {
            return new RegionSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_region_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAVELGUIDEDETAIL: {
          if("layout/fragment_travel_guide_detail_0".equals(tag)) {
            return new ButtonFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_travel_guide_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAVELGUIDELIST: {
          if("layout/fragment_travel_guide_list_0".equals(tag)) {
            return new ShimmerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_travel_guide_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAVELGUIDEOVERVIEW: {
          if("layout/fragment_travel_guide_overview_0".equals(tag)) {
            return new HomeGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_travel_guide_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAVELLERBOTTOMSHEET: {
          if("layout/fragment_traveller_bottom_sheet_0".equals(tag)) {
            return new PassDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_traveller_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESS: {
          if("layout/item_address_0".equals(tag)) {
            return new TravelTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKING: {
          if("layout/item_booking_0".equals(tag)) {
            return new ItemBookingTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_booking is invalid. Received: " + tag);
        }
        // CardItemBinding here, while item_guide_vertical in case 42 uses CardItemBindingImpl;
        // both are instantiated directly, so both must be concrete.
        case  LAYOUT_ITEMGREENROUTECITY: {
          if("layout/item_green_route_city_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_green_route_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDEHORIZONTAL: {
          if("layout/item_guide_horizontal_0".equals(tag)) {
            return new GuideCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDEVERTICAL: {
          if("layout/item_guide_vertical_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESERVATIONCOUNTRYLIST: {
          if("layout/item_reservation_country_list_0".equals(tag)) {
            return new TextBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reservation_country_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESERVATIONGUIDE: {
          if("layout/item_reservation_guide_0".equals(tag)) {
            return new RecommendedNavItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reservation_guide is invalid. Received: " + tag);
        }
        // This is the last case. Adding a layout takes a new constant, a put, a case and, so the
        // array need not grow, a larger capacity.
        case  LAYOUT_ITEMRESERVATIONLIST: {
          if("layout/item_reservation_list_0".equals(tag)) {
            return new TransferItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reservation_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in the table; null marks the id as not handled by this mapper.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views, as with a merge root; only the first
   * view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null without consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing views[0] cannot fail here because the length check above has passed.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, as in the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for any of the 45 known layouts with a tagged first view this method
      // returns null; none of them is bound through the multi-view path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A root tag "layout/<name>_0" names its layout; only this mapper's layouts give a nonzero id.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // Covers null, other prefixes and tags without the _0 suffix, for example
      // "layout/item_booking_1".
      return 0;
    }
    try {
      // The substring drops the 7 characters of "layout/" and the 2 of "_0". Example:
      // "layout/item_booking_0" has 21 characters, so substring(7, 19) gives "item_booking", whose
      // static int field in R.layout is read with getInt(null).
      int layoutId = eu.interrail.tortevia.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The files hold no table of the binding variables' names, only their ids.
    return null;
  }

  /**
   * Mappers returned here are used alongside this one; each call makes a new list holding a new
   * instance of the androidx base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
