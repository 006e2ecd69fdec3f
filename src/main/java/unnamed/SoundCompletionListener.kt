package unnamed

import android.media.MediaPlayer

/** Frees an order sound's player (ViewHolderAdapter.playSound) once the sound has played. */
class SoundCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.release()
    }
}
