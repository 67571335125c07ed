/*
 * Receives nodes to run; WorkNode enqueues itself here when a callback is attached.
 */
package app.workflow.chain;

/**
 * 任务调度器
 */
public interface Scheduler {

    void enqueue(Node node);
}
