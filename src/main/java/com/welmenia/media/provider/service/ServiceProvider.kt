/*
 * Defines route paths for the server screens, each with an inline helper that builds a TheRouter
 * request, applies the caller's Navigator block, and then either creates a Fragment or starts
 * navigation.
 */
package com.welmenia.media.provider.service

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

const val ROUTER_SERVER_MAIN = "/server/main"
/**
 * Unlike the other two helpers, this returns the created Fragment, and it throws if createFragment
 * yields null because of the non-null assertion.
 */
inline fun startServerMain(block: Navigator.() -> Unit): Fragment = TheRouter.build(ROUTER_SERVER_MAIN).apply(block).createFragment()!!

const val ROUTER_SERVER_CONTACT = "/server/contact"
inline fun startServerContact(crossinline block: Navigator.() -> Unit) {
  TheRouter.build(ROUTER_SERVER_CONTACT).apply(block).navigation()
}

const val ROUTER_SERVER_MORE = "/server/more"
inline fun startServerMore(crossinline block: Navigator.() -> Unit) {
  TheRouter.build(ROUTER_SERVER_MORE).apply(block).navigation()
}
