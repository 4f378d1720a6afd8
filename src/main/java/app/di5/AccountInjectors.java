package app.di5;

import app.changename.ChangeNameFragment;
import app.changename.ChangeNameUsecase;
import app.changename.ChangeNameViewModel;
import app.changename.ComponentInjector;
import app.changepassword.ChangePasswordFragment;
import app.changepassword.ChangePasswordUsecase;
import app.changepassword.ChangePasswordViewModel;
import app.myaccount.AccountDetailsFragment;
import app.myaccount.MyProfileViewModel;
import app.myaccount.PersonalDetailsFragment;
import app.myaccount.ProfileFragment;
import changeemail.ChangeEmailFragment;
import changeemail.ChangeEmailUsecase;
import changeemail.ChangeEmailViewModel;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import delete.DeleteAccountFragment;
import delete.DeleteAccountViewModel;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.menu.myprofile.MyProfileActivity;

/**
 * Injectors of the account part: the profile screens (reached from the More tab), change name,
 * e-mail and password, and delete account.
 */
final class AccountInjectors {
  private final AppComponent app;

  AccountInjectors(AppComponent app) {
    this.app = app;
  }

  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(MyProfileActivity.class, () -> (AndroidInjector.Factory<MyProfileActivity>) instance -> this::injectMyProfileActivity);
    map.put(ProfileFragment.class, () -> (AndroidInjector.Factory<ProfileFragment>) instance -> this::injectProfileFragment);
    map.put(PersonalDetailsFragment.class, () -> (AndroidInjector.Factory<PersonalDetailsFragment>) instance -> this::injectPersonalDetailsFragment);
    map.put(AccountDetailsFragment.class, () -> (AndroidInjector.Factory<AccountDetailsFragment>) instance -> this::injectAccountDetailsFragment);
    map.put(ChangeNameFragment.class, () -> (AndroidInjector.Factory<ChangeNameFragment>) instance -> this::injectChangeNameFragment);
    map.put(ChangeEmailFragment.class, () -> (AndroidInjector.Factory<ChangeEmailFragment>) instance -> this::injectChangeEmailFragment);
    map.put(ChangePasswordFragment.class, () -> (AndroidInjector.Factory<ChangePasswordFragment>) instance -> this::injectChangePasswordFragment);
    map.put(DeleteAccountFragment.class, () -> (AndroidInjector.Factory<DeleteAccountFragment>) instance -> this::injectDeleteAccountFragment);
  }

  private void injectMyProfileActivity(MyProfileActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = new MyProfileViewModel.Factory(app.myAccountUserUseCaseProvider.get(), app.userLoginPreferenceProvider.get());
  }

  private void injectProfileFragment(ProfileFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.userLoginPreference = app.userLoginPreferenceProvider.get();
  }

  private void injectPersonalDetailsFragment(PersonalDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
  }

  private void injectAccountDetailsFragment(AccountDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.tracker = app.cognitoAuthProviderProvider.get();
    instance.variantConfigs = app.appConfigProvider.get();
  }

  private void injectChangeNameFragment(ChangeNameFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    ComponentInjector.injectStatus(instance, new ChangeNameViewModel.ChangeNameViewModelFactory(
        new ChangeNameUsecase(app.networkUtilsProvider.get(), app.myAccountUserUseCaseProvider.get()),
        app.myAccountUserUseCaseProvider.get()));
  }

  private void injectChangeEmailFragment(ChangeEmailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = new ChangeEmailViewModel.ChangeEmailViewModelFactory(
        new ChangeEmailUsecase(app.dispatcherProviderProvider.get(), app.networkUtilsProvider.get(), app.myAccountUserUseCaseProvider.get()),
        app.myAccountUserUseCaseProvider.get());
  }

  private void injectChangePasswordFragment(ChangePasswordFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = new ChangePasswordViewModel.ChangePasswordViewModelFactory(
        new ChangePasswordUsecase(app.networkUtilsProvider.get(), app.myAccountUserUseCaseProvider.get(), app.credentialStoreProvider.get()));
  }

  private void injectDeleteAccountFragment(DeleteAccountFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.variantConfigs = app.appConfigProvider.get();
    instance.factory = new DeleteAccountViewModel.DeleteAccountViewModelFactory(
        app.myAccountUserUseCaseProvider.get(), app.userSessionManagerProvider.get(), app.networkUtilsProvider.get());
  }
}
