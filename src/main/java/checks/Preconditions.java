package checks;

import kotlinx.serialization.KSerializer;

/** Kotlin's null checks, called as (name, value). */
public final class Preconditions {
    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];

    private Preconditions() {
    }

    public static void checkParameterNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
