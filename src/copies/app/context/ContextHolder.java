/*
 * Lets an object be handed an Android Context and give it back later.
 */
package app.context;

import android.content.Context;

public interface ContextHolder {

  public abstract void setContext(Context context);

  public abstract Context getContext();

}
