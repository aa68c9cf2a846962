package app.imageupload;

public final class ColorResolver {

    public static StringBuilder withPrefix(String prefix) {
        return new StringBuilder(prefix);
    }
}
