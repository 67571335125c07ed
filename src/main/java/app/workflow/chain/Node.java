package app.workflow.chain;

/**
 * 抽象的任务节点，扩展接口
 */
public interface Node {

}
