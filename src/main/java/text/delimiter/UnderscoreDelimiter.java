/*
 * Processor for '_': a run flanking on both sides opens or closes only when preceded by
 * punctuation, so a run inside a word, for example, does neither.
 */
package text.delimiter;

public final class UnderscoreDelimiter extends DelimiterProcessor {

  public UnderscoreDelimiter(boolean literal) {
    super('_', literal);
  }

  @Override
  public final boolean canOpenFor(boolean isLeftFlanking, boolean isRightFlanking, boolean isPrecededByPunctuation) {
    return isLeftFlanking && (!isRightFlanking || isPrecededByPunctuation);
  }

  @Override
  public final boolean canCloseFor(boolean isLeftFlanking, boolean isRightFlanking, boolean isPrecededByPunctuation) {
    return isRightFlanking && (!isLeftFlanking || isPrecededByPunctuation);
  }
}
