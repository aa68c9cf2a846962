package app.util2;

public final class SingletonHolders {

    public static final class Holder {
        public static final SingletonHolders instance = new SingletonHolders();
    }
}
