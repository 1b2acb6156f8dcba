/*
 * Plays each sound as soon as the SoundPool reports that it has finished loading.
 */
package game.levels;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

  public final SoundHolder soundHolder;

  public SoundLoadListener(SoundHolder soundHolder) {
    this.soundHolder=soundHolder;
  }

  @Override
  public final void onLoadComplete(SoundPool soundPool,int sampleId,int status) {
    // Plays through the holder's pool, not the pool passed in, at full volume on both sides,
    // priority 0, no loop and normal rate.
    soundHolder.soundPool.getValue().play(sampleId,1.0f,1.0f,0,0,1.0f);
  }

}
