package unnamed

import com.lanredor.arktrader.view.viewmodel.LoginViewModel

/**
 * Error side of a login with a one-time code: the failure's message goes to the login screen's
 * view model, which shows it. A successful reply is taken by LoginRepository.handleResponse.
 */
class LoginSuccessHandler(
    val viewModel: LoginViewModel,
    val userName: String,
    val password: String,
    val kind: Int
) : ResponseErrorListener {

    override fun onError(error: Throwable) {
        viewModel.loginStatus.postValue(false)
        viewModel.errorMessage.postValue(error.message ?: "")
    }
}
