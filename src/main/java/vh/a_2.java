/*
 * Abstract type made entirely of abstract members. Most return a b_2 or a d_2. D builds a long
 * from an h_2, while k and l build one from three or four ints. m returns a Joda DateTimeZone, and
 * K and L return another a_2, with L taking a zone. A concrete subclass must implement every one
 * of them.
 */
package vh;

import org.joda.time.DateTimeZone;

public abstract class a_2 {
    public abstract b_2 A();

    public abstract b_2 B();

    public abstract d_2 C();

    public abstract long D(h_2 values);

    public abstract b_2 E();

    public abstract d_2 F();

    public abstract b_2 G();

    public abstract b_2 H();

    public abstract d_2 I();

    public abstract a_2 K();

    public abstract a_2 L(DateTimeZone zone);

    public abstract b_2 M();

    public abstract b_2 N();

    public abstract b_2 O();

    public abstract d_2 P();

    public abstract d_2 a();

    public abstract b_2 b();

    public abstract b_2 c();

    public abstract b_2 d();

    public abstract b_2 e();

    public abstract b_2 f();

    public abstract b_2 g();

    public abstract d_2 h();

    public abstract b_2 i();

    public abstract d_2 j();

    public abstract long k(int first, int second, int third);

    public abstract long l(int first, int second, int third, int fourth);

    public abstract DateTimeZone m();

    public abstract b_2 n();

    public abstract d_2 o();

    public abstract b_2 p();

    public abstract b_2 q();

    public abstract d_2 r();

    public abstract d_2 s();

    public abstract b_2 t();

    /**
     * toString is redeclared abstract, so each concrete subclass must write its own instead of
     * inheriting Object's.
     */
    @Override
    public abstract String toString();

    public abstract b_2 u();

    public abstract b_2 v();

    public abstract b_2 w();

    public abstract d_2 x();

    public abstract b_2 y();

    public abstract d_2 z();
}
