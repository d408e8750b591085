/*
 * Supplies rich text nodes: get(Object) wraps its data in a CDARichEmbeddedBlock, and get() builds
 * a CDARichTableRow.
 */
package com.contentful.java.cda.rich;

public final class h_2 implements RichTextFactory.SupplierWithData, RichTextFactory.Supplier {
    @Override
    public final Object get(Object obj) {
        return new CDARichEmbeddedBlock(obj);
    }

    @Override
    public final Object get() {
        return new CDARichTableRow();
    }
}
