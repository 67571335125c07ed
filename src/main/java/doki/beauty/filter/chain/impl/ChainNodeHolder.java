/*
 * Chain node holding a reference to another node in wrapped.
 */
package doki.beauty.filter.chain.impl;

import doki.beauty.filter.chain.ChainNode;

public final class ChainNodeHolder implements ChainNode {
  public ChainNode wrapped;
}
