/*
 * Resolves Android data binding requests for this app's layouts. Given a layout resource id and an
 * inflated root view, it returns the ViewDataBinding subclass that fits that view. Given a tag
 * string, it returns the layout id. A resource id is first turned into a dense index from 1 to 36
 * by layoutIdToIndex. Within that index's case, the root view's tag, which carries a folder prefix
 * (plain layout or layout-ja) and the layout name, picks the binding class. LayoutTagMap holds the
 * reverse lookup used by getLayoutId. Both tables are filled once in static initializers and only
 * read afterwards, and the class keeps no instance state.
 */
package jp.lanvavex.sumo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ArticleCardBinding;
import app.databinding.ArticleCardBinding2;
import app.databinding.ArticleClickBinding;
import app.databinding.ArticleDetailBinding;
import app.databinding.ArticleItemBinding;
import app.databinding.BlogItemBinding;
import app.databinding.ButtonBinding;
import app.databinding.DescriptionItemBinding;
import app.databinding.ErrorEllaroBinding;
import app.databinding.ErrorListBinding;
import app.databinding.EllaroRegisterBinding;
import app.databinding.EllaroUnregisterBinding;
import app.databinding.HeaderTextBinding;
import app.databinding.HeyaBirthplaceBinding;
import app.databinding.DalrenoCardBinding;
import app.databinding.DalrenoCardBindingAlt;
import app.databinding.HyphenBinding;
import app.databinding.HyphenLayoutBinding;
import app.databinding.IncludeListMivibexBinding;
import app.databinding.ListFragmentBinding;
import app.databinding.MediaControllerBinding;
import app.databinding.MediaControllerBinding2;
import app.databinding.ProgressBarBinding;
import app.databinding.RecyclerErrorBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.MivibexCardBinding;
import app.databinding.MivibexCardDetailBinding;
import app.databinding.MivibexCountJaBinding;
import app.databinding.MivibexDetailBinding;
import app.databinding.MivibexDetailBinding2;
import app.databinding.MivibexNotificationBinding;
import app.databinding.MivibexPageBinding;
import app.databinding.MivibexRegisterBinding;
import app.databinding.MivibexListBinding;
import app.databinding.ScrollContentBinding;
import app.databinding.ScoreBinding;
import app.databinding.SearchViewBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.TextItemBinding;
import app.databinding.TitleTextBinding;
import app.databinding.TitleTextBinding2;
import app.databinding.TouchableRowBinding;
import app.databinding.WinLoseBinding;
import app.databinding.WinLoseLabelBinding;

