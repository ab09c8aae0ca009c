/*
 * Runs one of two startup jobs chosen by mode, with its three inputs passed as plain objects and
 * cast inside run. Mode 0 ends the splash screen: it animates an image, opens MainActivity and
 * finishes the splash activity. Every other mode obtains an emoji font configuration, gives the
 * executor to its metadata loader and starts the load, reporting any failure through the callback.
 */
package app.handlers;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.pelnenex.mindandbodyrelax.MainActivity;
import com.pelnenex.mindandbodyrelax.Splash;

import java.util.concurrent.ThreadPoolExecutor;

import emoji.BackgroundLoader;
import emoji.DefaultFontConfig;
import emoji.FontConfig;
import emoji.FontProviderMetadataLoader;
import emoji.LoaderCallback;
import emoji.MetadataLoadCallback;

public final class StartupTask implements Runnable {
    public final int mode;
    /**
     * Its type depends on mode: the Splash activity for 0, a BackgroundLoader otherwise. secondary
     * and tertiary change type the same way, and a wrong combination throws ClassCastException
     * from run, outside any try.
     */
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
                int value = Splash.CLASS_MARKER;
                Splash splash = (Splash)this.target;
                ((ImageView)this.secondary).startAnimation((Animation)this.tertiary);
                splash.startActivity(new Intent(splash, MainActivity.class));
                splash.finish();
                break;
            }
            default: {
                // Any other mode expects a BackgroundLoader, a LoaderCallback and a
                // ThreadPoolExecutor.
                BackgroundLoader loader = (BackgroundLoader)this.target;
                LoaderCallback callback = (LoaderCallback)this.secondary;
                ThreadPoolExecutor executor = (ThreadPoolExecutor)this.tertiary;

                Throwable error;
                // A null config and any Throwable both end in callback.onFailed and executor
                // shutdown.
                try {
                    FontConfig config = DefaultFontConfig.create(loader.context);
                    if (config != null) {
                        // A config whose loader is not a FontProviderMetadataLoader fails this
                        // cast inside the try, so the error is reported through onFailed like any
                        // other.
                        FontProviderMetadataLoader metadataLoader = (FontProviderMetadataLoader) config.metadataLoader;
                        // The executor field is written under the loader's lock, so code that
                        // synchronizes on the same lock sees the new value.
                        synchronized(metadataLoader.lock) {
                            metadataLoader.executor = executor;
                        }

                        config.metadataLoader.load(new MetadataLoadCallback(callback, executor));
                        // break skips onFailed and shutdown, so on success the executor keeps
                        // running for the load, which receives it through MetadataLoadCallback.
                        break;
                    }

                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable e) {
                    error = e;
                }

                callback.onFailed(error);
                // After shutdown the executor accepts no new tasks, though tasks already queued
                // still run.
                executor.shutdown();
            }
        }

    }
}
