/*
 * Minimal queue contract: offer, poll, isEmpty and clear.
 */
package util.queue;

public interface BaseQueue<T>
{

    void
    clear();


    boolean
    offer(final T t);


    boolean
    isEmpty();


    T
    poll() throws Throwable;
}
