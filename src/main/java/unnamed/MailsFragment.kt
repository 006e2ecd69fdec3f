package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.view.MailComposerActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

class MailsFragment: BaseFragment() {
    lateinit var adapter: RequestListAdapter
    lateinit var binding: MailsFragmentBinding
    lateinit var viewModel: MailsViewModel

    //======================================================================
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(MailsViewModel::class.java)

        val mailsList = ArrayList<Mail>()
        adapter = RequestListAdapter(mailsList, this)

        binding.rvMails.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MailsFragment.adapter
            itemAnimator = null

            // ENGLISH: Divider between mail items / ESPAÑOL: Separador entre ítems de correo
            val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
            ContextCompat.getDrawable(context, R.drawable.divider_mail_item)?.let {
                divider.setDrawable(it)
            }
            addItemDecoration(divider)

            // ENGLISH: SearchView for filtering mails
            // ESPAÑOL: SearchView para filtrar correos
            binding.searchMails.setOnQueryTextListener(
                MultiPurposeHandler(
                    this@MailsFragment,
                    14
                )
            )

            // ENGLISH: Click listener for individual mails / ESPAÑOL: Listener de clic para correos individuales
            addOnItemTouchListener(
                ItemClickTouchListener(
                    context = AppUtils.getAppContext(),
                    recyclerView = this,
                    listener = MultiCallbackAdapter(this@MailsFragment, 18)
                )
            )
        }

        // ENGLISH: Observe mails LiveData
        // ESPAÑOL: Observar LiveData de correos
        viewModel.mails.observe(viewLifecycleOwner) { mails ->
            // A null list empties the inbox.
            adapter.items.clear()
            mails?.let { adapter.items.addAll(it) }
            adapter.filteredItems = adapter.items
            adapter.notifyDataSetChanged()
        }
    }

    //======================================================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let { setToolbarTitle(it.getString(R.string.mails)) }
        getToolbarTitleView()?.text = getString(R.string.mails)

        val view = inflater.inflate(R.layout.mails_fragment, container, false)
        binding = MailsFragmentBinding.bind(view)

        // A new mail: the composer with no recipients or subject yet. The extras are empty rather
        // than absent, which the composer would show as the text "null".
        view.requireViewById<View>(R.id.btn_new_mail).setOnClickListener {
            val intent = Intent(requireContext(), MailComposerActivity::class.java)
            intent.putExtra("MailTo", "")
            intent.putExtra("MailSubject", "")
            startActivity(intent)
        }
        
        return view
    }
    
    //======================================================================
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
    
    //======================================================================
    // ENGLISH: Navigation ID of this fragment / ESPAÑOL: ID de navegación de este fragmento
    override fun getScreenId(): Long = FragmentIds.MAILS
}
