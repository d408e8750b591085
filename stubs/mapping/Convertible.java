// Stand-in for a library type that a library case (the default apply) of CdaRichMiscDispatcher
// converts; the library is not served and nothing in the app creates one.
package mapping;

/** A value that converts itself to another. */
public interface Convertible {
    Object convert();
}
