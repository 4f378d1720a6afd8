package app.reflect;

import java.io.ObjectInputStream;
import java.lang.reflect.Method;

public class ObjectInputStreamInstantiator<T> implements org.objenesis.instantiator.ObjectInstantiator<T> {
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
      throw new org.objenesis.ObjenesisException(e);
    } catch (NoSuchMethodException e) {
      throw new org.objenesis.ObjenesisException(e);
    }
  }

  @Override public T newInstance() {
    try {
      // The null receiver requires the looked-up method to be static. Every failure, including a
      // result that is not a T, is rethrown wrapped in org.objenesis.ObjenesisException.
      return type.cast(newInstanceMethod.invoke(null, type, Object.class));
    } catch (Exception e) {
      throw new org.objenesis.ObjenesisException(e);
    }
  }
}
