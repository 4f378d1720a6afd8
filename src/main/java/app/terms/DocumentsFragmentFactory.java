package app.terms;

/**
 * Each get() builds a new fragment and passes it, together with the provided wa.e_2, to xa.j_2.a
 * before returning it.
 */
public final class DocumentsFragmentFactory implements ya.d_2<DocumentsFragment> {

  private final ac.a_2<wa.e_2<Object>> injectorProvider;

  public DocumentsFragmentFactory(ac.a_2<wa.e_2<Object>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static DocumentsFragmentFactory create(ac.a_2<wa.e_2<Object>> injectorProvider) {
    return new DocumentsFragmentFactory(injectorProvider);
  }

  public static DocumentsFragment newInstance() {
    return new DocumentsFragment();
  }

  @Override
  public DocumentsFragment get() {
    DocumentsFragment instance = newInstance();
    xa.j_2.a(instance, injectorProvider.get());
    return instance;
  }
}
