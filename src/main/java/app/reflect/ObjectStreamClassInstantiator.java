/*
 * Objenesis instantiator that creates instances of type through ObjectStreamClass's
 * newInstance(Class, int), found with getDeclaredMethod and made accessible. The constructor looks
 * that method up and computes the constructor id for Object.class once. A runtime without these
 * members therefore fails with ObjenesisException at construction, not on the first newInstance
 * call. Each later call reuses both cached values.
 */
package app.reflect;

import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ObjectStreamClassInstantiator<T> implements org.objenesis.instantiator.ObjectInstantiator<T> {
  private final Class<T> type;
  private final Method newInstanceMethod;
  /**
   * Boxed id; reflection unboxes it to the int parameter on every invoke.
   */
  private final Integer constructorId;

  public ObjectStreamClassInstantiator(Class<T> type) {
    this.type = type;
    this.newInstanceMethod = findNewInstanceMethod();
    this.constructorId = findConstructorId();
  }

  private static Integer findConstructorId() {
    try {
      Method method = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
      method.setAccessible(true);
      // The null receiver only works for a static method. A runtime whose getConstructorId returns
      // a long makes this Integer cast throw ClassCastException, which is caught and wrapped.
      return (Integer) method.invoke(null, Object.class);
    } catch (RuntimeException e) {
      throw new org.objenesis.ObjenesisException(e);
    } catch (NoSuchMethodException e) {
      throw new org.objenesis.ObjenesisException(e);
    } catch (IllegalAccessException e) {
      throw new org.objenesis.ObjenesisException(e);
    } catch (InvocationTargetException e) {
      throw new org.objenesis.ObjenesisException(e);
    }
  }

  private static Method findNewInstanceMethod() {
    try {
      Method method =
          ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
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
      // Every call passes the cached id. Failures, and results that are not a T, come back wrapped
      // in org.objenesis.ObjenesisException.
      return type.cast(newInstanceMethod.invoke(null, type, constructorId));
    } catch (Exception e) {
      throw new org.objenesis.ObjenesisException(e);
    }
  }
}
