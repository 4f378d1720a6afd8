/*
 * Stores a Dagger Lazy on the fragment, so the ContactUsFormInfoFragment is created only when the
 * fragment first calls get on it.
 */
package app.di.injector;

import dagger.Lazy;

import app.di.providers.ContactUsFormInfoFragment;

public final class FragmentInjector {
  public static void injectDispatcher(
      ContactUsFormEnterQuestionFragment instance,
      Lazy<ContactUsFormInfoFragment> infoFragmentProvider) {
    instance.contactUsFormInfoFragmentProvider = infoFragmentProvider;
  }
}
