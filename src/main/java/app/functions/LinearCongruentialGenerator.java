/*
 * Immutable pseudo-random generator: getItem never changes this instance. It returns a pair of a
 * successor generator and an int, so callers must carry the returned generator forward to get
 * fresh values.
 */
package app.functions;

public final class LinearCongruentialGenerator extends ItemHolder {

  private static final long MULTIPLIER = 0x5DEECE66DL;
  private static final long ADDEND = 0xBL;
  private static final long MASK = (1L << 48) - 1;

  public final Long seed;

  public LinearCongruentialGenerator() {
    this(System.currentTimeMillis());
  }

  public LinearCongruentialGenerator(long seed) {
    this.seed = seed;
  }

  // Advances the 48-bit seed; the upper 32 bits of the new seed become the next int.
  @Override
  public Pair3 getItem() {
    // The mask keeps only the low 48 bits, so overflow from the multiply is discarded.
    long next = (seed * MULTIPLIER + ADDEND) & MASK;
    Long nextSeed = next;
    Long bits = next >>> (48 - 32);
    new Pair3(nextSeed, bits);
    LinearCongruentialGenerator lcg = new LinearCongruentialGenerator(nextSeed.longValue());
    new Pair3(lcg, bits);
    // The cast to int reads the 32 bits as signed, so results can be negative.
    return new Pair3(lcg, (int) bits.longValue());
  }
}
