package com.ixmezo.photoblender;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Helpers shared by the editor, share and purchase tests. */
final class EditorShareTestSupport {
    private EditorShareTestSupport() {
    }

    /** Runs the main looper (and its delayed tasks) while worker threads finish, until done holds. */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        if (!done.call()) throw new AssertionError("condition not reached");
    }

    /** FileProvider keeps its roots in a static cache, which outlives each test's storage folder. */
    static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    static void signIn() {
        String claims = "{\"sub\":\"uid-1\",\"name\":\"Ann\",\"email\":\"ann@example.com\"}";
        String token = "h." + java.util.Base64.getUrlEncoder().encodeToString(claims.getBytes()) + ".s";
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
    }

    static void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    static void setAdsDisabled(boolean disabled) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("isAdsDisabled", disabled).commit();
    }

    static boolean adsDisabled() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("isAdsDisabled", false);
    }

    static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The host puts public folders (DCIM) outside the external storage root; a device has them inside. */
    static void publicFoldersInsideExternalStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** A picture saved where the editor saves, as the editor would hand it to the share screen. */
    static File savedPicture(Bitmap bitmap) throws Exception {
        publicFoldersInsideExternalStorage();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Photo Overlays");
        dir.mkdirs();
        File file = new File(dir, "Photo_1.jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }
}
