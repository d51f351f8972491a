/*
 * Checks TreeNode's child handling and Tree's traversals on a small string tree. Children are
 * found by their data and kept in data order, not insertion order: z is added before a, yet every
 * in-order walk reaches a first. The same data may occur under different parents.
 */
package com.fenrilio.brew.struct.graph.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class TreeTest {
	
	private Tree<String> tree;
	private List<String> visited;
	private TreeVisitor<String> recorder;
	
	/** m -> (a -> (x, b), z -> (b)) */
	@BeforeEach
	public void buildTree() {
		this.tree = new Tree<String>("m");
		// z is added before a on purpose, to show that the order comes from the data.
		this.tree.getRoot().addChild("z");
		TreeNode<String> a = this.tree.getRoot().addChild("a");
		a.addChild("x");
		a.addChild("b");
		this.tree.getRoot().getChildNode("z").addChild("b");
		this.visited = new ArrayList<String>();
		// Records each visited node's data, so a traversal can be compared as a list.
		this.recorder = node -> this.visited.add(node.getData());
	}
	
	@Test
	public void childrenAreAddedFoundTestedAndRemoved() {
		TreeNode<String> root = this.tree.getRoot();
		TreeNode<String> a = root.getChildNode("a");
		
		// Adding data that a child already has returns the existing child instead of a second one.
		assertSame(a, root.addChild("a"));
		assertTrue(root.hasChild("a"));
		assertFalse(root.hasChild("x"));
		assertSame(root, a.getParent());
		assertTrue(root.isRoot());
		assertFalse(a.isRoot());
		assertTrue(a.getChildNode("x").isLeaf());
		
		assertSame(a, root.removeChild("a"));
		assertFalse(root.hasChild("a"));
		assertNull(root.getChildNode("a"));
		// After removing a, only z remains among the root's children.
		assertEquals(Arrays.asList("z"), new ArrayList<String>(root.getChildren()));
		assertNull(root.removeChild("missing"));
	}
	
	@Test
	public void traversalsVisitInTheirOrder() {
		this.tree.traverseNodeFirstChildrenSecondInOrder(this.recorder);
		// The node comes before its children, and a's children come out as b then x, which is
		// sorted order.
		assertEquals(Arrays.asList("m", "a", "b", "x", "z", "b"), this.visited);
		
		this.visited.clear();
		this.tree.traverseNodeFirstChildrenSecondInReverse(this.recorder);
		// Reverse order visits the children from last to first, at each level.
		assertEquals(Arrays.asList("m", "z", "b", "a", "x", "b"), this.visited);
		
		this.visited.clear();
		this.tree.traverseNodeSecondChildrenFirstInOrder(this.recorder);
		// Children first: a's subtree gives b, x, a, then z's gives b, z, and the root m comes
		// last.
		assertEquals(Arrays.asList("b", "x", "a", "b", "z", "m"), this.visited);
		
		this.visited.clear();
		this.tree.traverseNodeSecondChildrenFirstInReverse(this.recorder);
		// z's subtree (b, z) comes before a's reversed subtree (x, b, a), and m comes last.
		assertEquals(Arrays.asList("b", "z", "x", "b", "a", "m"), this.visited);
		
		this.visited.clear();
		this.tree.getRoot().getChildNode("a").getChildNode("b").addChild("c");
		this.tree.traverseLevel(this.recorder);
		// Level order with c under a's b gives m, then a, z, then b, x, b, then c.
		assertEquals(Arrays.asList("m", "a", "z", "b", "x", "b", "c"), this.visited);
	}
	
	@Test
	public void copyTakesOnlyDirectChildren() {
		Tree<String> copy = new Tree<String>(this.tree.getRoot());
		copy.traverseNodeFirstChildrenSecondInOrder(this.recorder);
		// Only m and its direct children a and z appear; x and both b nodes are dropped.
		assertEquals(Arrays.asList("m", "a", "z"), this.visited);
	}
	
	@Test
	public void searchFindsEveryNodeWithTheData() {
		List<TreeNode<String>> matches = TreeSearchVisitor.search(this.tree, "b");
		assertEquals(2, matches.size());
		// The b under a comes before the b under z, as in the in-order walk.
		assertEquals("a", matches.get(0).getParent().getData());
		assertEquals("z", matches.get(1).getParent().getData());
		// A value that no node holds gives an empty list, not null.
		assertTrue(TreeSearchVisitor.search(this.tree, "q").isEmpty());
	}
}
