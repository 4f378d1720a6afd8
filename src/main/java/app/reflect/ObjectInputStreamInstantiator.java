package app.reflect;

import java.io.ObjectInputStream;
import java.lang.reflect.Method;

public class ObjectInputStreamInstantiator<T> implements an.a_2<T> {
  private final Class<T> type;
  private final Method newInstanceMethod;

  /**
   * The private method is looked up once per instantiator, so a platform without it fails here, in
   * the constructor, not in newInstance().
   */
  public ObjectInputStreamInstantiator(Class<T> type) {
    this.type = type;
    this.newInstanceMethod = findNewInstanceMethod();
  }

  private static Method findNewInstanceMethod() {
    try {
      Method method =
          ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
      method.setAccessible(true);
      return method;
    } catch (RuntimeException e) {
      throw new zm.a_2(e);
    } catch (NoSuchMethodException e) {
      throw new zm.a_2(e);
    }
  }

  @Override public T newInstance() {
    try {
      // The null receiver requires the looked-up method to be static. Every failure, including a
      // result that is not a T, is rethrown wrapped in zm.a_2.
      return type.cast(newInstanceMethod.invoke(null, type, Object.class));
    } catch (Exception e) {
      throw new zm.a_2(e);
    }
  }
}
