package app.terms;

/**
 * Ties DocumentsFragment to the wa.b_2 interfaces and declares no members of its own.
 */
public interface DocumentFragmentMembersInjector extends wa.b_2<DocumentsFragment> {
        public interface Builder extends wa.b_2.a_2<DocumentsFragment> {
        }
}
