package app.layout;

import cb.b1_2;

/**
 * Immutable holder of a v.g0_2 and a cb.b1_2, stored by reference as given.
 */
public final class PairHolder {
    public final v.g0_2 first;
    public final b1_2 second;

    public PairHolder(v.g0_2 pair, b1_2 ready) {
        this.first = pair;
        this.second = ready;
    }
}
