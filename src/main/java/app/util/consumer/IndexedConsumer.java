/*
 * Callback that receives a value together with an int index.
 */
package app.util.consumer;

public interface IndexedConsumer<T> {
    void accept(int index, T data);
}
