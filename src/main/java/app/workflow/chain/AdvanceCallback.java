/*
 * When a node completes, asks Workflow.startNext to attach the node after the stored index; it
 * behaves exactly like AdvanceNextCallback.
 */
package app.workflow.chain;

/**
 * 流程推进回调，当前结点完成后按序推进到下一个结点
 */
public class AdvanceCallback implements WorkNode.Callback {

    public final Workflow workflow;

    public final int index;

    public AdvanceCallback(Workflow workflow, int index) {
        this.workflow = workflow;
        this.index = index;
    }

    @Override
    public void onComplete() {
        Workflow.startNext(workflow, index);
    }
}
