/*
 * Dagger factory for DeadlinePassChecker. It holds a Provider of GetPassesUseCase. On each get()
 * it pulls a use case from that provider and passes it to the checker's constructor through
 * newInstance, so every call yields a new checker. create only wraps the constructor.
 */
package app.session.provider;

import javax.inject.Provider;

import app.ticket.GetPassesUseCase;

import dagger.internal.Factory;

public final class ActivePassProvider implements Factory<DeadlinePassChecker> {
    private final Provider<GetPassesUseCase> provider;

    public ActivePassProvider(Provider<GetPassesUseCase> passesUseCaseProvider) {
        provider = passesUseCaseProvider;
    }

    public static ActivePassProvider create(Provider<GetPassesUseCase> passesUseCaseProvider) {
        return new ActivePassProvider(passesUseCaseProvider);
    }

    public static DeadlinePassChecker newInstance(GetPassesUseCase checkForActivePassUseCase) {
        return new DeadlinePassChecker(checkForActivePassUseCase);
    }

    @Override
    public DeadlinePassChecker get() {
        return newInstance(provider.get());
    }
}
