package com.fenrilio.brew.struct.graph.tree;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.NavigableSet;
import java.util.Queue;
import java.util.SortedSet;
import java.util.TreeSet;

public class Tree<D extends Comparable<D>> {
	
	// Root node
	private RootTreeNode<D> root;
	
	// Comparator for data items
	protected Comparator<D> dataComparator;
	
	/**
	 * Constructs a tree with the specified root.
	 * Only the direct children of the passed node are copied.
	 * 
	 * @param root The root node
	 */
	public Tree(TreeNode<D> root) {
		this.root = new RootTreeNode<D>(root.getData());
		for(D childData : root.getChildren()) {
			this.root.addChild(childData);
		}
	}
	
	/**
	 * Constructs a tree with the specified root data.
	 * 
	 * @param rootData  The data for the tree root
	 */
	public Tree(D rootData) {
		root = new RootTreeNode<D>(rootData);
	}
	
	public TreeNode<D> getRoot() {
		return root;
	}
	
	public void traverseNodeFirstChildrenSecondInOrder(TreeVisitor<D> visitor) {
		root.traverseNodeFirstChildrenSecondInOrder(visitor);
	}

	public void traverseNodeFirstChildrenSecondInReverse(TreeVisitor<D> visitor) {
		root.traverseNodeFirstChildrenSecondInReverse(visitor);
	}

	public void traverseNodeSecondChildrenFirstInOrder(TreeVisitor<D> visitor) {
		root.traverseNodeSecondChildrenFirstInOrder(visitor);
	}

	public void traverseNodeSecondChildrenFirstInReverse(TreeVisitor<D> visitor) {
		root.traverseNodeSecondChildrenFirstInReverse(visitor);
	}
	
	public void traverseLevel(TreeVisitor<D> visitor) {
		root.visit(visitor);
		root.traverseLevel(visitor);
	}
	
	/** 
	 * Root tree node implementation.
	 */
	private static class RootTreeNode<T extends Comparable<T>> extends MutableTreeNode<T> {
		
		/** 
		 * Constructs a root tree node.
		 * 
		 * @param data The data which this root node will hold
		 */
		private RootTreeNode(T data) {
			super(null, data);
		}
		
		@Override
		public boolean isRoot() {
			return true;
		}
	}
	
	/**
	 * Tree node implementation.
	 * 
	 * @param <T> The data type of this tree node
	 */
	protected static class MutableTreeNode<T extends Comparable<T>> implements TreeNode<T> {
		
		// Parent of current node
		private MutableTreeNode<T> parentNode;

		// Children nodes of the current node
		private NavigableSet<MutableTreeNode<T>> childNodes;  // Reference to each of the child nodes
		
		// Children of the current node
		private NavigableSet<T> children;
		
		// Data contained within the current node
		private T data;
		
		// An exposed, unmodifiable view of the children of this node
		private SortedSet<T> unmodifiableChildren;
		
		/** 
		 * Constructs a tree node with the specified parent node and data.
		 * 
		 * @param parent The parent of this tree node (the parent can be a root or any other tree node type)
		 * @param data The data of the current tree node
		 */
		public MutableTreeNode(MutableTreeNode<T> parent, T data) {
			setParent(parent);
			setData(data);
			
			// Children will be stored both by node as well as by data
			childNodes = new TreeSet<MutableTreeNode<T>>();
			children = new TreeSet<T>();
			unmodifiableChildren = Collections.unmodifiableSortedSet(children);
		}
		
		/**
		 * Determines whether this tree node is a leaf (end) tree node.
		 * 
		 * @return Whether this tree node is a leaf (end) tree node
         */
		@Override
		public boolean isLeaf() {
			return childNodes.isEmpty();
		}
		
		/**
		 * Determines whether this tree node is a root tree node.
		 * 
		 * @return Whether this tree node is a root tree node
         */
		@Override
		public boolean isRoot() {
			return false;
		}
		
		/** 
		 * Adds a child tree node.
		 * 
		 * @param data The data for the child node
		 * @return The existing tree node or, if not present, the created tree node
		 */
		@Override
		public TreeNode<T> addChild(T data) {
			// First, does the child already exist in the tree?
			MutableTreeNode<T> node = getChildNode(data);
			if(node == null) {
				node = new MutableTreeNode<T>(this, data);
				childNodes.add(node);
				children.add(data);
			}
			return node;
		}
		
		/**
		 * Gets a child node for the specified data item.
		 * 
		 * @param data The data for the child node
		 * @return The tree node, if present, null otherwise
		 */
		@Override
		public MutableTreeNode<T> getChildNode(T data) {
			// First, does the child even exist in the tree?
			if(!children.contains(data)) {
				return null;
			}
			// Second, the child exists - find it - this scenario
			// implies that existing children will always exist
			// in the child nodes
			for(MutableTreeNode<T> node : childNodes) {
				if(node.getData().equals(data)) {
					return node;
				}
			}
			throw new IllegalStateException("Node children data is out of sync!");
		}
		
