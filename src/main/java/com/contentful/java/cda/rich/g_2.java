/*
 * Supplies rich text nodes: get(Object) wraps its data in a CDARichHyperLink, and get() builds a
 * CDARichTable.
 */
package com.contentful.java.cda.rich;

public final class g_2 implements RichTextFactory.SupplierWithData, RichTextFactory.Supplier {
    @Override
    public final Object get(Object obj) {
        return new CDARichHyperLink(obj);
    }

    @Override
    public final Object get() {
        return new CDARichTable();
    }
}
