package text.delimiter;

import ast.Text;
import sequence.Source;

/**
 * Node of a doubly linked delimiter chain; the constructor links only previous and leaves next
 * null.
 */
public final class Delimiter {

  public final Source source;

  public final Text text;

  /**
   * Literal character
   */
  public final char character;

  /**
   * Number of delimiters
   */
  public int length;

  public final boolean canOpen;

  public final boolean canClose;

  /**
   * Previous delimiter token in chain
   */
  public Delimiter previous;

  /**
   * Next delimiter token in chain
   */
  public Delimiter next;

  /**
   * Index of the run's first character in source; process reads the opener run's end as position +
   * length.
   */
  public int position;

  /**
   * @param source    the source
   * @param text      the text node
   * @param character the character
   * @param canOpen   whether it can open
   * @param canClose  whether it can close
   * @param previous  the previous delimiter
   * @param position  the position in source
   */
  public Delimiter(Source source, final Text text, final char character, final boolean canOpen, final boolean canClose, final Delimiter previous, int position) {
    this.source = source;
    // A run always starts at one character; length stays mutable so it can be grown or consumed
    // later.
    this.length = 1;
    this.text = text;
    this.character = character;
    this.canOpen = canOpen;
    this.canClose = canClose;
    this.previous = previous;
    this.position = position;
  }
}
