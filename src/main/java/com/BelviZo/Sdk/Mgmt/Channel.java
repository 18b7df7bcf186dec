/*
 * Wraps a LinkedBlockingQueue as a message channel with blocking, timed and non-blocking reads and
 * writes; listener registries deposit into it with Offer and readers drain it.
 */
package com.BelviZo.Sdk.Mgmt;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Channel<T> {
    private BlockingQueue<T> queue;

    /**
     * A capacity of zero or less makes LinkedBlockingQueue throw IllegalArgumentException; the
     * no-argument form is unbounded.
     */
    public Channel(int capacity) {
        queue = new LinkedBlockingQueue<>(capacity);
    }

    public Channel() {
        queue = new LinkedBlockingQueue<>();
    }

    public void Write(T message) throws InterruptedException {
        queue.put(message);
    }

    public T Read() throws InterruptedException {
        return queue.take();
    }

    public boolean TryWrite(T message) {
        return queue.offer(message);
    }

    /**
     * Returns the head through item[0], which is left untouched when the queue is empty.
     */
    public boolean TryRead(T[] item) {
        if (item == null || item.length == 0) {
            throw new IllegalArgumentException("Item must be an array of length 1");
        }
        T result = queue.poll();
        if (result != null) {
            item[0] = result;
            return true;
        }
        return false;
    }

    /**
     * Only discards queued messages; it does not unregister the channel from any listener table.
     */
    public void Disconnect() {
        queue.clear();
    }

    public boolean Offer(T msgToDeposit) {
        return TryWrite(msgToDeposit);
    }

    public T Poll(long timeout, TimeUnit unit) throws InterruptedException {
        return queue.poll(timeout, unit);
    }

    public T Take() throws InterruptedException {
        return queue.take();
    }

    public int Size() {
        return queue.size();
    }
}
