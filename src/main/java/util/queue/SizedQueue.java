/*
 * Extends BaseQueue with a size query.
 */
package util.queue;

public interface SizedQueue<T> extends BaseQueue<T>
{

    int
    size();
}
