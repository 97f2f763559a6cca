/*
 * Plays scan feedback: a short vibration plus one of two raw sound resources, "beep" or
 * "tracking_beep". Sounds load into a SoundPool created on first use. A sound id of 0 means "not
 * loaded", so loadSounds and release can be called again and again, and the play methods do
 * nothing until a load succeeds.
 */
package app.overlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

import app.util.ResourceUtils;

public class FeedbackPlayer {

    private final AudioManager audioManager;
    private boolean beepEnabled;
    private boolean vibrateEnabled;
    private SoundPool soundPool;
    private Vibrator vibrator;
    /**
     * Result of checkPermission for VIBRATE; 0 is PackageManager.PERMISSION_GRANTED.
     */
    private int vibratePermission;
    private int beepSoundId;
    private int trackingBeepSoundId;
    /**
     * Each vibration lasts 300 ms.
     */
    private long vibrateDuration;
    
    public FeedbackPlayer(final Context ctx) {
        super();
        this.beepEnabled = true;
        this.vibrateEnabled = true;
        this.soundPool = null;
        this.vibrator = null;
        this.vibratePermission = 0;
        this.beepSoundId = 0;
        this.trackingBeepSoundId = 0;
        this.vibrateDuration = 300L;
        this.audioManager = (AudioManager) ctx.getSystemService("audio");
        this.vibratePermission = ctx.getPackageManager().checkPermission("android.permission.VIBRATE", ctx.getPackageName());
        this.vibrator = (Vibrator) ctx.getSystemService("vibrator");
        this.loadSounds(ctx);
    }
    
    private void playBeep() {
        // Plays only in RINGER_MODE_NORMAL (2), so silent and vibrate-only modes get no sound.
        if (soundPool != null && beepSoundId != 0 && audioManager.getRingerMode() == 2) {
            soundPool.play(beepSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    @TargetApi(21)
    private SoundPool createSoundPool() {
        AudioAttributes attrs = new AudioAttributes.Builder().setUsage(14).setContentType(4).build();
        // At most two sounds play at once.
        return new SoundPool.Builder().setAudioAttributes(attrs).setMaxStreams(2).build();
    }

    private SoundPool createLegacySoundPool() {
        return new SoundPool(2, 2, 0);
    }
    
    private int loadSound(final Context context, final String name) {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                soundPool = createSoundPool();
            } else {
                soundPool = createLegacySoundPool();
            }
        }
        // A missing raw resource yields id 0, returned as "not loaded"; a NotFoundException is
        // printed and also yields 0.
        final int resourceId = ResourceUtils.getResourceId(context, name, "raw");
        if (resourceId != 0) {
            try {
                return soundPool.load(context, resourceId, 1);
            }
            catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }
    
    private void playTrackingBeep() {
        if (soundPool != null && trackingBeepSoundId != 0 && audioManager.getRingerMode() == 2) {
            soundPool.play(trackingBeepSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
    
    private void vibrate() {
        // Vibrates unless the ringer is silent (0), and only with the permission granted.
        if (vibrator != null && vibratePermission == 0 && audioManager.getRingerMode() != 0) {
            vibrator.vibrate(vibrateDuration);
        }
    }
    
    public void loadSounds(final Context ctx) {
        if (ctx == null) {
            return;
        }
        // Only ids still at 0 are loaded, so a repeat call doesn't load a sound twice.
        if (beepSoundId == 0) {
            beepSoundId = loadSound(ctx, "beep");
        }
        if (trackingBeepSoundId == 0) {
            trackingBeepSoundId = loadSound(ctx, "tracking_beep");
        }
    }
    
    public void release() {
        // Zeroing the ids and dropping the pool makes the next loadSounds create a new pool and
        // reload both sounds.
        beepSoundId = 0;
        trackingBeepSoundId = 0;
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
    
    public void playTrackingFeedback() {
        if (vibrateEnabled) {
            vibrate();
        }
        if (beepEnabled) {
            playTrackingBeep();
        }
    }
    
    public void playBeepFeedback() {
        if (vibrateEnabled) {
            vibrate();
        }
        if (beepEnabled) {
            playBeep();
        }
    }
    
    public void setBeepEnabled(final boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }
    
    public void setVibrateEnabled(final boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }
}
