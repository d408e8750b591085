// Stand-in for a library's status type that the library cases of the merged lambdas
// (CdaRichFunctionDispatcher, CdaRichMiscDispatcher: their default branches) test for; the
// library is not served and nothing in the app creates one.
package status;

/** A status; only its FlagStatus kind is told apart. */
public interface Status {
}
