package com.fenrilio.brew.struct.graph.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * {@link TreeVisitor} implementation that searches for a {@link TreeNode} matching the
 * data passed to the {@link TreeSearchVisitor}.
 * Supports tracking matches, allowing for poly-valued keys.
 * 
 *
 * @param <T>
 */
public class TreeSearchVisitor<T extends Comparable<T>> implements TreeVisitor<T> {
	
	protected T targetData;
	
	protected Collection<TreeSearchMatchListener<T>> matchListeners;
	
	/**
	 * Constructs a {@link TreeSearchVisitor} to search for
	 * the specified data.
	 * 
	 * @param targetData The data to search for
	 */
	public TreeSearchVisitor(T targetData) {
		this.targetData = targetData;
		matchListeners = new LinkedList<TreeSearchMatchListener<T>>();
	}
	
	/**
	 * Adds a listener which listens for when a {@link TreeNode} 
	 * with data equal to the data with this {@link TreeSearchVisitor}
	 * is found.
	 * 
	 * @param listener The listener to register
	 */
	public void registerTreeSearchMatchListener(TreeSearchMatchListener<T> listener) {
		matchListeners.add(listener);
	}
	
	/**
	 * Removes a {@link TreeSearchMatchListener} registered with this {@link TreeSearchVisitor}.
	 * 
	 * @param listener The listener to remove
	 */
	public void removeTreeSearchMatchListener(TreeSearchMatchListener<T> listener) {
		matchListeners.remove(listener);
	}
	
	/**
	 * Visits a node, passing it to any attached {@link TreeSearchMatchListener}s
	 * if its data equals the target data.
	 */
	@Override
	public void visitNode(TreeNode<T> node) {
		if(node.getData().equals(targetData)) {
			broadcastMatch(node);
		}
	}
	
	/**
	 * Broadcasts a match so that any and all of the {@link TreeSearchMatchListener}s
	 * will handle the match.
	 * 
	 * @param node The {@link TreeNode} match
	 */
	protected void broadcastMatch(TreeNode<T> node) {
		// Send to match listener
		for(TreeSearchMatchListener<T> listener : matchListeners) {
			listener.handleMatch(node);
		}
	}

	/**
	 * Search for the specified data in the tree.
	 * Searching through the tree can be an expensive operation;
	 * searching for data may result in matching
	 * on multiple nodes.
	 * 
	 * @param tree The tree to search through
	 * @param data The data to search
	 * @return All of the matches found with the specified data
	 */
	public static <T extends Comparable<T>> List<TreeNode<T>> search(Tree<T> tree, final T data) {
		TreeSearchVisitor<T> visitor = new TreeSearchVisitor<T>(data);
		final List<TreeNode<T>> matchList = new ArrayList<TreeNode<T>>();
		visitor.registerTreeSearchMatchListener(new TreeSearchMatchListener<T>() {

			@Override
			public void handleMatch(TreeNode<T> node) {
				matchList.add(node);
			
			}
		});
		tree.traverseNodeFirstChildrenSecondInOrder(visitor);
		return matchList;
	}
	
}
