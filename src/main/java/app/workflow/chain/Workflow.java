/*
 * Runs nodes one after another in SparseArray index order. start clears every node's callback and
 * attaches an AdvanceCallback to the first node. Each completion calls startNext, which attaches a
 * callback to the node at the next index. Progress depends on the scheduler calling run on each
 * enqueued node. A disposed workflow rejects addNode and start.
 */
package app.workflow.chain;

import android.util.SparseArray;

public class Workflow {

    public SparseArray<WorkNode> nodes;

    public boolean disposed = false;

    public Workflow(SparseArray<WorkNode> nodes) {
        this.nodes = nodes;
    }

    public void addNode(WorkNode workNode) {
        if (disposed) {
            throw new IllegalStateException("you can not operate a disposed workflow");
        }
        // SparseArray keeps keys sorted, so run order follows nodeId, not the order nodes were
        // added.
        nodes.append(workNode.nodeId, workNode);
    }

    public void start() {
        if (disposed) {
            throw new IllegalStateException("you can not operate a disposed workflow");
        }

        // 没有结点时直接返回
        if (nodes.size() == 0) {
            return;
        }

        int firstNodeKey = this.nodes.keyAt(0);
        if (disposed) {
            throw new IllegalStateException("you can not operate a disposed workflow");
        }

        // The key at index 0 maps back to index 0, so firstIndex is 0 here.
        int firstIndex = nodes.indexOfKey(firstNodeKey);
        if (firstIndex < 0 || nodes.size() == 0) {
            return;
        }

        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                // Clearing callbacks left from an earlier start stops a node's run from advancing
                // the chain before this pass reaches it.
                nodes.valueAt(i).callback = null;
            }
        }

        nodes.valueAt(firstIndex).attachCallback(new AdvanceCallback(this, firstIndex));
    }

    /**
     * 推进后续结点执行
     */
    public static void startNext(Workflow workflow, int currentIndex) {
        int nextIndex = currentIndex + 1;
        // Ends after the last index, e.g. with 3 nodes, completing index 2 gives 3, so nothing
        // more is attached.
        if (nextIndex >= workflow.nodes.size()) {
            return;
        }

        // current node run finish
        WorkNode nextNode = workflow.nodes.valueAt(nextIndex);
        if (nextNode != null) {
            nextNode.attachCallback(new AdvanceNextCallback(workflow, nextIndex));
        }
    }
}
