package com.fenrilio.brew.struct.graph.tree;

/**
 * Defines the behaviors required of a visitor
 * which traverses a tree.
 * 
 *
 * @param <T>
 */
public interface TreeVisitor<T extends Comparable<T>> {
	
	/**
	 * Operation performed on the {@link TreeNode} being visited by the {@link TreeVisitor}.
	 * 
	 * @param node The node being visited
	 */
	public void visitNode(TreeNode<T> node);
}
