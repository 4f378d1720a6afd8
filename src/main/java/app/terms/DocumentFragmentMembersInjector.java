package app.terms;

/**
 * Ties DocumentsFragment to the dagger.android.AndroidInjector interfaces and declares no members of its own.
 */
public interface DocumentFragmentMembersInjector extends dagger.android.AndroidInjector<DocumentsFragment> {
        public interface Builder extends dagger.android.AndroidInjector.Factory<DocumentsFragment> {
        }
}
