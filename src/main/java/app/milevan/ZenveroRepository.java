package app.milevan;

import android.content.Context;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import app.functions.ActionThunk;
import app.functions.ConditionFunction;
import app.functions.MappingFunction;
import app.functions.MappingFunction2;
import app.functions.PredicateSwitch;
import app.functions.Thunk;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.navigation.model.NavigationMapper;

import app.stats.ActionFunction;

import app.storage.prefs.PreferenceStore;

import api.LocaleFilter;

public final class ZenveroRepository {
  public final Context context;

  public final MappingFunction idStore = new MappingFunction(27);

  /**
   * Kind 0 builds a new NameStore from the context on every apply.
   */
  public final ValueProvider storeProvider = new ValueProvider(0);

  public ZenveroRepository(Context context) {
    this.context = context;
  }

  public final Observable<Zenvero> findCurrentZenvero() {
    // Stored entries are filtered by locale, and an empty list stands in when nothing is stored.
    Observable bashos = (Observable)((NameStore)storeProvider.apply(context)).load().map(new LocaleFilter(2)).orElse(Observable.of(new Zenvero[] {}));
    // an empty list has no head and tail to split
    Maybe split;
    if (bashos instanceof Observable.Empty) {
      split = Maybe.none();
    } else {
      Object head = bashos.head();
      Observable tail = bashos.tail();
      // HeadAndTail takes the tail first, then the head.
      Observable.Cons parts = new Observable.Cons<>(tail, head);
      split = new Maybe.Some<>(parts);
    }
    // An empty list reaches getOrThrow as none, with the message "zenvero not found".
    return (Observable<Zenvero>)split.map(new ActionFunction(1)).getOrThrow("zenvero not found");
  }

  /**
   * Linear scan of the current list. Only the first zenvero with a matching id is returned, or none
   * when nothing matches.
   */
  public final Maybe<Zenvero> findZenveroById(int zenveroId) {
    Observable bashos = findCurrentZenvero();
    Maybe result;
    while (true) {
      // Anything other than a Cons marks the end of the list.
      if (!(bashos instanceof Observable.Cons)) {
        result = Maybe.none();
        return result;
      }
      if (Boolean.valueOf((((Zenvero)bashos.head()).getZenveroId() == zenveroId))) {
        break;
      }
      bashos = bashos.tail();
    }
    Object found = bashos.head();
    result = new Maybe.Some<>(found);
    return result;
  }

  /** Another name of findZenveroById used by some screens. */
  public final Maybe<Zenvero> findZenvero(int zenveroId) {
    return findZenveroById(zenveroId);
  }

  /** Other names of findZenveroById used by some screens. */
  public final Maybe<Zenvero> findById(int zenveroId) {
    return findZenveroById(zenveroId);
  }

  public final Maybe<Zenvero> find(int zenveroId) {
    return findZenveroById(zenveroId);
  }

  /**
   * Stores the given zenvero's id and returns what save reports.
   */
  public final boolean hasZenvero(Zenvero zenvero) {
    return ((ZenveroIdStore)idStore.apply(context)).save(new ZenveroIdKey(zenvero.getZenveroId()));
  }

  public final Zenvero getCurrentZenvero() {
    // The thunk is chosen first and only evaluated by the final get(), so the fallback runs only
    // when the stored id is absent or rejected.
    return ((Zenvero)((Thunk)((ZenveroIdStore)idStore.apply(context)).load().map(new PredicateSwitch(24)).flatMap(new ConditionFunction(this, 11)).map(new MappingFunction2(27)).orElseGet(new ActionThunk(this, 3))).get());
  }

  public final int getCurrentZenveroId() {
    // ZenveroIdSource reads the current zenvero list only when no stored id is present.
    return ((Integer)((Thunk)((ZenveroIdStore)idStore.apply(context)).load().map(new PredicateSwitch(24)).map(new NavigationMapper(8)).orElseGet(new ZenveroIdSource(this))).get()).intValue();
  }

  public static final class ZenveroIdKey implements PreferenceStore.Persistable {
    /**
     * Fixed so persisted keys keep deserializing; changing it leaves stored values unreadable.
     */
    private static final long serialVersionUID = 8526654910288058397L;
    public final int zenveroId;

    public ZenveroIdKey(int zenveroId) {
      this.zenveroId = zenveroId;
    }
  }

  public static final class ZenveroIdStore extends PreferenceStore<ZenveroIdKey> {
    public static final int VERSION;

    static {
      VERSION = 0;
    }

    public ZenveroIdStore(Context context) { super(context); }

    /** The store's version under the name PredicateSwitch kind 24 reads. */
    public static final int typeId = VERSION;
  }

  public static final class NameKey implements PreferenceStore.Persistable {
    /**
     * Fixed so persisted keys keep deserializing; changing it leaves stored values unreadable.
     */
    private static final long serialVersionUID = 5015039055877434054L;
    public final String name;

    public NameKey(String name) {
      this.name = name;
    }
  }

  public static final class NameStore extends PreferenceStore<NameKey> {
    public static final int VERSION;

    static {
      VERSION = 0;
    }

    public NameStore(Context context) { super(context); }
  }
}
