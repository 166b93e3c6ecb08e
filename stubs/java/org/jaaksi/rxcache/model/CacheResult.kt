/* Stand-in for RxCache (see org/jaaksi/rxcache/RxCache.kt): a value and where it came from. */
package org.jaaksi.rxcache.model

data class CacheResult<T>(val data: T, val isFromCache: Boolean)
