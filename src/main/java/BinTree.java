/**
 * Binary tree of any items; an empty tree has no item, a non-empty one always has two subtrees,
 * which are empty at a leaf.
 */
public class BinTree {
    private Object item;
    private BinTree left;
    private BinTree right;

    public BinTree() {
    }

    public BinTree(Object item) {
	setRootItem(item);
    }

    public boolean isEmpty() {
	return item == null;
    }

    public Object getRootItem() {
	return item;
    }

    // An empty tree gets two empty subtrees; a filled one keeps its subtrees.
    public void setRootItem(Object item) {
	if (isEmpty()) {
	    left = new BinTree();
	    right = new BinTree();
	}
	this.item = item;
    }

    public BinTree getLeftTree() {
	return left;
    }

    public BinTree getRightTree() {
	return right;
    }

    public void setLeftTree(BinTree left) {
	this.left = left;
    }

    public void setRightTree(BinTree right) {
	this.right = right;
    }
}
