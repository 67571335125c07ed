/*
 * A bounded first-in, first-out queue of BitmapNode links in which put blocks while the queue is
 * full and take blocks while it is empty. Producers and consumers use separate locks, putLock at
 * the tail and takeLock at the head, and share only the atomic count. Each side wakes the other
 * only on the step from empty to non-empty or from full to not full.
 */
package app.cache.queue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BitmapQueue {

    public final int capacity;

    /** 现在队列内元素个数 */
    public final AtomicInteger count = new AtomicInteger();

    /** 队头尾指针，构成链表 */
    public BitmapNode head;
    public BitmapNode tail;

    /** 出队锁 */
    public final ReentrantLock takeLock = new ReentrantLock();

    /** 出队条件 == condition.await(),当队列为空时，调用后线程阻塞 */
    public final Condition notEmpty = takeLock.newCondition();

    /** 入队锁 */
    public final ReentrantLock putLock = new ReentrantLock();

    /** 入队条件 == condition.await(),当队列满时，调用后线程阻塞 */
    public final Condition notFull = putLock.newCondition();

    public BitmapQueue(int capacity) {
        // A capacity of 0 would leave count equal to capacity from the start, so every put would
        // block forever.
        if (capacity <= 0) throw new IllegalArgumentException();
        this.capacity = capacity;
    }

    /**
     * Appends at the tail while the caller holds putLock; once take has emptied the list, head is
     * null and the stale tail is replaced rather than linked to.
     */
    public final void enqueue(BitmapNode bitmapNode) {
        if (head == null) {
            head = bitmapNode;
            tail  = bitmapNode;
            bitmapNode.next = null;
        } else {
            tail.next = bitmapNode;
            tail = bitmapNode;
            bitmapNode.next = null;
        }
    }

    /**
     * 入队方法
     */
    public void put(BitmapNode e) throws InterruptedException {
        if (e == null) throw new NullPointerException();

        final ReentrantLock putLock = this.putLock;
        final AtomicInteger count = this.count;
        putLock.lockInterruptibly();
        int c;
        try {
            // 队列满时阻塞等待
            while (count.get() == capacity) {
                notFull.await();
            }
            enqueue(e);
            // c is the count before this insert: with capacity 3 and c 1 room remains, so another
            // waiting producer is woken.
            c = count.getAndIncrement();
            if (c + 1 < capacity)
                notFull.signal();
        } finally {
            putLock.unlock();
        }
        // Only the put that makes the queue non-empty wakes a consumer; signalNotEmpty takes
        // takeLock because a Condition may only be signalled while its lock is held.
        if (c == 0)
            signalNotEmpty();
    }

    public final void signalNotEmpty() {
        final ReentrantLock takeLock = this.takeLock;
        takeLock.lock();
        try {
            notEmpty.signal();
        } finally {
            takeLock.unlock();
        }
    }

    /**
     * 出队方法
     */
    public BitmapNode take() throws InterruptedException {
        BitmapNode result;
        final AtomicInteger count = this.count;
        final ReentrantLock takeLock = this.takeLock;
        int c;
        takeLock.lockInterruptibly();
        try {
            // The check sits in a loop because await can return without a matching signal.
            while (count.get() == 0) {
                notEmpty.await();
            }
            result = head;
            if (result == null) {
                result = null;
            } else if (result.next == null) {
                // A concurrent put may be linking after the last node, so putLock settles head.
                putLock.lock();
                try {
                    head = result.next;
                } finally {
                    putLock.unlock();
                }
            } else {
                head = result.next;
            }
            // c is the count before the removal; above 1, nodes remain, so another waiting
            // consumer is woken.
            c = count.getAndDecrement();
            if (c > 1)
                notEmpty.signal();
        } finally {
            takeLock.unlock();
        }
        // Only the take that frees a slot in a full queue wakes a producer, and it does so under
        // putLock as that Condition requires.
        if (c == capacity) {
            final ReentrantLock putLock = this.putLock;
            putLock.lock();
            try {
                notFull.signal();
            } finally {
                putLock.unlock();
            }
        }
        return result;
    }

}
