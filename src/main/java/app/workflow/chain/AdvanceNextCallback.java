/*
 * Same behaviour as AdvanceCallback: on completion it moves the workflow from the stored index to
 * the next one. startNext uses it for each later node.
 */
package app.workflow.chain;

/**
 * 这个是一个工具类，仅用来往下推进节点，即启动后进行往下启动节点
 */
public class AdvanceNextCallback implements WorkNode.Callback {
    public final Workflow workflow;

    public final int index;

    public AdvanceNextCallback(Workflow workflow, int index) {
        this.workflow = workflow;
        this.index = index;
    }

    @Override
    public void onComplete() {
        Workflow.startNext(workflow, index);
    }
}
