/*
 * Declares no methods; types implement it to be typed as chain nodes.
 */
package doki.beauty.filter.chain;

public interface ChainNode {
}
