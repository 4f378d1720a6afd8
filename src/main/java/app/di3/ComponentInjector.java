package app.di3;

/**
 * Injects the {@link PagePresenter} into a {@link PageFragment}.
 */
public final class ComponentInjector
{
    /**
     * Overwrites any presenter already set on the fragment. The value is assigned as given,
     * without a null check.
     */
    public static void injectNavigator(final PageFragment _api, final PagePresenter _presenter)
    {
        _api.presenter = _presenter;
    }
}
