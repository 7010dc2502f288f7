package com.google.android.datatransport.runtime.dagger.internal;

import java.util.Map;

/** A map of providers; instances are created through {@link #OooO0OO(int)}. */
public final class Oooo000_2<K, V>
    extends OooO00o_2<K, V, o0000o.OooO_2<V>>
    implements Oooo00O.OooOO0_2<Map<K, o0000o.OooO_2<V>>> {
  /**
   * Private so that instances come only from the builder's OooO0OO().
   */
  private Oooo000_2(Map<K, o0000o.OooO_2<V>> contributingFactories) {
    super(contributingFactories);
  }

  /**
   * The size is passed to the base builder and is known before any entry is added.
   */
  public static <K, V> OooO0O0_2<K, V> OooO0OO(int size) {
    return new OooO0O0_2<>(size);
  }

  @Override
  public Map<K, o0000o.OooO_2<V>> get() {
    // Values stay wrapped in o0000o.OooO_2 and are not unwrapped here.
    return OooO0O0();
  }

  /** Builder for {@link Oooo000_2}. */
  public static final class OooO0O0_2<K, V>
      extends OooO00o_2.OooO00o_3<K, V, o0000o.OooO_2<V>> {
    private OooO0O0_2(int size) {
      super(size);
    }

    /** Creates the map of providers from the entries collected so far. */
    public Oooo000_2<K, V> OooO0OO() {
      return new Oooo000_2<>(OooO00o);
    }

    /** Delegates to the base builder and returns this builder for chaining. */
    @Override
    public OooO0O0_2<K, V> OooO00o(K key, o0000o.OooO_2<V> providerOfValue) {
      // Returning this lets entries be added in a single chained expression.
      super.OooO00o(key, providerOfValue);
      return this;
    }

    /** Delegates to the base builder and returns this builder for chaining. */
    @Override
    public OooO0O0_2<K, V> OooO0O0(
        o0000o.OooO_2<Map<K, o0000o.OooO_2<V>>> mapFactory) {
      super.OooO0O0(mapFactory);
      return this;
    }
  }
}
