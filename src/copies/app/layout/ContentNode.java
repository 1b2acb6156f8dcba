/*
 * Node subclass of c2.n_2 carrying one mutable public contentLayout field.
 */
package app.layout;

public final class ContentNode extends c2.n_2 {
    public c2.l_2 contentLayout;
}
