/*
 * Writes the presenter into FaqListFragment's package-private field for Dagger injection.
 */
package community.help;

public final class FaqListFragment_MembersInjector {
   public static void injectPresenter(FaqListFragment fragment, FaqListPresenter presenter) {
      fragment.presenter = presenter;
   }
}
