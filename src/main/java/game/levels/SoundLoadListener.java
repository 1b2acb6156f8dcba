package game.levels;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

  public final SoundHolder soundHolder;

  public SoundLoadListener(SoundHolder sh) {
    soundHolder=sh;
  }

  @Override
  public final void onLoadComplete(SoundPool p,int softwareID,int status) {
    ((SoundPool) soundHolder.soundPool.getValue()).play(softwareID,1.0f,1.0f,0,0,1.0f);
  }

}
