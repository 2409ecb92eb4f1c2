package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements vt0 {
   /**
    * Held weakly so this listener never keeps the tab layout alive; every callback returns early
    * once it is gone.
    */
   public final WeakReference tabLayoutRef;
   public int previousScrollState;
   public int scrollState;

   public TabLayoutPageListener(TabLayout tabLayout) {
      this.tabLayoutRef = new WeakReference(tabLayout);
   }

   public final void a(int position, float positionOffset) {
      TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
      if (tabLayout != null) {
         boolean updateSelectedTab;
         // The selected tab follows the scroll, except in state 2 when the previous state was not
         // 1.
         if (this.scrollState == 2 && this.previousScrollState != 1) {
            updateSelectedTab = false;
         } else {
            updateSelectedTab = true;
         }

         boolean updateIndicator = true;
         // The indicator is left unmoved only when state 2 follows state 0 directly.
         if (this.scrollState == 2 && this.previousScrollState == 0) {
            updateIndicator = false;
         }

         tabLayout.h(position, positionOffset, updateSelectedTab, updateIndicator, false);
      }
   }

   public final void b(int position) {
      TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
      // Skips positions that are already selected or at or past the tab count.
      if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
         int state = this.scrollState;
         boolean updateIndicator = true;
         // The indicator updates only in state 0, or in state 2 reached straight from state 0.
         if (state != 0 && (state != 2 || this.previousScrollState != 0)) {
            updateIndicator = false;
         }

         tabLayout.f(position >= 0 && position < tabLayout.getTabCount() ? (gm0)tabLayout.d.get(position) : null, updateIndicator);
      }

   }
}
