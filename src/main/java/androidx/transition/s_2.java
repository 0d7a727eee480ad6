/*
 * Bundles many unrelated library callbacks in one class, where the int passed to the constructor
 * changes behavior only for pooled object creation and profile install diagnostics. HTTP handling
 * flows through initialize, which stores the instance on a request, then the method-override step,
 * which can swap in an instance built with 16 as empty body content, and the GZIP encoder. Other
 * parts check ad layout views, draw straight line paths, write GIF bytes to a file and print event
 * bus logs. No state is shared beyond the final selector.
 */
package androidx.transition;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstaller$DiagnosticsCallback;
import androidx.viewbinding.ViewBinding;

import buffers.BufferFiles;

import com.bumptech.glide.Glide$RequestOptionsFactory;
import com.bumptech.glide.load.Option$CacheKeyUpdater;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler$BackOffRequired;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpEncoding;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.util.Clock;
import com.google.api.client.util.NanoClock;
import com.google.api.client.util.Sleeper;
import com.google.api.client.util.StreamingContent;

import imaging.ImageRequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.zip.GZIPOutputStream;

import org.greenrobot.eventbus.Logger;

import androidx.viewbinding.ViewBindings;

/**
 * Only create and g branch on a; every other method acts the same whatever selector the instance
 * holds.
 */
public final class s_2 implements Glide$RequestOptionsFactory, Option$CacheKeyUpdater, FactoryPools$Factory, ResourceEncoder, TransitionFactory, HttpExecuteInterceptor, HttpRequestInitializer, HttpContent, HttpEncoding, HttpBackOffUnsuccessfulResponseHandler$BackOffRequired, Clock, NanoClock, Sleeper, ProfileInstaller$DiagnosticsCallback, ViewBinding, Logger {
    // Selects which of the merged implementations this instance acts as.
    public final int a;

    public s_2(int i) {
        this.a = i;
    }

