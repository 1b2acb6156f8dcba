package app.layout;

/**
 * Contract with one factory method mapping a y.i_2 to a c2.l_2.
 */
public interface LayoutResolver {
    c2.l_2 create(y.i_2 p0);

    @Override
    int hashCode();
}
