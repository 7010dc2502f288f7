// Stand-in for the app's string decoder: the app hides its own strings, and this tree keeps them
// hidden. It decodes nothing and returns "" whatever it is given (see README).
package app.codec;

public final class StringDecoder {

    /**
     * The constructor is private, so the class is never instantiated and only offers the static
     * decode.
     */
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
