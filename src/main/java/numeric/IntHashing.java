package numeric;

/** One step of a data class's hashCode over an int field. */
public final class IntHashing {
    private IntHashing() {
    }

    public static int combine(int value, int hash, int multiplier) {
        // For example, value 7, hash 0 and multiplier 31 give 217.
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
