/*
 * Supplies a tree walker with the children of a node or, when parentOf is set, the children of
 * that node's parent; a null node, a missing parent or a null child collection all yield an empty
 * list.
 */
package app.children;

import java.util.Collections;
import app.nodes.Node;
import app.traversal.TreeWalker;

import java.util.Collection;

public final class ChildrenExtractor implements TreeWalker.ChildSource {
    public final boolean parentOf;

    public ChildrenExtractor(final boolean parentOf) {
        this.parentOf = parentOf;
    }

    @Override
    public Iterable extractChildren(final Object o) {
        Node node = (Node) o;
        Node node2;
        if (this.parentOf) {
            if (node != null) {
                node = node.parent();
            } else {
                node = null;
            }
            node2 = node;
        }
        else {
            node2 = node;
        }
        Collection children = (node2 == null) ? null : node2.children();
        return (children == null) ? Collections.EMPTY_LIST : children;
    }
}
