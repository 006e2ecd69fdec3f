package unnamed

import com.lanredor.arktrader.view.fragment.BaseFragment

/** A main-screen page made by ObjectFactory; nothing else reaches into it. */
class NewsFragment : BaseFragment()
