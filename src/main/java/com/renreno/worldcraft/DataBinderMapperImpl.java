/*
 * Turns an inflated layout's resource id and root view into the matching generated binding object,
 * and answers the reverse lookups data binding needs: a view tag back to a layout resource id, and
 * a bindable property id back to its name. Layout resource ids are first mapped to small local ids
 * 1 to 13 for the switch. The root view's tag is then checked against the one expected tag for
 * that layout before the binding is built. The two name tables live in nested holder classes, so
 * each is filled only when first read.
 */
package com.renreno.worldcraft;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renreno.worldcraft.databinding.ActivityMainBindingImpl;
import com.renreno.worldcraft.databinding.FragmentFavListBindingImpl;
import com.renreno.worldcraft.databinding.FragmentFavoritesBindingImpl;
import com.renreno.worldcraft.databinding.FragmentMapDetailsBindingImpl;
import com.renreno.worldcraft.databinding.FragmentMapListBindingImpl;
import com.renreno.worldcraft.databinding.FragmentModDetailsBindingImpl;
import com.renreno.worldcraft.databinding.FragmentModListBindingImpl;
import com.renreno.worldcraft.databinding.FragmentSkinDetailsBindingImpl;
import com.renreno.worldcraft.databinding.FragmentSkinListBindingImpl;
import com.renreno.worldcraft.databinding.ListItemCategoryBindingImpl;
import com.renreno.worldcraft.databinding.ListItemMapCardBindingImpl;
import com.renreno.worldcraft.databinding.ListItemModCardBindingImpl;
import com.renreno.worldcraft.databinding.ListItemSkinCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 always
   * means the layout is not one of these thirteen.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTFAVLIST = 2;

  private static final int LAYOUT_FRAGMENTFAVORITES = 3;

  private static final int LAYOUT_FRAGMENTMAPDETAILS = 4;

  private static final int LAYOUT_FRAGMENTMAPLIST = 5;

  private static final int LAYOUT_FRAGMENTMODDETAILS = 6;

  private static final int LAYOUT_FRAGMENTMODLIST = 7;

  private static final int LAYOUT_FRAGMENTSKINDETAILS = 8;

  private static final int LAYOUT_FRAGMENTSKINLIST = 9;

  private static final int LAYOUT_LISTITEMCATEGORY = 10;

  private static final int LAYOUT_LISTITEMMAPCARD = 11;

  private static final int LAYOUT_LISTITEMMODCARD = 12;

  private static final int LAYOUT_LISTITEMSKINCARD = 13;

  /**
   * Maps each R.layout resource id to its local id; sized for the thirteen entries put in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // A layout added here without a matching case in getDataBinder passes the tag check, falls
    // through the switch and gets null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fav_list, LAYOUT_FRAGMENTFAVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_details, LAYOUT_FRAGMENTMAPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_list, LAYOUT_FRAGMENTMAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mod_details, LAYOUT_FRAGMENTMODDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mod_list, LAYOUT_FRAGMENTMODLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skin_details, LAYOUT_FRAGMENTSKINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skin_list, LAYOUT_FRAGMENTSKINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_category, LAYOUT_LISTITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_map_card, LAYOUT_LISTITEMMAPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_mod_card, LAYOUT_LISTITEMMODCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_skin_card, LAYOUT_LISTITEMSKINCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and ends in the null return
    // below; for example, a layout inflated without data binding gets null rather than an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every bound layout's root must carry its layout tag; a missing tag fails fast with a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag of the form layout/<name>_0 and builds that layout's
      // binding; a known layout whose root carries any other tag throws IllegalArgumentException
      // naming the tag it got.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVLIST: {
          if ("layout/fragment_fav_list_0".equals(tag)) {
            return new FragmentFavListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fav_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPDETAILS: {
          if ("layout/fragment_map_details_0".equals(tag)) {
            return new FragmentMapDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPLIST: {
          if ("layout/fragment_map_list_0".equals(tag)) {
            return new FragmentMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODDETAILS: {
          if ("layout/fragment_mod_details_0".equals(tag)) {
            return new FragmentModDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mod_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODLIST: {
          if ("layout/fragment_mod_list_0".equals(tag)) {
            return new FragmentModListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mod_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKINDETAILS: {
          if ("layout/fragment_skin_details_0".equals(tag)) {
            return new FragmentSkinDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKINLIST: {
          if ("layout/fragment_skin_list_0".equals(tag)) {
            return new FragmentSkinListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORY: {
          if ("layout/list_item_category_0".equals(tag)) {
            return new ListItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMAPCARD: {
          if ("layout/list_item_map_card_0".equals(tag)) {
            return new ListItemMapCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_map_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMODCARD: {
          if ("layout/list_item_mod_card_0".equals(tag)) {
            return new ListItemModCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mod_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSKINCARD: {
          if ("layout/list_item_skin_card_0".equals(tag)) {
            return new ListItemSkinCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_skin_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to inspect, so it returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for known layouts; no binding is
      // constructed on this path, so the method returns null for every input that does not throw.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unrecognised tags both give 0, which callers can read as no matching layout.
    if (tag == null) {
      return 0;
    }
    // Example: the tag layout/fragment_map_list_0 returns R.layout.fragment_map_list, while
    // layout/fragment_map_list_1 is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 8 match the constants in BR; any other id comes back as null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data binding library's own base-adapters mapper is listed as this mapper's single
    // dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM builds its table on first access to sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Mirrors BR, so for example key 3 gives clickListener; sized for the nine ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(2, "category");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "map");
      sKeys.put(5, "mod");
      sKeys.put(6, "position");
      sKeys.put(7, "skin");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tags tested in getDataBinder: each expected root tag maps to its R.layout id,
     * so the tag strings here and in the switch must stay identical.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_fav_list_0", R.layout.fragment_fav_list);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_map_details_0", R.layout.fragment_map_details);
      sKeys.put("layout/fragment_map_list_0", R.layout.fragment_map_list);
      sKeys.put("layout/fragment_mod_details_0", R.layout.fragment_mod_details);
      sKeys.put("layout/fragment_mod_list_0", R.layout.fragment_mod_list);
      sKeys.put("layout/fragment_skin_details_0", R.layout.fragment_skin_details);
      sKeys.put("layout/fragment_skin_list_0", R.layout.fragment_skin_list);
      sKeys.put("layout/list_item_category_0", R.layout.list_item_category);
      sKeys.put("layout/list_item_map_card_0", R.layout.list_item_map_card);
      sKeys.put("layout/list_item_mod_card_0", R.layout.list_item_mod_card);
      sKeys.put("layout/list_item_skin_card_0", R.layout.list_item_skin_card);
    }
  }
}
