/*
 * A workflow step keyed by nodeId. Attaching a callback stores it and enqueues the node, and the
 * scheduler decides when run fires it.
 */
package app.workflow.chain;

/**
 * 工作流中的一个结点，绑定回调后交给调度器执行
 */
public class WorkNode implements Node {

    public int nodeId;

    public Scheduler scheduler;

    public Callback callback;

    public WorkNode(int id, Scheduler scheduler) {
        this.nodeId = id;
        this.scheduler = scheduler;
    }

    public void attachCallback(Callback callback) {
        // The callback is stored before enqueueing, so a scheduler that runs the node at once
        // still sees it.
        this.callback = callback;
        scheduler.enqueue(this);
    }

    public void run() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public String toString() {
        return "nodeId : " + nodeId;
    }

    public interface Callback {
        void onComplete();
    }
}
