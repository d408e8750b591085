/*
 * Supplies rich text nodes: get(Object) wraps its data in a CDARichEmbeddedBlock, and get() builds
 * a CDARichParagraph.
 */
package com.contentful.java.cda.rich;

public final class j_2 implements RichTextFactory.SupplierWithData, RichTextFactory.Supplier {
    @Override
    public Object get(Object obj) {
        return new CDARichEmbeddedBlock(obj);
    }

    @Override
    public Object get() {
        return new CDARichParagraph();
    }
}
