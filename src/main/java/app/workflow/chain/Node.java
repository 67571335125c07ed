package app.workflow.chain;

/**
 * 抽象的任务节点，扩展接口
 */
public interface Node {

    /** Marks this node done, so the workflow moves on to the next one. */
    void run();
}
