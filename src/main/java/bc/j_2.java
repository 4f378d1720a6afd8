package bc;

/**
 * Static entry points that forward their arguments unchanged to kotlin.LazyKt__LazyJVMKt.
 */
public final class j_2 extends kotlin.LazyKt__LazyKt {
    public static kotlin.Lazy a(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 supplier) {
        return kotlin.LazyKt__LazyJVMKt.a(mode, supplier);
    }

    public static kotlin.Lazy b(kotlin.jvm.functions.Function0 supplier) {
        return kotlin.LazyKt__LazyJVMKt.b(supplier);
    }
}
