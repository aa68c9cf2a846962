/*
 * Final subclass of d holding one object, set once in its constructor.
 */
package W0;

public final class c_2 extends d {
    public final Object a;

    public c_2(Object a) {
        this.a = a;
    }
}
