/* Stand-in for RxCache (see org/jaaksi/rxcache/RxCache.kt): the strategy the app uses. */
package org.jaaksi.rxcache.stategy

enum class CacheStrategy { FIRST_REMOTE }
