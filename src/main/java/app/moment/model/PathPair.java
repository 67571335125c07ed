/*
 * Bundles two path strings, first and second, which the constructor sets but which stay public and
 * mutable.
 */
package app.moment.model;

/**
 * <b>PathPair</b>
 * 文件路径的持有类
 *
 */
public class PathPair {
    public String first;
    public String second;

    public PathPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
