/*
 * Generic first-in, first-out queue over a LinkedList: enQueue appends at the tail, and deQueue
 * removes from the head or returns null when empty.
 */
package com.qr.demo;

import java.util.LinkedList;

public class SNBCPrintQueue<T> {
    private final LinkedList<T> list = new LinkedList<>();

    public boolean QueueEmpty() {
        return this.list.isEmpty();
    }

    public int QueueLength() {
        return this.list.size();
    }

    /**
     * Unlike deQueue, this throws NoSuchElementException on an empty queue, as LinkedList.getFirst
     * does.
     */
    public T QueuePeek() {
        return this.list.getFirst();
    }

    public void clear() {
        this.list.clear();
    }

    public T deQueue() {
        return !this.list.isEmpty() ? this.list.removeFirst() : null;
    }

    public void enQueue(T t) {
        this.list.addLast(t);
    }
}