    /**
     * Checks the required children in a fixed order, reassigning i before each lookup so the
     * exception names exactly the missing ID; for example, if the button is absent, i still holds
     * btn_click when the throw runs. The root must be a RelativeLayout or the cast fails, and on
     * success the result is always built with selector 28.
     */
    public static s_2 e(View view) {
        int i = translate.speech.text.translation.voicetranslator.R.id.ad_media;
        if (((MediaView) ViewBindings.findChildViewById(view, i)) != null) {
            i = translate.speech.text.translation.voicetranslator.R.id.btn_click;
            if (((Button) ViewBindings.findChildViewById(view, i)) != null) {
                i = translate.speech.text.translation.voicetranslator.R.id.icon_ad;
                if (((ImageView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = translate.speech.text.translation.voicetranslator.R.id.tv_title;
                    if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                        i = translate.speech.text.translation.voicetranslator.R.id.unfied_native_ads_2;
                        if (((NativeAdView) ViewBindings.findChildViewById(view, i)) != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            return new s_2(28);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Builds a single straight segment from (f, f2) to (f3, f4); for example f(0, 0, 10, 5) gives
     * a path with one line ending at (10, 5).
     */
    public static Path f(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    private final void m(int i, Object obj) {
    }

    @Override // com.bumptech.glide.load.Option.CacheKeyUpdater
    public void update(byte[] bytes, Object obj, MessageDigest messageDigest) {
    }

    @Override // com.bumptech.glide.util.pool.FactoryPools.Factory
    public Object create() {
        // Selector 8 yields a w_2; every other value yields an i around a newly created SHA-256
        // digest, so each pooled object owns its own stateful MessageDigest rather than sharing
        // one.
        switch (this.a) {
            case 8:
                return new com.bumptech.glide.load.engine.w_2();
            default:
                try {
                    return new com.bumptech.glide.load.engine.cache.i(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 must be supported on every Java platform, so this wrap into an
                    // unchecked exception only keeps the factory signature free of checked
                    // exceptions.
                    throw new RuntimeException(e);
                }
        }
    }

    @Override // com.bumptech.glide.Glide.RequestOptionsFactory
    public ImageRequestOptions build() {
        return new ImageRequestOptions();
    }

    @Override // com.google.api.client.http.HttpEncoding
    public void encode(StreamingContent streamingContent, OutputStream outputStream) {
        try {
            com.google.api.client.http.c_2 wrappedStream = new com.google.api.client.http.c_2(outputStream);
            // The GZIP stream writes through c_2 to the caller's stream; closing it at the end
            // finishes the deflater and writes the GZIP trailer, without which the output could
            // not be fully decompressed.
            OutputStream gzipStream = new GZIPOutputStream(wrappedStream);
            streamingContent.writeTo(gzipStream);
            gzipStream.close();
        } catch (Throwable th) {
            // Rethrows the original exception unchanged, checked ones such as IOException
            // included, since this interface method declares none.
            throw sneakyThrow(th);
        }
    }

    @Override // com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler.BackOffRequired
    public boolean isRequired(HttpResponse response) {
        // Integer division keeps only the hundreds digit, so f values 500 through 599 require
        // back-off; for example 503 / 100 = 5 gives true, while 429 / 100 = 4 gives false.
        return response.f / 100 == 5;
    }

    @Override // androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
    public void g(int i, Object obj) {
        // Selector 23 ignores every report; other instances turn the code into its constant name,
        // leaving the empty string for codes such as 9 that have no case.
        switch (this.a) {
            case 23:
                return;
            default:
                String str = "";
                switch (i) {
                    case 1:
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        str = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        str = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                }
                // Only codes 6, 7 and 8 are logged, at error level, and for them obj is cast to
                // Throwable, so callers must pass an exception or null; other codes return without
                // output.
                if (i == 6 || i == 7 || i == 8) {
                    Log.e("ProfileInstaller", str, (Throwable) obj);
                    return;
                }
                return;
        }
    }

    @Override // com.google.api.client.http.HttpContent
    public long getLength() {
        // Reports zero length and no content type, so the override step can use such an instance
        // as a body that carries nothing.
        return 0L;
    }

    @Override // com.google.api.client.http.HttpContent
    public String getType() {
        return null;
    }

    @Override // org.greenrobot.eventbus.Logger
    public void log(Level level, String str, Throwable th) {
        // th must be non-null, because its stack trace is printed to standard output right after a
        // message line such as "[WARNING] text".
        System.out.println("[" + level + "] " + str);
        th.printStackTrace(System.out);
    }

    @Override // org.greenrobot.eventbus.Logger
    public void log(Level level, String str) {
        System.out.println("[" + level + "] " + str);
    }

    @Override // com.bumptech.glide.load.ResourceEncoder
    public boolean encode(Object obj, File file, Options options) {
        // obj must be a Resource holding the GIF type cast here; any other content fails with
        // ClassCastException before the try block is reached.
        com.bumptech.glide.load.resource.gif.e_2 gif = (com.bumptech.glide.load.resource.gif.e_2) ((Resource) obj).get();
        try {
            // A read-only view is written so the shared buffer's position and limit stay unchanged
            // for later readers of the same data.
            BufferFiles.writeToFile(((com.bumptech.glide.load.resource.gif.i) gif.a.b).a.d.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Failure is reported by returning false; the warning is logged only when the
            // GifEncoder tag allows level 5, which is Log.WARN.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override // com.bumptech.glide.load.ResourceEncoder
    public int getEncodeStrategy(Options options) {
        return 1;
    }

    // Sends the request as POST with an X-HTTP-Method-Override header when the transport
    // cannot send the method or a GET URL is longer than 2048 characters.
    public void l(HttpRequest request) {
        String str = request.j;
        boolean equals = str.equals("POST");
        if (!equals) {
            // A GET whose k.k() string exceeds 2048 characters is always overridden; any other
            // method, or a short GET, is overridden only when request.i.d(str) returns false. For
            // example a 3000-character GET is converted, while a PUT is converted only if d
            // rejects it.
            if ((!str.equals("GET") || request.k.k().length() <= 2048) ? !request.i.d(str) : true) {
                // The original method is saved before c("POST") replaces it, so the override
                // header carries the real one.
                String str2 = request.j;
                request.c("POST");
                request.b_4.j("X-HTTP-Method-Override", str2);
                if (str2.equals("GET")) {
                    // For GET, a copy of k becomes the body and k is then cleared; the clone must
                    // come first, or the body would be built from emptied data.
                    request.h = new com.google.api.client.http.o_2(request.k.clone());
                    request.k.clear();
                } else if (request.h == null) {
                    // Other methods keep any existing body; only a missing one gets an
                    // empty-content instance with selector 16.
                    request.h = new s_2(16);
                }
            }
        }
    }

    @Override // com.google.api.client.http.HttpRequestInitializer
    public void initialize(HttpRequest request) {
        // Each request built with this initializer stores this instance in its field a.
        request.a = this;
    }

    @Override // com.google.api.client.http.HttpContent
    public void writeTo(OutputStream outputStream) {
        try {
            // Writes no bytes and only flushes, which keeps the body consistent with the zero
            // length declared by getLength.
            outputStream.flush();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public s_2(int[] values, ValueAnimator valueAnimator) {
        // Always sets selector 14; neither the array nor the animator is stored.
        this.a = 14;
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th) to end a
        // method.
        throw (T) thrown;
    }
}
