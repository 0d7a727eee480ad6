/*
 * Builds factory-backed object pools capped at maxPoolSize, all sharing one static callback.
 */
package pool;

import poolcallbacks.PoolCallback;
import poolsupport.BoundedPool;
import poolsupport.FactoryBackedPool;

import com.bumptech.glide.util.pool.FactoryPools;

abstract public class PoolFactory {

  public static final PoolCallback pool = new PoolCallback( 19 );

  /**
   * Each call creates its own bounded strategy, so pools do not share capacity.
   */
  public static FactoryBackedPool createPool(int maxPoolSize, FactoryPools.Factory factory) {
    BoundedPool strategy = new BoundedPool(maxPoolSize);
    return new FactoryBackedPool(strategy, false, factory, pool, 5);
  }
}
