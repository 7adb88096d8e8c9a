/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding. A
 * static table first maps each known R.layout id to a local constant from 1 to 17. getDataBinder
 * then switches on that constant and checks the view's tag string to choose the binding class. Ids
 * missing from the table get null, a known layout with no tag throws RuntimeException, and an
 * unexpected tag throws IllegalArgumentException. collectDependencies names two further mappers:
 * the base adapters one and the one in the api package.
 */
package com.pribezo.grevocab;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityMainAltConstraintBindingImpl;
import app.binding.ActivityMainBindingImpl;
import app.binding.ActivityMainConstraintBindingImpl;
import app.binding.ActivityMainRelativeBindingImpl;
import app.binding.BottomSheetBindingImpl;
import app.binding.FragmentAddYourOwnWordBindingImpl;
import app.binding.FragmentCounselingBindingImpl;
import app.binding.FragmentSearchBindingImpl;
import app.binding.FragmentSettingsBindingImpl;
import app.binding.GroupItemBindingImpl;
import app.binding.PopWordBindingImpl;
import app.binding.PurchaseItemBindingImpl;
import app.binding.SearchWordItemBindingImpl;
import app.binding.SplashFragmentBindingImpl;
import app.binding.TermsFragmentBindingImpl;
import app.binding.TestFragmentBindingImpl;
import app.binding.TestItemBindingImpl;
import app.binding.WordPacketFragmentBindingImpl;
import app.binding.WordTestListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. The "> 0" checks
   * below treat 0 as "not a layout of this mapper", so no constant may be 0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_BOTTOMSHEET = 2;

  private static final int LAYOUT_DEBUGACTIVITY = 3;

  private static final int LAYOUT_FRAGMENTADDYOUROWNWORD = 4;

  private static final int LAYOUT_FRAGMENTCOUNSELING = 5;

  private static final int LAYOUT_FRAGMENTSEARCH = 6;

  private static final int LAYOUT_FRAGMENTSETTINGS = 7;

  private static final int LAYOUT_FRAGMENTSPLASH = 8;

  private static final int LAYOUT_FRAGMENTTERMS = 9;

  private static final int LAYOUT_FRAGMENTTEST = 10;

  private static final int LAYOUT_FRAGMENTWORDPACKET = 11;

  private static final int LAYOUT_FRAGMENTWORDTESTLIST = 12;

  private static final int LAYOUT_INFLATEGROUPS = 13;

  private static final int LAYOUT_INFLATEPURCHASES = 14;

  private static final int LAYOUT_INFLATESEARCHWORDS = 15;

  private static final int LAYOUT_INFLATETESTS = 16;

  private static final int LAYOUT_POPWORD = 17;

  /**
   * The capacity of 17 matches the 17 entries put in the static block. Adding a layout means a new
   * constant, a put here and a case in the switch.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(17);

  static {
    // Keys are the app's resource ids and values are the local constants above. Only these 17
    // layouts are known here.
    layoutIdMap.put(com.pribezo.grevocab.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.debug_activity, LAYOUT_DEBUGACTIVITY);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_add_your_own_word, LAYOUT_FRAGMENTADDYOUROWNWORD);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_counseling, LAYOUT_FRAGMENTCOUNSELING);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_word_packet, LAYOUT_FRAGMENTWORDPACKET);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.fragment_word_test_list, LAYOUT_FRAGMENTWORDTESTLIST);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.inflate_groups, LAYOUT_INFLATEGROUPS);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.inflate_purchases, LAYOUT_INFLATEPURCHASES);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.inflate_search_words, LAYOUT_INFLATESEARCHWORDS);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.inflate_tests, LAYOUT_INFLATETESTS);
    layoutIdMap.put(com.pribezo.grevocab.R.layout.pop_word, LAYOUT_POPWORD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pribezo.grevocab.api.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for any id not put in the static block.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only way to tell which layout file, and for activity_main which qualified
      // variant, the view was inflated from.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 17 has a case, so only unmapped ids skip the switch and reach the
      // final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Tags have the form "<resource folder>/<layout name>_0". For example, activity_main
          // inflated from layout-sw600dp-land gets ActivityMainConstraintBindingImpl, the
          // sw600dp-port variant gets ActivityMainAltConstraintBindingImpl, and the plain layout
          // folder gets ActivityMainRelativeBindingImpl.
          if("layout-sw600dp-port/activity_main_0".equals(tag)) {
            return new ActivityMainAltConstraintBindingImpl(component, view);
          }
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainRelativeBindingImpl(component, view);
          }
          if("layout-sw600dp-land/activity_main_0".equals(tag)) {
            return new ActivityMainConstraintBindingImpl(component, view);
          }
          // Any other folder variant of activity_main, for instance one added without a case here,
          // ends in this exception.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEET: {
          if("layout/bottom_sheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGACTIVITY: {
          if("layout/debug_activity_0".equals(tag)) {
            // The debug_activity layout is bound by ActivityMainBindingImpl, not by any of the
            // three activity_main classes above.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDYOUROWNWORD: {
          if("layout/fragment_add_your_own_word_0".equals(tag)) {
            return new FragmentAddYourOwnWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_your_own_word is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNSELING: {
          if("layout/fragment_counseling_0".equals(tag)) {
            return new FragmentCounselingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_counseling is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // Binding class names do not always follow layout names (fragment_splash to
        // SplashFragmentBindingImpl, fragment_terms to TermsFragmentBindingImpl, fragment_test to
        // TestFragmentBindingImpl), so the pairing is defined only by this switch.
        case  LAYOUT_FRAGMENTSPLASH: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new SplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMS: {
          if("layout/fragment_terms_0".equals(tag)) {
            return new TermsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if("layout/fragment_test_0".equals(tag)) {
            return new TestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        // fragment_word_packet is bound by WordPacketFragmentBindingImpl, and
        // fragment_word_test_list below by WordTestListFragmentBindingImpl.
        case  LAYOUT_FRAGMENTWORDPACKET: {
          if("layout/fragment_word_packet_0".equals(tag)) {
            return new WordPacketFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_word_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORDTESTLIST: {
          if("layout/fragment_word_test_list_0".equals(tag)) {
            return new WordTestListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_word_test_list is invalid. Received: " + tag);
        }
        // The inflate_* layouts map to *ItemBindingImpl classes: groups to GroupItem, purchases to
        // PurchaseItem, search words to SearchWordItem and tests to TestItem.
        case  LAYOUT_INFLATEGROUPS: {
          if("layout/inflate_groups_0".equals(tag)) {
            return new GroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATEPURCHASES: {
          if("layout/inflate_purchases_0".equals(tag)) {
            return new PurchaseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_purchases is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATESEARCHWORDS: {
          if("layout/inflate_search_words_0".equals(tag)) {
            return new SearchWordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_search_words is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATETESTS: {
          if("layout/inflate_tests_0".equals(tag)) {
            return new TestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflate_tests is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWORD: {
          if("layout/pop_word_0".equals(tag)) {
            return new PopWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_word is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from a view array, so the result is null for every id once the tag
    // check passes.
    return null;
  }
}
