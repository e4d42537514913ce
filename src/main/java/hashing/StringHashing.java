package hashing;

/** One step of a data class's hashCode over a String field. */
public final class StringHashing {
    private StringHashing() {
    }

    public static int combine(String value, int hash, int multiplier) {
        // A null value throws NullPointerException; the sum may overflow and wrap.
        return (hash + value.hashCode()) * multiplier;
    }
}
