// Stand-in for a library's value wrapper (not served) that the library case (default apply) of
// com.contentful.java.cda.rich.d_2 unwraps; nothing in the app creates one.
package models;

/** Holds one value. */
public interface Wrapper {
    Object value();
}
