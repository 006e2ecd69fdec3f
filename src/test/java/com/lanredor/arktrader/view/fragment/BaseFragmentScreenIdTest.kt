package com.lanredor.arktrader.view.fragment

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentScreenIdTest {
    class PageScreen : BaseFragment() { override fun getPageId(): Long = 6L }
    class StatementsScreen : BaseFragment() { override fun getStatementsId(): Long = 30L }
    class HomeScreen : BaseFragment() { override fun screenId(): Long = 1L }
    class LastNameScreen : BaseFragment() { override fun getRetryDelay(): Long = 29L }
    class PlainScreen : BaseFragment()

    @Test
    fun getScreenIdReturnsTheIdOverriddenUnderAnyName() {
        assertEquals(6L, PageScreen().getScreenId())
        assertEquals(30L, StatementsScreen().getScreenId())
        assertEquals(1L, HomeScreen().getScreenId())
        assertEquals(29L, LastNameScreen().getScreenId())
        assertEquals(BaseFragment.NO_SCREEN_ID, PlainScreen().getScreenId())
    }
}
