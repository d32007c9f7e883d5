/*
 * Keeps up to maxSize released objects in an array used as a stack, so acquire returns the most
 * recently released one, or null when the pool is empty.
 */
package unnamed;

/**
 * A simple non-thread safe {@link Pool} implementation.
 *
 * @param <T> The type of the pooled object.
 */
public class SimplePool<T> implements Pool<T> {

  public final Object[] items;
  public int size;

  public SimplePool(int maxSize) {
    if (maxSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    items = new Object[maxSize];
  }

  @SuppressWarnings("unchecked")
  @Override
  public T acquire() {
    final T result;
    if (size > 0) {
      final int lastPooledIndex = size - 1;
      result = (T) items[lastPooledIndex];
      items[lastPooledIndex] = null;
      size--;
    } else {
      result = null;
    }

    return result;
  }

  @Override
  public boolean release(T instance) {
    // The duplicate check compares identity across all pooled items; when the pool is full, the
    // instance is not stored and false is returned.
    if (contains(instance)) {
      throw new IllegalStateException("Already in the pool!");
    }
    boolean added = false;
    if (size < items.length) {
      items[size] = instance;
      size++;
      added = true;
    }
    return added;
  }

  public final boolean contains(T instance) {
    for (int i = 0; i < size; i++) {
      if (items[i] == instance) {
        return true;
      }
    }

    return false;
  }
}
