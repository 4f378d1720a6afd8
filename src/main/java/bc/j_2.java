package bc;

/**
 * Static entry points that forward their arguments unchanged to k_2.
 */
public final class j_2 extends l_2 {
    public static i_2 a(m_2 mode, mc.a_2 supplier) {
        return k_2.a(mode, supplier);
    }

    public static i_2 b(mc.a_2 supplier) {
        return k_2.b(supplier);
    }
}