/**
 * Answers only for the layout ids put in layoutIdToIndex and the tags put in LayoutTagMap. For
 * anything else it returns null or 0, leaving those layouts to other mappers such as the one
 * returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

      /**
       * Maps a layout resource id to a case number of the switch in getDataBinder. Numbers start
       * at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean an unknown
       * layout. The capacity of 36 equals the number of entries put below, so the array need not
       * grow while the static block runs.
       */
      public static final SparseIntArray layoutIdToIndex =
                new SparseIntArray(36);

      static {
            // Adding a layout means updating this table, the matching case in getDataBinder and
            // LayoutTagMap together. An index with no case falls out of the switch and returns
            // null. A tag missing from LayoutTagMap makes getLayoutId return 0 for it.
            layoutIdToIndex.put(R.layout.card_heya_birthplace, 1);
            layoutIdToIndex.put(R.layout.card_dalreno, 2);
            layoutIdToIndex.put(R.layout.card_mivibex, 3);
            layoutIdToIndex.put(R.layout.card_mivibex_header, 4);
            layoutIdToIndex.put(R.layout.card_mivibex_header_dalreno, 5);
            layoutIdToIndex.put(R.layout.card_mivibex_torikumi, 6);
            layoutIdToIndex.put(R.layout.column_article_detail_fragment, 7);
            layoutIdToIndex.put(R.layout.column_detail_fragment, 8);
            layoutIdToIndex.put(R.layout.column_list_fragment, 9);
            layoutIdToIndex.put(R.layout.error_layout, 10);
            layoutIdToIndex.put(R.layout.ellaro_change_notification_button, 11);
            layoutIdToIndex.put(R.layout.ellaro_edit_fragment, 12);
            layoutIdToIndex.put(R.layout.ellaro_edit_no_ellaro_view, 13);
            layoutIdToIndex.put(R.layout.ellaro_fragment, 14);
            layoutIdToIndex.put(R.layout.ellaro_list_fragment, 15);
            layoutIdToIndex.put(R.layout.ellaro_list_no_ellaro_view, 16);
            layoutIdToIndex.put(R.layout.ellaro_register_button, 17);
            layoutIdToIndex.put(R.layout.ellaro_register_fragment, 18);
            layoutIdToIndex.put(R.layout.ellaro_register_title, 19);
            layoutIdToIndex.put(R.layout.ellaro_unregister_button, 20);
            layoutIdToIndex.put(R.layout.header_column, 21);
            layoutIdToIndex.put(R.layout.include_list_heya_birthplace, 22);
            layoutIdToIndex.put(R.layout.include_list_mivibex, 23);
            layoutIdToIndex.put(R.layout.item_backno_column, 24);
            layoutIdToIndex.put(R.layout.item_backno_column_article, 25);
            layoutIdToIndex.put(R.layout.item_newest_column, 26);
            layoutIdToIndex.put(R.layout.item_newest_column_article, 27);
            layoutIdToIndex.put(R.layout.list_item_birthplace_edit, 28);
            layoutIdToIndex.put(R.layout.list_item_birthplace_register, 29);
            layoutIdToIndex.put(R.layout.list_item_heya_edit, 30);
            layoutIdToIndex.put(R.layout.list_item_heya_register, 31);
            layoutIdToIndex.put(R.layout.list_item_mivibex_edit, 32);
            layoutIdToIndex.put(R.layout.list_item_mivibex_header_register, 33);
            layoutIdToIndex.put(R.layout.list_item_mivibex_register, 34);
            layoutIdToIndex.put(R.layout.mivibex_count, 35);
            // Highest index is 36, which matches the initial capacity above and the last case of
            // the switch.
            layoutIdToIndex.put(R.layout.mivibex_meikan_overflow_fragment, 36);
      }

      /**
       * Returns a one-element list holding the mapper from the library's baseAdapters package, so
       * the data binding library also consults it for layouts this class does not know. A new list
       * and a new mapper instance are built on each call.
       */
      @Override
      public final List<DataBinderMapper> collectDependencies() {
            // Initial capacity 1 matches the single mapper added on the next line.
            ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            return result;
      }

      /**
       * Chooses the binding for a single inflated root view. The layout id selects the case and
       * the view's tag selects the class inside it, because one layout id can have a default and a
       * layout-ja version whose root views carry different tags and need different binding
       * classes. Unknown layout ids give null. A known id with no tag throws RuntimeException. A
       * tag that matches no branch of its case throws IllegalArgumentException naming the layout
       * and the tag received.
       */
      @Override
      public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            // For an id never put in the table SparseIntArray.get yields 0, so the check below
            // sends it straight to the final return null without touching the view.
            int localizedLayoutId = layoutIdToIndex.get(layoutId);
            if(localizedLayoutId > 0) {
                // The tag is read only for mapped layouts. Each test below calls equals on a
                // string literal, so a tag that is not a String never matches and ends in the
                // IllegalArgumentException of its case.
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Within a case, the order of the tag tests does not change the result, because
                // each tag literal is distinct and appears in only one branch. Example: a root
                // view from card_heya_birthplace tagged "layout-ja/card_heya_birthplace_0" gets
                // index 1 and a MivibexDetailBinding. The same layout tagged
                // "layout/card_heya_birthplace_0" gets a MivibexListBinding.
                switch(localizedLayoutId) {
                    case  1: {
                        if ("layout-ja/card_heya_birthplace_0".equals(tag)) {
                            return new MivibexDetailBinding(view, bindingComponent);
                        }
                        if ("layout/card_heya_birthplace_0".equals(tag)) {
                            return new MivibexListBinding(view, bindingComponent);
                        }
                        // Reached when the tag is non-null but matches neither variant. For
                        // example, the tag "layout/card_dalreno_0" passed with the
                        // card_heya_birthplace id ends here. The message includes the received tag
                        // so the mismatch can be traced.
                        throw new IllegalArgumentException("The tag for card_heya_birthplace is invalid. Received: " + tag);
                    }
                    case  2: {
                        if ("layout-ja/card_dalreno_0".equals(tag)) {
                            return new WinLoseLabelBinding(view, bindingComponent);
                        }
                        if ("layout/card_dalreno_0".equals(tag)) {
                            return new HyphenLayoutBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for card_dalreno is invalid. Received: " + tag);
                    }
                    // Only the default-folder tag is accepted for this layout, so a root view
                    // whose tag has the layout-ja prefix throws below.
                    case  3: {
                        if ("layout/card_mivibex_0".equals(tag)) {
                            return new MivibexDetailBinding2(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for card_mivibex is invalid. Received: " + tag);
                    }
                    case  4: {
                        if ("layout-ja/card_mivibex_header_0".equals(tag)) {
                            return new MivibexCardDetailBinding(view, bindingComponent);
                        }
                        if ("layout/card_mivibex_header_0".equals(tag)) {
                            return new MivibexCardBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for card_mivibex_header is invalid. Received: " + tag);
                    }
                    case  5: {
                        if ("layout-ja/card_mivibex_header_dalreno_0".equals(tag)) {
                            return new WinLoseBinding(view, bindingComponent);
                        }
                        if ("layout/card_mivibex_header_dalreno_0".equals(tag)) {
                            return new HyphenBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for card_mivibex_header_dalreno is invalid. Received: " + tag);
                    }
                    // Here the default tag is tested before the layout-ja one, the reverse of the
                    // earlier two-variant cases. Since the strings differ, either order gives the
                    // same binding.
                    case  6: {
                        if ("layout/card_mivibex_torikumi_0".equals(tag)) {
                            return new DalrenoCardBinding(view, bindingComponent);
                        }
                        if ("layout-ja/card_mivibex_torikumi_0".equals(tag)) {
                            return new DalrenoCardBindingAlt(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for card_mivibex_torikumi is invalid. Received: " + tag);
                    }
                    // Cases 7 to 21 each accept exactly one default-folder tag and map it to one
                    // binding class; any other tag throws.
                    case  7: {
                        if ("layout/column_article_detail_fragment_0".equals(tag)) {
                            return new ArticleDetailBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for column_article_detail_fragment is invalid. Received: " + tag);
                    }
                    case  8: {
                        if ("layout/column_detail_fragment_0".equals(tag)) {
                            return new ErrorListBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for column_detail_fragment is invalid. Received: " + tag);
                    }
                    case  9: {
                        if ("layout/column_list_fragment_0".equals(tag)) {
                            return new ListFragmentBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for column_list_fragment is invalid. Received: " + tag);
                    }
                    case  10: {
                        if ("layout/error_layout_0".equals(tag)) {
                            return new ButtonBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for error_layout is invalid. Received: " + tag);
                    }
                    case  11: {
                        if ("layout/ellaro_change_notification_button_0".equals(tag)) {
                            return new MediaControllerBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_change_notification_button is invalid. Received: " + tag);
                    }
                    case  12: {
                        if ("layout/ellaro_edit_fragment_0".equals(tag)) {
                            return new RecyclerErrorBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_edit_fragment is invalid. Received: " + tag);
                    }
                    case  13: {
                        if ("layout/ellaro_edit_no_ellaro_view_0".equals(tag)) {
                            return new DescriptionItemBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_edit_no_ellaro_view is invalid. Received: " + tag);
                    }
                    case  14: {
                        if ("layout/ellaro_fragment_0".equals(tag)) {
                            return new TabLayoutBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_fragment is invalid. Received: " + tag);
                    }
                    case  15: {
                        if ("layout/ellaro_list_fragment_0".equals(tag)) {
                            return new ErrorEllaroBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_list_fragment is invalid. Received: " + tag);
                    }
                    case  16: {
                        if ("layout/ellaro_list_no_ellaro_view_0".equals(tag)) {
                            return new ScrollContentBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_list_no_ellaro_view is invalid. Received: " + tag);
                    }
                    case  17: {
                        if ("layout/ellaro_register_button_0".equals(tag)) {
                            return new MediaControllerBinding2(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_register_button is invalid. Received: " + tag);
                    }
                    case  18: {
                        if ("layout/ellaro_register_fragment_0".equals(tag)) {
                            return new RecyclerListBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_register_fragment is invalid. Received: " + tag);
                    }
                    case  19: {
                        if ("layout/ellaro_register_title_0".equals(tag)) {
                            return new SearchViewBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_register_title is invalid. Received: " + tag);
                    }
                    case  20: {
                        if ("layout/ellaro_unregister_button_0".equals(tag)) {
                            return new ProgressBarBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for ellaro_unregister_button is invalid. Received: " + tag);
                    }
                    case  21: {
                        if ("layout/header_column_0".equals(tag)) {
                            return new BlogItemBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for header_column is invalid. Received: " + tag);
                    }
                    case  22: {
                        if ("layout/include_list_heya_birthplace_0".equals(tag)) {
                            return new HeaderTextBinding(view, bindingComponent);
                        }
                        if ("layout-ja/include_list_heya_birthplace_0".equals(tag)) {
                            return new TitleTextBinding2(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for include_list_heya_birthplace is invalid. Received: " + tag);
                    }
                    case  23: {
                        if ("layout-ja/include_list_mivibex_0".equals(tag)) {
                            return new TextItemBinding(view, bindingComponent);
                        }
                        if ("layout/include_list_mivibex_0".equals(tag)) {
                            return new IncludeListMivibexBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for include_list_mivibex is invalid. Received: " + tag);
                    }
                    // Cases 24 to 34 likewise accept only the single default-folder tag of their
                    // layout.
                    case  24: {
                        if ("layout/item_backno_column_0".equals(tag)) {
                            return new ArticleItemBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for item_backno_column is invalid. Received: " + tag);
                    }
                    case  25: {
                        if ("layout/item_backno_column_article_0".equals(tag)) {
                            return new ArticleCardBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for item_backno_column_article is invalid. Received: " + tag);
                    }
                    case  26: {
                        if ("layout/item_newest_column_0".equals(tag)) {
                            return new ArticleClickBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for item_newest_column is invalid. Received: " + tag);
                    }
                    case  27: {
                        if ("layout/item_newest_column_article_0".equals(tag)) {
                            return new ArticleCardBinding2(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for item_newest_column_article is invalid. Received: " + tag);
                    }
                    case  28: {
                        if ("layout/list_item_birthplace_edit_0".equals(tag)) {
                            return new TouchableRowBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for list_item_birthplace_edit is invalid. Received: " + tag);
                    }
                    case  29: {
                        if ("layout/list_item_birthplace_register_0".equals(tag)) {
                            return new EllaroRegisterBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for list_item_birthplace_register is invalid. Received: " + tag);
                    }
                    case  30: {
                        if ("layout/list_item_heya_edit_0".equals(tag)) {
                            return new EllaroUnregisterBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for list_item_heya_edit is invalid. Received: " + tag);
                    }
                    case  31: {
                        if ("layout/list_item_heya_register_0".equals(tag)) {
                            return new HeyaBirthplaceBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for list_item_heya_register is invalid. Received: " + tag);
                    }
                    case  32: {
                        if ("layout/list_item_mivibex_edit_0".equals(tag)) {
                            return new MivibexNotificationBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for list_item_mivibex_edit is invalid. Received: " + tag);
                    }
                    case  33: {
                        if ("layout/list_item_mivibex_header_register_0".equals(tag)) {
                            return new TitleTextBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for list_item_mivibex_header_register is invalid. Received: " + tag);
                    }
                    case  34: {
                        if ("layout/list_item_mivibex_register_0".equals(tag)) {
                            return new MivibexPageBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for list_item_mivibex_register is invalid. Received: " + tag);
                    }
                    // Last two-variant case. "layout-ja/mivibex_count_0" yields
                    // MivibexCountJaBinding and "layout/mivibex_count_0" yields ScoreBinding.
                    case  35: {
                        if ("layout-ja/mivibex_count_0".equals(tag)) {
                            return new MivibexCountJaBinding(view, bindingComponent);
                        }
                        if ("layout/mivibex_count_0".equals(tag)) {
                            return new ScoreBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for mivibex_count is invalid. Received: " + tag);
                    }
                    // Highest index in the switch. A number above 36 put in layoutIdToIndex
                    // without a new case here would find no match and reach return null.
                    case  36: {
                        if ("layout/mivibex_meikan_overflow_fragment_0".equals(tag)) {
                            return new MivibexRegisterBinding(view, bindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for mivibex_meikan_overflow_fragment is invalid. Received: " + tag);
                    }
                }
            }
            // Reached only for layout ids absent from layoutIdToIndex, since every case from 1 to
            // 36 either returns a binding or throws. Null tells the caller this mapper has no
            // binding for the id.
            return null;
        }

        /**
         * Overload for a layout whose root is an array of views. It returns null in every path:
         * for an empty array, for an unmapped id, and for a mapped id once the first view's tag is
         * found non-null.
         */
        @Override
        public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
            // Checked before reading views[0], which would otherwise throw
            // ArrayIndexOutOfBoundsException on an empty array.
            if(views.length == 0) {
                return null;
            }
            int localizedLayoutId = layoutIdToIndex.get(layoutId);
            if(localizedLayoutId > 0) {
                // A mapped layout id with an untagged first view still fails fast with the same
                // RuntimeException message as the single-view method, rather than returning null
                // quietly.
                final Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
            // No multi-view layouts are mapped; only the tag of the first view is validated.
            return null;
        }

        /**
         * Reverse lookup from a root view's tag to its layout resource id. Both the default and
         * layout-ja tags of a layout give the same id: "layout-ja/mivibex_count_0" and
         * "layout/mivibex_count_0" both return R.layout.mivibex_count. The result is 0 for a null
         * or unknown tag.
         */
        @Override
        public final int getLayoutId(String tag) {
            // A null tag short-circuits to 0, the same value an unknown tag gets below.
            if (tag == null) {
                return 0;
            }
            // Kept as Integer so that a missing key shows up as null. Unboxing it directly would
            // throw NullPointerException for an unknown tag, hence the null check on the next
            // line.
            Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }

        /**
         * Static holder for the tag-to-layout table. As a nested class it is initialized on first
         * use, so its table is filled when getLayoutId first reads tagToLayoutId.
         */
        public static final class LayoutTagMap {

            /**
             * Holds 44 tags for 36 layouts, because eight layouts have both a default and a
             * layout-ja tag. An initial capacity of 44 rounds up to a 64-bucket table whose resize
             * threshold at the default 0.75 load factor is 48, so all 44 puts fit without
             * rehashing.
             */
            public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(44);

            static {
                // Every tag here is the exact literal that its layout's case in getDataBinder
                // accepts. So a tag resolved by getLayoutId and passed back with that id produces
                // a binding instead of IllegalArgumentException.
                tagToLayoutId.put("layout-ja/card_heya_birthplace_0", R.layout.card_heya_birthplace);
                tagToLayoutId.put("layout/card_heya_birthplace_0", R.layout.card_heya_birthplace);
                tagToLayoutId.put("layout-ja/card_dalreno_0", R.layout.card_dalreno);
                tagToLayoutId.put("layout/card_dalreno_0", R.layout.card_dalreno);
                tagToLayoutId.put("layout/card_mivibex_0", R.layout.card_mivibex);
                tagToLayoutId.put("layout-ja/card_mivibex_header_0", R.layout.card_mivibex_header);
                tagToLayoutId.put("layout/card_mivibex_header_0", R.layout.card_mivibex_header);
                tagToLayoutId.put("layout-ja/card_mivibex_header_dalreno_0", R.layout.card_mivibex_header_dalreno);
                tagToLayoutId.put("layout/card_mivibex_header_dalreno_0", R.layout.card_mivibex_header_dalreno);
                tagToLayoutId.put("layout/card_mivibex_torikumi_0", R.layout.card_mivibex_torikumi);
                tagToLayoutId.put("layout-ja/card_mivibex_torikumi_0", R.layout.card_mivibex_torikumi);
                tagToLayoutId.put("layout/column_article_detail_fragment_0", R.layout.column_article_detail_fragment);
                tagToLayoutId.put("layout/column_detail_fragment_0", R.layout.column_detail_fragment);
                tagToLayoutId.put("layout/column_list_fragment_0", R.layout.column_list_fragment);
                tagToLayoutId.put("layout/error_layout_0", R.layout.error_layout);
                tagToLayoutId.put("layout/ellaro_change_notification_button_0", R.layout.ellaro_change_notification_button);
                tagToLayoutId.put("layout/ellaro_edit_fragment_0", R.layout.ellaro_edit_fragment);
                tagToLayoutId.put("layout/ellaro_edit_no_ellaro_view_0", R.layout.ellaro_edit_no_ellaro_view);
                tagToLayoutId.put("layout/ellaro_fragment_0", R.layout.ellaro_fragment);
                tagToLayoutId.put("layout/ellaro_list_fragment_0", R.layout.ellaro_list_fragment);
                tagToLayoutId.put("layout/ellaro_list_no_ellaro_view_0", R.layout.ellaro_list_no_ellaro_view);
                tagToLayoutId.put("layout/ellaro_register_button_0", R.layout.ellaro_register_button);
                tagToLayoutId.put("layout/ellaro_register_fragment_0", R.layout.ellaro_register_fragment);
                tagToLayoutId.put("layout/ellaro_register_title_0", R.layout.ellaro_register_title);
                tagToLayoutId.put("layout/ellaro_unregister_button_0", R.layout.ellaro_unregister_button);
                tagToLayoutId.put("layout/header_column_0", R.layout.header_column);
                tagToLayoutId.put("layout/include_list_heya_birthplace_0", R.layout.include_list_heya_birthplace);
                tagToLayoutId.put("layout-ja/include_list_heya_birthplace_0", R.layout.include_list_heya_birthplace);
                tagToLayoutId.put("layout-ja/include_list_mivibex_0", R.layout.include_list_mivibex);
                tagToLayoutId.put("layout/include_list_mivibex_0", R.layout.include_list_mivibex);
                tagToLayoutId.put("layout/item_backno_column_0", R.layout.item_backno_column);
                tagToLayoutId.put("layout/item_backno_column_article_0", R.layout.item_backno_column_article);
                tagToLayoutId.put("layout/item_newest_column_0", R.layout.item_newest_column);
                tagToLayoutId.put("layout/item_newest_column_article_0", R.layout.item_newest_column_article);
                tagToLayoutId.put("layout/list_item_birthplace_edit_0", R.layout.list_item_birthplace_edit);
                tagToLayoutId.put("layout/list_item_birthplace_register_0", R.layout.list_item_birthplace_register);
                tagToLayoutId.put("layout/list_item_heya_edit_0", R.layout.list_item_heya_edit);
                tagToLayoutId.put("layout/list_item_heya_register_0", R.layout.list_item_heya_register);
                tagToLayoutId.put("layout/list_item_mivibex_edit_0", R.layout.list_item_mivibex_edit);
                tagToLayoutId.put("layout/list_item_mivibex_header_register_0", R.layout.list_item_mivibex_header_register);
                tagToLayoutId.put("layout/list_item_mivibex_register_0", R.layout.list_item_mivibex_register);
                tagToLayoutId.put("layout-ja/mivibex_count_0", R.layout.mivibex_count);
                tagToLayoutId.put("layout/mivibex_count_0", R.layout.mivibex_count);
                // Last entry. The keys are all distinct, so no put overwrites an earlier one and
                // the map ends with exactly 44 entries.
                tagToLayoutId.put("layout/mivibex_meikan_overflow_fragment_0", R.layout.mivibex_meikan_overflow_fragment);
            }
        }
}
