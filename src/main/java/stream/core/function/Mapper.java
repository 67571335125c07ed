package stream.core.function;

/**
 * A function from one value to another.
 */
public interface Mapper<T, R> {
    R map(T value);
}
