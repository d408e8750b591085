/*
 * Emphasis processor for '*' runs, keeping the base class's flanking rules.
 */
package text.delimiter;

public final class AsteriskDelimiter extends DelimiterProcessor {

  public AsteriskDelimiter(boolean literal) {
    super('*', literal);
  }
}
