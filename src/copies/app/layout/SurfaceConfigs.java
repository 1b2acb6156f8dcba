package app.layout;

import q0.r_2;

/**
 * Reads a v.k from the composer through localConfig and keeps one v.j, built from the v.k's four
 * fields, in the composer's slot so later calls reuse it.
 */
public abstract class SurfaceConfigs {
    public static final q0.b0_2 localConfig = new q0.b0_2(new t5.e_2(10));

    public static final v.n0_2 rememberSurfaceConfig(r_2 $composer) {
        $composer.Z(282942128);
        v.k config = (v.k) $composer.j(localConfig);
        // Each return path calls $composer.q(false) after the Z call at entry, so this early null
        // return keeps that pairing.
        if (config == null) {
            $composer.q(false);
            return null;
        }
        boolean dirty = $composer.f(config);
        Object value = $composer.L();
        // A new v.j is built only when $composer.f reports true or the slot still holds q0.n_2.a.
        if (dirty || value == q0.n_2.a) {
            v.j surface = new v.j(config.a, config.b, config.c, config.d);
            $composer.j0(surface);
            value = surface;
        }
        v.n0_2 surface = (v.n0_2) value;
        $composer.q(false);
        return surface;
    }
}
