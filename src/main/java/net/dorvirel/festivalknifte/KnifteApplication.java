/*
 * Application class that holds process-wide statics such as edit mode and the running instance. At
 * startup it applies the saved night mode and app locales from DatabaseProvider settings, and it
 * can copy the database file out as a backup.
 */
package net.dorvirel.festivalknifte;

import android.app.Application;
import android.widget.Toast;

import androidx.core.os.LocaleListCompat;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.AppCompatDelegateCompat;
import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.LazySupplier;

public final class KnifteApplication extends Application {
   /**
    * Shared edit flag, read and written by EventActivity; it lasts only as long as the process.
    */
   public static boolean editMode;
   public static boolean startupEnabled = true;
   /**
    * Set in the constructor, so it is non-null once the application object exists.
    */
   public static KnifteApplication instance;
   /** Read where the code reads its settings and in the update job; nothing sets them. */
   public static boolean debug;
   public static boolean isInitialized;
   /** The Kotlin code's name for these statics (KnifteApplication.Companion.editMode). */
   public static final Statics Companion = new Statics();

   public static final class Statics {
      public boolean getEditMode() {
         return editMode;
      }
   }
   /**
    * Three Lazy values whose LazySupplier variants 9, 10 and 11 run on first access, not when the
    * class loads.
    */
   public static final Lazy lazyFirst;
   public static final Lazy lazySecond;
   public static final Lazy lazyThird;

   static {
      LazySupplier firstSupplier = new LazySupplier(9);
      lazyFirst = LazyKt.lazy(firstSupplier);
      LazySupplier secondSupplier = new LazySupplier(10);
      lazySecond = LazyKt.lazy(secondSupplier);
      LazySupplier thirdSupplier = new LazySupplier(11);
      lazyThird = LazyKt.lazy(thirdSupplier);
   }

   public KnifteApplication() {
      instance = this;
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      AppSettings settings = DatabaseProvider.getSettings();
      // Night mode comes from the startup setting and locales from language tags in the
      // notifications setting, both applied before any activity is created.
      AppCompatDelegateCompat.setDefaultNightMode(settings.startup.getValue(settings, AppSettings.properties[16]));
      AppSettings notificationSettings = DatabaseProvider.getSettings();
      AppCompatDelegateCompat.setApplicationLocales(LocaleListCompat.forLanguageTags(notificationSettings.notifications.getValue(notificationSettings, AppSettings.properties[17])));
   }

   /**
    * Drawer item Backup: copies the database file into the app's external files folder and
    * toasts where the copy is.
    */
   public final void backupDatabase() {
      File database = getDatabasePath(DatabaseProvider.DATABASE_NAME);
      File copy = new File(getExternalFilesDir(null), database.getName());
      // Both streams close when the block ends. The loop copies in 8192-byte chunks until read
      // returns no more bytes, and overwrites any earlier copy.
      try (InputStream in = new FileInputStream(database); OutputStream out = new FileOutputStream(copy)) {
         byte[] buffer = new byte[8192];
         for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
         }
      } catch (IOException e) {
         // On failure the exception text is toasted and the success toast is skipped.
         Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
         return;
      }
      Toast.makeText(this, getString(R.string.backup_successful, copy.getAbsolutePath()), Toast.LENGTH_LONG).show();
   }
}
