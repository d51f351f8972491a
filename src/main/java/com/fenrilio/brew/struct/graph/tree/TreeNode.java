package com.fenrilio.brew.struct.graph.tree;

import java.util.SortedSet;

/**
 * Interface to support {@link TreeNode} implementations.
 * Tree nodes store their data and have a sensible comparison mechanism.
 * 
 *
 * @param <D> The data type stored within the tree node
 */
public interface TreeNode<D extends Comparable<D>> extends Comparable<TreeNode<D>> {
	
	/**
	 * Determines whether this tree node is a root tree node.
	 * 
	 * @return Whether this tree node is a root tree node
     */
	public boolean isRoot();

	/**
	 * Determines whether this tree node is a leaf (end) tree node.
	 * 
	 * @return Whether this tree node is a leaf (end) tree node
     */
	public boolean isLeaf();
	
	/** Gets the data held in this node */
	public D getData();
	
	/** Gets the parent tree node of the current tree node */
	public TreeNode<D> getParent();
	
	/** 
	 * Gets the (immutable) collection of children data for this node.
	 * 
	 * @return The (immutable) collection of children data for this node
	 */
	public SortedSet<D> getChildren();
	
	/**
	 * Determines whether this {@link TreeNode} has a child represented by the 
	 * data passed to this method.
	 * 
	 * @param data The data to seek
	 * @return Whether this {@link TreeNode} has the specified data child
	 */
	public boolean hasChild(D data);

	/** 
	 * Adds a child tree node.
	 * 
	 * @param data The data for the child node
	 * @return The existing tree node or, if not present, the created tree node
	 */
	public TreeNode<D> addChild(D data);

	/** 
	 * Removes the specified child tree node.
	 * 
	 * @param data The data for the child node
	 * @return The removed tree node, null if does not exist
	 */
	public TreeNode<D> removeChild(D data);

	/**
	 * Gets a child node for the specified data item.
	 * 
	 * @param data The data for the child node
	 * @return The tree node, if present, null otherwise
	 */
	public TreeNode<D> getChildNode(D data);
	
	/**
	 * Uses the passed visitor to visit this tree node (perform an operation).
	 * 
	 * @param visitor The visitor to use to visit this node
	 */
	public void visit(TreeVisitor<D> visitor);
}
