/*
 * Marker extension of BaseQueue, implemented by the SPSC queues.
 */
package util.queue;

public interface BasicQueue<T> extends BaseQueue<T>
{

}
