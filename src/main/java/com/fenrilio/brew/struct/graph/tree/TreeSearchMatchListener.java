package com.fenrilio.brew.struct.graph.tree;

/**
 * Notifies listener when a particular {@link TreeNode} match was found.
 * 
 *
 * @param <T>
 */
public interface TreeSearchMatchListener<T extends Comparable<T>> {
	
	public void handleMatch(TreeNode<T> node);
}
