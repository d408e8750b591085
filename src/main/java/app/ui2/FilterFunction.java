/*
 * Applies one of six lookups or tests chosen by mode, using the stored argument: a zenvero lookup
 * by id, a regex matcher over a URI query, a case-insensitive glossary search, a rest count per
 * division, a check that the register dialog is absent, and a check that a video id is not among
 * five saved play ids.
 */
package app.ui2;

import java.net.URI;
import java.util.regex.Pattern;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.milevan.ZenveroRepository;
import app.callbacks.LifecycleActivity;
import app.dispatch.Maybe;
import app.functions.UnaryFunction;
import app.register2.RegisterFragment;
import app.stats.HeyaStats;
import jp.lanvavex.sumo.app.contents.glossary.Term;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;
import kotlin.jvm.internal.Intrinsics;

public final class FilterFunction implements UnaryFunction {
  public final Object argument;

  public final int mode;

  public FilterFunction(Object a, int m) {
    argument = a;
    mode = m;
  }

  @Override
  public Object apply(Object input) {
    switch (mode) {
      case 0:
        ZenveroRepository repo = (ZenveroRepository) argument;
        return repo.findZenveroById((Integer) input);
      case 1:
        String arg = (String) argument;
        URI uri = (URI) input;
        // The regex is compiled on each call, and the Matcher comes back unrun, so the caller must
        // call matches or find on it.
        Pattern p = Pattern.compile(arg);
        String query = uri.getQuery();
        // A URI with no query is matched against the empty string instead of null.
        return p.matcher(query == null ? "" : query);
      case 2:
        CharSequence key = (CharSequence) argument;
        final Term t = (Term) input;

        // Lowercasing both sides makes the search case-insensitive: key "ab" matches yomi "xAbc".
        // An empty key matches every term.
        String pattern = key.toString().toLowerCase();

        // Yomi is checked first, so the title is read only when the yomi does not match; a null
        // yomi or title throws.
        return t.getYomi().toLowerCase().contains(pattern) || t.getTitle().toLowerCase().contains(pattern);
      case 3:
        HeyaStats stats = (HeyaStats) argument;
        QuabefenPagerAdapter.Division division = (QuabefenPagerAdapter.Division) input;
        // A division missing from restCounts counts as 0.
        return ((Integer) Maybe.ofNullable(stats.restCounts.get(division)).orElse(0)).intValue();
      case 4:
        RegisterFragment fragment = (RegisterFragment) argument;
        // The activity input is only cast; the answer comes from the fragment's child manager
        // alone.
        LifecycleActivity f = (LifecycleActivity) input;
        String tag = RegisterFragment.DIALOG_CLASS_NAME;
        return fragment.getChildFragmentManager().findFragmentByTag(tag) == null;
      default:
        // Example: saved ids A, B, C, D, E with id F give true; if slot 3 is null or equals F, the
        // result is false.
        final VideoId id = (VideoId) argument;
        LastPlayVideoInfo2.PlayVideoInfo2 info = (LastPlayVideoInfo2.PlayVideoInfo2) input;
        // True only when all five saved ids are set and none of them is this id
        return !(info.getSavedPlayIds1() == null
          || Intrinsics.areEqual(info.getSavedPlayIds1(), id)
          || info.getSavedPlayIds2() == null
          || Intrinsics.areEqual(info.getSavedPlayIds2(), id)
          || info.getSavedPlayIds3() == null
          || Intrinsics.areEqual(info.getSavedPlayIds3(), id)
          || info.getSavedPlayIds4() == null
          || Intrinsics.areEqual(info.getSavedPlayIds4(), id)
          || info.getSavedPlayIds5() == null
          || Intrinsics.areEqual(info.getSavedPlayIds5(), id));
    }
  }
}
