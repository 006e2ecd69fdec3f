// Stand-in for the io.github.dingyi222666 treeview library (not served by the Maven repositories
// here): only the tree-building scope the app calls (SwitchedFunction1 case 0, UserBranchBuilder).
// buildTree runs a builder on a root node; Branch adds a node whose children its block adds, Leaf
// adds a childless node.
package io.github.dingyi222666.view.treeview

/** One node of a built tree: its shown name, its data, whether it is a branch, and its children. */
class DataSource<T : Any>(val name: String, val data: T?, val isBranch: Boolean) {
    val children = ArrayList<DataSource<T>>()
}

/** The builder handed to tree-building blocks; nodes it adds become children of node. */
class DataSourceScope<T : Any>(val node: DataSource<T>)

/** Adds an expandable node; block adds its children. */
fun <T : Any> DataSourceScope<T>.Branch(name: String, data: T? = null, block: DataSourceScope<T>.() -> Unit = {}) {
    val child = DataSource(name, data, true)
    node.children.add(child)
    DataSourceScope(child).block()
}

/** Adds a node without children. */
fun <T : Any> DataSourceScope<T>.Leaf(name: String, data: T? = null) {
    node.children.add(DataSource(name, data, false))
}

/** Builds a tree: block adds the root's children. */
fun <T : Any> buildTree(block: DataSourceScope<T>.() -> Unit): DataSource<T> {
    val root = DataSource<T>("root", null, true)
    DataSourceScope(root).block()
    return root
}
