package r6;

public final class k_2 extends f_2 {
    public k_2(Class<?> cls) {
        super(cls);
    }
}
