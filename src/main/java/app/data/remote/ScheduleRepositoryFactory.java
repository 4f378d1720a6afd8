package app.data.remote;

import ac.a_2;
import app.data.AccessListener;
import ya.d_2;

/**
 * Produces AwsFeedbackDelegate instances, each wrapping the AccessListener the provider returns at
 * that moment.
 */
public final class ScheduleRepositoryFactory implements d_2<AwsFeedbackDelegate> {

    private final a_2<AccessListener> provider;

    public ScheduleRepositoryFactory(a_2<AccessListener> provider) {
        this.provider = provider;
    }

    public static ScheduleRepositoryFactory create(a_2<AccessListener> provider) {
        return new ScheduleRepositoryFactory(provider);
    }

    public static AwsFeedbackDelegate newInstance(AccessListener delegate) {
        return new AwsFeedbackDelegate(delegate);
    }

    @Override
    public AwsFeedbackDelegate get() {
        // Creates a new instance per call; nothing is reused.
        return newInstance(this.provider.get());
    }

}
