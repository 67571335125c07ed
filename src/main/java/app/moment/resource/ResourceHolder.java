package app.moment.resource;

/**
 * 资源持有器 - 资源需要先打开才能获取
 */
public interface ResourceHolder<Resource> {

    /**
     * 资源是否已经打开
     *
     * @return 是否打开
     */
    boolean isOpen();

    /**
     * 获取目标资源
     *
     * @return 目标资源
     */
    Resource get();
}
