/*
 * Holds a set of state keys, built per instance from DefaultStates.keys and StateFlows.extraKeys,
 * and an empty list for a state log.
 */
package coroutine.state;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.collections.c1_2;

public final class Registry {

  public final LinkedHashSet stateKeys=CollectionsKt.P(c1_2.b(DefaultStates.keys,(Iterable) StateFlows.extraKeys));

  public final ArrayList stateLog=new ArrayList();

}
