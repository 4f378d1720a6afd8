package community.help;

/**
 * Declares no members of its own; Builder only fixes the type to FaqListFragment.
 */
public interface FaqListComponent extends wa.b_2<FaqListFragment> {
  interface Builder extends wa.b_2.a_2<FaqListFragment> {
  }
}
