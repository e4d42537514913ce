package nullables;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

public final class NullableSerializers {
    private NullableSerializers() {
    }

    public static KSerializer nullableString() {
        return BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
    }
}
