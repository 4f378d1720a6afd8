/*
 * Supplies the Gson from ServiceModule.provideDateGson, which carries LocalDate and OffsetDateTime
 * adapters. The factory needs no inputs, so create() hands back one shared instance.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideDateGson();
  }

  public static DateGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideDateGson() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideDateGson());
  }

  /**
   * The holder class builds that instance lazily, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final DateGsonFactory INSTANCE = new DateGsonFactory();
  }
}
