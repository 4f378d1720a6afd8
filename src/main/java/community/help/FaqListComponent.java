/*
 * Dagger subcomponent that injects a FaqListFragment, created through its nested Builder.
 */
package community.help;

public interface FaqListComponent extends dagger.android.AndroidInjector<FaqListFragment> {
  interface Builder extends dagger.android.AndroidInjector.Factory<FaqListFragment> {
  }
}