		protected NavigableSet<MutableTreeNode<T>> getChildNodes() {
			return childNodes;
		}
		
		/**
		 * Determines whether the current tree node has a particular child node.
		 * Uses the data item to find child.
		 */
		@Override
		public boolean hasChild(T data) {
			return children.contains(data);
		}
		
		/**
		 * Gets an (immutable) view of the current tree nodes children.
		 * 
		 * @return An immutable view of the child data
		 */
		@Override
		public SortedSet<T> getChildren() {
			return unmodifiableChildren;
		}
		
		/** 
		 * Removes a direct child tree node (does not descend further).
		 * Uses the data item to find child.
		 * 
		 * @param data The data for the child node
		 * @return The removed tree node, null if a matching child cannot be found
		 */
		@Override
		public TreeNode<T> removeChild(T data) {
			MutableTreeNode<T> node = getChildNode(data);
			if(node == null) {
				return null;
			}
			childNodes.remove(node);
			children.remove(data);
			return node;
		}
		
		/** Gets the parent tree node of the current tree node */
		@Override
		public TreeNode<T> getParent() {
			return parentNode;
		}
		
		/**
		 * Gets the data encapsulated by this {@link TreeNode}.
		 */
		@Override
		public T getData() {
			return data;
		}
		
		/** 
		 * Sets the parent tree node of the current tree node.
		 * 
		 * @param parent The parent tree node of this tree node (the parent can be a root or any other tree node type)
		 */
		protected void setParent(MutableTreeNode<T> parent) {
			this.parentNode = parent;
		}
		
		/**
		 * Sets the data encapsulated by this {@link TreeNode}.
		 * 
		 * @param data The data to set
		 */
		public void setData(T data) {
			this.data = data;
		}
		
		/**
		 * Compares the data of this tree node with the data of 
		 * the passed tree node.
		 * 
		 * @param other The tree node to compare with
		 * @return A negative integer if lesser, 0 if equal, 
		 *   and a positive integer if greater
		 */
		@Override
		public int compareTo(TreeNode<T> other) {
			return getData().compareTo(other.getData());
		}
		
		/**
		 * Determines whether two tree nodes contain 
		 * the same parent and data values.
		 * 
		 * @param o The object to compare
		 */
		@Override
		public boolean equals(Object o) {
			if(this == o) return true;
			if(!(o instanceof MutableTreeNode)) return false;
			MutableTreeNode node = (MutableTreeNode) o;
			return data.equals(node.data) && (parentNode == null ? node.parentNode == null : parentNode.equals(node.parentNode));
		}
		
		/**
		 * Generates a hash code from the parent chain 
		 * and the data of this {@link TreeNode}.
		 * 
		 * @return A hash code for this {@link TreeNode}
		 */
		@Override
		public int hashCode() {
			int id = isRoot() ? 3392903 : parentNode.hashCode();
			id = 31 * id + data.hashCode();
			return id;
		}
		
		@Override
		public void visit(TreeVisitor<T> visitor) {
			visitor.visitNode(this);
		}
		
		protected void traverseNodeFirstChildrenSecondInOrder(TreeVisitor<T> visitor) {
			visit(visitor);
			for(MutableTreeNode<T> childNode : getChildNodes()) {
				childNode.traverseNodeFirstChildrenSecondInOrder(visitor);
			}
		}
		
		protected void traverseNodeFirstChildrenSecondInReverse(TreeVisitor<T> visitor) {
			visit(visitor);
			for(MutableTreeNode<T> childNode : getChildNodes().descendingSet()) {
				childNode.traverseNodeFirstChildrenSecondInReverse(visitor);
			}
		}
		
		protected void traverseNodeSecondChildrenFirstInOrder(TreeVisitor<T> visitor) {
			for(MutableTreeNode<T> childNode : getChildNodes()) {
				childNode.traverseNodeSecondChildrenFirstInOrder(visitor);
			}
			visit(visitor);
		}
		
		protected void traverseNodeSecondChildrenFirstInReverse(TreeVisitor<T> visitor) {
			for(MutableTreeNode<T> childNode : getChildNodes().descendingSet()) {
				childNode.traverseNodeSecondChildrenFirstInReverse(visitor);
			}
			visit(visitor);
		}
		
		protected void traverseLevel(TreeVisitor<T> visitor) {
			// Each level is visited in full before the one below it
			Queue<MutableTreeNode<T>> level = new LinkedList<MutableTreeNode<T>>(getChildNodes());
			while(!level.isEmpty()) {
				MutableTreeNode<T> childNode = level.remove();
				childNode.visit(visitor);
				level.addAll(childNode.getChildNodes());
			}
		}
	}
}
