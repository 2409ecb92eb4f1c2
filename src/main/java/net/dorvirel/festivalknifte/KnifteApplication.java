package net.dorvirel.festivalknifte;

import android.app.Application;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.LazySupplier;
import unnamed.e4;
import unnamed.n10;
import unnamed.wl0;

public final class KnifteApplication extends Application {
   /**
    * Process-wide state; EventActivity overwrites it from its intent on each creation.
    */
   public static boolean editMode;
   public static boolean startupEnabled = true;
   public static KnifteApplication instance;
   public static final wl0 lazyFirst;
   public static final wl0 lazySecond;
   public static final wl0 lazyThird;

   static {
      LazySupplier firstSupplier = new LazySupplier(9);
      lazyFirst = new wl0(firstSupplier);
      LazySupplier secondSupplier = new LazySupplier(10);
      lazySecond = new wl0(secondSupplier);
      LazySupplier thirdSupplier = new LazySupplier(11);
      lazyThird = new wl0(thirdSupplier);
   }

   public KnifteApplication() {
      // Set in the constructor so the static reference exists before onCreate runs.
      instance = this;
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      // Applies the stored startup and notification settings once per process start.
      AppSettings settings = DatabaseProvider.getSettings();
      e4.p(settings.startup.getValue(settings, AppSettings.properties[16]));
      AppSettings notificationSettings = DatabaseProvider.getSettings();
      e4.k(n10.b(notificationSettings.notifications.getValue(notificationSettings, AppSettings.properties[17])));
   }
}
