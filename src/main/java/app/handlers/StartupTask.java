package app.handlers;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.emoji2.text.g;
import androidx.emoji2.text.k_2;
import androidx.emoji2.text.l_2;
import androidx.emoji2.text.p_2;

import android.support.v4.media.session.b_2;

import com.pelnenex.mindandbodyrelax.MainActivity;
import com.pelnenex.mindandbodyrelax.Splash;

import java.util.concurrent.ThreadPoolExecutor;

import u1.f_2;

/**
 * A single Runnable does two jobs chosen by mode. Each branch casts target, secondary and tertiary
 * to its own types, so the arguments must match the mode or a ClassCastException follows.
 */
public final class StartupTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object secondary;
    public final Object tertiary;

    public StartupTask(Object target, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.target = target;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int value = Splash.DEFAULT_VALUE;
                Splash splash = (Splash)this.target;
                ((ImageView)this.secondary).startAnimation((Animation)this.tertiary);
                splash.startActivity(new Intent(splash, MainActivity.class));
                splash.finish();
                break;
            }
            default: {
                // Any other mode expects l_2, b_2 and a ThreadPoolExecutor.
                l_2 loader = (l_2)this.target;
                b_2 callback = (b_2)this.secondary;
                ThreadPoolExecutor executor = (ThreadPoolExecutor)this.tertiary;

                Throwable error;
                // A null config and any Throwable both end in callback.R and executor shutdown.
                try {
                    g config = f_2.h(loader.b);
                    if (config != null) {
                        p_2 metadataLoader = (p_2) config.b;
                        synchronized(metadataLoader.e) {
                            metadataLoader.g = executor;
                        }

                        config.b.b(new k_2(callback, executor));
                        // On success the executor is left running.
                        break;
                    }

                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable e) {
                    error = e;
                }

                callback.R(error);
                executor.shutdown();
            }
        }

    }
}
